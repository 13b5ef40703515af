/*
 * Modal dialog that edits the label, text or font of one dynamic object. The constructor first
 * finds or builds the Rotulo to edit, which depends on the object's kind. It then opens an edit
 * record on the drawing area and lays out a title panel, a colour panel, a font and preferences
 * panel, an ID line and an OK button. OK runs atualizar, which sends the thickness, text, font and
 * colour back through the drawing area and then hides the dialog. The area, object, ID label, edit
 * flag and preferences panel sit in static fields, so each new dialog overwrites the values left
 * by the previous one.
 */
package belvoza.ig;

import belvoza.BelvoZaApplet;
import belvoza.io.LinguagemGeometrica;
import belvoza.msg.Bundle;
import belvoza.od.Circunferencia;
import belvoza.od.Locus;
import belvoza.od.Medida;
import belvoza.od.ObjetoDinamico;
import belvoza.od.ObjetoGeometrico;
import belvoza.od.Reta;
import belvoza.od.Rotulo;
import belvoza.od.Texto;
import belvoza.util.Lista;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Dialog de edi&ccedil;&atilde;o do r&oacute;tulo.
 */
public class TrocaRotulo  extends Dialog   { 
    /**
     * Static, so every dialog instance reads and writes the same drawing area and object; the
     * constructor sets both.
     */
    static  AreaDeDesenho   area_de_desenho;
    static  ObjetoDinamico  od=null;
    static Frame frameTCR = new Frame();
    static  Label            labelId;

    /**
     * Fixed dialog size in pixels, read through largura() and altura() when the constructor sizes
     * the window.
     */
    private static final int largura     = 390;
    private static final int altura      = 315;

    public static int largura(){return largura;};
    public static int altura(){return altura;};

// ------------ parametros jcores:
    public   static final int alturaFonte    = 63;


// parametros imagem do topo:
    private static int larguraPTT_img       = 100;
    private static int alturaPTT_img        = 30;
    public static int larguraPTT_img(){ return larguraPTT_img; };
    public static int alturaPTT_img(){  return alturaPTT_img;  };

 // parametros tamanho paineis de cores
    public static final int largJCores =          95;
    public static final int altJCores =           95;

    public static final int larguraJC     = 250;
    public static final int alturaJC      =  65;
    public static int larguraJC(){ return larguraJC; };
    public static int alturaJC(){  return alturaJC;  };

    private static int bordoJC   = 15;
    public static int bordoJC()  { return bordoJC;   };


    public  Panel         painelCentral   = new Panel();
    Panel         painelID_OK;
    Panel         painel_fundo;

    PainelTopoTroca      painel_topo;
    Image            logo = null; 	// logo no topo do painel
    Imagem           img;
    Imagem           img_logo;
    Button           Bfim;

    Rotulo           rotulo;
    Edicao           edicao = null;
    /**
     * Reset to true by each constructor and cleared only when the edited object is a Medida.
     */
    private static boolean permiteEdicao = true;
    public static boolean permiteEdicao(){ return permiteEdicao; };

    Lista            selecionados;
    public  PainelCorFonte        painelPreferencias;
    /**
     * Copy of the latest dialog's preferences panel, so getFonte needs some dialog to have been
     * built first.
     */
    public static PainelCorFonte painelPreferenciasStatic;
    public static Font          getFonte()
    { return painelPreferenciasStatic.getFonte();} 

// Cores gerais:
// ------------
    public static Color fundo_menu_primario  =  Configuracoes.fundo_menu_primario;

    public static Color corF = new Color(255,255,255);
    public static Color corF2 = new Color(250,250,250);
    public static Color corF3 = new Color(0,245,245);

    public static Color fundo_menu_secundario  = Configuracoes.fundo_menu_secundario;
    public static Color fundo_textfield        = new Color(0,50,100);
    public static Color face_textfield         = Color.white;

// ------------------------------------
    JanelaCores     janelaCores;

    private Color corObjeto;
    /**
     * Colour handed to atualizarRotulo on OK; it stays null unless trocaCor is called on this
     * instance.
     */
    public void trocaCor(Color c){ corObjeto = c; }

    static int conta=0;

