/*
 * An AWT window that works as a button calculator for the drawing area. Button presses go through
 * Calculadora.actionPerformed. That method keeps the entry state (item_anterior, numero, abre,
 * item_ponto) on the outer Expressao and adds number, operator and parenthesis tokens to the Exp
 * held in exp_in. Calculate converts exp_in with in_pos, evaluates the result with Calcula_pos,
 * wraps it in a Valor, offsets its pixel, builds it in the construction and then resets the entry
 * state with limpa_numero. Ending the session, through the end button or the window close, calls
 * finalizaExpressao, which tells the drawing area the calculator is closed and hides its window.
 */
package belvoza.util;

import belvoza.ig.AreaDeDesenho;
import belvoza.ig.AttentionToolTip;
import belvoza.ig.BarraDeDesenho;
import belvoza.ig.Construcao;
import belvoza.ig.Pixel;
import belvoza.msg.Bundle;
import belvoza.od.Valor;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

public class Expressao extends  Frame
{
    private static int count= 0;
    private static int ScountID= 0;
    /**
     * Each instance takes the current value of the shared counter and then increments it, so every
     * Expressao created in the JVM gets a distinct countID.
     */
    private int countID= ScountID++;
    static String versao = new String("1.5.4.1");

    /**
     * STATICWIDTH is the width passed to the bottom status bar.
     */
    public  final static int STATICWIDTH=315;
    public  final static int STATICHEIGHT=365;
    public  final static int STATICHEIGHTD=30;
    /**
     * Only the six-argument constructor assigns these; with the one-argument constructor both stay
     * 0.
     */
    private int alt;
    private int larg;

    /**
     * These labels are also the action commands. The operator branch inserts the first character
     * of the command as the token, so the "x" button enters 'x' in the expression, not '*'.
     */
    private static final String opPot= "^";
    private static final String opMais= "+";
    private static final String opMenos= "-";
    private static final String opVezes= "x";
    private static final String opVezesTxt= "*";
    private static final String opDiv= "/";
    private static final String opResto= "%";
    private static final String opClr= "CLR";


    /**
     * The Calculadora constructor assigns this field while the blocoCalculadora field initializer
     * runs, so it is set before either Expressao constructor body starts.
     */
    private TextField display;
    private static final Font fonteTeclas = new Font("Arial", Font.BOLD, 10);


    // guarda o desenho do aplicativo onde se realizara' a construção
    private Construcao construcao;
    private AreaDeDesenho areaDesenho;
    private BarraDeDesenho barraDesenho;

    /**
     * Step sizes and vertical limit used by setPosition to spread successive results so they do
     * not land on the same pixel.
     */
    private static final long POSX= 20;
    private static final long POSY= 20;
    private static final long LIMY= 400;
    /**
     * These offsets accumulate over successive Calculate presses and go back to 0 only in
     * setVisivel.
     */
    private long num2positionX=0;
    private long num2positionY=0;

    // componentes de controle
    public Valor medida;
    /**
     * Set by the point button. On Calculate it is cleared, and item_anterior is forced to 'N'.
     */
    boolean e_flutuante = false;	// indica se ponto e' flutuante
    /**
     * When true, an operator typed after a number does not push numero. Operators and limpa_numero
     * set it back to false.
     */
    boolean anterior_medida;
    boolean item_ponto = false;	// indica se o numero atual ja' tem ponto
    // Nível de parenteses aberto
    int abre = 0;

    // Flag para indicar se e' o primeiro digito lido
    private boolean inicio_numero = true;

    // guarda numero
    String numero;

    // Tamanho da pilha e expressao
    static int Max_pilha = 100;
    static int Tamanho_expressao = 40;
    static int Tamanho_display = 20;

    public static Color fundo_titulo       = new Color (40, 110, 200);
    public static Color fundo_menu_primario   = new Color (40, 90, 200);
    public static Color fundo_menu_secundario = new Color (60, 90, 150);

    /**
     * The last computed result. Calculate stores it here before building the Valor.
     */
    public double valor;
    /**
     * Used as the owner window for the tooltips shown by the nested panels.
     */
    private Frame frameCalculator= this;

    /**
     * Field initializers run in this order before any constructor body. BlocoMeioCalculadora
     * builds Calculadora, which creates display and sets the title. barraInferior is still null
     * during that step and is assigned only on the next line.
     */
    BarraSuperiorCalculadora  barraSuperior= new BarraSuperiorCalculadora(this);
    BlocoMeioCalculadora blocoCalculadora= new BlocoMeioCalculadora(this, this);
    BarraInferiorCalculadora barraInferior= new BarraInferiorCalculadora(STATICWIDTH, Bundle.msg("msgExprCalculadora"));

    /**
     * At this point areaDesenho is still null, so both constructors replace exp_in once the
     * drawing area is known.
     */
    public Exp exp_in= new Exp(this, areaDesenho, barraInferior);
    public Exp exp_pos;

