/*
 * Closes the label dialog without applying anything when its window is closed, by calling the
 * dialog's discard path.
 */
package belvoza.ig;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// --------------------------------------------------------------------
class FechaJanelaTroca extends WindowAdapter {

        private final TrocaRotulo  trocaRotulo;
        FechaJanelaTroca(TrocaRotulo trocaRotulo) { this.trocaRotulo = trocaRotulo; }

        /**
         * The title-bar close goes through finalizeVazio, not atualizar, so no edited text, font
         * or colour reaches the drawing.
         */
        public void windowClosing(WindowEvent we) {
            trocaRotulo.finalizeVazio();
        }
}
