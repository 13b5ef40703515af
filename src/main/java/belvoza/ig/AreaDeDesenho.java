/*
 * Draws one tab on a Canvas and owns that tab's construction, name manager, selection, script,
 * axes and lazily created calculator. Painting goes through the Desenhista into an offscreen image
 * that is reused across repaints. The host is either the main window or the applet, and gravador()
 * reads the file reader and writer from whichever one it is. Label, font, color and thickness
 * changes go through atualizarRotulo or atualizarCor, which apply the change, push an Edicao onto
 * the undo list and clear the redo list. desfazer and refazer move records between the two lists
 * and dispatch on the object's type through anota. Mouse events go to the drawing bar's shared
 * TrataMouse.
 */
package belvoza.ig;

import belvoza.BelvoZa;
import belvoza.BelvoZaApplet;
import belvoza.io.GravadorLeitor;
import belvoza.nucleo.TrataMouse;
import belvoza.od.Medida;
import belvoza.od.ObjetoDinamico;
import belvoza.od.ObjetoGeometrico;
import belvoza.od.Ponto;
import belvoza.od.PontoSobre;
import belvoza.od.Rotulo;
import belvoza.od.Texto;
import belvoza.script.Script;
import belvoza.util.Exercicio;
import belvoza.util.Expressao;
import belvoza.util.GerenciadorDeNomes;
import belvoza.util.Lista;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Vector;

/**
 * Area de desenho de uma aba: a construcao, a selecao, os eixos e a calculadora. Um pixel (x, y)
 * e' o ponto (x, -y) do mundo.
 */
public class AreaDeDesenho extends Canvas {
  /**
   * Fixed value returned by dist_unidade; it is not used anywhere else in this class.
   */
  private static final double DIST_UNIDADE = 50;
  public GerenciadorDeNomes gnomes;
  public Construcao construcao;
  public boolean calc_aberta = false;
  public Script script;
  public BelvoZaApplet belvozaApplet;
  private BelvoZa janelaMae;
  private Component host;
  public boolean eixos = false;
  private Lista selecionados = new Lista();
  private Desenhista desenhista;
  private EixosCartesianos eixosCartesianos;
  private Expressao exp;
  private BarraDeDesenho barraDeDesenho;
  private BarraDeMenus barraMenus;
  private Exercicio exercicio;
  /**
   * Kept between paints and recreated only when the canvas size changes.
   */
  private Image offscreen;
  // edicoes a desfazer (Edicao) e a refazer (pares {edicao, edicao1})
  private Vector aDesfazer = new Vector(), aRefazer = new Vector();

  public AreaDeDesenho(Component host, BarraDeDesenho bdd, BarraDeMenus menus) {
    this.host = host;
    // Any host that is not a BelvoZa is cast to BelvoZaApplet, so another Component type throws
    // ClassCastException here.
    if (host instanceof BelvoZa) janelaMae = (BelvoZa) host;
    else belvozaApplet = (BelvoZaApplet) host;
    barraDeDesenho = bdd;
    barraMenus = menus;
    gnomes = new GerenciadorDeNomes(this);
    construcao = new Construcao(this);
    desenhista = new Desenhista(this);
    eixosCartesianos = new EixosCartesianos(this);
    script = new Script(this);
    setBackground(Color.white);
    // The same TrataMouse instance from the bar serves every area, so the chosen tool carries
    // across tabs.
    addMouseListener(bdd.trataMouse());
    addMouseMotionListener(bdd.trataMouse());
  }

  public static Pixel emPixel(Ponto p) {
    // Only y changes sign: the world point (300, -250) lands on pixel (300, 250).
    return new Pixel(Math.round(p.x()), Math.round(-p.y()));
  }

  public Component host() {
    return host;
  }

  public BelvoZa janelaMae() {
    return janelaMae;
  }

  public GravadorLeitor gravador() {
    return janelaMae != null ? janelaMae.gravador_leitor() : belvozaApplet.gravador_leitor();
  }

  public Lista selecionados() {
    return selecionados;
  }

  public void selecionados(Lista l) {
    selecionados = l;
  }

  public void selecione(ObjetoDinamico od, boolean sel) {
    od.selecionado(sel);
    // The object's selected flag and its membership in the list are updated together.
    if (sel) selecionados.insira(od);
    else selecionados.remova(od);
  }

  public void deselecione() {
    // Flags are cleared by walking the list's cursor, then the list is replaced by a new empty
    // one.
    for (ObjetoDinamico od = selecionados.primeiro(); od != null; od = selecionados.proximo())
      od.selecionado(false);
    selecionados = new Lista();
    repaint();
  }

  /** Pontos livres e pontos sobre objetos podem ser arrastados. */
  public boolean movel(Ponto p) {
    // Exact class comparison, so subclasses of Ponto other than PontoSobre cannot be dragged.
    return p.getClass() == Ponto.class || p.getClass() == PontoSobre.class;
  }