    boolean applet = false;

    public void stop()
    {
    }

    public void destroy()
    {
	// Releases the window's native resources. Nothing here reopens it.
	this.dispose();
    }


    /**
     * Only this field changes. exp_in and the end-button panel keep the drawing area they were
     * given earlier.
     */
    public void setArea (AreaDeDesenho areaDesenho)
    {
	this.areaDesenho= areaDesenho;
    }

    /**
     * Valid only after Calculadora has created display, which happens during field initialization.
     */
    protected String getTextDisplay() { return display.getText(); }

    protected void setTextDisplay(String txt) { display.setText(txt); }

/**
 * BarraSuperiorCalculadora: barra de titulo da calculadora
 *
 */
static class BarraSuperiorCalculadora extends Panel
{
    public Image logo;
    private final Expressao expressao;

    /**
     * Shows the localized calculator title in a panel with the title-bar color.
     */
    protected BarraSuperiorCalculadora(Expressao expressao)
    {
	super();
	this.expressao= expressao;
	Panel p= new Panel();
	String title = Bundle.msg("msgExprCalculadora");
	String version = Bundle.msg("msgiMath") + ": http://www.projeto.example";
	Label l1 = new Label(title, Label.RIGHT);
	l1.setFont(fonteTeclas);
	l1.setForeground(Color.white);
	Label logoL = new Label(version);
	logoL.setFont (new Font("Courier", Font.BOLD, 8));
	logoL.setForeground(Color.white);
	this.setBackground(fundo_titulo);
	p.setBackground(fundo_titulo);
	p.add(l1);
	this.add(p);
    }
    /**
     * Draws a border and, near the right edge, a 28x28 square with darker top and left edges and
     * lighter bottom and right edges, plus an inner line and oval. Everything is placed relative
     * to the current size, so it follows resizes.
     */
    public void update(Graphics g)
    {
	Color eclipsedBORDA = new Color(30, 100, 180);
	Color eclipsedTOPO  = new Color(60, 130, 200);
	Color eclipsedFUNDO = new Color(60, 130, 150);
	Color eclipsedBASE  = new Color(20, 80, 180);
	Color eclipsedPONTO = new Color(80, 160, 240);
	int larg = this.getSize().width;
	int alt  = this.getSize().height;

	g.drawRect(0, 0, larg-1, alt-2);

	// botao de fechamento
	g.setColor (eclipsedBORDA);
	// The square is centered vertically 36 px from the right. For example, with a width of 315 and
	// a height of 40, it spans x 279..307 and y 6..34.
	g.fillRect(larg-36, (alt)/2-14, 28, 28);
	g.setColor(eclipsedBASE);
	g.drawLine((larg-36), (alt-28)/2, (larg-36), (alt+28)/2);
	g.drawLine((larg-36), (alt-28)/2, (larg-7), (alt-28)/2);
	g.setColor(eclipsedPONTO);
	g.drawLine((larg-36), (alt+28)/2, (larg-7), (alt+28)/2);
	g.drawLine((larg-7), (alt-28)/2, (larg-7), (alt+28)/2);
	g.setColor(eclipsedTOPO);
	g.drawLine(larg-35, alt/2, larg-10, alt/2);
	g.drawLine(larg-35, alt/2, larg-10, alt/2 -10);
	g.drawLine(larg-10, alt/2 -10, larg-10, alt/2);
	g.drawOval(larg-25, alt/2-5, 11, 11);
	g.setColor (eclipsedFUNDO);
	g.fillOval(larg-25+1, alt/2-5, 10, 10);

    }
    /**
     * Painting goes through update, so a normal paint and an update draw the same picture.
     */
    public void paint(Graphics g)
    {
	update(g);
    }
}

/**
 * BlocoMeioCalculadora: organiza as componentes centrais
 *
 */
static class BlocoMeioCalculadora extends Panel  implements ActionListener, MouseListener
{
    Expressao exp;

    Panel painelGeralBMC;
    Panel bloco_inf_p;
    Panel exp_p1, exp_p3, exp_p4;
    Calculadora calculadora;
    AreaDeDesenho areaDeDesenho;
    Button buttonEnd;
    AttentionToolTip attentionToolTip;
    private final Expressao expressao;

    /**
     * Two nested rectangles: a gray outer frame and a white inner one inset by 2 px.
     */
    public void update(Graphics g)
    {
	g.setColor(Color.gray);
	g.drawRect(0, 0, getSize().width-1, getSize().height-2);
	g.setColor(Color.white);
	g.drawRect(2, 2, getSize().width-4, getSize().height-7);
    }

    public void paint(Graphics g)
    {
	update(g);
    }

    protected void setAreaDeDesenho(AreaDeDesenho areaDeDesenho)
    {
	this.areaDeDesenho= areaDeDesenho;
    }

