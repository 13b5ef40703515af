/*
 * Drives a real BelvoZa window: each mouse event, menu command and dialog button runs through
 * invokeAndWait, so assertions see the finished state. The window is opened once per class, and
 * each test first calls removeAll on the tab panel, then works from PainelDeAbas.vetADD().
 */
package belvoza.ig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import belvoza.BelvoZa;
import belvoza.od.Ponto;
import belvoza.od.PontoMedio;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.MouseEvent;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** A janela real: arrastar com o rato e as abas. */
public class AreaDeDesenhoTest {
  private static BelvoZa janela;
  private static PainelDeAbas abas;

  @BeforeClass
  public static void abre() throws Exception {
    MouseEvent.getMouseModifiersText(0); // inicia MouseEvent antes da janela (o toolkit do X tambem a inicia)
    PainelDeAbas.contAbas(0);
    EventQueue.invokeAndWait(() -> {
      janela = new BelvoZa();
      janela.setVisible(true);
    });
    abas = janela.painelAbas();
  }

  @AfterClass
  public static void fecha() {
    janela.dispose();
  }

  @Before
  public void umaAbaVazia() throws Exception {
    EventQueue.invokeAndWait(() -> abas.removeAll());
  }

  /**
   * Runs r on the event dispatch thread and waits for it.
   */
  private static void em(Runnable r) throws Exception {
    EventQueue.invokeAndWait(r);
  }

  private static void rato(AreaDeDesenho a, int tipo, int x, int y) throws Exception {
    // Every event is a left-button, single-click, non-popup event with the button's down mask set.
    em(() -> a.dispatchEvent(new MouseEvent(a, tipo, 0, MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false,
        MouseEvent.BUTTON1)));
  }

  private static void clique(AreaDeDesenho a, int x, int y) throws Exception {
    rato(a, MouseEvent.MOUSE_PRESSED, x, y);
    rato(a, MouseEvent.MOUSE_RELEASED, x, y);
  }

  /**
   * The visible confirmation among all frames, or null when none is showing.
   */
  private static WarningDialogOption aviso() {
    Frame[] f = Frame.getFrames();
    for (int i = 0; i < f.length; i++)
      if (f[i] instanceof WarningDialogOption && f[i].isVisible()) return (WarningDialogOption) f[i];
    return null;
  }

  private static void menu(String cmd) throws Exception {
    em(() -> janela.getBarraDeMenus().acao(cmd));
  }

  @Test
  public void arrastarPontoLivreMoveOPontoMedio() throws Exception {
    AreaDeDesenho a = PainelDeAbas.vetADD();
    // World y is minus pixel y, so these points sit at pixels (100,100) and (300,100).
    Ponto p = new Ponto(100, -100), q = new Ponto(300, -100);
    PontoMedio m = new PontoMedio(p, q);
    a.getConstrucao().construa(p);
    a.getConstrucao().construa(q);
    a.getConstrucao().construa(m);
    // The click selects p; the press one pixel away must still grab it.
    clique(a, 100, 100);
    rato(a, MouseEvent.MOUSE_PRESSED, 101, 99);
    rato(a, MouseEvent.MOUSE_DRAGGED, 150, 120);
    rato(a, MouseEvent.MOUSE_DRAGGED, 100, 200);
    rato(a, MouseEvent.MOUSE_RELEASED, 100, 200);
    // p ends at pixel (100,200), which is world (100,-200), so the midpoint with q is
    // ((100+300)/2, (-200-100)/2) = (200,-150).
    assertEquals(200, m.x(), 1e-9);
    assertEquals(-150, m.y(), 1e-9);
    assertTrue(p.selecionado()); // arrastar nao desfaz a selecao
    // clique alterna a selecao; clique no vazio limpa
    clique(a, 300, 100);
    assertTrue(q.selecionado());
    // o botao direito (menus do applet) nao mexe na selecao
    for (int x : new int[] {300, 500})
      em(() -> a.dispatchEvent(new MouseEvent(a, MouseEvent.MOUSE_PRESSED, 0, 0, x, 100, 1, true,
          MouseEvent.BUTTON3)));
    // The right-button presses, on q and on empty space, left both selections as they were.
    assertTrue(p.selecionado() && q.selecionado());
    clique(a, 300, 100);
    assertFalse(q.selecionado());
    clique(a, 500, 400);
    assertFalse(p.selecionado());
    assertEquals(0, a.selecionados().tamanho());
  }

  @Test
  public void fecharAbaComObjetosPergunta() throws Exception {
    AreaDeDesenho a1 = PainelDeAbas.vetADD();
    a1.getConstrucao().construa(new Ponto(10, -10));
    menu("menuAbasNova");
    AreaDeDesenho a2 = PainelDeAbas.vetADD();
    assertTrue(a2 != a1);
    // Closing a tab is enabled with two tabs and disabled again once only one remains.
    assertTrue(janela.getBarraDeMenus().abasFechar.isEnabled());
    a2.getConstrucao().construa(new Ponto(20, -20));
    menu("menuAbasFechar");
    // a2 holds a point, so closing asks: Cancel keeps both tabs, and OK on the second try removes
    // a2, leaving a1 active.
    em(() -> aviso().botaoCancel());
    assertEquals(2, abas.tamanho());
    menu("menuAbasFechar");
    em(() -> aviso().botaoOk());
    assertEquals(1, abas.tamanho());
    assertSame(a1, PainelDeAbas.vetADD());
    assertEquals(1, a1.getConstrucao().contaObjetos());
    assertFalse(janela.getBarraDeMenus().abasFechar.isEnabled());
    // a ultima aba e' limpa, nao removida
    menu("menuAbasTodas");
    em(() -> aviso().botaoOk());
    assertEquals(1, abas.tamanho());
    assertEquals(0, a1.getConstrucao().contaObjetos());
  }

  @Test
  public void abaDoMeioSaiDeVetADD() throws Exception {
    AreaDeDesenho a1 = PainelDeAbas.vetADD();
    menu("menuAbasNova");
    PainelDeAbas.vetADD().getConstrucao().construa(new Ponto(1, 1));
    menu("menuAbasNova");
    AreaDeDesenho a3 = PainelDeAbas.vetADD();
    // Activates the middle tab, the one holding the point, so closing asks first.
    em(() -> abas.setAbaAtiva(1, true));
    menu("menuAbasFechar");
    em(() -> aviso().botaoOk());
    // vetADD(i) follows tab positions, so a3 moves from index 2 to 1.
    assertSame(a1, PainelDeAbas.vetADD(0));
    assertSame(a3, PainelDeAbas.vetADD(1));
    menu("menuAbasTodas"); // todas vazias: fecha sem perguntar
    assertNull(aviso());
    assertEquals(1, abas.tamanho());
  }

  @Test
  public void abasAlemDeTAM() throws Exception {
    // Closed tabs must not keep counting toward the TAM limit.
    for (int k = 0; k < 12; k++) { // ao longo da sessao
      menu("menuAbasNova");
      menu("menuAbasFechar");
    }
    for (int k = 0; k < PainelDeAbas.TAM(); k++) menu("menuAbasNova"); // a ultima nao cabe
    // Starting from one tab, TAM requests would make TAM+1 tabs, so the count stays at TAM.
    assertEquals(PainelDeAbas.TAM(), abas.tamanho());
    // The refused request must leave the active tab and vetADD() pointing at the same area.
    assertSame(abas.getComponent(abas.abaAtiva()), PainelDeAbas.vetADD());
  }
}
