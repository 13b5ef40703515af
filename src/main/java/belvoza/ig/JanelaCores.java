package belvoza.ig;

import belvoza.od.ObjetoDinamico;

import java.awt.Font;
import java.awt.Panel;

/**
 * Paleta de cores; um clique numa cor chama trocaCor da janela que a contem.
 */
public class JanelaCores extends Panel {
  public JanelaCores(ObjetoDinamico od, TrocaCor janela, Font fonte) {
  }

  public JanelaCores(ObjetoDinamico od, TrocaRotulo janela, Font fonte) {
  }
}