    /**
     * Both arguments are stored. expressao is used for the status bar and the tooltip owner, and
     * exp receives finalizaExpressao. Layout: the calculator keypad is in the center, and the
     * "end" label and button sit below it.
     */
    protected BlocoMeioCalculadora(Expressao expressao, Expressao exp)
    {
	super();
	this.expressao= expressao;

	painelGeralBMC= new Panel();
	bloco_inf_p= new Panel();
	exp_p1= new Panel();
	exp_p3= new Panel();
	exp_p4= new Panel();
	calculadora= new Calculadora(expressao);
	areaDeDesenho= null;
	buttonEnd= null;
	attentionToolTip= null;
	this.exp= exp;

	bloco_inf_p.setLayout(new BorderLayout());

	// The button's action command is its label, so actionPerformed recognizes it by comparing
	// against the same bundle message.
	buttonEnd = new Button(Bundle.msg("msgFim"));
	buttonEnd.addActionListener(this);
	buttonEnd.addMouseListener(this);
	buttonEnd.setBackground(fundo_titulo);
	this.setBackground(fundo_menu_secundario);
	exp_p1.add(new Label(Bundle.msg("msgExprFimCalculos")));
	exp_p1.add(buttonEnd);

	exp_p3.add(calculadora, "Center");

	bloco_inf_p.add(exp_p3, "Center");
	bloco_inf_p.add(exp_p1, "South");
	painelGeralBMC.setLayout(new BorderLayout());
	painelGeralBMC.add(bloco_inf_p, "Center");
	this.add(painelGeralBMC);
    }

    public void mouseClicked(MouseEvent event)
    {
    }
    public void mouseReleased(MouseEvent event)
    {
    }
    public void mousePressed(MouseEvent event)
    {
    }
    /**
     * Removes the tooltip only if mouseEntered created one.
     */
    public void mouseExited(MouseEvent event)
    {
	if (null != attentionToolTip) attentionToolTip.removePopUp();
    }
    /**
     * Hovering over the end button writes the hint to the status bar and keeps the returned
     * tooltip so mouseExited can remove it.
     */
    public void mouseEntered(MouseEvent event)
    {
	expressao.barraInferior.setText(Bundle.msg("msgExprFimCalculos"));
	attentionToolTip= AttentionToolTip.showToolTipText(expressao.frameCalculator, buttonEnd, Bundle.msg("msgExprFimCalculos"));
    }

    /**
     * Ends the calculation session first and then, if a drawing area was connected through
     * setAreaDeDesenho, shows the end-of-calculation message there. Otherwise it only logs to
     * stderr.
     */
    public void actionPerformed(ActionEvent event)
    {
	if (event.getActionCommand().equals(Bundle.msg("msgFim")))
	{
	    exp.finalizaExpressao();
	    if (areaDeDesenho== null)
	    {
		System.err.println("Error: in 'interative expression': not connected to ADD");
	    }
	    else
	    {
		areaDeDesenho.launchesImportantMessage(null, Bundle.msg("msgFimCalc"));
	    }
	}
    }
}


// Interacao com a area de desenho
    public void setVisivel(boolean x)
    {
	// Shows or hides the drawing area's expression window and restarts the placement offsets used
	// by setPosition.
	areaDesenho.exp().setVisible(x);
	num2positionX=0;
	num2positionY=0;
    }
    /**
     * Each call moves the value's pixel by an offset that grows by POSY. Once the Y offset is
     * above LIMY, X grows by POSX and Y restarts. Trace: calls 1..21 give Y offsets 20..420 with X
     * 0, and call 22 gives (20, 0). A null value leaves the offsets unchanged.
     */
    public void setPosition(Valor z)
    {
	if (null == z) return;
	try
	{
	    Pixel p= z.pixel();
	    if (num2positionY > LIMY)
	    {
		num2positionX+= POSX;
		num2positionY= 0;
	    }else num2positionY+= POSY;
	    p.setPixel(p.x()+ num2positionX, p.y()+ num2positionY);
	}catch(Exception e) { e.printStackTrace(); }
    }

    /**
     * Order: mark the calculator closed on the drawing area, release toolbar button 37, notify
     * tm_(), then hide the expression window.
     */
    public void finalizaExpressao()
    {
	// notifica area de desenho do fim de execucao
	areaDesenho.calc_aberta = false;
	// With the one-argument constructor barraDesenho is null, so this throws. The exception is
	// caught and logged, and the remaining steps still run.
	try{barraDesenho.botoes[37].deselecione();
	}catch(Exception e)
	{
	    System.err.println("Erro: em express\u00e3o, finaliza\u00e7\u00e3o com "+ barraDesenho );
	}
	areaDesenho.tm_().finalizaExpressao();
	areaDesenho.exp().setVisible(false);
    }


