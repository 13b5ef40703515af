/*
 * Hand-painted Canvas button for the drawing bar. It fills blue, uses a darker blue when selected,
 * draws a white border when enabled and a gray one when disabled, and centres the short name. A
 * mouse press reaches TrocaMouse.botaoClicado only while the button is enabled, but hovering
 * always sends the current tip to mostraDica. selecione, deselecione and setEnabled each change
 * state and then repaint.
 */
package belvoza.ig;

import belvoza.msg.Bundle;
import belvoza.nucleo.TrataMouse;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Botao da barra de desenho; acao() e' o seu indice em BarraDeDesenho.botoes. O nome curto
 * (chave "bt"+acao) e' desenhado no botao e a dica (chave "dica"+acao) vai para a barra de status.
 */
public class Botao extends Canvas {
  /**
   * FUNDO_SEL is the darker shade painted while selecionado is true.
   */
  private static final Color FUNDO = new Color(60, 90, 150), FUNDO_SEL = new Color(20, 40, 90);
  private final int acao;
  private final String nome;
  /**
   * Not final: dica(String) replaces it, and the hover listener reads the field at event time, so
   * a new tip shows on the next hover.
   */
  private String dica;
  private boolean selecionado = false;

  public Botao(int acao, final TrataMouse tm) {
    this.acao = acao;
    nome = Bundle.msg("bt" + acao);
    dica = Bundle.msg("dica" + acao);
    setFont(Configuracoes.ftABold10);
    addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        if (isEnabled()) tm.botaoClicado(Botao.this);
      }

      public void mouseEntered(MouseEvent e) {
        tm.mostraDica(dica);
      }
    });
  }

  public int acao() {
    return acao;
  }

  public void dica(String dica) {
    this.dica = dica;
  }

  public boolean selecionado() {
    return selecionado;
  }

  public void selecione() {
    selecionado = true;
    repaint();
  }

  public void deselecione() {
    selecionado = false;
    repaint();
  }

  /**
   * Repaints so the border colour follows the new enabled state at once.
   */
  public void setEnabled(boolean b) {
    super.setEnabled(b);
    repaint();
  }

  public Dimension getPreferredSize() {
    FontMetrics fm = getFontMetrics(getFont());
    // Width is the text width plus 10, but at least 30; height is fixed at 26. A 45-pixel name
    // gives 55, and a 12-pixel name gives 30.
    return new Dimension(Math.max(30, fm.stringWidth(nome) + 10), 26);
  }

  public void paint(Graphics g) {
    Dimension d = getSize();
    g.setColor(selecionado ? FUNDO_SEL : FUNDO);
    g.fillRect(0, 0, d.width, d.height);
    g.setColor(isEnabled() ? Color.white : Color.gray);
    g.drawRect(0, 0, d.width - 1, d.height - 1);
    FontMetrics fm = g.getFontMetrics();
    // Centres the text horizontally; the baseline is (height + ascent) / 2 - 2, so a height of 26
    // and an ascent of 10 give 16.
    g.drawString(nome, (d.width - fm.stringWidth(nome)) / 2, (d.height + fm.getAscent()) / 2 - 2);
  }
}