  public Desenhista getDesenhista() {
    return desenhista;
  }

  public double dist_unidade() {
    return DIST_UNIDADE;
  }

  public EixosCartesianos eixosCartesianos() {
    return eixosCartesianos;
  }

  public void botaoEixosCartesianos(boolean ligado) {
    // Changes only the state of button 36; the eixos field is left as it is.
    if (ligado) barraDeDesenho.botoes[36].selecione();
    else barraDeDesenho.botoes[36].deselecione();
  }

  /** A calculadora desta area, criada na primeira chamada. */
  public Expressao exp() {
    if (exp == null)
      exp = new Expressao(this, barraDeDesenho, construcao, Expressao.STATICWIDTH, Expressao.STATICHEIGHT,
          belvozaApplet != null);
    return exp;
  }

  /** Abre a calculadora desta area (criada uma vez). */
  public void abreCalculadora() {
    Expressao e = exp();
    Component w = host;
    while (w.getParent() != null) w = w.getParent();
    // Puts the calculator at the right edge of the top-level window, pulled back to fit on screen:
    // window at x 100 and width 900 on a 1280-wide screen with a 300-wide calculator gives
    // min(1000, 980) = 980.
    int x = Math.min(w.getX() + w.getWidth(), getToolkit().getScreenSize().width - e.getWidth());
    e.setLocation(Math.max(0, x), w.getY());
    calc_aberta = true;
    e.setVisible(true);
    e.toFront();
  }

  public TrataMouse tm_() {
    return barraDeDesenho.trataMouse();
  }

  public void launchesImportantMessage(Component c, String msg) {
    barraDeDesenho.barra_status.imprimaStatus(msg);
  }

  public Construcao getConstrucao() {
    return construcao;
  }

  public boolean gravandoScript() {
    return script.gravando();
  }

  public Exercicio exercicio() {
    return exercicio;
  }

  /** Apaga a construcao, a selecao e os nomes. */
  public void limpe() {
    construcao.limpe();
    selecionados = new Lista();
    gnomes = new GerenciadorDeNomes(this);
    repaint();
  }

  public BarraDeDesenho getBarraDeDesenho() {
    return barraDeDesenho;
  }

  public BarraDeMenus getBarraMenus() {
    return barraMenus;
  }

  public int proximo_id() {
    // One more than maiorId, so ids below the highest that were freed are not reused.
    return construcao.maiorId() + 1;
  }

  public void trocaRotulo(ObjetoDinamico od) {
    new TrocaRotulo(host(), this, BarraDeDesenho.logo[1], od);
  }

  /** Desfaz a ultima edicao; o estado atual fica num novo registro para refazer. */
  public void desfazer() {
    if (aDesfazer.isEmpty()) return;
    Edicao e = (Edicao) aDesfazer.remove(aDesfazer.size() - 1);
    // e1 has the same object and type as e; anota fills it with the values being replaced so that
    // refazer can put them back.
    Edicao e1 = new Edicao(e.od(), e.tipo());
    anota(e, e1, true);
    // The pair is kept together: refazer needs e1 for the values to reapply and e to return to the
    // undo list.
    aRefazer.add(new Edicao[] {e, e1});
    repaint();
  }

  public void refazer() {
    if (aRefazer.isEmpty()) return;
    Edicao[] par = (Edicao[]) aRefazer.remove(aRefazer.size() - 1);
    anota(par[0], par[1], false);
    // The original record goes back on the undo list, so undo, redo, undo works through the same
    // Edicao.
    aDesfazer.add(par[0]);
    repaint();
  }

  /** Aplica os anotaEdicao* (desfaz) ou anotaRefaz* do par pelo tipo do objeto. */
  private static void anota(Edicao e, Edicao e1, boolean desfaz) {
    ObjetoDinamico od = e.od();
    Rotulo rot = od instanceof Rotulo ? (Rotulo) od : null;
    // Texto is tested before Medida, so a Texto takes its own overload rather than the Medida one.
    if (od instanceof Texto) {
      if (desfaz) Edicao.anotaEdicaoRot((Texto) od, e, e1);
      else Edicao.anotaRefazRot((Texto) od, e, e1);
    } else if (od instanceof Medida) {
      if (desfaz) Edicao.anotaEdicaoRot((Medida) od, e, e1);
      else Edicao.anotaRefazRot((Medida) od, e, e1);
    } else if (od instanceof ObjetoGeometrico) {
      // An OG's own label is then restored by the shared block below; when the OG has no label,
      // rot is null and that block is skipped.
      rot = ((ObjetoGeometrico) od).rotulo();
      if (desfaz) Edicao.anotaEdicaoOG((ObjetoGeometrico) od, e, e1);
      else Edicao.anotaRefazOG((ObjetoGeometrico) od, e, e1);
    } else if (rot == null) {
      if (desfaz) Edicao.anotaEdicaoCor(od, e, e1);
      else Edicao.anotaRefazCor(od, e, e1);
    }
    if (rot == null) return;
    if (desfaz) {
      Edicao.anotaEdicaoRot(rot, e, e1);
      Edicao.anotaEdicaoCor(rot, e, e1);
    } else {
      Edicao.anotaRefazRot(rot, e, e1);
      Edicao.anotaRefazCor(rot, e, e1);
    }
  }