    /**
     * This constructor only connects the drawing area and the close handler. It sets no size,
     * layout, toolbar or construction, and it does not add the three bars to the frame.
     */
    public Expressao(AreaDeDesenho aD)
    {
	this.areaDesenho= aD;
	blocoCalculadora.setAreaDeDesenho(aD);
	exp_in= new Exp(this, aD, barraInferior);
	addWindowListener(new WindowAdapter()
	{
	    public void windowClosing(WindowEvent e)
	    {
		finalizaExpressao();
	    }
	});
    }

    // isto é um aplicativo
    // usar applet == true, para parent ser uma applet...
    public Expressao(AreaDeDesenho aD, BarraDeDesenho bD, Construcao c, int larg, int alt, boolean applet)
    {
    	// The full constructor stores the given size and parents, then places the title bar at the
    	// top, the keypad in the center and the status bar at the bottom.
    	this.larg= larg;
	this.alt= alt;
	this.setSize(larg, alt);
	blocoCalculadora.setAreaDeDesenho(aD);
	addWindowListener(new WindowAdapter()
	{
	    public void windowClosing(WindowEvent e)
	    {
		finalizaExpressao();
	    }
	});
	this.applet= applet;
	this.areaDesenho= aD;
	this.barraDesenho= bD;
	this.construcao = c;
	this.setTitle("belvoZa: " +Bundle.msg("msgExprCalculadora"));

	this.setLayout(new BorderLayout());
	this.setBackground(fundo_menu_secundario);
	this.setFont(fonteTeclas);
	this.setForeground(Color.white);

	// Rebuilt here because the field-initializer instance was created with a null drawing area.
	exp_in= new Exp(this, aD, barraInferior);
	add(barraSuperior, "North");
	add(blocoCalculadora, "Center");
	add(barraInferior, "South");
    }

    /**
     * Records the last accepted input. ' ' means nothing typed, 'N' a number, '(' or ')' a
     * parenthesis, '+' any binary operator (including binary minus), and '-' a leading unary
     * minus.
     */
    char item_anterior = ' ';
    /**
     * Holds pushed numbers up to Max_pilha (100). Pushing a 101st number without limpa_numero in
     * between throws ArrayIndexOutOfBoundsException.
     */
    double pilha_valores[] = new double[Max_pilha];
    int pilha_topo = 0;

    /**
     * Pushes only onto pilha_valores. The Expressao argument is not read, and no token is added to
     * exp_in. Double.valueOf throws on null or malformed text, and a NaN value is refused with a
     * status message.
     */
    public void adiciona_numero(Expressao exp, String numero)
    {
        if(Double.valueOf(numero).isNaN())
            {
                barraInferior.setText(Bundle.msg("msgExprErNaoNum"));
                return;
            }
        pilha_valores[pilha_topo++] = Double.valueOf(numero).doubleValue();

    }

    /**
     * Pushes the parsed value and also inserts it as an 'N' token into exp_in. Callers use this to
     * flush numero just before an operator, a ')' or Calculate.
     */
    public void adiciona_numero(String numero)
    {
        if(Double.valueOf(numero).isNaN())
            {
                barraInferior.setText(Bundle.msg("msgExprErNaoNum"));
                return;
            }
        pilha_valores[pilha_topo++] = Double.valueOf(numero).doubleValue();

        exp_in.insere('N', Double.valueOf(numero).doubleValue());
    }

    /**
     * Returns all entry state to "nothing typed" and starts a fresh Exp, so the next input begins
     * a new expression.
     */
    public void limpa_numero()
    {
        pilha_topo = 0;
        abre = 0;
        numero = null;
        item_anterior = ' ';
        item_ponto = false;
        anterior_medida = false;
        display.setText("");
        display.setForeground(Color.black);
        inicio_numero = true;
        exp_in= new Exp(this, this.areaDesenho, barraInferior);
    }

    /**
     * Keeps at most three fraction digits and then re-attaches any exponent part. Example:
     * 1.23456E10 gives "1.23456E10", then "1." + "234", then "1.234E10".
     */
    public String trunca_numeroZ(double valor)
    {
       String numero = Double.toString(valor);
       String res= "";
       StringTokenizer truncar = new StringTokenizer(numero, ".");
       res = truncar.nextToken() + ".";
       int tam;
       if(truncar.hasMoreTokens())
       {
            String aux = truncar.nextToken();
            tam = aux.length();
            res += aux.substring(0,(tam<3?tam:3));
       }
       // The text is split again on "E", so the exponent is taken from the original string rather
       // than from the truncated part.
       truncar = new StringTokenizer(numero, "E");
       if(truncar.countTokens() > 1)
       {
           truncar.nextToken();
           String aux = truncar.nextToken();
           res += "E"+aux;
       }
       return res;
    }


