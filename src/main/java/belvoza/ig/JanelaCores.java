/*
 * Panel showing 16 fixed colours in an 8-column grid, with a large swatch of the chosen one to the
 * right. A press is converted to a grid index, and that colour goes to the TrocaCor or the
 * TrocaRotulo given to the constructor. The TrocaCor constructor starts with the object's colour
 * marked; the TrocaRotulo one starts with none.
 */
package belvoza.ig;

import belvoza.msg.Bundle;
import belvoza.od.ObjetoDinamico;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Paleta de cores; um clique numa cor chama trocaCor da janela que a contem. A direita, a cor
 * escolhida.
 */
public class JanelaCores extends Panel {
  private static final Color[] cores = {Color.black, Color.darkGray, Color.gray, Color.lightGray,
      Color.white, new Color(128, 64, 0), Color.pink, Color.magenta, Color.red, Color.orange,
      Color.yellow, Color.green, new Color(0, 120, 0), Color.cyan, Color.blue, new Color(0, 0, 128)};
  /**
   * Swatches are 20 pixels square on a 24-pixel pitch, 8 per row, with the grid's top-left corner
   * at (10, 20).
   */
  private static final int LADO = 20, PASSO = 24, COLUNAS = 8, X0 = 10, Y0 = 20;
  private TrocaCor trocaCor;
  private TrocaRotulo trocaRotulo;
  private Color escolhida;
  private Font fonte;

  public JanelaCores(ObjetoDinamico od, TrocaCor janela, Font fonte) {
    this(fonte, od.cor());
    trocaCor = janela;
  }

  public JanelaCores(ObjetoDinamico od, TrocaRotulo janela, Font fonte) {
    this(fonte, null);
    trocaRotulo = janela;
  }

  private JanelaCores(Font fonte, Color atual) {
    this.fonte = fonte;
    escolhida = atual;
    addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        // For a press at (60, 50): c = 50/24 = 2, l = 30/24 = 1, index 1*8+2 = 10, which is
        // Color.yellow.
        int c = (e.getX() - X0) / PASSO, l = (e.getY() - Y0) / PASSO;
        // Rejects presses left of or above the grid, where the division would truncate to column
        // 0, presses past column 8, and indexes of 16 or more; the 4-pixel gaps still count as the
        // cell to their left or above.
        if (e.getX() < X0 || e.getY() < Y0 || c >= COLUNAS || l * COLUNAS + c >= cores.length) return;
        escolhida = cores[l * COLUNAS + c];
        repaint();
        // Each public constructor sets exactly one of the two receivers.
        if (trocaCor != null) trocaCor.trocaCor(escolhida);
        else trocaRotulo.trocaCor(escolhida);
      }
    });
  }

  public Dimension getPreferredSize() {
    // Width fits the grid plus the swatch: 10 + 11*24 = 274; height is 20 + 48 + 4 = 72.
    return new Dimension(X0 + (COLUNAS + 3) * PASSO, Y0 + 2 * PASSO + 4);
  }

  public void paint(Graphics g) {
    g.setFont(fonte);
    g.setColor(Configuracoes.fundo_menu_secundario);
    g.drawString(Bundle.msg("msgJCcores"), X0, Y0 - 6);
    for (int i = 0; i < cores.length; i++) {
      int x = X0 + (i % COLUNAS) * PASSO, y = Y0 + (i / COLUNAS) * PASSO;
      g.setColor(cores[i]);
      g.fillRect(x, y, LADO, LADO);
      // The chosen colour is outlined in red, the others in gray.
      g.setColor(cores[i].equals(escolhida) ? Color.red : Color.gray);
      g.drawRect(x - 1, y - 1, LADO + 1, LADO + 1);
    }
    // With no colour chosen, no swatch is drawn.
    if (escolhida == null) return;
    // The swatch starts at x = 10 + 192 + 12 = 214 and is 44 pixels square.
    int x = X0 + COLUNAS * PASSO + PASSO / 2;
    g.setColor(escolhida);
    g.fillRect(x, Y0, PASSO + LADO, PASSO + LADO);
    g.setColor(Color.gray);
    g.drawRect(x, Y0, PASSO + LADO, PASSO + LADO);
  }
}