    /** Construtor da janela: cont&eacute;m:
     * <UL style="list-style-type:none">
     * <LI>i) r&oacute;tulo
     * <LI>ii) paineis de cores
     * <LI>iii) imagem
     * <LI>iv) Painel de prefer&ecirc;ncias
     * </UL>
     */
    public TrocaRotulo(Component framePai, AreaDeDesenho ad,
		       Image logo, ObjetoDinamico od) { 

        // The owner is the shared hidden static Frame, not framePai, and true makes the dialog
        // modal.
        super(frameTCR, true); 
        this.setTitle(Bundle.msg("msgTRtitulo"));

	   // inicializando variaveis locais:
        //
        String nome = "";
        Rotulo rotulo;

    
        // Assigning statics through this changes them for every TrocaRotulo, not just this one.
        this.area_de_desenho = ad;
        this.od = od;
        
	// The edit record is created before any panel, because PainelCorFonte and atualizar both use
	// it.
	edicao = ad.createNewEdicao("TrocaRotulo", od, 'e');

	// The ID line shows the object's id followed by its geometric-language text.
	labelId = new Label("ID="+od.id()+": "+
	    LinguagemGeometrica.imprimeLG(od, ad));
	labelId.setFont(Configuracoes.ftDPlain10);
	labelId.setForeground( fundo_menu_secundario );

	permiteEdicao = true;
	// A geometric object with no label gets a new Rotulo named by the area's name generator, and
	// it is attached to the object before editing. A Rotulo is edited directly. Texto and Medida
	// get a detached Rotulo holding their expression text. Any other kind leaves rotulo null and
	// nome empty.
	if (od instanceof ObjetoGeometrico){
	    rotulo = ((ObjetoGeometrico) od).rotulo();
	    if (rotulo==null){
		rotulo = new Rotulo(ad.gnomes.gereNome(od), 
				    ((ObjetoGeometrico) od), false);
		((ObjetoGeometrico) od).rotulo(rotulo);
	    } 
	    nome = rotulo.valor();
	}
	else
	    if (od instanceof Rotulo){
		rotulo = (Rotulo) od;
		nome = rotulo.valor(); 
	    }
	    else
		if (od instanceof Texto) {
		    nome = ((Texto) od).textoExp;
		    rotulo = new Rotulo(nome,null,true);
		    // A Texto keeps its own font only when it has one, otherwise the new Rotulo's font is
		    // used.
		    if (((Texto) od).fonte()!=null)
			rotulo.fonte( ((Texto) od).fonte() );
		}
		else 
		if (od instanceof Medida) {
		    // A Medida's text cannot be edited, and its font is copied without a null check.
		    permiteEdicao = false;
		    nome = ((Medida) od).textoExp;
		    rotulo = new Rotulo(nome,null,true);
		    rotulo.fonte( ((Medida) od).fonte() );

		}
		else{
		    System.err.println("Erro: falha na troca rotulo, vazio!");
		    rotulo = null;
		}

	this.logo = logo;
	this.rotulo = rotulo;

        // -----------------------------------
	// Programação da Grade: painel central 
        // -----------------------------------

        addWindowListener( new FechaJanelaTroca(this) );

        // -------------  topo -------------
        painel_topo = new PainelTopoTroca(Bundle.msg("TrocaCorRotulo"),logo);

        // -------------  id + butao -------------
        painelID_OK = new Panel();

        // -------------  PAINEL CORPO -------------
        painelCentral.setLayout(new BorderLayout());

        // -------------  PAINEL FUNDO - BUTAO  -------------
        painel_fundo = new Panel();
        painel_fundo.setLayout(new BorderLayout());
        setForeground( fundo_menu_secundario );

        Bfim = new Button("OK");
        Bfim.setSize(10,20);
        Bfim.setFont(new Font("Helvetica",Font.BOLD,10));
        Bfim.setBackground(Color.white);
        Bfim.addActionListener( new ActionListener() {
	    public void actionPerformed(ActionEvent e) {  atualizar();  } });
        painel_fundo.add( Bfim ); 

        //----------------------------------------
        // --------------- painelPreferencias -------------
        //----------------------------------------

        painelPreferencias = null;

        // Lines and circles get the six-argument panel, which also receives the object and the
        // flag true. Every other kind gets the four-argument panel. Construction errors are only
        // logged, and the field then stays null.
        if (od instanceof Reta || od instanceof Circunferencia)
        {
            try
	    {   painelPreferencias = new PainelCorFonte(framePai,edicao,
			     rotulo.fonte(), nome, (ObjetoGeometrico)od, true);  
	    } 
	    catch (Exception e) {
		System.err.println("Erro: em troca de r\u00f3tulo (1: "+od+") "+e+": ");
		e.printStackTrace();
	    }
	}
        else { 
	    try {
		painelPreferencias = new PainelCorFonte(framePai,edicao,
							rotulo.fonte(), nome);  
	    }
	    catch (Exception e) {
		System.err.println("Erro: em troca de r\u00f3otulo (2: "
				   +od+") "+e+": ");
		e.printStackTrace(); 
	    }
	    // A locus with no colour gets the default locus colour before the panel is told about it.
	    // Every other kind passes null to temLinhas.
	    if (od instanceof Locus) {
		if( ((Locus) od).cor()==null)
		    ((Locus) od).cor(Desenhista.COR_LOCUS);
		painelPreferencias.temLinhas(false,(ObjetoGeometrico)od);
	    }
	    else
		painelPreferencias.temLinhas(false,null);

	}
      // -------------------- agora jcores ----------------------------
        painelPreferenciasStatic = painelPreferencias; 

        this.setBackground( Color.white);

        janelaCores = new JanelaCores(od,this,Configuracoes.ftAPlain11 );
        painelCentral.add( janelaCores , "North");
       
       	painelCentral.add( painelPreferencias ,"Center");

        this.painelID_OK.setLayout(new BorderLayout());

        this.painelID_OK.add(labelId,     "Center");
        this.painelID_OK.add(painel_fundo,"South");

        // -------------------------------
	this.setLayout(new BorderLayout());
     
        // ---------------------------------------
	this.add( painel_topo,          "North");
	this.add( painelCentral,        "Center");
	this.add( painelID_OK,          "South");

	// When opened from the applet the window gets 40 extra pixels of height, making it 390 by 355
	// instead of 390 by 315.
	int acrescenta = 0;  // altura extra quando aberto pelo applet
	if (framePai instanceof BelvoZaApplet)
	    acrescenta = 40;

        this.setSize(largura(),altura()+acrescenta);

        try { 
	    // Flushes pending drawing before the window is shown; any failure is only logged.
	    this.getToolkit().sync(); 
	}
        catch (Exception e)
	    {System.err.println("Erro: em troca de rotulo/texto: "+e);	}

	// Because the dialog is modal, this call blocks until the dialog is hidden by OK or by the
	// close handler.
	setVisible(true);

    } // ********************************************************************


