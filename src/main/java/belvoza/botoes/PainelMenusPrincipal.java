package belvoza.botoes;

import java.awt.Color;

/**
 * Painel dos botoes primarios; 'secundario' e' o painel onde aparecem os seus secundarios.
 */
public class PainelMenusPrincipal extends PainelMenusSecundario {
  public PainelMenusSecundario secundario;

  public PainelMenusPrincipal(Color fundo, PainelMenusSecundario secundario) {
    super(fundo);
    this.secundario = secundario;
  }
}