  /** Abre a janela de criacao de exercicio para esta area. */
  public void criaExercicio() {
    exercicio = new Exercicio(this);
  }

  public void trocaCor(ObjetoDinamico od) {
    new TrocaCor(this, BarraDeDesenho.logo[2], od);
  }

  /** Registro de edicao de od; entra na lista a desfazer quando aplicado (atualizarRotulo/Cor). */
  public Edicao createNewEdicao(String nome, ObjetoDinamico od, char tipo) {
    return new Edicao(od, tipo);
  }

  /**
   * Aplica texto, fonte e cor ao rotulo (ou ao Texto/Medida) e a espessura (edicao.ogEspessura) ao
   * OG, guardando em edicao os valores a restaurar; o rotulo fica visivel se tiver texto.
   */
  public void atualizarRotulo(ObjetoDinamico od, Rotulo rotulo, String texto, Edicao edicao,
      Font fonte, Color cor) {
    anotaOG(edicao, od);
    if (od instanceof Medida) {
      Medida m = (Medida) od;
      // A null font is recorded as fontePadrao, so an undo restores a concrete font instead of
      // null.
      edicao.rotFonte(m.fonte() != null ? m.fonte() : PainelCorFonte.fontePadrao);
      edicao.rotCor(m.cor());
      if (od instanceof Texto) {
        edicao.rotValor(m.textoExp);
        ((Texto) od).textoExp(texto);
      }
      m.fonte(fonte);
      // A null color keeps the current color; the old color is recorded either way.
      if (cor != null) m.cor(cor);
    } else {
      edicao.rotValor(rotulo.valor());
      edicao.rotFonte(rotulo.fonte() != null ? rotulo.fonte() : PainelCorFonte.fontePadrao);
      edicao.rotCor(rotulo.cor());
      rotulo.valor(texto);
      rotulo.fonte(fonte);
      if (cor != null) rotulo.cor(cor);
      if (od instanceof ObjetoGeometrico) {
        ((ObjetoGeometrico) od).espessura(edicao.ogEspessura());
        // An empty text hides the label of a geometric object; any non-empty text shows it.
        rotulo.escondido(texto.length() == 0);
      }
    }
    novaEdicao(edicao);
  }

  /** Troca a cor de od, registrando a cor anterior numa Edicao. */
  public void atualizarCor(ObjetoDinamico od, Color cor) {
    Edicao edicao = createNewEdicao("TrocaCor", od, 'e');
    // For a geometric object, color and thickness are recorded through anotaOG; other objects
    // record only their color.
    if (od instanceof ObjetoGeometrico) anotaOG(edicao, od);
    else edicao.rotCor(od.cor());
    od.cor(cor);
    novaEdicao(edicao);
  }

  /** Cor e espessura a restaurar de um OG (a espessura nova, se nao dada, e' a atual). */
  private static void anotaOG(Edicao edicao, ObjetoDinamico od) {
    if (!(od instanceof ObjetoGeometrico)) return;
    ObjetoGeometrico og = (ObjetoGeometrico) od;
    edicao.ogCor0(og.cor());
    edicao.ogEspessura0(og.espessura());
    // A negative thickness means none was requested, so the current value is used.
    if (edicao.ogEspessura() < 0) edicao.ogEspessura(og.espessura());
  }

  private void novaEdicao(Edicao edicao) {
    aDesfazer.add(edicao);
    // Any new edit makes the redo history invalid, so it is cleared.
    aRefazer.clear();
    repaint();
  }

  public void update(Graphics g) {
    // Canvas.update would clear the background first; calling paint directly leaves all drawing to
    // the offscreen image and avoids the blank frame.
    paint(g);
  }

  public void paint(Graphics g) {
    int w = Math.max(1, getSize().width), h = Math.max(1, getSize().height);
    if (offscreen == null || offscreen.getWidth(null) != w || offscreen.getHeight(null) != h)
      offscreen = createImage(w, h);
    // createImage returns null when the canvas is not displayable, and the paint is then skipped.
    if (offscreen == null) return;
    Graphics og = offscreen.getGraphics();
    desenhista.desenhe(og, w, h);
    og.dispose();
    g.drawImage(offscreen, 0, 0, null);
  }
}
