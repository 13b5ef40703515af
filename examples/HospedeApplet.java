/*
 * Does the browser's part for belvoza.BelvoZaApplet: a Frame, an AppletStub giving the
 * parameters (construcao, envWebProf, end_post), init() and start().
 * Run: java -cp target/classes examples/HospedeApplet.java [end_post]
 */
import belvoza.BelvoZaApplet;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

public class HospedeApplet implements AppletStub {
  /**
   * Flat name/value pairs: even indices hold names and the following odd index holds the value, so
   * index 5 is the value of end_post.
   */
  static String[] param = {
    "construcao", "{1: Ponto(300, -250) A}\n{2: Ponto(550, -250) B}\n{3: Segmento(1, 2)}",
    "envWebProf", "EnvWebPROFESSOR",
    "end_post", "http://localhost:8000/exercicio"};

  public String getParameter(String nome) {
    // Steps two at a time over the names only; a name that is not in the table returns null, as an
    // absent applet parameter would.
    for (int i = 0; i < param.length; i += 2)
      if (param[i].equals(nome)) return param[i + 1];
    return null;
  }

  public boolean isActive() {
    return true;
  }

  public URL getDocumentBase() {
    return null;
  }

  public URL getCodeBase() {
    return null;
  }

  public AppletContext getAppletContext() {
    return null;
  }

  public void appletResize(int w, int h) {
  }

  public static void main(String[] args) {
    // The first argument replaces index 5, the end_post value; construcao and envWebProf keep
    // their built-in values.
    if (args.length > 0) param[5] = args[0];
    BelvoZaApplet applet = new BelvoZaApplet();
    // The stub is set before init, so the getParameter calls made inside init read this table.
    applet.setStub(new HospedeApplet());
    Frame f = new Frame("BelvoZaApplet");
    f.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        System.exit(0);
      }
    });
    f.add(applet);
    // init and then start are called as a browser would, before the frame is sized and shown.
    applet.init();
    applet.start();
    f.setSize(900, 650);
    f.setVisible(true);
  }
}
