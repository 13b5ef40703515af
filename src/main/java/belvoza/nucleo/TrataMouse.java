/*
 * Holds the current tool code (acao) and the current primary button, both changed by botaoClicado
 * when a toolbar button is pressed, and reads acao to decide what a left press on a drawing area
 * does. A press finds the object under the pointer and selects, relabels or recolours it, or adds
 * a measure to an open calculator. When the object is a movable point or a measure, drag events
 * move it until the release. defCaixaFerramenta must run before any button click, because
 * botaoClicado reads cf.
 */
package belvoza.nucleo;

import belvoza.botoes.BotaoMenus;
import belvoza.ig.AreaDeDesenho;
import belvoza.ig.BarraDeDesenho;
import belvoza.ig.Botao;
import belvoza.ig.Desenhista;
import belvoza.ig.Pixel;
import belvoza.od.Medida;
import belvoza.od.ObjetoDinamico;
import belvoza.od.Ponto;
import belvoza.util.CaixaFerramenta;
import belvoza.util.item_Exp;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * Trata os botoes da barra de desenho e o rato sobre as areas de desenho.
 */
public class TrataMouse implements MouseListener, MouseMotionListener {
  private BarraDeDesenho bdd;
  private CaixaFerramenta cf;
  /**
   * Tool code for presses on the area; 0 selects and drags.
   */
  private int acao = 0;
  private BotaoMenus ultimoPrim;
  /**
   * -1 until the first change of primary button; handed to the secondary panel when it lays out
   * its buttons.
   */
  private int acaoAnteriorPrim = -1;
  /**
   * Object taken by the last press, or null; set only when that press can start a drag.
   */
  private ObjetoDinamico arrastado = null;

  public TrataMouse(BarraDeDesenho bdd) {
    this.bdd = bdd;
  }

  public void defCaixaFerramenta(CaixaFerramenta cf) {
    this.cf = cf;
    // Button 0 becomes the current primary without being selected here.
    ultimoPrim = cf.botoesPrimarios[0];
  }

  public int acao() {
    return acao;
  }

  public BotaoMenus ultimoBotaoPrimario() {
    return ultimoPrim;
  }

  public Botao botaoUltimoPrim() {
    return ultimoPrim.botao;
  }

  public int acaoAnteriorPrim() {
    return acaoAnteriorPrim;
  }

  public void mostraDica(String dica) {
    bdd.barra_status.imprimaStatus(dica);
  }

  /** Fim da calculadora: volta 'a ferramenta 0. */
  public void finalizaExpressao() {
    botaoClicado(cf.botoes[0]);
  }

  /** Um clique num botao da barra: escolhe a ferramenta e mostra os secundarios. */
  public void botaoClicado(Botao b) {
    AreaDeDesenho area = bdd.area_de_desenho;
    int a = b.acao();
    // Action 36 toggles the axes and returns before any tool or button state changes.
    if (a == 36) { // eixos: liga ou desliga, sem trocar de ferramenta
      area.eixos = !area.eixos;
      area.botaoEixosCartesianos(area.eixos);
      area.repaint();
      return;
    }
    // null here means b is not a primary button; that case is handled at the end.
    BotaoMenus prim = cf.botoesPrimarios[a];
    Botao esc = null; // o secundario escolhido como ferramenta (53 e' um interruptor, nao)
    if (prim != null) {
      if (ultimoPrim != null) {
        acaoAnteriorPrim = ultimoPrim.botao.acao();
        ultimoPrim.botao.deselecione();
      }
      ultimoPrim = prim;
      b.selecione();
      // The first enabled secondary becomes the tool, unless the menu starts with switch 53: if
      // secondaries 0 and 1 are disabled and 2 is enabled, esc is secundarios[2].
      for (int i = 0; prim.secundarios != null && prim.secundarios[0].botao.acao() != 53
          && esc == null && i < prim.secundarios.length; i++) // o primeiro habilitado
        if (prim.secundarios[i].botao.isEnabled()) esc = prim.secundarios[i].botao;
      bdd.painelTopo().pSecund().PosicionaBotoes(prim.secundarios, esc,
          esc == null ? 0 : esc.acao(), acaoAnteriorPrim);
    }
    // These actions take effect at once and return before acao is set from the button; only 37
    // changes it, to 0.
    switch (a) {
      case 37: // com a calculadora aberta a area age como a ferramenta 0
        area.abreCalculadora();
        acao = 0;
        return;
      case 53:
        bdd.passo(!b.selecionado());
        return;
      case 55:
      case 56:
      case 57:
      case 58:
        // Actions 55 to 58 run scripts 0 to 3.
        bdd.executaScript(a - 55);
        return;
      default:
        break;
    }
    // A primary with an enabled secondary takes that secondary's action; otherwise the button's
    // own action becomes the tool.
    acao = esc == null ? a : esc.acao();
    // A secondary button: among its siblings, only b stays selected.
    if (prim == null) {
      BotaoMenus[] sec = bdd.painelTopo().pSecund().botoesMenus();
      for (int i = 0; i < sec.length; i++)
        if (sec[i].botao != b) sec[i].botao.deselecione();
      b.selecione();
    }
  }

