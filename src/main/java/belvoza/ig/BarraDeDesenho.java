package belvoza.ig;

import belvoza.BelvoZa;
import belvoza.BelvoZaApplet;
import belvoza.img.LocalizacaoImagens;
import belvoza.nucleo.TrataMouse;
import belvoza.script.Interpretador;
import belvoza.util.CaixaFerramenta;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Toolkit;
import java.io.File;
import java.util.Vector;

/**
 * Barra de desenho: os botoes (indice = acao) nos paineis de primarios e secundarios.
 */
public class BarraDeDesenho extends Panel {
  public static String versao = "belvoZa 1.0";
  static String arqScripts = "belvoza_scripts.txt";
  static Color fundo_azul_claro = new Color(90, 140, 210);
  static Image[] logo = new Image[4];
  public Botao[] botoes;
  public AreaDeDesenho area_de_desenho;
  public BarraDeStatus barra_status;
  private Component host;
  private TrataMouse trataMouse;
  private CaixaFerramenta caixaFerramenta;
  private PainelTopoBDD painelTopo;
  private String[] arqBotoesScr = new String[4];

  static {
    for (int i = 0; i < logo.length; i++)
      logo[i] = Toolkit.getDefaultToolkit().getImage(
          LocalizacaoImagens.class.getResource("logo" + i + ".png"));
  }

  public BarraDeDesenho(Component host, BarraDeStatus status) {
    super(new BorderLayout());
    this.host = host;
    barra_status = status;
    trataMouse = new TrataMouse(this);
    caixaFerramenta = new CaixaFerramenta(trataMouse);
    trataMouse.defCaixaFerramenta(caixaFerramenta);
    botoes = caixaFerramenta.botoes;
    painelTopo = new PainelTopoBDD();
    painelTopo.pPrinc().PosicionaBotoes(caixaFerramenta.principais(), botoes[0], 0, 0);
    add(painelTopo, "Center");
    JanelaScriptADD.leiaScripts(this, arqScripts);
  }

  /**
   * Monta num hospedeiro (janela principal ou applet) a barra de desenho, as abas com a primeira
   * area e a linha de status.
   */
  public static BarraDeDesenho monta(Container host, BarraDeStatus status, BarraDeMenus menus,
      PainelDeAbas abas) {
    BarraDeDesenho bdd = new BarraDeDesenho(host, status);
    abas.defBDD_CF_TM(bdd, bdd.caixaFerramenta, bdd.trataMouse);
    host.setLayout(new BorderLayout());
    host.add(bdd, "North");
    host.add(abas, "Center");
    host.add(status, "South");
    bdd.novaAba(abas, menus);
    return bdd;
  }

  /** Uma nova area de desenho numa nova aba, mostrada. */
  public AreaDeDesenho novaAba(PainelDeAbas abas, BarraDeMenus menus) {
    AreaDeDesenho a = new AreaDeDesenho(host, this, menus);
    if (area_de_desenho == null) area_de_desenho = a;
    abas.addPDA(null, a);
    abas.setAbaAtiva(abas.tamanho() - 1, true);
    return a;
  }

  public TrataMouse trataMouse() {
    return trataMouse;
  }

  public CaixaFerramenta caixaFerramenta() {
    return caixaFerramenta;
  }

  /** A area ativa; numa troca de aba volta 'a ferramenta 0, que as abas mostram escolhida. */
  public void setAreaDeDesenho(AreaDeDesenho a) {
    if (area_de_desenho != null && a != area_de_desenho) trataMouse.botaoClicado(botoes[0]);
    area_de_desenho = a;
  }

  /**
   * Habilita os botoes cujas acoes estao em v (Integer); com exercicio, desabilita os outros. Um
   * botao de script (55..58) so' fica habilitado se o seu arquivo existe.
   */
  public void atualizaBDD(Vector v, boolean exercicio) {
    for (int i = 0; i < botoes.length; i++)
      if (botoes[i] != null) botoes[i].setEnabled((!exercicio || v.contains(Integer.valueOf(i)))
          && (i < 55 || new File(arqBotoesScr[i - 55]).isFile()));
    // uma ferramenta que ficou desabilitada da' lugar 'a ferramenta 0
    if (exercicio && !v.contains(Integer.valueOf(trataMouse.acao()))) trataMouse.botaoClicado(botoes[0]);
  }

  /** Todas as acoes dos botoes da barra. */
  public Vector padraoListaBotoesSel() {
    Vector v = new Vector();
    for (int i = 0; i < botoes.length; i++)
      if (botoes[i] != null) v.addElement(Integer.valueOf(i));
    return v;
  }

  public PainelTopoBDD painelTopo() {
    return painelTopo;
  }

  /** Liga ou desliga o modo passo a passo no hospedeiro (botao 53 e item do menu). */
  public void passo(boolean b) {
    if (host instanceof BelvoZa) ((BelvoZa) host).executar_passo(b);
    else ((BelvoZaApplet) host).executar_passo(b);
  }

  /** Executa o script associado ao botao de script i (0..3) na area ativa. */
  public void executaScript(int i) {
    new Interpretador(host, area_de_desenho, arqBotoesScr[i]).start();
  }

  /** Associa o arquivo de script nome ao botao de script i (0..3). */
  public void nomeArqBotoesScr(int i, String nome) {
    arqBotoesScr[i] = nome;
  }
}
