package belvoza.ig;

import belvoza.BelvoZa;
import belvoza.BelvoZaApplet;
import belvoza.msg.Bundle;
import belvoza.util.Exercicio;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class JanelaExercicio extends Frame {

    private BelvoZaApplet belvoZaApplet = null;   // permite acesso aos métodos de applets
    private AreaDeDesenho areaDeDesenho;
    private Exercicio exercicio;


    private static final int altura = 400;
    private static final int largura = 450;
    private static final int numLnhs = 5;
    private static final int numCols = 45;

    // Painel Central e painéis respectivos às "TextAreas"
    Panel painelCentral = new Panel();
    Panel painelEntradas, painelRespostas;

    // Botoes e paineis para entradas
    Button botaoEntrada = new Button();
    Button botaoRemoveResposta = new Button();
    Button botaoRemoveEntrada = new Button();
    Panel panelEntrada = new Panel();
    Label labelEntrada = new Label();
    /**
     * The text area asks for 5 rows by 45 columns; the initial blank text is replaced as objects
     * are selected.
     */
    public TextArea textEntrada = new TextArea("                              " , numLnhs, numCols, TextArea.SCROLLBARS_BOTH);

    // Botoes e paineis para respostas
    Panel panelResposta = new Panel();
    Label labelResposta = new Label();
    public TextArea textResposta = new TextArea("                              " , numLnhs, numCols, TextArea.SCROLLBARS_BOTH);
    Button botaoResposta = new Button();

    // Botao OK (para criacao ou validacao de exercicio) e paineis
    Panel panelOK = new Panel();
    Button botaoOk = new Button();
    Button botaoCancela = new Button();

    // Botoes e paineis para tratar objetos da janela exerc bem como displays.
    PainelBotoes painelBotoes = null;


    private static final int altImg = 40;  // Altura da imagem

    public static final Color fundo_titulo  = Configuracoes.fundoTitulo;
    public static final Color fundo_menu_primario  = Configuracoes.fundo_menu_primario;
    public static final Color fundo_menu_secundario = Configuracoes.fundo_menu_secundario;
    public static final Color fundo_azul_escuro = Configuracoes.fundo_azul_escuro;
    public static final Color fundo_azul_claro = Configuracoes.fundo_azul_claro;
    public static final Color fundo_textfield = Configuracoes.fundoTopo;


    private static final Font fonteGeral    = Configuracoes.ftAPlain10;
    private static final Font fontePequena  = Configuracoes.ftAPlain8;

    /** Construtor
     */
    public JanelaExercicio(BelvoZa belvoZa, BelvoZaApplet geomApplet, AreaDeDesenho areaDeDesenho, Exercicio exercicio) {
        super(Bundle.msg("msgCriarE"));
        // A null belvoZa means the window runs inside an applet, so the button panel is built from
        // geomApplet instead.
        if(belvoZa != null) {
            painelBotoes = new PainelBotoes(belvoZa);
        } else {
             painelBotoes = new PainelBotoes(geomApplet);  //Construtor para applets.
        }
        setFont(Configuracoes.ftABold10);
        setForeground(Color.white);
        setBackground(fundo_azul_claro);
        belvoZaApplet = geomApplet;
        this.areaDeDesenho = areaDeDesenho;
        this.exercicio = exercicio;
        // Components must exist before pack(), which resizes the frame to the preferred size of
        // its contents and replaces the setSize made in initComponents.
        initComponents();
        pack();
        // The window shows itself as soon as it is constructed; callers need no separate
        // setVisible.
        setVisible(true);
    }

    /**
     * Later insert and remove actions use whatever drawing area was set last.
     */
    public void defAreaDeDesenho(AreaDeDesenho areaDW) {
        areaDeDesenho = areaDW;
    }


    /** Método usado para iniciar os componentes da janela.
     */
    private void initComponents()  {

        setLayout(new BorderLayout());
        painelCentral.setLayout(new BorderLayout());

        //  ~ (Janela recebe um Adaptador que especifica o que deve acontecer quando
        // a janela estiver prestes a ser fechada.)

        addWindowListener(new WindowAdapter() {
            // Closing by the window frame goes through the same path as Cancel, so the exercise is
            // also cleared.
            public void windowClosing(WindowEvent e) {
                dispensaJanela();
            }
        });


        // ENTRADAS, RESPOSTAS, OUTRAS COISAS E PAINEL DE CONTROLE (BOTAO OK)
        //  E BOTOES CORRESPONDENTES AOS DO MENU.

//-----------------------------------------------------------------------------------------------------------------

        // ( Area associada ao cabecalho.)  ( Recebe nome de titulo e logo.)

        int largImg = 100;

        // Declaracoes de variaveis
        Panel painelTopo = new Panel();

        // Logo index 3 is scaled to 100 by 40 for the header.
        Imagem imgCtrl1 = new Imagem(BarraDeDesenho.logo[3], "logo3: jan. exerc.");
        imgCtrl1.setAltura(altImg);
        imgCtrl1.setLarg(largImg);
        painelTopo.add("West", new Label(Bundle.msg("msgCriarE")));
        painelTopo.add("East", imgCtrl1);
        painelTopo.setBackground(Configuracoes.fundoTopo);
        painelTopo.setForeground(fundo_menu_secundario);
        add("North", painelTopo);

//-----------------------------------------------------------------------------------------------------------------

        // ( Area associada a"Objecto Entrada". )

        labelEntrada.setFont(fonteGeral);
        labelEntrada.setName("label2");
        labelEntrada.setBackground(fundo_menu_secundario);
        labelEntrada.setForeground(Color.white);
        labelEntrada.setText(Bundle.msg("msgObjEntrada"));

        // Acao para o botao de selecao de objeto de entrada;
        botaoEntrada.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                selecionarEntrada();
            }
        });

        botaoRemoveEntrada.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                removerEntrada();
            }
        });

        Label label1 = new Label(Bundle.msg("msgExercEntradas"));  // ENTRADAS SELECIONADAS

        //(Gera a parte correspondente a entrada da janela do exercício.)
        painelEntradas = insereQuadro(panelEntrada, labelEntrada, label1, textEntrada, botaoEntrada, botaoRemoveEntrada);
        painelCentral.add("North", painelEntradas);