  public void mousePressed(MouseEvent e) {
    if (e.getButton() != MouseEvent.BUTTON1) return; // o botao direito abre os menus do applet
    AreaDeDesenho area = (AreaDeDesenho) e.getSource();
    area.requestFocus();
    ObjetoDinamico od = area.getDesenhista().objetoEm(e.getX(), e.getY());
    // Cleared on every left press, so a drag can never continue onto an object from an earlier
    // press.
    arrastado = null;
    if (od == null) {
      // A press on empty space clears the selection only with tool 0.
      if (acao == 0) area.deselecione();
      return;
    }
    // With the calculator open, pressing a measure inserts it as a 'D' item instead of applying
    // the tool.
    if (od instanceof Medida && area.calc_aberta) {
      area.exp().exp_in.insere('D', item_Exp.valor((Medida) od, area), (Medida) od, false);
      return;
    }
    switch (acao) {
      case 0:
        area.selecione(od, !od.selecionado());
        // Only points the area reports as movable, and any measure, can be dragged; pixel_anterior
        // records the starting pixel for the first move.
        if (od instanceof Ponto && area.movel((Ponto) od) || od instanceof Medida) {
          arrastado = od;
          Desenhista.pixel_anterior(new Pixel(e.getX(), e.getY()));
        }
        area.repaint();
        break;
      case 2:
        area.trocaRotulo(od);
        break;
      case 3:
        area.trocaCor(od);
        break;
      default:
        break;
    }
  }

  public void mouseDragged(MouseEvent e) {
    if (arrastado == null) return;
    AreaDeDesenho area = (AreaDeDesenho) e.getSource();
    if (!arrastado.selecionado()) area.selecione(arrastado, true); // o arrastado fica selecionado
    if (arrastado instanceof Medida) {
      Desenhista.pixel_move(true);
      ((Medida) arrastado).mova(e.getX(), e.getY());
      Desenhista.pixel_move(false);
    } else {
      ((Ponto) arrastado).mova(new Ponto(e.getX(), -e.getY()));
      area.getConstrucao().atualize();
    }
    // The current pixel becomes the reference for the next drag event.
    Desenhista.pixel_anterior(new Pixel(e.getX(), e.getY()));
    area.repaint();
  }

  public void mouseReleased(MouseEvent e) {
    if (arrastado != null) // os pontos temporarios do movimento gastaram ids
      ObjetoDinamico.proximo_id2(((AreaDeDesenho) e.getSource()).proximo_id());
    arrastado = null;
  }

  public void mouseClicked(MouseEvent e) {
  }

  public void mouseEntered(MouseEvent e) {
  }

  public void mouseExited(MouseEvent e) {
  }

  public void mouseMoved(MouseEvent e) {
  }
}
