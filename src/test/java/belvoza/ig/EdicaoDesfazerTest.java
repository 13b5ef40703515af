/*
 * Checks that label, thickness and color edits made through the drawing area are undone and redone
 * by the Editar menu actions. One window is opened once for the whole class; its drawing area
 * makes the edits and its menu bar replays them. The undo history is therefore shared by all three
 * tests, and each test relies on undoing only the edits it added itself.
 */
package belvoza.ig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import belvoza.BelvoZa;
import belvoza.od.Ponto;
import belvoza.od.Reta;
import belvoza.od.Rotulo;
import belvoza.od.Texto;

import java.awt.Color;
import java.awt.Font;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Edicoes de rotulo, espessura e cor desfeitas e refeitas pelo menu Editar. */
public class EdicaoDesfazerTest {
  private static BelvoZa janela;
  private static AreaDeDesenho area;
  private static BarraDeMenus menu;

  @BeforeClass
  public static void abre() {
    janela = new BelvoZa();
    area = janela.add_();
    menu = janela.getBarraDeMenus();
  }

  @AfterClass
  public static void fecha() {
    janela.dispose();
  }

  /** Como TrocaRotulo.atualizar: espessura anotada na edicao, depois atualizarRotulo. */
  @Test
  public void rotuloEspessuraDesfeitosERefeitos() {
    Ponto a = new Ponto(0, 0), b = new Ponto(100, 0);
    Reta r = new Reta(a, b);
    Rotulo rot = new Rotulo("r", r, false);
    r.rotulo(rot);
    // The edit is created before the line changes, and thickness 4 is noted in it before
    // atualizarRotulo. Afterwards the line has thickness 4 and undo brings back 1, so the noted
    // value is the one that gets redone.
    Edicao e = area.createNewEdicao("TrocaRotulo", r, 'e');
    e.ogEspessura(4);
    Font f = new Font("Serif", Font.BOLD, 20);
    area.atualizarRotulo(r, rot, "reta", e, f, Color.red);
    assertEquals("reta", rot.valor());
    assertEquals(4, r.espessura());
    assertFalse(rot.escondido());
    // One undo restores the old text, thickness 1, the hidden flag and black together, so a single
    // edit carries all four changes.
    menu.acao("menuDesfazer");
    assertEquals("r", rot.valor());
    assertEquals(1, r.espessura());
    assertTrue(rot.escondido());
    assertEquals(Color.black, rot.cor());
    menu.acao("menuRefazer");
    assertEquals("reta", rot.valor());
    assertEquals(4, r.espessura());
    assertEquals(f, rot.fonte());
    assertEquals(Color.red, rot.cor());
    assertFalse(rot.escondido());
    // Undoing again after a redo shows the same edit can cycle back and forth and is not used up
    // by a redo.
    menu.acao("menuDesfazer");
    assertEquals("r", rot.valor());
    assertEquals(1, r.espessura());
  }

  /** Como TrocaCor.atualizar; uma nova edicao apaga o que havia a refazer. */
  @Test
  public void corDesfeitaERefeita() {
    Ponto p = new Ponto(5, 5);
    p.cor(Color.green);
    area.atualizarCor(p, Color.red);
    area.atualizarCor(p, Color.blue);
    // Two undos walk back past both color changes to the starting green.
    menu.acao("menuDesfazer");
    menu.acao("menuDesfazer");
    assertEquals(Color.green, p.cor());
    menu.acao("menuRefazer");
    assertEquals(Color.red, p.cor());
    // A new change made after an undo drops the pending redo of blue, so the next menuRefazer does
    // nothing and orange stays.
    area.atualizarCor(p, Color.orange);
    menu.acao("menuRefazer");
    assertEquals(Color.orange, p.cor());
    // Undo now reverts orange to red; blue is gone from the history.
    menu.acao("menuDesfazer");
    assertEquals(Color.red, p.cor());
  }

  /** Um Texto guarda texto, fonte e cor em si mesmo (rotulo temporario, sem dono). */
  @Test
  public void textoDesfeitoERefeito() {
    Texto t = new Texto("ola", new Pixel(10, 10));
    // The temporary label has a null owner, and the font passed is null. Undo must still restore
    // the text and the black color stored in the Texto itself.
    Rotulo tmp = new Rotulo("ola", null, true);
    area.atualizarRotulo(t, tmp, "adeus", area.createNewEdicao("TrocaRotulo", t, 'e'), null, Color.red);
    menu.acao("menuDesfazer");
    assertEquals("ola", t.textoExp());
    assertEquals(Color.black, t.cor());
    menu.acao("menuRefazer");
    assertEquals("adeus", t.textoExp());
    assertEquals(Color.red, t.cor());
  }
}
