/*
 * Stacks the primary-button panel over the secondary one in a two-row grid. The secondary panel is
 * built first, because the primary one is given it at construction.
 */
package belvoza.ig;

import belvoza.botoes.PainelMenusPrincipal;
import belvoza.botoes.PainelMenusSecundario;

import java.awt.GridLayout;
import java.awt.Panel;

/**
 * Topo da barra de desenho: o painel dos botoes primarios sobre o dos secundarios.
 */
public class PainelTopoBDD extends Panel {
  private PainelMenusPrincipal principal;
  private PainelMenusSecundario secundario;

  public PainelTopoBDD() {
    super(new GridLayout(2, 1));
    secundario = new PainelMenusSecundario(Configuracoes.fundo_menu_secundario);
    principal = new PainelMenusPrincipal(Configuracoes.fundo_menu_primario, secundario);
    // Grid cells fill in add order, so principal takes the top row and secundario the bottom one.
    add(principal);
    add(secundario);
  }

  public PainelMenusPrincipal pPrinc() {
    return principal;
  }

  public PainelMenusSecundario pSecund() {
    return secundario;
  }
}
