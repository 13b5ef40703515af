/*
 * Moves a free point by hand, updates its dependents in creation order, and checks derived points
 * and measures against hand-worked coordinates.
 */
package belvoza.od;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DependentesTest {
  private static final double E = 1e-9;

  private static void confere(Ponto p, double x, double y) {
    assertEquals(x, p.x(), E);
    assertEquals(y, p.y(), E);
  }

  /** Arrastar um ponto livre e atualizar em ordem de id, como faz a area de desenho. */
  @Test
  public void dependentesSeguemPontoLivre() {
    Ponto a = new Ponto(0, 0), b = new Ponto(4, 0), c = new Ponto(0, 2);
    Reta r = new Reta(a, c);
    PontoMedio m = new PontoMedio(a, c);
    PontoRefletido rf = new PontoRefletido(r, b);
    Distancia ang = new Distancia(b, a, c);
    PontoRotacionado rot = new PontoRotacionado(ang, a, b);
    Circunferencia circ = new Circunferencia(a, b);
    PontoSobre s = new PontoSobre(new Ponto(0, 10), circ);
    // Reflecting b = (4, 0) on the line x = 0 gives (-4, 0). Rotating b about a by the 90° angle
    // bac gives (0, 4).
    confere(rf, -4, 0);
    confere(rot, 0, 4);

    // With a at (2, 0): the midpoint of ac is (1, 1); the line through (2, 0) and (0, 2) reflects
    // b to (2, -2); angle bac is 135°; the circle now has radius 2, so s lands at its top, (2, 2).
    a.mova(2, 0);
    ObjetoDinamico[] deps = {r, m, rf, ang, rot, circ, s};
    for (int i = 0; i < deps.length; i++) deps[i].atualize();

    confere(m, 1, 1);
    confere(rf, 2, -2);
    assertEquals(135, ang.valor(), E);
    confere(rot, 2 - Math.sqrt(2), Math.sqrt(2));
    confere(s, 2, 2);
  }

  /** Ponto num circulo cheio lido de volta (redefina2, como GravadorLeitor) ou por redefina. */
  @Test
  public void pontoNoCirculoCheioMantemPosicao() {
    CircunferenciaInterior ci = new CircunferenciaInterior(new Ponto(20, 0), new Ponto(30, 0));
    PontoSobre s = new PontoSobre(Math.PI / 2, ci, null, true);
    // The call is repeated twice to show that reading the point again does not move it off (20,
    // 5).
    for (int i = 0; i < 2; i++) s.redefina2(null, true, true, null, Math.PI / 2, 0.25, ci);
    confere(s, 20, 5);
    PontoSobre t = new PontoSobre(0, ci, null, true);
    // Without the extra argument the point is placed on the circle's edge at angle π/2, (20, 10).
    t.redefina(null, true, true, null, Math.PI / 2, ci);
    t.atualize();
    confere(t, 20, 10);
  }
}
