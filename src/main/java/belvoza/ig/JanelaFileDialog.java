package belvoza.ig;

import java.awt.FileDialog;
import java.awt.Frame;

/**
 * Dialogo para escolher um arquivo de script.
 */
public class JanelaFileDialog extends FileDialog {
  public JanelaFileDialog(Frame pai) {
    super(pai, "belvoZa", FileDialog.LOAD);
  }
}
