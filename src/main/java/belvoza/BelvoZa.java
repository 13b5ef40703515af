package belvoza;

import belvoza.ig.AreaDeDesenho;
import belvoza.ig.BarraDeDesenho;
import belvoza.ig.BarraDeMenus;
import belvoza.ig.BarraDeStatus;
import belvoza.ig.PainelDeAbas;
import belvoza.io.GravadorLeitor;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FilenameFilter;

/**
 * Janela principal: barra de desenho, abas com as areas de desenho, menus e linha de status.
 */
public class BelvoZa extends Frame implements FilenameFilter {
  public BarraDeStatus barra_status = new BarraDeStatus();
  private PainelDeAbas painelAbas;
  private BarraDeMenus barraDeMenus;
  private BarraDeDesenho bdd;
  private GravadorLeitor gravadorLeitor = new GravadorLeitor();
  private AreaDeDesenho area;
  private boolean passo = false;

  public BelvoZa() {
    super(BarraDeDesenho.versao);
    barraDeMenus = new BarraDeMenus(this);
    setMenuBar(barraDeMenus);
    painelAbas = new PainelDeAbas(this);
    bdd = BarraDeDesenho.monta(this, barra_status, barraDeMenus, painelAbas);
    setSize(900, 650);
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        System.exit(0);
      }
    });
  }

  public static void main(String[] args) {
    new BelvoZa().setVisible(true);
  }

  /** Arquivos de script e de construcao (.txt, .geo). */
  public boolean accept(File dir, String name) {
    return name.endsWith(".txt") || name.endsWith(".geo");
  }

  public PainelDeAbas painelAbas() {
    return painelAbas;
  }

  public GravadorLeitor gravador_leitor() {
    return gravadorLeitor;
  }

  public AreaDeDesenho add_() {
    return area != null ? area : PainelDeAbas.vetADD();
  }

  public void setArea(AreaDeDesenho a) {
    area = a;
  }

  public AreaDeDesenho area_desenho() {
    return area;
  }

  public BarraDeMenus getBarraDeMenus() {
    return barraDeMenus;
  }

  public BarraDeDesenho bdd_() {
    return bdd;
  }

  public boolean passo() {
    return passo;
  }

  /** Liga ou desliga a execucao de scripts passo a passo (botao 53 e item do menu). */
  public void executar_passo(boolean b) {
    passo = b;
    barraDeMenus.script_passo.setState(b);
  }

  /** Le um arquivo de construcao numa nova aba. */
  public void abrir() {
  }

  /**
   * Pede um nome de arquivo e grava: 0 construcao, 1 script, 2 applet, 3 algoritmo, 4 PostScript,
   * 5 GIF (os codigos de JanelaArqExistente, que pergunta antes quando o arquivo existe).
   */
  public void arquivo(int codigo) {
  }

  public void grave(String nome) {
  }

  public void gereApplet(String nome) {
  }

  public void gereAlgoritmo(String nome) {
  }

  public void printPS(Frame f) {
  }

  public void geraGif(String nome) {
  }
}
