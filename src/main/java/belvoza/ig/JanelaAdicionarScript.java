/*
 * A dialog that links a script file and a description to one of four script buttons, and saves all
 * four links to BarraDeDesenho.arqScripts. On construction it reads the saved links into a static
 * vector and shows the pair for the button picked in the Choice. Changing the Choice refills the
 * two fields from that button's pair. The search button fills the file field after checking the
 * file can be opened. OK stores the pair in the vector, passes it to the drawing bar and LeScript,
 * sets whether the button is enabled, rewrites the whole file and closes the window.
 */
package belvoza.ig;

import belvoza.BelvoZa;
import belvoza.msg.Bundle;
import belvoza.script.LeScript;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

public class JanelaAdicionarScript extends JanelaScriptADD 
    implements ItemListener {

    private Panel painelSuperior;

    private Label labelBotao;

    private Choice escolheBotao;

    private Panel panelArquivo;

    private Label labelArquivo;

    private TextField textFieldArquivo;

    private Button botaoArquivo;

    private Panel panelDescricao;

    private Label labelDescricao;

    private TextField descricao;

    private BelvoZa comp_belvoza = null;

    private BarraDeDesenho barra_de_desenho;

    private boolean arquivoEscolhido;

    /**
     * Shared by every instance and replaced each time a window is built; element 2*i is the file
     * name of button i and 2*i+1 its description, so button 3 (index 2) uses elements 4 and 5.
     */
    private static Vector vetorStrScripts_txt = null;

    public static Vector vetorStrScripts_txt() {
            return vetorStrScripts_txt;
        }

    public static void vetorStrScripts_txt(Vector vetorStrScripts_txt) {
            JanelaAdicionarScript.vetorStrScripts_txt = vetorStrScripts_txt;
        }

    /**
     * barra_de_desenho must be set before initComponents, which reads the script file through it
     * and passes it to the superclass layout.
     */
    public JanelaAdicionarScript(BelvoZa comp_belvoza,
        BarraDeDesenho barra_de_desenho) {

        this.comp_belvoza = comp_belvoza;

        arquivoEscolhido = false;

        this.barra_de_desenho = barra_de_desenho;

        initComponents();
    }

    /**
     * Este metodo e' chamado do construtor para inicializar o formulario.
     */
    private void initComponents()
    {

        Component[] toAddMain = new Component[2];

        // Reloaded from the file on each construction, so any unsaved change in the static vector
        // is replaced here.
        vetorStrScripts_txt = super.leiaArquivoScript(barra_de_desenho,
            BarraDeDesenho.arqScripts);

        labelBotao = new Label();
        escolheBotao = new Choice();
        escolheBotao.addItemListener(this);
        escolheBotao.setForeground(Configuracoes.fundoTopo);
        escolheBotao.setBackground(fundo_azul_claro);

        // Labels run 1 to 4 while the Choice index runs 0 to 3; that index is the button index
        // used everywhere below.
        for (int i = 1; i <= 4; i++) {
            escolheBotao.add(Bundle.msg("msgJASbotao") + " "
                    + i);
        }

        panelArquivo = new Panel();
        labelArquivo = new Label();
        textFieldArquivo = new TextField();
        botaoArquivo = new Button();

        panelDescricao = new Panel();
        labelDescricao = new Label();
        descricao = new TextField();

        panelArquivo.setFont(Configuracoes.ftAPlain10);
        panelArquivo.setBackground(fundo_menu_secundario);
        panelArquivo.setForeground(Configuracoes.fundoTopo);

        labelArquivo.setFont(Configuracoes.ftAPlain10);
        labelArquivo.setName("label1");
        labelArquivo.setBackground(fundo_menu_secundario);
        labelArquivo.setForeground(Configuracoes.fundoTopo);
        labelArquivo.setText(Bundle.msg("msgJAarquivo") + " ");

        panelArquivo.add(labelArquivo);

        textFieldArquivo.setBackground(fundo_textfield);
        // Not editable, so the path only changes through selecionarArquivo or defineText.
        textFieldArquivo.setEditable(false);
        textFieldArquivo.setFont(Configuracoes.ftAPlain10);
        textFieldArquivo.setColumns(68);
        textFieldArquivo.setForeground(Configuracoes.fundoInvTopo);

        // Fills both fields from pair 0, the item the Choice shows first.
        defineText(vetorStrScripts_txt, textFieldArquivo, descricao, 0);

        panelArquivo.add(textFieldArquivo);

        botaoArquivo.setFont(Configuracoes.ftAPlain10);
        botaoArquivo.setLabel(Bundle.msg("msgJAprocurar"));
        botaoArquivo.setBackground(fundo_menu_secundario);
        
        botaoArquivo.setForeground(Configuracoes.fundoTopo);
        botaoArquivo.addActionListener(new ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    selecionarArquivo();
                }
            });

        panelArquivo.add(botaoArquivo);

        toAddMain[0] = panelArquivo;

        panelDescricao.setFont(Configuracoes.ftAPlain10);
        panelDescricao.setBackground(fundo_menu_secundario);
        panelDescricao.setForeground(Configuracoes.fundoTopo);

        labelDescricao.setFont(Configuracoes.ftAPlain10);
        labelDescricao.setName("label2");
        labelDescricao.setBackground(fundo_menu_secundario);
        labelDescricao.setForeground(Configuracoes.fundoTopo);
        labelDescricao.setText(Bundle.msg("msgJAdescricao"));

        panelDescricao.add(labelDescricao);

        descricao.setBackground(fundo_textfield);
        descricao.setName("");
        descricao.setEditable(true);
        descricao.setFont(Configuracoes.ftAPlain10);
        descricao.setColumns(80);
        descricao.setForeground(Configuracoes.fundoInvTopo);

        panelDescricao.add(descricao);

        toAddMain[1] = panelDescricao;

        Component[] toAdd = new Component[2];

        toAdd[0] = labelBotao;

        toAdd[1] = escolheBotao;

        labelBotao.setFont(Configuracoes.ftDPlain10);
        labelBotao.setName("label3");
        labelBotao.setBackground(fundo_azul_claro);
        labelBotao.setForeground(Configuracoes.fundoTopo);
        labelBotao.setText(Bundle.msg("msgJASassociar"));

        // botaoOk is inherited; it is created and wired here, before super.initComponents gets the
        // file and description panels (toAddMain) and the label and Choice (toAdd).
        botaoOk = new Button();
        botaoOk.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    botaoOkActionPerformed(e);
                }
            });

        super.initComponents(barra_de_desenho,
            Bundle.msg("msgJASadicionar"), toAddMain, toAdd);

        pack();
    }

    public void itemStateChanged(ItemEvent evt) {
        // Any change of button drops the "file picked" mark, so a file picked for one button is
        // not counted for another.
        arquivoEscolhido = false;

        if (evt.getStateChange() == ItemEvent.SELECTED) {
            int selecionado = escolheBotao.getSelectedIndex();

            // Selecting "3" gives index 2, and the fields show elements 4 and 5.
            defineText(vetorStrScripts_txt, textFieldArquivo, descricao,
                2 * selecionado);
        }
    }

    private void botaoOkActionPerformed(ActionEvent evt)
    {

        int selecionado = escolheBotao.getSelectedIndex();

        String arq = textFieldArquivo.getText();

        String descr = descricao.getText();

        descr = eliminaSelecioneTxt(descr);

        String str = "";

        // When the vector is too short for this button the pair is appended; with size 4 and index
        // 2, 4 >= 4, so the pair lands at 4 and 5.
        if ((2 * selecionado) >= vetorStrScripts_txt.size()) {
            vetorStrScripts_txt.addElement(arq);
            vetorStrScripts_txt.addElement(descr);
        } else {
            vetorStrScripts_txt.setElementAt(arq, 2 * selecionado);

            vetorStrScripts_txt.setElementAt(descr,
                1 + 2 * selecionado);
        }

        // The bar and LeScript get the new file name and description before the file on disk is
        // written.
        barra_de_desenho.nomeArqBotoesScr(selecionado, arq);

        LeScript.adicionaMensagem(selecionado, descr,
            comp_belvoza);

        defineText(vetorStrScripts_txt, textFieldArquivo, descricao,
            2 * selecionado);

        // os botoes associados aos scripts comecam na posicao 55; so' com o arquivo habilitam
        barra_de_desenho.botoes[55 + selecionado].setEnabled(super.nomeBotaoValido(selecionado));

        try {
            // Overwrites the file with all four records from the vector, not only the one just
            // changed.
            FileWriter arquivo = new FileWriter(BarraDeDesenho.arqScripts);
            BufferedWriter out = new BufferedWriter(arquivo);

            // One record per button: the file name on one line, then the description after a
            // space. An invalid button gets an empty record, so every button keeps its place.
            for (int i = 0; i < 4; i++) {
                if (!super.nomeBotaoValido(i)) out.write("\n \n"); else {
                    out.write(vetorStrScripts_txt.elementAt(2 * i)
                            + "\n");

                    out.write(" "
                            + vetorStrScripts_txt.elementAt(1 + 2 * i));

                    if (i < 4) {
                        out.write("\n");
                    }
                }
            }

            out.close();
        } catch (IOException e) {
            // On a write failure only a warning names the file; the vector, bar and button state
            // already hold the new values.
            new WarningDialog(Bundle.msg("msgJAerro1", "ARQ",
                    BarraDeDesenho.arqScripts));
        }

        setVisible(false);

        dispose();

        // This runs after dispose. With no file picked, the status line reports a button left
        // with no file; one that kept its earlier file is not reported.
        if (arquivoEscolhido != true && !super.nomeBotaoValido(selecionado)) {
            // The message shows the button number counted from 1, so index 2 is reported as 3.
            String temp = Bundle.msg("msgJANaoAdicionado", "NUM", ("" + (selecionado + 1)));

            textFieldArquivo.setText(temp);

            barra_de_desenho.barra_status.imprimaStatus(temp);
        }
    }

    /**
     * Opens a file dialog on *.scr files in the current directory, filtered through comp_belvoza.
     * If the dialog returns no file, nothing changes. The chosen file is opened only to prove it
     * can be read and is closed at once. On failure a warning is shown, the path field keeps its
     * old text and the "file picked" mark is cleared. On success the description is cleared and
     * focused, the path goes into the file field and the mark is set for botaoOkActionPerformed.
     */
    public void selecionarArquivo() {
        JanelaFileDialog jf = new JanelaFileDialog(this);
        jf.setFile("*.scr");
        jf.setDirectory(".");
        jf.setFilenameFilter(comp_belvoza);
        jf.setVisible(true);

        if (jf.getFile() != null) {
            String temp = jf.getDirectory() + jf.getFile();

            InputStreamReader arqIn = null;

            try {
                arqIn = new FileReader(temp);

                descricao.setText("");
                descricao.requestFocus();
            } catch (IOException ex) {
                new WarningDialog(Bundle.msg("msgArq") + "\""
                    + temp + "\"" + Bundle.msg("msgNaoEncontrado"));

                arquivoEscolhido = false;

                return;
            }

            try {
                arqIn.close();
            } catch (IOException exc) {
                exc.printStackTrace();
            }

            textFieldArquivo.setText(temp);

            arquivoEscolhido = true;
        }
    }

}
