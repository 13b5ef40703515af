package belvoza.ig;

import belvoza.BelvoZa;
import belvoza.BelvoZaApplet;

import java.awt.Panel;
import java.util.Vector;

/**
 * Caixas para o professor marcar os botoes permitidos num exercicio.
 */
public class PainelBotoes extends Panel {
  private Botao[] botoes = new Botao[0];

  public PainelBotoes(BelvoZa belvoZa) {
  }

  /** Construtor para applets. */
  public PainelBotoes(BelvoZaApplet applet) {
  }

  Botao[] botoes() {
    return botoes;
  }

  Vector vetBotoesSec() {
    return new Vector();
  }
}