    /**
     * Keeps at most three digits after the point. For example, "3.14159" gives "3.141", and text
     * without a point such as "2" gives "2.".
     */
    public String trunca_numero(String numero)
    {
       StringTokenizer truncar = new StringTokenizer(numero, ".");
       String res = truncar.nextToken() + ".";
       int tam;
       if(truncar.hasMoreTokens())
       {
            String aux = truncar.nextToken();
            tam = aux.length();
            res += aux.substring(0,(tam<3?tam:3));
       }
       return res;
    }



/**
 * The keypad panel. It creates the shared display and handles every button through
 * actionPerformed. Hover hints come only from buttons registered with addButtonAndMouseListener.
 */
static class Calculadora extends Panel implements ActionListener, MouseListener
{
    private AreaDeDesenho areaDeDesenho;
    private Expressao exp;
    private Button buttonPi, buttonPot, buttonMais, buttonMenos, buttonVezes, buttonDiv, buttonResto, buttonClr, buttonCalculate;
    private int arg;
    private String op;
    AttentionToolTip attentionToolTip;
    private final Expressao expressao;

    protected void setAreaDeDesenho(AreaDeDesenho areaDeDesenho)
    {
	this.areaDeDesenho= areaDeDesenho;
    }

    /**
     * Creates the outer Expressao's read-only display and sets the frame title. Digits,
     * parentheses, the point and Pi go in a 5x3 grid, operators in a 7x1 column and Calculate
     * underneath. The display sits below all of them.
     */
    public Calculadora(Expressao expressao)
    {
	super();
	this.expressao= expressao;

	areaDeDesenho= null;
	buttonCalculate= null;
	this.arg = 0;
	this.op="=";
	attentionToolTip= null;
	Panel p = new Panel();
	Panel pAux = new Panel();
	expressao.setTitle(Bundle.msg ("msgExprCalculadora"));
	// All number entry is shown here. It is read-only, so text changes only through
	// actionPerformed and limpa_numero.
	expressao.display = new TextField();
	expressao.display.setEditable(false);
	expressao.display.setForeground(Color.black);
	expressao.display.setBackground(Color.white);

	this.setLayout(new BorderLayout());
	//Cria painéis da Calculadora
	p.setLayout(new BorderLayout());
	Panel p1 = new Panel();
	Panel p2 = new Panel();
	Panel p3 = new Panel();
	Panel p4 = new Panel();

	//Painel#1 agrupa os demais paineis
	p1.setLayout(new BorderLayout());

	//Painel#2 contem botoes numéricos
	p2.setLayout(new GridLayout(5, 3));

	p1.setBackground(fundo_menu_secundario);
	p1.setBackground(Color.black);
	p2.setBackground(fundo_titulo);
	p3.setBackground(fundo_titulo);
	p4.setBackground(fundo_titulo);

	int i;
	// Ten digits plus '(', '.', ')' and Pi fill 14 of the 15 grid cells. Digits are added with
	// addButton, so they produce no hover hint.
	for(i=0; i<=9; ++i)
	    addButton(p2, i+"");

	addButton(p2, "(");
	addButton(p2, ".");
	addButton(p2, ")");

	// Pi gets a mouse listener, unlike the digits, so hovering over it shows its hint.
	buttonPi = addButtonAndMouseListener (this, p2, "Pi");

	//Painel#3 contem operadores
	p3.setLayout(new GridLayout(7, 1));
	p3.setFont(fonteTeclas);

	// Seven operator buttons fill the 7x1 column. Each one also shows a hover hint.
	buttonPot = addButtonAndMouseListener (this, p3, opPot);
	buttonMais = addButtonAndMouseListener (this, p3, opMais);
	buttonMenos = addButtonAndMouseListener (this, p3, opMenos);
	buttonVezes= addButtonAndMouseListener (this, p3, opVezes);
	buttonDiv= addButtonAndMouseListener (this, p3, opDiv);
        buttonResto= addButtonAndMouseListener (this, p3, opResto);
	buttonClr= addButtonAndMouseListener (this, p3, opClr);
	//Painel#4
	p4.setLayout(new GridLayout(1, 4));
	// The Calculate label comes from the bundle, and actionPerformed recognizes it by the same
	// message.
	buttonCalculate= addButtonAndMouseListener (this, p4, Bundle.msg("msgExprCalcule"));

	p1.add(p2, "Center");
	p1.add(p3, "East");
	p1.add(p4, "South");

	this.add(p, "North");
	this.add(expressao.display, "South");
	p.add(p1, "South");

	setBackground(fundo_titulo);
	p.setBackground(fundo_titulo);
	pAux.setBackground(fundo_titulo);
    }

