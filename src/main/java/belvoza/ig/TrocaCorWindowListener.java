/*
 * Sends the close button of a TrocaCor dialog to finalizeVazio, which closes it without applying
 * any colour.
 */
package belvoza.ig;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class TrocaCorWindowListener extends WindowAdapter {

    private final TrocaCor trocaCor;

    TrocaCorWindowListener(TrocaCor trocaCor) {
        this.trocaCor = trocaCor;
    }

    public void windowClosing(WindowEvent evt) {
        trocaCor.finalizeVazio();
    }
}
