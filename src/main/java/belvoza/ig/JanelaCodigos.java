/*
 * A text window for code that hands its position, title and text to three different JanelaTexto
 * constructors. Each constructor keeps the text and, when the given component is a BelvoZaApplet,
 * keeps it cast to that type.
 */
package belvoza.ig;

import belvoza.BelvoZaApplet;

import java.awt.Component;

public class JanelaCodigos extends JanelaTexto { 

    public static final int largura = 100;

    public static final int altura = 300;
	
    private String strCodigo;
    
    private BelvoZaApplet belvoZaApplet = null;

    public void atualizar() {
		// implementar...
    }
    
    public JanelaCodigos(int x, int y, String title, String modoUsuario,
	    String texto, Component belvoza) {
	// belvoZaApplet stays null unless the given component is an BelvoZaApplet.
	super(belvoza, x, y, title, modoUsuario, texto);
	// declaro belvoZaApplet se possivel
	if (belvoza instanceof BelvoZaApplet) {
	    belvoZaApplet = (BelvoZaApplet) belvoza;
	}
	strCodigo = texto;
    }

    /**
     * Unlike the others, this one passes a frame number on to JanelaTexto in place of the user
     * mode.
     */
    public JanelaCodigos(int x, int y, String title, String texto,
	    int frame, Component belvoza) {
	super(belvoza, x, y, title, texto, frame);
	// declaro belvoZaApplet se possivel
	if (belvoza instanceof BelvoZaApplet) {
	    belvoZaApplet = (BelvoZaApplet) belvoza;
	}
	strCodigo = texto;
    }

    public JanelaCodigos( int x, int y, String modoUsuario, String texto,
	    Component belvoza) {

	super(belvoza, x, y, modoUsuario, texto);
	// declaro belvoZaApplet se possivel
	if (belvoza instanceof BelvoZaApplet) {
	    belvoZaApplet = (BelvoZaApplet) belvoza;
	}
	strCodigo = texto;
    }

}