    public void mouseClicked(MouseEvent event)
    {
    }
    public void mouseReleased(MouseEvent event)
    {
    }
    public void mousePressed(MouseEvent event)
    {
    }
    public void mouseExited(MouseEvent event)
    {
	if (null != attentionToolTip) attentionToolTip.removePopUp();
    }
    /**
     * Chooses the hint by the label's first character. Labels with no matching case fall to
     * default, which compares the whole label against CLR, Calculate and Pi. Each hint goes to the
     * status bar and to a tooltip on the matching button.
     */
    public void mouseEntered(MouseEvent event)
    {
	Object source = event.getSource();
	Button pressed= null;
	if (source instanceof Button)
	{
	    try
	    {
		pressed= (Button) source;
		String labelOfButton = pressed.getLabel();
		switch (labelOfButton.charAt(0))
		{
		case ('+'):
		    expressao.barraInferior.setText(Bundle.msg("msgExprOpMais"));
		    attentionToolTip= AttentionToolTip.showToolTipText(expressao.frameCalculator, buttonMais, Bundle.msg("msgExprOpMais"));
		    break;
		case ('-'):
		    expressao.barraInferior.setText(Bundle.msg("msgExprOpMenos"));
		    attentionToolTip= AttentionToolTip.showToolTipText(expressao.frameCalculator, buttonMenos, Bundle.msg("msgExprOpMenos"));
		    break;
		case ('/'):
		    expressao.barraInferior.setText(Bundle.msg("msgExprOpDiv"));
		    attentionToolTip= AttentionToolTip.showToolTipText(expressao.frameCalculator, buttonDiv, Bundle.msg("msgExprOpDiv"));
		    break;
		case ('x'):
		    expressao.barraInferior.setText(Bundle.msg("msgExprOpVezes"));
		    attentionToolTip= AttentionToolTip.showToolTipText(expressao.frameCalculator, buttonVezes, Bundle.msg("msgExprOpVezes"));
		    break;
		case ('*'):
		    expressao.barraInferior.setText(Bundle.msg("msgExprOpVezes"));
		    attentionToolTip= AttentionToolTip.showToolTipText(expressao.frameCalculator, buttonVezes, Bundle.msg("msgExprOpVezes"));
		    break;
                    case ('^'):
		    expressao.barraInferior.setText(Bundle.msg("msgExprOpPot"));
		    attentionToolTip= AttentionToolTip.showToolTipText(expressao.frameCalculator, buttonPot, Bundle.msg("msgExprOpPot"));
		    break;
                    case ('%'):
		    expressao.barraInferior.setText(Bundle.msg("msgExprOpResto"));
		    attentionToolTip= AttentionToolTip.showToolTipText(expressao.frameCalculator, buttonResto, Bundle.msg("msgExprOpResto"));
		    break;
		// Labels that start with an unmatched character and are none of these three produce no
		// hint.
		default:
		    if (labelOfButton.equals(opClr))
		    {
			expressao.barraInferior.setText(Bundle.msg("msgExprOpClr"));
			attentionToolTip= AttentionToolTip.showToolTipText(expressao.frameCalculator, buttonClr, Bundle.msg("msgExprOpClr"));
		    }
		    else if (labelOfButton.equals(Bundle.msg("msgExprCalcule")))
		    {
			expressao.barraInferior.setText(Bundle.msg("msgExprOpCalcule"));
			attentionToolTip= AttentionToolTip.showToolTipText(expressao.frameCalculator, buttonCalculate, Bundle.msg("msgExprOpCalcule"));
		    }
		    else if (labelOfButton.equals("Pi"))
		    {
			expressao.barraInferior.setText(Bundle.msg("msgExprOpPi"));
			attentionToolTip= AttentionToolTip.showToolTipText(expressao.frameCalculator, buttonPi, Bundle.msg("msgExprOpPi"));
		    }
		    break;
		}
	    }
	    catch (Exception e)
	    {
		// An empty label makes charAt(0) throw. This catch logs it instead of letting the event
		// fail.
		System.err.println("Expression: is button "+ pressed+ " empty?");
	    }
	}
    }



    /**
     * Registers the same Calculadora as both mouse and action listener, so the button gets hover
     * hints and key handling.
     */
    private Button addButtonAndMouseListener(Calculadora listener, Panel panel, String text)
    {
	Button button= new Button(text);
	panel.add(button);
	button.setFont(fonteTeclas);
	button.setBackground(fundo_titulo);
	button.setForeground(Color.white);
	button.addMouseListener(listener);
	button.addActionListener(listener);
	return button;
    }


    /**
     * Registers only the action listener, so these buttons give no hover hint.
     */
    public void addButton(Container p1, String caption)
    {
	    Button b = new Button(caption);
      	    b.setBackground(fundo_titulo);
	    p1.add(b);
	    b.addActionListener(this);
    }

