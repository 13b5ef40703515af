/*
 * Closing a ProximoPasso window stops the running script through the interpreter's static
 * finalize_execucao, then disposes the dialog.
 */
package belvoza.ig;

import belvoza.script.Interpretador;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ProximoPassoWindowListener extends WindowAdapter {

    private final ProximoPasso proximoPasso;

    ProximoPassoWindowListener(ProximoPasso proximoPasso) {
        this.proximoPasso = proximoPasso;
    }

    public void windowClosing(WindowEvent evt) {
        Interpretador.finalize_execucao();
        proximoPasso.dispose();
    }
}
