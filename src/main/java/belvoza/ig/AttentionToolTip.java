package belvoza.ig;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Point;
import java.awt.Window;

/**
 * Pequena janela de dica junto a um componente.
 */
public class AttentionToolTip {
  private Window janela;

  private AttentionToolTip(Frame dono, Component alvo, String texto) {
    if (dono == null || !alvo.isShowing()) return;
    janela = new Window(dono);
    Label l = new Label(texto);
    l.setBackground(new Color(255, 255, 210));
    janela.add(l);
    janela.pack();
    Point p = alvo.getLocationOnScreen();
    janela.setLocation(p.x + alvo.getSize().width / 2, p.y + alvo.getSize().height + 2);
    janela.setVisible(true);
  }

  public static AttentionToolTip showToolTipText(Frame dono, Component alvo, String texto) {
    return new AttentionToolTip(dono, alvo, texto);
  }

  public static AttentionToolTip showToolTipText(Component alvo, String texto) {
    Component c = alvo;
    while (c != null && !(c instanceof Frame)) c = c.getParent();
    return new AttentionToolTip((Frame) c, alvo, texto);
  }

  public void removePopUp() {
    if (janela != null) janela.dispose();
    janela = null;
  }
}
