/*
 * Modal prompt shown between steps of a script run, where the user either continues with the next
 * step or leaves step mode. The constructor builds the labels and two buttons and wires their
 * listeners: a click on ok only closes the dialog, while cancela, by click or by ENTER, also
 * switches step mode off on the host that the interpreter reports, applet or application. A caller
 * can block in answer() until a notifyAll on this dialog wakes it; actionPerformed and the ENTER
 * path on cancela are the calls here that notify. Closing the window ends the script run through
 * ProximoPassoWindowListener.
 */
package belvoza.ig;

import belvoza.BelvoZa;
import belvoza.BelvoZaApplet;
import belvoza.msg.Bundle;
import belvoza.script.Interpretador;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class ProximoPasso extends Dialog implements KeyListener, FocusListener {

    /**
     * Gives access to the host component whose step mode cancela switches off.
     */
    Interpretador interpretador;

    /**
     * Result returned by answer(); set to true only by actionPerformed when ok is the source,
     * otherwise it stays false.
     */
    boolean fim = false;

    Button ok = new Button(Bundle.msg("msgJPPOK"));
    Button cancela = new Button(Bundle.msg("msgJPPavanca"));

    Panel Pbotoes = new Panel();

    Label labelTitulo = new Label(Bundle.msg("msgJPPproximo"));
    Label labOK = new Label(Bundle.msg("msgJPPokTxt"));
    Label labCancel = new Label(Bundle.msg("msgJPPavancaTxt"));

    Panel painelTexto = new Panel();
    Panel painelExplica = new Panel();

    public ProximoPasso(Frame ig, Interpretador intpret, boolean novoScript) {
        super(ig, true);
        interpretador = intpret;
        setFont(Configuracoes.fonteJPP);
        setBackground(Configuracoes.fundoJPP);
        setForeground(Configuracoes.frenteJPP);
        // Height grows by 40 for a new script: 100 + 10 + 20 = 130 pixels normally, 100 + 50 + 20
        // = 170 when novoScript is true.
        int yExtra = 10;
        if (novoScript)
            yExtra += 40;
        setSize(390, 100 + yExtra + 20);
        labelTitulo.setFont(Configuracoes.fonteJPPTit);
        painelExplica.setLayout(new GridLayout(2, 1));
        painelExplica.setBackground(Configuracoes.fundoJPP);
        painelExplica.setForeground(Configuracoes.frenteJPP);
        painelExplica.add(labOK);
        painelExplica.add(labCancel);
        painelTexto.setBackground(Configuracoes.fundoJPP);
        painelTexto.setForeground(Configuracoes.frenteJPP);
        painelTexto.setLayout(new BorderLayout());
        painelTexto.add("North", labelTitulo);
        painelTexto.add("South", painelExplica);
        add("Center", painelTexto);
        ok.addFocusListener(this);
        cancela.addFocusListener(this);
        // Key listeners on both buttons send ENTER on whichever button has focus to keyPressed.
        ok.addKeyListener(this);
        cancela.addKeyListener(this);
        // OK botao:
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        // CANCELA botao:
        cancela.addActionListener(new ActionListener() {
            // Disposes first, then clears step mode in three places: the menu check item, entry 53
            // of the host's botoes array and the host's executar_passo flag; any exception,
            // including a host of neither class, ends in the catch and only prints a message.
            public void actionPerformed(ActionEvent e) {
                try {
                    dispose();
                } catch (Exception es) {
                    System.err.println("[JPP] fim?");
                    es.printStackTrace();
                }
                try {
                    // The interpreter's host is either the applet or the standalone application,
                    // so the cast picks the matching class before the same three calls.
                    if (interpretador.comp_belvoza() instanceof belvoza.BelvoZaApplet) {
                        BelvoZaApplet applet = (BelvoZaApplet) interpretador.comp_belvoza();
                        applet.getBarraDeMenus().script_passo.setState(false);
                        applet.bdd_().botoes[53].deselecione();
                        applet.executar_passo(false);
                    } else {
                        BelvoZa ige = (BelvoZa) interpretador.comp_belvoza();
                        ige.getBarraDeMenus().script_passo.setState(false);
                        ige.bdd_().botoes[53].deselecione();
                        ige.executar_passo(false);
                    }
                } catch (Exception es2) {
                    System.err.println(Bundle.msg("msgErrIGeom2Vazio") +" (JPP)");
                }
            }
        });
        // Window close goes through ProximoPassoWindowListener, which also ends the script run.
        addWindowListener(new ProximoPassoWindowListener(this));
        add("Center", painelTexto);
        Pbotoes.add("East", ok);
        Pbotoes.add("West", cancela);
        add("South", Pbotoes);
    }

    /**
     * Puts focus on ok so a plain ENTER continues with the next step without leaving step mode.
     */
    public void ganhaFoco() {
        ok.requestFocus();
    }

    public final void keyReleased(KeyEvent e) {
    }

    /**
     * Synchronized because notifyAll needs this dialog's monitor, otherwise it throws
     * IllegalMonitorStateException. ENTER on either button closes the dialog; on cancela it first
     * leaves step mode the same way a click on cancela does and wakes any thread waiting in
     * answer().
     */
    public synchronized void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) { // captura tecla
            // ENTER
            if ((Button) e.getSource() == cancela) {
                try {
                    if (interpretador.comp_belvoza() instanceof belvoza.BelvoZaApplet) {
                        BelvoZaApplet applet = (BelvoZaApplet) interpretador.comp_belvoza();
                        applet.getBarraDeMenus().script_passo.setState(false);
                        applet.bdd_().botoes[53].deselecione();
                        applet.executar_passo(false);
                    } else {
                        BelvoZa ige = (BelvoZa) interpretador.comp_belvoza();
                        ige.getBarraDeMenus().script_passo.setState(false);
                        ige.bdd_().botoes[53].deselecione();
                        ige.executar_passo(false);
                    }
                } catch (Exception es2) {
                    System.err.println(Bundle.msg("msgErrIGeom2Vazio") +" (JPP)");
                }
                notifyAll(); // quem estava esperando sai da fila
            }
            dispose(); // tira esta caixa de dialogo
        }
    }

    public void keyTyped(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) // captura tecla ENTER
            if ((Button) e.getSource() == ok)
                dispose(); // tira esta caixa de dialogo
    }

    public void focusGained(FocusEvent e) {
    }

    public void focusLost(FocusEvent e) {
    }

    /**
     * Blocks the caller on this dialog's monitor until a notifyAll; an interrupt is swallowed and
     * simply ends the wait early, returning the current fim.
     */
    public synchronized boolean answer() {
        try {
            wait();
        } catch (InterruptedException e) {
        }
        return fim;
    }

    /**
     * Marks fim true only when ok is the source, then wakes waiters in answer() and closes the
     * dialog.
     */
    public synchronized void actionPerformed(ActionEvent e) {
        if (e.getSource() == ok)
            fim = true;
        notifyAll(); // quem estava esperando sai da fila
        dispose(); // tira esta caixa de dialogo
    }

} // ProximoPasso
