/*
 * Checks the geometric objects on their own, with no drawing area. It covers the parameter alfa of
 * a point on a line, segment or ray and its inverse pontoDinamico, angles on a circle,
 * intersection points, the cases where an intersection is undefined, and areas.
 */
package belvoza.od;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GeometriaTest {
  private static final double E = 1e-9;

  private static Ponto p(double x, double y) {
    return new Ponto(x, y);
  }

  private static void confere(Ponto q, double x, double y) {
    assertEquals(x, q.x(), E);
    assertEquals(y, q.y(), E);
  }

  @Test
  public void parametroDaReta() {
    Ponto a = p(0, 0), b = p(10, 0);
    Reta r = new Reta(a, b);
    Segmento s = new Segmento(a, b);
    // (5, 3) projects onto x = 5, halfway along AB. The segment clamps 1.5 to 1 and the ray clamps
    // -0.5 to 0.
    assertEquals(0.5, s.alfa(p(5, 3)), E);
    assertEquals(1.5, r.alfa(p(15, 0)), E);
    assertEquals(1, s.alfa(p(15, 0)), E);
    assertEquals(0, new SemiReta(a, b).alfa(p(-5, 0)), E);
    confere(r.pontoDinamico(0.25), 2.5, 0);
    confere(s.pontoDinamico(2), 10, 0);
    // pixel (3, -5) e o ponto (3, 5)
    assertEquals(0.5, new Reta(a, p(0, 10)).alfa(3, -5), E);
  }

  @Test
  public void anguloNaCircunferencia() {
    // Angles are measured counter-clockwise in [0, 2π). A point just below the x axis must stay
    // under 2π and not wrap to it.
    Circunferencia c = new Circunferencia(p(0, 0), p(1, 0));
    assertEquals(0, c.angulo(p(2, 0)), E);
    assertEquals(Math.PI / 4, c.angulo(p(1, 1)), E);
    assertEquals(3 * Math.PI / 4, c.angulo(p(-1, 1)), E);
    assertEquals(5 * Math.PI / 4, c.angulo(p(-1, -1)), E);
    assertEquals(7 * Math.PI / 4, c.angulo(p(1, -1)), E);
    assertTrue(c.angulo(p(1, -1e-17)) < 2 * Math.PI);
    // The two-number alfa takes pixel coordinates, where y is flipped.
    assertEquals(3 * Math.PI / 2, c.alfa(0, 1), E); // pixel (0, 1) e o ponto (0, -1)
    confere(c.pontoDinamico(Math.PI / 2), 0, 1);
  }

  @Test
  public void intersecoes() {
    // The diagonals of the square cross at (1, 1).
    confere(new PontoIntersecao(new Reta(p(0, 0), p(2, 2)), new Reta(p(0, 2), p(2, 0)), 0), 1, 1);
    Reta r = new Reta(p(-10, 3), p(10, 3));
    Circunferencia c1 = new Circunferencia(p(0, 0), p(5, 0));
    // The line y = 3 meets the radius-5 circle at x = ±4. Index 0 gives -4 here, and index 1 with
    // the arguments swapped gives 4.
    confere(new PontoIntersecao(r, c1, 0), -4, 3);
    confere(new PontoIntersecao(c1, r, 1), 4, 3);
    Circunferencia c2 = new Circunferencia(p(8, 0), p(3, 0));
    // Both circles have radius 5 with centers 8 apart, so they meet at x = 4, y = ±3.
    confere(new PontoIntersecao(c1, c2, 0), 4, 3);
    confere(new PontoIntersecao(c1, c2, 1), 4, -3);
  }

  @Test
  public void indefinidos() {
    // Parallel lines never meet.
    assertFalse(new PontoIntersecao(new Reta(p(0, 0), p(1, 1)), new Reta(p(0, 1), p(1, 2)), 0)
        .definido());
    Circunferencia c1 = new Circunferencia(p(0, 0), p(5, 0));
    // The circles are too far apart to meet, and in the next check the small circle lies wholly
    // inside c1.
    assertFalse(new PontoIntersecao(c1, new Circunferencia(p(20, 0), p(21, 0)), 0).definido());
    assertFalse(new PontoIntersecao(c1, new Circunferencia(p(1, 0), p(2, 0)), 1).definido());
    // fora do segmento; volta a ser definido quando o segmento cresce
    Ponto b = p(0.5, 0.5);
    Segmento s = new Segmento(p(0, 0), b);
    // The lines cross at (1, 1), past the segment's end at (0.5, 0.5).
    PontoIntersecao i = new PontoIntersecao(s, new Reta(p(0, 2), p(2, 0)), 0);
    assertFalse(i.definido());
    b.mova(2, 2);
    i.atualize();
    assertTrue(i.definido());
    confere(i, 1, 1);
  }

  @Test
  public void areas() {
    Poligono t = new Poligono(new Ponto[] {p(0, 0), p(4, 0), p(0, 3)});
    // The 3-4 right triangle has area 6, and the circle of radius 2 has area 4π.
    assertEquals(6, new MedidaArea(t).valor(), E);
    assertEquals(4 * Math.PI, new MedidaArea(new Circunferencia(p(1, 1), p(1, 3))).valor(), E);
  }
}
