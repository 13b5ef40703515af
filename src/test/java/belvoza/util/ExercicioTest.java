/*
 * Hosts the applet in a Frame with a stub that supplies its parameters: a two-point construction,
 * and an end_post address on a local HTTP server that keeps the last body it receives. Each test
 * builds an exercise on tab 0 with point 1 as input and point 2 as answer. One test checks that
 * only the chosen buttons stay enabled on that tab and that the rest return on another tab; the
 * other checks that posting succeeds, then fails once the server stops.
 */
package belvoza.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import belvoza.BelvoZaApplet;
import belvoza.ig.AreaDeDesenho;
import belvoza.ig.Botao;
import belvoza.ig.PainelDeAbas;
import belvoza.od.ObjetoDinamico;

import com.sun.net.httpserver.HttpServer;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Exercicio no applet (hospedado como no exemplo), com um servidor local no lugar do professor. */
public class ExercicioTest {
  private static BelvoZaApplet applet;
  private static Frame janela;
  private static HttpServer servidor;
  private static String recebido;

  @BeforeClass
  public static void monta() throws Exception {
    // Port 0 picks a free port, read back when end_post is built.
    servidor = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
    // Keeps the request body in recebido and answers 200 with no body (-1).
    servidor.createContext("/", t -> {
      recebido = new String(t.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      t.sendResponseHeaders(200, -1);
      t.close();
    });
    servidor.start();
    final String[] param = {"construcao", "{1: Ponto(0, 0) A}\n{2: Ponto(100, 0) B}",
        "envWebProf", "EnvWebPROFESSOR",
        "end_post", "http://localhost:" + servidor.getAddress().getPort() + "/ex"};
    PainelDeAbas.contAbas(0); // as abas sao estaticas: cada hospedeiro comeca na posicao 0
    applet = new BelvoZaApplet();
    applet.setStub(new AppletStub() {
      public String getParameter(String nome) {
        // Parameters are name/value pairs; an unknown name gives null.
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
    });
    janela = new Frame();
    janela.add(applet);
    // init runs before the frame is shown.
    applet.init();
    janela.setSize(800, 600);
    janela.setVisible(true);
  }

  @AfterClass
  public static void desmonta() {
    applet.destroy();
    janela.dispose();
    // Reset again so later hosts also start at tab 0.
    PainelDeAbas.contAbas(0);
  }

  /** Um exercicio da primeira aba com o ponto 1 de entrada e o 2 de resposta. */
  private static Exercicio exercicio(Botao[] prim, Vector sec) {
    applet.painelAbas().setAbaAtiva(0, true);
    AreaDeDesenho a = applet.area_desenho();
    Vector objs = a.getConstrucao().objetos();
    a.criaExercicio();
    Exercicio e = a.exercicio();
    e.listaBotoesSelecionados(prim, sec);
    // esconda is false before there are inputs and answers, and true once both are set.
    assertFalse(e.esconda()); // sem entradas nem respostas
    // The current selection becomes the exercise input, and in the next steps the answer.
    a.selecione((ObjetoDinamico) objs.elementAt(0), true);
    e.jAtualizaEntrada(a);
    a.selecione((ObjetoDinamico) objs.elementAt(1), true);
    e.jAtualizaResposta(a);
    assertTrue(e.janela().textEntrada.getText().contains("{1:"));
    assertTrue(e.esconda());
    return e;
  }

  @Test
  public void soBotoesMarcadosERestauraAoTrocarDeAba() {
    Botao[] b = applet.bdd_().botoes;
    Vector sec = new Vector();
    // With b[0], the list becomes "0 1 2".
    sec.addElement(b[2]); // Rotulo leva o seu primario, Editar
    Exercicio e = exercicio(new Botao[] {b[0]}, sec);
    assertEquals("0 1 2", e.listaBotoesSel());
    assertTrue(b[0].isEnabled() && b[1].isEnabled() && b[2].isEnabled());
    assertFalse(b[3].isEnabled() || b[36].isEnabled() || b[37].isEnabled());
    // A new tab enables every button, and returning to tab 0 brings back its restriction.
    applet.bdd_().novaAba(applet.painelAbas(), applet.getBarraDeMenus());
    assertTrue(b[3].isEnabled() && b[37].isEnabled());
    applet.painelAbas().setAbaAtiva(0, true);
    assertFalse(b[3].isEnabled());
    assertTrue(b[2].isEnabled());
  }

  @Test
  public void enviaAoServidorEServidorParadoDaMenos2() {
    Exercicio e = exercicio(new Botao[] {applet.bdd_().botoes[37]}, new Vector());
    // Success returns 0, and the form body lists inputs 1, answers 2 and button 37. After the
    // server stops, the same call returns -2.
    assertEquals(0, e.enviarConstrucaoExercicio());
    assertTrue(recebido, recebido.contains("entradas=1&respostas=2&botoes=37"));
    assertTrue(recebido, recebido.contains("Ponto"));
    servidor.stop(0);
    assertEquals(-2, e.enviarConstrucaoExercicio());
  }
}
