/*
 * Frame that shows a text read-only at (x, y), 500 by 400 pixels, and disposes itself when closed.
 * It becomes visible during construction. The other two constructors call the main one, supplying
 * "" as modoUsuario or "belvoZa" as the title.
 */
package belvoza.ig;

import java.awt.Component;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Janela que mostra um texto (so leitura).
 */
public class JanelaTexto extends Frame {
  protected TextArea texto = new TextArea();

  public JanelaTexto(Component pai, int x, int y, String titulo, String modoUsuario, String texto) {
    super(titulo);
    this.texto.setText(texto);
    this.texto.setEditable(false);
    add(this.texto, "Center");
    // The size is fixed; only the position comes from the caller.
    setBounds(x, y, 500, 400);
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        dispose();
      }
    });
    // Shown immediately, so callers do not need to call setVisible.
    setVisible(true);
  }

  public JanelaTexto(Component pai, int x, int y, String titulo, String texto, int frame) {
    this(pai, x, y, titulo, "", texto);
  }

  public JanelaTexto(Component pai, int x, int y, String modoUsuario, String texto) {
    this(pai, x, y, "belvoZa", modoUsuario, texto);
  }
}
