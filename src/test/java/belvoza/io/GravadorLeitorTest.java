/*
 * Round-trips constructions through the GravadorLeitor text format. grave turns a construction
 * into lines such as "{id: Tipo(args) rotulo}", and leia parses that text into another drawing
 * area, returning how many objects it built. The tests compare the rewritten text and the numeric
 * values, check where read Valor objects are placed, and check how a bad line is logged and
 * skipped. Each area is a new tab of one shared window.
 */
package belvoza.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import belvoza.BelvoZa;
import belvoza.ig.AreaDeDesenho;
import belvoza.ig.Construcao;
import belvoza.ig.Pixel;
import belvoza.od.*;
import belvoza.util.CaixaFerramenta;
import belvoza.util.Exp;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;
import org.junit.Test;

/** Precisa de um display (xvfb-run): as areas de desenho sao componentes AWT. */
public class GravadorLeitorTest {
  private static BelvoZa janela = new BelvoZa();

  /**
   * A fresh tab per test keeps constructions apart while the window stays one.
   */
  private static AreaDeDesenho novaArea() {
    return janela.bdd_().novaAba(janela.painelAbas(), janela.getBarraDeMenus());
  }

  /**
   * Registers od in a's construction and returns it with its own type, so building and declaring
   * fit in one expression. Construction order is the order in which grave writes the objects.
   */
  private static <T extends ObjetoDinamico> T c(AreaDeDesenho a, T od) {
    a.getConstrucao().construa(od);
    return od;
  }

  @Test
  public void gravaELeDeVolta() {
    AreaDeDesenho a = novaArea();
    Ponto A = c(a, new Ponto(0, 0)), B = c(a, new Ponto(100, 0)), C = c(a, new Ponto(30, 80));
    A.rotulo(new Rotulo("A", A, true));
    Segmento s = c(a, new Segmento(A, B));
    Circunferencia k = c(a, new Circunferencia(A, C));
    c(a, new PontoMedio(A, B));
    PontoIntersecao i = c(a, new PontoIntersecao(s, k, 1));
    PontoSobre p = c(a, new PontoSobre(new Ponto(0, 90), k));
    c(a, new Locus(a, p, k, c(a, new PontoMedio(p, B))));
    c(a, new MedidaArea(c(a, new Poligono(new Ponto[] {A, B, C}))));
    c(a, new Texto("um \"texto\"", new Pixel(10, 20)));
    Distancia d = c(a, new Distancia(A, B));
    // With AB = 100 pixels worth 2 units, product before sum gives 2 + 3 x 2 = 8, which the last
    // check expects; left to right it would be 15.
    Exp e = new Exp(a.exp(), a); // 2 + 3 x d(AB), d(AB) = 2 unidades
    e.insere('N', 2);
    e.insere('+', 0);
    e.insere('N', 3);
    e.insere('x', 0);
    // d is inserted as an object, not as a bare number, which is why the saved text shows "#"
    // followed by its id.
    e.insere('D', d.valor(), d, true);
    Exp pos = e.in_pos(e);
    c(a, new Valor(e, pos, pos.Calcula_pos()));
    String texto = new GravadorLeitor().grave(null, a.getConstrucao());
    assertTrue(texto, texto.contains(": Valor(2 + 3 x #" + d.id() + ")}\n"));
    assertTrue(texto, texto.contains(": Ponto(0, 0) A}\n"));

    AreaDeDesenho b = novaArea();
    GravadorLeitor gl = new GravadorLeitor();
    // 15 objects are built: A, B, C, s, k, the first midpoint, i, p, the second midpoint, the
    // locus, the polygon, its area, the text, d and the Valor. The helper point at (0, 90) is
    // never passed to c.
    assertEquals(15, gl.leia(texto, b));
    // Writing the read construction again gives identical text, so the format keeps everything the
    // writer emits.
    assertEquals(texto, gl.grave(null, b.getConstrucao()));
    Vector v1 = a.getConstrucao().objetos(), v2 = b.getConstrucao().objetos();
    for (int j = 0; j < v1.size(); j++) {
      Object o1 = v1.elementAt(j), o2 = v2.elementAt(j);
      // Numbers are saved with 9 decimals, so values are compared within 1e-6.
      if (o1 instanceof Ponto) { // numeros gravados com 9 casas
        assertEquals(((Ponto) o1).x(), ((Ponto) o2).x(), 1e-6);
        assertEquals(((Ponto) o1).y(), ((Ponto) o2).y(), 1e-6);
      } else if (o1 instanceof Medida) assertEquals(((Medida) o1).valor(), ((Medida) o2).valor(), 1e-6);
    }
    // i lies on the circle about A through C, of radius sqrt(30² + 80²) ≈ 85.44, where it meets
    // the segment along the x axis.
    assertEquals(Math.sqrt(30 * 30 + 80 * 80), i.x(), 1e-9);
    assertEquals(8, ((Medida) v2.lastElement()).valor(), 1e-9);
  }

  @Test
  public void valoresLidosTemCadaUmOSeuLugar() {
    AreaDeDesenho a = novaArea();
    // Value 3 refers to the two others: 2 + 6 = 8.
    new GravadorLeitor().leia("{1: Valor(1 + 1)}\n{2: Valor(2 x 3)}\n{3: Valor(#1 + #2)}\n", a);
    Vector v = a.getConstrucao().objetos();
    long y1 = ((Valor) v.elementAt(0)).pixel().y(), y2 = ((Valor) v.elementAt(1)).pixel().y(),
        y3 = ((Valor) v.elementAt(2)).pixel().y();
    // Each Valor read gets its own vertical position, so none sits on top of another.
    assertTrue(y1 + " " + y2 + " " + y3, y1 != y2 && y2 != y3 && y1 != y3);
    assertEquals(8, ((Valor) v.elementAt(2)).valor(), 1e-9);
  }

  @Test
  public void linhaErradaVaiParaOLogEORestoELido() throws Exception {
    // Errors go to a temporary log, and the previous log path is put back at the end.
    File log = File.createTempFile("belvoza", ".log");
    String logAntes = CaixaFerramenta.logErros;
    CaixaFerramenta.logErros = log.getPath();
    Construcao.eh_applet(false);
    AreaDeDesenho a = novaArea();
    GravadorLeitor gl = new GravadorLeitor();
    String texto = "{1: Ponto(10, 20) A}\n{2: Ponto(x)}\n\n{3: Segmento(1, 2)}\n{4: Ponto(30, 40)}\n{5: Reta(1, 4)}\n";
    assertEquals(3, gl.leia(texto, a));
    String s = new String(Files.readAllBytes(log.toPath()), "UTF-8");
    assertTrue(s, s.contains("{2: Ponto(x)}") && s.contains("{3: Segmento(1, 2)}"));
    // Ids are kept as read, gaps included.
    assertEquals("{1: Ponto(10, 20) A}\n{4: Ponto(30, 40)}\n{5: Reta(1, 4)}\n", gl.grave(null, a.getConstrucao()));
    // numa area com objetos, os lidos recebem ids novos
    assertNotEquals(1, gl.leiaLinha("{1: Ponto(0, 0)}", a).id());
    log.delete();
    CaixaFerramenta.logErros = logAntes;
  }
}
