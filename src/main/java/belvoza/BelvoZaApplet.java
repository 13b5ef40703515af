package belvoza;

import belvoza.ig.AreaDeDesenho;
import belvoza.ig.BarraDeDesenho;
import belvoza.ig.BarraDeMenus;
import belvoza.ig.BarraDeStatus;
import belvoza.ig.Construcao;
import belvoza.ig.PainelDeAbas;
import belvoza.io.GravadorLeitor;

import java.applet.Applet;
import java.awt.PopupMenu;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A versao applet: a mesma barra de desenho, abas e area; parametros construcao (as linhas da
 * construcao, separadas por '\n'), envWebProf e end_post. Os menus abrem com o botao direito.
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
  private PopupMenu popup = new PopupMenu();
  private MouseAdapter mostraPopup = new MouseAdapter() {
    public void mousePressed(MouseEvent e) {
      mouseReleased(e);
    }

    public void mouseReleased(MouseEvent e) {
      if (e.isPopupTrigger()) popup.show(e.getComponent(), e.getX(), e.getY());
    }
  };

  public void init() {
    Construcao.eh_applet(true);
    str_param_envWebProf = getParameter("envWebProf");
    str_param_end_post = getParameter("end_post");
    barraDeMenus = new BarraDeMenus(this);
    // um applet nao tem barra de menus: os menus passam para o PopupMenu
    while (barraDeMenus.getMenuCount() > 0)
      popup.add(barraDeMenus.getMenu(0));
    add(popup);
    painelAbas = new PainelDeAbas(this);
    bdd = BarraDeDesenho.monta(this, barra_status, barraDeMenus, painelAbas);
    String crt = getParameter("construcao");
    if (crt != null) {
      gravadorLeitor.leia(crt, area);
      area.repaint();
    }
  }

  public void destroy() {
    Construcao.eh_applet(false);
  }

  public PainelDeAbas painelAbas() {
    return painelAbas;
  }

  public GravadorLeitor gravador_leitor() {
    return gravadorLeitor;
  }

  /** A area ativa; o botao direito sobre ela abre os menus. */
  public void setArea(AreaDeDesenho a) {
    area = a;
    a.removeMouseListener(mostraPopup);
    a.addMouseListener(mostraPopup);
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
