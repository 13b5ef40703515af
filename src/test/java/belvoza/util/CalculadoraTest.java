/*
 * Drives the calculator window of a real, visible drawing area by dispatching action events to its
 * buttons, then reads the last Valor built. Button 37 of the drawing bar opens the calculator,
 * each Calculate adds a Valor, and msgFim or a window-closing event closes it. The calculator
 * keeps its state across tests, so each test first clears the number. The tests cover precedence,
 * parentheses, sign, pi, decimal-point rules and values bound to measures.
 */
package belvoza.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import belvoza.BelvoZa;
import belvoza.ig.AreaDeDesenho;
import belvoza.msg.Bundle;
import belvoza.od.Distancia;
import belvoza.od.Ponto;
import belvoza.od.Valor;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** A calculadora de uma area real: botoes da calculadora, Valor na construcao, medidas. */
public class CalculadoraTest {
  private static BelvoZa janela;
  private static AreaDeDesenho area;

  @BeforeClass
  public static void abre() {
    MouseEvent.getMouseModifiersText(0); // inicia MouseEvent antes da janela (o toolkit do X tambem a inicia)
    janela = new BelvoZa();
    janela.setVisible(true);
    area = janela.area_desenho();
  }

  @AfterClass
  public static void fecha() {
    area.exp().dispose();
    janela.dispose();
  }

  /**
   * Searches depth-first and returns the first Button with that label, or null.
   */
  private static Button botao(Container c, String rotulo) {
    for (Component f : c.getComponents()) {
      if (f instanceof Button && ((Button) f).getLabel().equals(rotulo)) return (Button) f;
      if (f instanceof Container && botao((Container) f, rotulo) != null) return botao((Container) f, rotulo);
    }
    return null;
  }

  /** Aperta as teclas; "=" e' o botao Calcular. Devolve o ultimo Valor da construcao. */
  private static double tecle(String... teclas) {
    for (String t : teclas) {
      Button b = botao(area.exp(), t.equals("=") ? Bundle.msg("msgExprCalcule") : t);
      b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand()));
    }
    Vector v = area.getConstrucao().objetos();
    return ((Valor) v.lastElement()).valor();
  }

  @Test
  public void botao37CalculaEFecha() {
    area.getBarraDeDesenho().trataMouse().botaoClicado(area.getBarraDeDesenho().botoes[37]);
    assertTrue(area.calc_aberta && area.exp().isVisible());
    int n = area.getConstrucao().contaObjetos();
    // Product first: 2 + 12 = 14, with exactly one object added.
    assertEquals(14, tecle("2", "+", "3", "x", "4", "="), 1e-9);
    assertEquals(n + 1, area.getConstrucao().contaObjetos());
    // Closing also deselects button 37 and selects button 0.
    tecle(Bundle.msg("msgFim"));
    assertFalse(area.calc_aberta || area.exp().isVisible());
    assertFalse(area.getBarraDeDesenho().botoes[37].selecionado());
    assertTrue(area.getBarraDeDesenho().botoes[0].selecionado());
  }

  @Test
  public void operadorPrimeiroRecusado() {
    area.exp().limpa_numero();
    tecle("x");
    Label l = (Label) area.exp().barraInferior.getComponent(0);
    // A leading operator is refused, the message shows in the bottom bar, and the display stays
    // empty.
    assertEquals(Bundle.msg("msgExprErComeca2") + "x", l.getText());
    assertEquals("", area.exp().getTextDisplay());
  }

  @Test
  public void precedenciaParentesesESinal() {
    area.exp().limpa_numero();
    // (2 + 3) x 4 = 20; then 2 - 12 + 5 = -5, the negated group 5 gives -5, 7 % 4 = 3, and - . 5
    // gives -0.5.
    assertEquals(20, tecle("(", "2", "+", "3", ")", "x", "4", "="), 1e-9);
    assertEquals(-5, tecle("2", "-", "3", "x", "4", "+", "5", "="), 1e-9);
    assertEquals(-5, tecle("-", "(", "2", "+", "3", ")", "="), 1e-9);
    assertEquals(3, tecle("7", "%", "4", "="), 1e-9);
    assertEquals(-0.5, tecle("-", ".", "5", "="), 1e-9);
    // Calcular recusado por falta de ')' nao repete o numero
    assertEquals(5, tecle("(", "2", "+", "3", "=", ")", "="), 1e-9);
    // Formatting keeps -3.5 as written.
    assertEquals("-3.5", area.exp().trunca_numeroZ(-3.5));
    // 5 - 6 + 1 = 0: the product is taken first, then left to right.
    assertEquals(0, tecle("5", "-", "2", "x", "3", "+", "1", "="), 1e-9);
  }

  @Test
  public void sinalPiParenteseEPontoSo() {
    area.exp().limpa_numero();
    assertEquals(-Math.PI, tecle("-", "Pi", "="), 1e-9);
    // The second point after Pi is ignored, giving π + 2.
    assertEquals(Math.PI + 2, tecle("Pi", ".", "+", "2", "="), 1e-9); // Pi ja' tem ponto
    tecle("2", ".", "5", "=");
    assertEquals(0.5, tecle(".", "5", "="), 1e-9); // nova conta, novo numero
    // A "(" right after a number is dropped, leaving 2 + 3.
    assertEquals(5, tecle("2", "(", "+", "3", "="), 1e-9); // '(' recusado apos numero
    // A lone point before "+" still leaves 2, and the doubled minus in the next line still gives
    // -3.
    assertEquals(2, tecle(".", "+", "2", "="), 1e-9);
    assertEquals(-3, tecle("-", ".", "-", "3", "="), 1e-9);
  }

  @Test
  public void medidaSegueSeusPontos() {
    // Points 100 pixels apart, which the display shows as 2.0 units.
    Ponto a = new Ponto(100, -100), b = new Ponto(200, -100);
    Distancia d = new Distancia(a, b);
    area.getConstrucao().construa(a);
    area.getConstrucao().construa(b);
    area.getConstrucao().construa(d);
    area.getBarraDeDesenho().trataMouse().botaoClicado(area.getBarraDeDesenho().botoes[37]);
    area.exp().limpa_numero();
    // A press just right of and above the measure's pixel picks the measure into the calculator.
    area.dispatchEvent(new MouseEvent(area, MouseEvent.MOUSE_PRESSED, 0, 0,
        (int) d.pixel().x() + 2, (int) d.pixel().y() - 2, 1, false, MouseEvent.BUTTON1));
    assertEquals("2.0", area.exp().getTextDisplay());
    // 2 x 2 = 4. After b moves to x = 250, AB is 150 pixels = 3 units, so the value updates to 6.
    assertEquals(4, tecle("x", "2", "="), 1e-9);
    Valor v = (Valor) area.getConstrucao().objetos().lastElement();
    b.mova(250, -100);
    area.getConstrucao().atualize();
    assertEquals(6, v.valor(), 1e-9);
    // At a, the ray to b runs along x and the ray to (100, 0) along y, so the angle is 90 and is
    // reported in degrees.
    assertEquals(90, item_Exp.valor(new Distancia(b, a, new Ponto(100, 0)), area), 1e-9); // angulo em graus
    area.exp().dispatchEvent(new WindowEvent(area.exp(), WindowEvent.WINDOW_CLOSING));
    assertFalse(area.calc_aberta || area.exp().isVisible());
  }
}
