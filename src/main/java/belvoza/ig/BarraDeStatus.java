package belvoza.ig;

import java.awt.Color;
import java.awt.Label;

/**
 * Linha de status da janela principal.
 */
public class BarraDeStatus extends Label {
  public BarraDeStatus() {
    super(" ");
    setBackground(new Color(220, 225, 235));
  }

  public void imprimaStatus(String texto) {
    setText(texto);
  }
}