    /**
     * Clears the shared object so that od() returns null afterwards, then hides the dialog without
     * calling atualizar.
     */
    final void finalizeVazio()
    {
        TrocaRotulo.od = null;
        fecha();
    }

    public ObjetoDinamico od(){ return od; } 


    /**
     * For a geometric object, the thickness chosen in the panel goes to the edit record only when
     * it differs from the current one. For example, if 2 is chosen and the object already has 2,
     * nothing is recorded. Text, font and colour are then always passed to the drawing area
     * together with the same edit record.
     */
    public void atualizar() {
        if ( od instanceof ObjetoGeometrico )
        { 
	    int espessura = painelPreferencias.getCheckLinhas();
            
	    if( espessura != ((ObjetoGeometrico)od).espessura() ){
		edicao.ogEspessura( espessura );  
	    }
	}
        
          // ----------------- Ajusta ROTULO/EDICAO com a fonte especificada
	area_de_desenho.atualizarRotulo( od, rotulo, painelPreferencias.getTexto(), edicao, 
					 painelPreferencias.getFonte(), corObjeto );

        
	fecha();
    }


    /**
     * Hides the window and releases its native peer; the Dialog object itself is not disposed
     * here.
     */
    public void fecha() { this.setVisible(false);  
        this.removeNotify();  
    }


}  // --------------------------------------------------------------------
