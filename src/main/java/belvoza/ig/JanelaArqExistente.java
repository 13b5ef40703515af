/*
 * A modal dialog asking whether to overwrite an existing file; the OK button runs the save action
 * picked by geo_scr_txt_html, and Cancel only sets a flag that eh_cancela reports. The target name
 * comes from the static nome set by setNome, or else from the name of the file in the active tab.
 * The constructor shows the dialog itself, so botaoOk reads nome while it is still set.
 */
package belvoza.ig;

import belvoza.BelvoZa;
import belvoza.msg.Bundle;

import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Esta janela aparece quando um arquivo com um determinado nome já existe, e o
 * usuário selecionou esse nome de arquivo para salvar algo, pode ser um arquivo
 * Script, ou um arquivo PostScript, ou mesmo um arquivo Textual contendo a descrição
 * textual do desenho
 */

public class JanelaArqExistente extends WarningDialog implements KeyListener {
    protected Button botaoCancela;
    private boolean eh_cancela= false;
    private BelvoZa belvoza;
    /**
     * Set by setNome for the next dialog only: it is cleared once that (modal) dialog closes.
     */
    private static String nome;
    /**
     * Picks the action botaoOk runs: 0 grave, 1 script save with a status message, 2 applet, 3
     * algorithm, 4 PostScript print, 5 GIF export; any other value only closes the dialog.
     */
    private int geo_scr_txt_html;

    /**
     * True only after the cancel path ran; callers read it once the modal dialog has returned.
     */
    public boolean eh_cancela() {
        return eh_cancela;
    }

    public static void setNome(String nome) {
            JanelaArqExistente.nome = nome;
        }


    public JanelaArqExistente(BelvoZa belvoza, String msg, int geo_scr_txt_html) {
        super(belvoza,msg, "Arquivo existente" , true);
        if(nome == "" || nome == null || nome.length() == 0) {
            nome = belvoza.painelAbas().nomeArquivoNaAba(belvoza.painelAbas().abaAtiva());
        }
        this.belvoza = belvoza;
        this.geo_scr_txt_html = geo_scr_txt_html;
        setTitle(Bundle.msg("msgJAEtitulo") + " " + nome);

        ok.requestFocus();

        // The listener compares the action command with the button label, which AWT uses as the
        // command when none is set.
        botaoCancela = new Button((Bundle.msg("msgCancelar")));
        botaoCancela.addKeyListener(this);
        ok.addKeyListener(this);
        botaoCancela.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (e.getActionCommand().equals(Bundle.msg("msgCancelar")))
                    botaoCancela();
            }
        });

        firstPanel.add(botaoCancela);

        setVisibleFront();
        nome = null;
    }

    protected void botaoOk() {
        int res = -2;
        switch (geo_scr_txt_html) {
	    
            case 0:
                belvoza.grave(nome);
                break;
            case 1:
                res = belvoza.area_desenho().script.gravar(nome);
                String str = "";
                String a[] = { nome };
                // gravar returning 1 selects the "saved" message; any other result selects "not
                // saved". Both go to the status bar and standard output.
                if(res == 1)
                    str = Bundle.msgComVar("msgADDscrGravado", "ARQ", a);
                else
                    str = Bundle.msgComVar("msgADDscrNaoGravado", "ARQ", a);
                belvoza.barra_status.imprimaStatus(str);
                System.out.println(str);
                break;
            case 2:
                belvoza.gereApplet(nome);
                break;
            case 3:
                belvoza.gereAlgoritmo(nome);
                break;
            case 4:
		// This case does not use nome.
		belvoza.printPS(belvoza);
                break;
	    case 5:
		belvoza.barra_status.imprimaStatus(
		    Bundle.msg("msgMenuExportaGIF") + 
		    " " + nome +
		    Bundle.msg("msgMenuExportaGIF_"));
		belvoza.geraGif(nome);
		break;
        }
        dispose();
    }

    /**
     * Sets the title and the cancel flag before dispose, so the flag is already true when the
     * caller resumes.
     */
    protected void botaoCancela() {
        setTitle(Bundle.msg("msgCancelar"));
        eh_cancela = true;
	
        switch (geo_scr_txt_html) {
	    
	case 0:
            break;
	case 1:
            break;
	case 2:
            break;
	case 3:
            break;
	case 4:
            break;
	case 5:
            break;
        }

        dispose();

    }
		

    public void keyTyped(KeyEvent e) {
        int keyCode = e.getKeyCode();
        Button bt = (Button) e.getSource();
        if (keyCode == KeyEvent.VK_ENTER) {
            if (bt == botaoCancela)
                botaoCancela();
        }
    }

    /**
     * Enter on whichever button holds focus acts as a click on it; this listener is registered on
     * both buttons.
     */
    public void keyPressed(KeyEvent e) {
        int keyCode = e.getKeyCode();
        Button bt = (Button) e.getSource();

        if (keyCode == KeyEvent.VK_ENTER) {
            if (bt == botaoCancela) {
                botaoCancela();
            } else if (bt == ok) {
                botaoOk();
            }
        }

    }
}
