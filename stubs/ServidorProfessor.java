/*
 * Stand-in (not part of the program): a tiny HTTP server standing for the teacher's web server
 * that receives the exercises posted by the applet (parameter end_post). It stores each request
 * body in a file exercicio-N.txt of the current directory and answers 200.
 * Run: java stubs/ServidorProfessor.java [port]   (default 8000)
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class ServidorProfessor {
  static int n = 0;

  public static void main(String[] args) throws Exception {
    int porta = args.length > 0 ? Integer.parseInt(args[0]) : 8000;
    HttpServer s = HttpServer.create(new InetSocketAddress("localhost", porta), 0);
    s.createContext("/", t -> {
      Path arq = Path.of("exercicio-" + (++n) + ".txt");
      Files.write(arq, t.getRequestBody().readAllBytes());
      System.out.println("recebido: " + arq);
      t.sendResponseHeaders(200, 2);
      OutputStream o = t.getResponseBody();
      o.write("OK".getBytes());
      o.close();
    });
    s.start();
    System.out.println("ServidorProfessor em http://localhost:" + porta + "/");
  }
}