//-----------------------------------------------------------------------------------------------------------------

        // ( Area associada a"Objecto Resposta". )

        // Definicoes de fonte, cores e posicionamento
        labelResposta.setFont(fonteGeral);
        labelResposta.setName("label1");
        labelResposta.setBackground(fundo_menu_secundario);
        labelResposta.setForeground(Color.white);
        labelResposta.setText(Bundle.msg("msgObjResp") + " ");

        // Acao para o botao de selecao de objeto de respostaS;
        botaoResposta.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                selecionarResposta();
            }
        });

        botaoRemoveResposta.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                removerResposta();
            }
        });

        Label label2 = new Label(Bundle.msg("msgExercSaidas"));  // RESPOSTAS SELECIONADAS

       //(Gera a parte correspondente a resposta do exercício.)
       painelRespostas = insereQuadro(panelResposta, labelResposta, label2, textResposta, botaoResposta, botaoRemoveResposta);
       painelCentral.add("Center", painelRespostas);


    //Adicionando paineis e definindo botao OK (e relativos)

       add("Center", painelCentral);
//=================================================================================================================

            //Porção inferior da janela (painel contendo o painel de botoes e o botao Ok)

       panelOK.setFont(fonteGeral);
       panelOK.setBackground(fundo_menu_secundario);
       panelOK.setForeground(Color.white);

       botaoOk.setFont(fonteGeral);
       botaoOk.setLabel("   OK   ");
       botaoOk.setBackground(fundo_menu_secundario);
       botaoOk.setForeground(Color.white);
       botaoOk.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
            botaoOkActionPerformed(e);
             }
       });
       panelOK.add(botaoOk);

       botaoCancela.setFont(fonteGeral);
       botaoCancela.setLabel(Bundle.msg("msgCancelar"));
       botaoCancela.setBackground(fundo_menu_secundario);
       botaoCancela.setForeground(Color.white);

       botaoCancela.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                dispensaJanela();
            }
       });
       panelOK.add(botaoCancela);

       // Painel Inferior = Painel para botões de desenho + botão OK e Cancela (acima deles)
       java.awt.Container painelInferior = new Panel();
       painelInferior.setLayout(new BorderLayout());
       painelInferior.add("North",panelOK);

       // (Atribuicao do tamanho da janela do exercicio)
       int largJan = 400;
       int altJan  = 550;
       int altBotoes = 310;

       setSize(largJan, altJan);    //Define tamanho da janela
       // The button panel is given the full window width of 400.
       painelBotoes.setSize(largJan,altBotoes);                    // Dah tamanho para o PainelBotoes
       painelInferior.add("South", painelBotoes);
       add("South", painelInferior);

    }//initComponents

    /**
     * The foreground is always white; only font and background vary.
     */
    private void defineComponente (Component painel, Font fonte, Color cor) {
        painel.setFont(fonte);
        painel.setBackground(cor);
        painel.setForeground(Color.white);
    }

    /* Monta o quadro com rotulos, botoes de insercao e remocao dos objetos
     e a area de texto correspondente.
     */
    private Panel insereQuadro(Panel quadroObj, Label labelP, Label labelS,
                                    TextArea textArea, Button butInsere, Button butRemove) {
        Panel quadro = new Panel();
        java.awt.Container painelContainer = new Panel();
        // This local Panel hides the painelBotoes field; inside this method the name never refers
        // to the PainelBotoes of the window.
        java.awt.Container painelBotoes = new Panel();

        this.defineComponente(labelS, fontePequena, fundo_azul_escuro);

        this.defineComponente(labelP, fonteGeral, fundo_azul_escuro);
        // Define o layout e a cor de fundo
        quadroObj.setLayout(new BorderLayout());

        this.defineComponente(quadroObj, fonteGeral, fundo_azul_escuro);

        // nesse campo ficara a legenda, e os objetos delimitados por quadros
        quadro.setLayout(new BorderLayout());

        // definir dados da area
        this.defineComponente(quadro, fonteGeral, fundo_azul_escuro);

        // Painel a ser inserido no norte da placa
        painelContainer.setLayout(new BorderLayout());

        // definir dados da area superior
        this.defineComponente(painelContainer, fonteGeral, fundo_azul_escuro);

        // e botao para insercao de objetos
        this.preparaBotoesInsereObj(butInsere, butRemove);

        painelBotoes.setLayout(new FlowLayout());
        painelBotoes.add(labelP);            // Entradas|Resposta dos Objetos
        painelBotoes.add(butInsere);        // bota0 que inclui no quadro
        painelBotoes.add(butRemove);

        painelContainer.add("North", painelBotoes);

        painelContainer.add("South", labelS);

        textArea.setBackground(fundo_textfield);
        // The user cannot type here; the text is changed only by code.
        textArea.setEditable(false);
        textArea.setFont(fonteGeral);
        textArea.setForeground(Color.black);

        quadro.add("North", painelContainer);
        quadro.add("Center", textArea);
        quadro.add("South", quadroObj);

        return quadro;
    }//insereQuadro

    /**
     * Insert and remove buttons get the same font and colors so both blocks look alike.
     */
    private void preparaBotoesInsereObj(Button butAdd, Button butRemove) {
        //Insere um botao para selecao de qual objeto servira como entradas/resposta
        butAdd.setFont(fonteGeral);;
        butAdd.setLabel(Bundle.msg("msgInsere"));
        butAdd.setBackground(fundo_menu_secundario);
        butAdd.setForeground(Color.white);
        // Insere um botao para remocao de algum objeto selecionado
        butRemove.setFont(fonteGeral);;
        butRemove.setLabel(Bundle.msg("msgRemove"));
        butRemove.setBackground(fundo_menu_secundario);
        butRemove.setForeground(Color.white);
    }//preparaBotoesInsereObj


    /** Método ao clicar no botão OK da janela de exercícios.
     */
    private void botaoOkActionPerformed(ActionEvent e) {
        // erro_envio stays 0 unless the exercise is actually sent, so a window that is not sending
        // always closes once esconda() agrees.
        int erro_envio;
        erro_envio = 0;

        // Os botões selecionados são decodificados em listas contendo seus nomes.

        exercicio.listaBotoesSelecionados(painelBotoes.botoes(),   // lista dos botoes prim.
                                        painelBotoes.vetBotoesSec());  // lista dos botoes sec..

        // Decide se janela deve ou não ser fechada.
        if (exercicio.esconda()) {
            areaDeDesenho.getConstrucao();
            // Construcao.eh_applet() is tested first, so belvoZaApplet and its parameters are read
            // only in applet mode; outside an applet geomApplet may be null. The exercise is sent
            // only when envWebProf equals "EnvWebPROFESSOR" and an end_post address is present.
            if (Construcao.eh_applet() && belvoZaApplet.str_param_envWebProf != null && belvoZaApplet.str_param_envWebProf.equals("EnvWebPROFESSOR")) {
                if (belvoZaApplet.str_param_end_post != null) {
                    /* erro_envio indica o resultado do envio da construcao do exercicio */

                    erro_envio = belvoZaApplet.area_desenho().exercicio().enviarConstrucaoExercicio();
                }
            }
            // A send result of -2 keeps the window open for another try; any other result,
            // including other error codes, closes it.
            if (erro_envio != -2) // com -2 a "janela de exercícios" não deve fechar.
            {
                this.dispose();
            }
        }
        // This runs on every OK click, whether or not the window was closed.
        areaDeDesenho.getConstrucao().eh_exercicio(true);
    }// fim de BotãoOKActionPerformed.

    /**
     * Reads areaDeDesenho at click time, so a call to defAreaDeDesenho affects it.
     */
    public void selecionarResposta(){
        exercicio.jAtualizaResposta(areaDeDesenho);
    }

    public void removerResposta(){
        exercicio.jRemoveResposta(areaDeDesenho);
    }


    public void selecionarEntrada() {
        exercicio.jAtualizaEntrada(areaDeDesenho);
    }

    /**
     * Unlike the other three actions, removing an input does not pass the drawing area.
     */
    public void removerEntrada() {
        exercicio.jRemoveEntrada();
    }

    /** Método chamado para descartar a janela do exercício. */

    final void dispensaJanela() {
        setVisible(false);
        exercicio.limpar();
        this.dispose();
    }



}