    /**
     * Every press first resets the status message. CLR and Calculate are handled before the other
     * buttons, and only the remaining buttons append their command to the display when accepted.
     */
    public void actionPerformed(ActionEvent e)
    {
	        String cmd = e.getActionCommand();
                expressao.barraInferior.setText(Bundle.msg("msgExprMensagens"));
		if (null != exp) exp.toFront();
		// CLR discards the whole pending expression, and the display is emptied by limpa_numero.
		if (cmd.equals(opClr))
		{
		    expressao.limpa_numero();
		}
		else if (cmd.equals(Bundle.msg("msgExprCalcule")))
		{
		    expressao.areaDesenho.deselecione();
		    // Calculate with nothing typed does nothing. A pending number is flushed after the
		    // parenthesis check, so a refused Calculate leaves the input as it was.
		    if(expressao.item_anterior == ' ')
			return;
                    // Example: "(" "2" gives abre 1, so Calculate is refused with the
                    // missing-parenthesis message and the input is kept.
                    if(expressao.abre != 0)
                        {
			    expressao.barraInferior.setText(Bundle.msg("msgExprErSemPar"));
			    return;
			}
		    // The last number typed is still only in numero and must be inserted into exp_in
		    // before conversion.
		    if(expressao.item_anterior == 'N')
			 expressao.adiciona_numero(expressao.numero);
		    // An expression may end only with an operand or ')'. Ending with an operator or a
		    // leading minus gives the error below, and the input stays as typed.
		    if (expressao.item_anterior==')' || expressao.item_anterior=='N' || expressao.item_anterior=='D')
		    {
			if(expressao.e_flutuante)
			    {
				expressao.item_anterior = 'N';
				expressao.e_flutuante = false;
			    }
			// The converted Exp is stored in exp_pos and evaluated. Both forms go into the new
			// Valor.
			expressao.exp_pos = expressao.exp_in.in_pos(expressao.exp_in);
			expressao.valor = expressao.exp_pos.Calcula_pos();
		        expressao.medida= new Valor(expressao.exp_in, expressao.exp_pos, expressao.valor);
		        // Order matters: the value is offset before the construction receives it, and it
		        // is written to the script only while recording.
		        expressao.setPosition(expressao.medida); 
		        expressao.areaDesenho.getConstrucao().construa(expressao.medida);
		        if (expressao.areaDesenho.gravandoScript())
		        {
		            expressao.areaDesenho.script.escrever(12, expressao.medida);
		        }  
                             
                        expressao.trunca_numero(String.valueOf(expressao.valor));
                        expressao.areaDesenho.repaint();
			AttentionToolTip.showToolTipText(expressao.areaDesenho, Bundle.msg("msgExprSeeHere"));
			// After a successful Calculate, the entry state and the display start over.
			expressao.limpa_numero();
		    }
		    else
		    {
			expressao.barraInferior.setText(Bundle.msg("msgExprErFimOp"));
			return;
		    }
		}
		else
		{
		// A digit either starts a number after '(', an operator or nothing, or extends the current
		// one. After '-' the "-" already in numero becomes the sign: "-" then "7" gives "-7".
		if (('0'<= cmd.charAt(0)) && (cmd.charAt(0)<= '9'))
                {
                    if (expressao.item_anterior == '(' || expressao.item_anterior == '+'  || expressao.item_anterior == ' ')
                    {
                        expressao.numero = new String(cmd);
                    }
                    else if(expressao.item_anterior == 'N' || expressao.item_anterior == '-')
                        expressao.numero = new String(expressao.numero + cmd);
                    else
                    {
			// A digit right after ')' clears all input, not just the current number.
			expressao.barraInferior.setText(Bundle.msg("msgExprErAntesNum1"));
                        expressao.limpa_numero();
                        return;
                    }
                    expressao.item_anterior= 'N';
                }
                else if(cmd.equals("Pi"))
                {
                    // Pi may not directly follow an operand.
                    if(expressao.item_anterior == 'N' || expressao.item_anterior == ')')
                    {
			expressao.barraInferior.setText(Bundle.msg("msgExprErAposNum1"));
                        return;
                    }
                    expressao.item_ponto = true; // o numero de Pi ja' tem o seu ponto
		    // seta valor corrente como numero (com o sinal de um menos inicial)
		    expressao.numero = new String((expressao.item_anterior == '-' ? "-" : "") + Double.toString(Math.PI));
		    expressao.item_anterior= 'N';
		    // Pi is pushed on the value stack here, and item_anterior becomes 'N'. A later
		    // operator, ')' or Calculate flushes numero again through the one-argument
		    // adiciona_numero.
		    expressao.adiciona_numero(null, expressao.numero);
	        }
                else if(cmd.equals(opMenos))
                {
                    // Minus is refused after another operator. At the start or after '(' it is
                    // unary, and otherwise it is binary.
                    expressao.item_ponto = false;
                    // Numero negativo  tratamento necessario
                    if(expressao.item_anterior == '+' || expressao.item_anterior == '-')
                    {
			expressao.barraInferior.setText(Bundle.msg("msgExprErUnario1"));
                        return;
                    }
                    // A unary minus is kept only as a "-" prefix in numero, and nothing is
                    // inserted into exp_in yet.
                    if(expressao.item_anterior == ' ' || expressao.item_anterior == '(')
                    {
                        expressao.numero = new String("-");
                        expressao.item_anterior = '-';
                    }
                    else
                    {
                        // For binary minus, any pending number is flushed, and a '-' token is
                        // inserted. State becomes '+', so the next digit starts a new numero.
                        if(expressao.item_anterior == 'N')
                            expressao.adiciona_numero(expressao.numero);
                        // trata o menos como operador binário
                        expressao.numero = new String("-");
                        expressao.exp_in.insere('-', 0.0);
                        expressao.item_anterior = '+';
                    }
                }
		else if (cmd.equals("."))
		{
		    // Only one point is allowed per number. item_ponto is cleared by operators,
		    // parentheses and minus; Pi sets it.
		    if (expressao.item_ponto)
		    {
			expressao.barraInferior.setText(Bundle.msg("msgExprErSobramPtos"));
			return;
		    }
		    expressao.item_ponto = true;
		    if(expressao.item_anterior == ')')
		    {
			expressao.barraInferior.setText(Bundle.msg("msgExprErFaltaOp1"));
			return;
		    }

                    // A number that starts with the point gets a leading 0 ("-" then "." gives "-0.").
                    if(expressao.item_anterior == 'N')
                        expressao.numero = new String(expressao.numero + cmd);
		    else
			expressao.numero = new String((expressao.item_anterior == '-' ? "-0" : "0") + cmd);
		    expressao.item_anterior = 'N';
		    expressao.e_flutuante = true;
		}
		else if (cmd.equals("("))
		{
		    // '(' is accepted only at the start, after an operator or after another '('. Each one
		    // raises abre, which Calculate requires to be 0 again.
		    expressao.item_ponto = false;
		    // se não foi precedido por um operador
		    if (expressao.item_anterior!= '+' && expressao.item_anterior!= '-' && expressao.item_anterior!= ' ' && expressao.item_anterior!= '(')
		    {
			expressao.barraInferior.setText(Bundle.msg("msgExprErFaltaOp2"));
			return;
		    }
		    // um menos inicial antes de '(' vale -1 x
		    if (expressao.item_anterior == '-')
		    {
			expressao.exp_in.insere('N', -1.0);
			expressao.exp_in.insere('x', 0.0);
		    }
		    // coloca '(' na expressao
		    expressao.exp_in.insere('(', 0.0);
		    // incrementa nível de '(' aberto
		    expressao.abre++;
		    expressao.item_anterior = '(';
		}
		else if (cmd.equals(")"))
		{
		    // A pending number is flushed before ')'. An empty expression or an empty pair "()" is
		    // refused. abre is decreased without checking, so more ')' than '(' makes it negative,
		    // and Calculate then refuses.
		    expressao.item_ponto = false;
		    if (expressao.item_anterior== 'N')
		    {
			expressao.adiciona_numero(expressao.numero);
		    }
		    else if (expressao.item_anterior== ' ')
		    {
			expressao.barraInferior.setText(Bundle.msg("msgExprErComeca1"));
			return;
		    }
		    else if (expressao.item_anterior== '(')
		    {
			expressao.barraInferior.setText(Bundle.msg("msgExprErParentese1"));
			return;
		    }

		    expressao.exp_in.insere(')', 0.0);
		    expressao.item_anterior = ')';
		    // decrementa o nível de (
		    expressao.abre--;
		}
		else
		{
                    // All remaining commands are binary operators. Such an operator is refused
                    // after another operator or at the start, and the start message shows the
                    // operator's first character.
                    if(expressao.item_anterior == '+' || expressao.item_anterior == '-')
                        {
                            expressao.barraInferior.setText(Bundle.msg("msgExprErOperador1"));
                            return;
                        }
		    else if (expressao.item_anterior==' ')
		    {
			expressao.barraInferior.setText(Bundle.msg("msgExprErComeca2")+ cmd.charAt(0));
			return;
		    }

                    char c = cmd.charAt(0);

                    // Flushes the number before the operator token so exp_in keeps
                    // operand-then-operator order. Example: "2" "x" inserts N 2.0, then 'x'.
                    if(expressao.item_anterior == 'N' && !expressao.anterior_medida)
                      expressao.adiciona_numero(expressao.numero);
                    expressao.exp_in.insere(c, 0.0);
		    expressao.anterior_medida = false;
                    expressao.item_ponto = false;
		    expressao.item_anterior = '+';
		}
                // Reached only by accepted input. Refused input returns earlier and leaves the
                // display as it was.
                expressao.display.setText(expressao.display.getText() + cmd);
		expressao.display.setForeground(Color.black);
		}
    }
}
}
