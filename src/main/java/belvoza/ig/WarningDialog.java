/*
 * Builds a dialog with the message label in the centre and a button row at the bottom that holds
 * OK. Both OK and the window close box end in dispose, with OK routed through the overridable
 * botaoOk. The one-argument constructor uses a fresh Frame as owner and shows the dialog, not
 * modal, at once.
 */
package belvoza.ig;

import belvoza.msg.Bundle;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Janela de aviso com uma mensagem e o botao OK (firstPanel recebe outros botoes).
 */
public class WarningDialog extends Dialog {
  protected Button ok = new Button(Bundle.msg("msgJPPOK"));
  protected Panel firstPanel = new Panel(new FlowLayout());

  /** Aviso simples, mostrado logo. */
  public WarningDialog(String mensagem) {
    // A new Frame, which is not shown, serves as owner, so the warning needs no existing window.
    this(new Frame(), mensagem, "belvoZa", false);
    setVisibleFront();
  }

  public WarningDialog(Frame dono, String mensagem, String titulo, boolean modal) {
    super(dono, titulo, modal);
    setLayout(new BorderLayout());
    add(new Label(mensagem), "Center");
    firstPanel.add(ok);
    add(firstPanel, "South");
    ok.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        botaoOk();
      }
    });
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        dispose();
      }
    });
  }

  void setVisibleFront() {
    pack();
    // pack gives the smallest fitting size; the result is widened to at least 300 by 110 pixels so
    // a short message still gets a usable window.
    setSize(Math.max(getSize().width, 300), Math.max(getSize().height, 110));
    setVisible(true);
    toFront();
  }

  public void keyReleased(KeyEvent e) {
  }

  /**
   * Subclasses can override this to act before closing; here it only disposes.
   */
  protected void botaoOk() {
    dispose();
  }
}
