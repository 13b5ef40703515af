package belvoza;

import belvoza.ig.AreaDeDesenho;
import belvoza.ig.BarraDeDesenho;
import belvoza.ig.BarraDeMenus;
import belvoza.ig.BarraDeStatus;
import belvoza.ig.Construcao;
import belvoza.ig.PainelDeAbas;
import belvoza.io.GravadorLeitor;

import java.applet.Applet;

/**
 * A versao applet: a mesma barra de desenho, abas e area; parametros construcao, envWebProf e
 * end_post.
 */
public class BelvoZaApplet extends Applet {
  public String str_param_envWebProf;
  public String str_param_end_post;
  private BarraDeStatus barra_status = new BarraDeStatus();
  private PainelDeAbas painelAbas;
  private BarraDeMenus barraDeMenus;
  private BarraDeDesenho bdd;
  private GravadorLeitor gravadorLeitor = new GravadorLeitor();
  private AreaDeDesenho area;
  private boolean passo = false;

  public void init() {
    Construcao.eh_applet(true);
    str_param_envWebProf = getParameter("envWebProf");
    str_param_end_post = getParameter("end_post");
    barraDeMenus = new BarraDeMenus(this);
    painelAbas = new PainelDeAbas(this);
    bdd = BarraDeDesenho.monta(this, barra_status, barraDeMenus, painelAbas);
  }

  public PainelDeAbas painelAbas() {
    return painelAbas;
  }

  public GravadorLeitor gravador_leitor() {
    return gravadorLeitor;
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

  public void executar_passo(boolean b) {
    passo = b;
    barraDeMenus.script_passo.setState(b);
    if (b) bdd.botoes[53].selecione();
    else bdd.botoes[53].deselecione();
  }
}
