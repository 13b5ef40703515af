/*
 * Shows a small tip: a Window with a pale yellow Label placed under the middle of a target
 * component and owned by a Frame. The two-argument factory finds the enclosing Frame and asks a
 * shared daemon timer to close the tip after 3 seconds. When there is no owner or the target is
 * not showing, no window is created, and removePopUp then does nothing.
 */
package belvoza.ig;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Point;
import java.awt.Window;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Pequena janela de dica junto a um componente.
 */
public class AttentionToolTip {
  /**
   * Daemon timer shared by all tips, so pending closes do not keep the JVM running.
   */
  private static final Timer RELOGIO = new Timer(true);
  private Window janela;

  private AttentionToolTip(Frame dono, Component alvo, String texto) {
    if (dono == null || !alvo.isShowing()) return;
    janela = new Window(dono);
    Label l = new Label(texto);
    l.setBackground(new Color(255, 255, 210));
    janela.add(l);
    janela.pack();
    Point p = alvo.getLocationOnScreen();
    // Placed at the target's horizontal center, two pixels below its bottom edge.
    janela.setLocation(p.x + alvo.getSize().width / 2, p.y + alvo.getSize().height + 2);
    janela.setVisible(true);
  }

  public static AttentionToolTip showToolTipText(Frame dono, Component alvo, String texto) {
    return new AttentionToolTip(dono, alvo, texto);
  }

  /** Dica sobre alvo (na Frame que o contem); some sozinha apos 3 s. */
  public static AttentionToolTip showToolTipText(Component alvo, String texto) {
    Component c = alvo;
    while (c != null && !(c instanceof Frame)) c = c.getParent();
    final AttentionToolTip t = new AttentionToolTip((Frame) c, alvo, texto);
    RELOGIO.schedule(new TimerTask() {
      public void run() {
        t.removePopUp();
      }
    }, 3000);
    return t;
  }

  public void removePopUp() {
    if (janela != null) janela.dispose();
    // Set to null after dispose, so a second call, such as the timer's after a manual close, does
    // nothing.
    janela = null;
  }
}
