package belvoza.ig;

import belvoza.BelvoZa;
import belvoza.BelvoZaApplet;
import belvoza.io.GravadorLeitor;
import belvoza.nucleo.TrataMouse;
import belvoza.od.ObjetoDinamico;
import belvoza.od.Ponto;
import belvoza.od.PontoSobre;
import belvoza.od.Rotulo;
import belvoza.script.Script;
import belvoza.util.Exercicio;
import belvoza.util.Expressao;
import belvoza.util.GerenciadorDeNomes;
import belvoza.util.Lista;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Area de desenho de uma aba: a construcao, a selecao, os eixos e a calculadora. Um pixel (x, y)
 * e' o ponto (x, -y) do mundo.
 */
public class AreaDeDesenho extends Canvas {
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
  private Image offscreen;

  public AreaDeDesenho(Component host, BarraDeDesenho bdd, BarraDeMenus menus) {
    this.host = host;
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
    addMouseListener(bdd.trataMouse());
    addMouseMotionListener(bdd.trataMouse());
  }

  public static Pixel emPixel(Ponto p) {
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
    if (sel) selecionados.insira(od);
    else selecionados.remova(od);
  }

  public void deselecione() {
    for (ObjetoDinamico od = selecionados.primeiro(); od != null; od = selecionados.proximo())
      od.selecionado(false);
    selecionados = new Lista();
    repaint();
  }

  /** Pontos livres e pontos sobre objetos podem ser arrastados. */
  public boolean movel(Ponto p) {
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
    if (barraDeDesenho.botoes[36] == null) return;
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

  public void exercicio(Exercicio e) {
    exercicio = e;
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
    return construcao.maiorId() + 1;
  }

  public void trocaRotulo(ObjetoDinamico od) {
  }

  public void desfazer() {
  }

  public void refazer() {
  }

  /** Abre a janela de criacao de exercicio para esta area. */
  public void criaExercicio() {
    exercicio = new Exercicio(this);
  }

  public void trocaCor(ObjetoDinamico od) {
  }

  public Edicao createNewEdicao(String nome, ObjetoDinamico od, char tipo) {
    return new Edicao(od, tipo);
  }

  public void atualizarRotulo(ObjetoDinamico od, Rotulo rotulo, String texto, Edicao edicao,
      Font fonte, Color cor) {
    repaint();
  }

  public void atualizarCor(ObjetoDinamico od, Color cor) {
    od.cor(cor);
    repaint();
  }

  public void update(Graphics g) {
    paint(g);
  }

  public void paint(Graphics g) {
    int w = Math.max(1, getSize().width), h = Math.max(1, getSize().height);
    if (offscreen == null || offscreen.getWidth(null) != w || offscreen.getHeight(null) != h)
      offscreen = createImage(w, h);
    if (offscreen == null) return;
    Graphics og = offscreen.getGraphics();
    desenhista.desenhe(og, w, h);
    og.dispose();
    g.drawImage(offscreen, 0, 0, null);
  }
}
