/*
 * Shows one line of small white text on a blue strip; setText replaces the message in place.
 */
package belvoza.util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;

/**
 * Barra de mensagens no pe da calculadora.
 */
public class BarraInferiorCalculadora extends Panel {
  private Label texto;
  private int largura;

  BarraInferiorCalculadora(int largura, String texto) {
    super(new BorderLayout());
    this.largura = largura;
    this.texto = new Label(texto);
    this.texto.setFont(new Font("Arial", Font.PLAIN, 10));
    setBackground(new Color(60, 90, 150));
    setForeground(Color.white);
    add(this.texto, "Center");
  }

  /**
   * The width stays at the constructor's largura while the height follows the layout, so a long
   * message never widens the bar.
   */
  public Dimension getPreferredSize() {
    return new Dimension(largura, super.getPreferredSize().height);
  }

  void setText(String s) {
    texto.setText(s);
  }
}
