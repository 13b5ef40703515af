/*
 * Holds an arithmetic expression as a singly linked list of items behind an empty head node,
 * appended in order by the two insere methods: 'N' items carry numbers, 'D' items carry a measure,
 * and other items carry an operator or parenthesis character in their type. in_pos reads an infix
 * list and builds a new Exp in postfix order, which Calcula_pos then evaluates with an operand
 * stack. The text of the expression grows in textoExp as items are added and is rebuilt by
 * monta_texto; insira copies the measures of a list's 'D' items into a Valor's list.
 */
package belvoza.util;

import belvoza.ig.AreaDeDesenho;
import belvoza.ig.BarraDeDesenho;
import belvoza.od.Medida;
import belvoza.od.MedidaArea;
import belvoza.od.Valor;

import java.util.EmptyStackException;
import java.util.Stack;

public class Exp {
    /**
     * Prefix for the diagnostics printed by insira.
     */
    private static String msgErroIns = "[Exp!insira]";

    /**
     * Operator characters; in_pos and Calcula_pos recognise these seven, with x and * both meaning
     * multiplication.
     */
    public static final char opPot = '^';
    public static final char opMais = '+';
    public static final char opMenos = '-';
    public static final char opVezes = 'x';
    public static final char opVezesTxt = '*';
    public static final char opDiv = '/';
    public static final char opResto = '%';

    private static final String opClr = "CLR";

    BarraInferiorCalculadora barraInferior;

    /**
     * Rebuilds the text from the current list through monta_texto, replacing what the insere
     * methods accumulated, and caches it in textoExp.
     */
    public String textoExp()
    {
        textoExp = monta_texto();
        return textoExp;
    }

    /**
     * exp_primeiro is an empty head node that holds no data; exp_ultimo is the last appended item,
     * null until the first insertion, and exp_atual points at the newest item.
     */
    private item_Exp exp_primeiro = null, exp_ultimo = null;
    public item_Exp exp_atual = null;
    public item_Exp item_pos;
    BarraDeDesenho barra;
    AreaDeDesenho areaDesenho;
    Expressao expr;
    private String textoExp = "";

    /**
     * Returns null when nothing has been inserted; the loops below start from here.
     */
    public item_Exp exp_primeiro() { return exp_primeiro.proximo; }// a primeira entrada é nula

    public Exp(Expressao expr, AreaDeDesenho areaDesenho) {
        this.expr = expr; this.areaDesenho = areaDesenho;
        exp_primeiro = new item_Exp();
        exp_atual = null;
        exp_primeiro.proximo = null;
        this.barraInferior = null;
    }

    /**
     * Same as the other constructor, but also keeps the status bar.
     */
    public Exp(Expressao expr, AreaDeDesenho areaDesenho, BarraInferiorCalculadora barraInferior) {
        this.expr = expr; this.areaDesenho = areaDesenho;
        exp_primeiro = new item_Exp();
        exp_atual = null;
        exp_primeiro.proximo = null;
        this.barraInferior = barraInferior;
    }


    /**
     * Walks exp_ant from its head node and, for each 'D' item, adds its measure, or its area when
     * it has no measure, to the list of destino; when both are null nothing is added, and the
     * checks after that only print diagnostics.
     */
    public void insira(Exp exp_ant, Valor destino) {
        item_Exp ptr;
        Medida vm = null; // valor das medidas
        for(ptr=exp_ant.exp_primeiro; ptr != null; ptr=ptr.proximo) if (ptr.tipo == 'D'){

            if(ptr.valor_med() != null) vm = ptr.valor_med();
                else vm = ptr.valor_area();// area (null when the item has neither)

            // apenas para validar valor nulo
            if(vm != null) destino.insiraLista(vm);

            if(ptr.valor_med != null) {
                if (ptr.valor_med.lista() == null)
                    System.err.println(msgErroIns + " a lista de medidas de quem Valor depende esta vazia");
            }
            else System.err.println(msgErroIns + " uma medida na expressao sem correspondente apontador");
        }
    }

    /**
     * Appends a measure item and adds the measure's text to textoExp: area measures set the area
     * flag, all others set medida, with e_valor telling whether it is a Valor. With silencioso
     * true the method stops after the list update, which is how in_pos copies measures without
     * touching the display.
     */
    public void insere(char tipo, double valor, Medida valor_med, boolean silencioso){
        item_Exp ptr = new item_Exp();
        exp_atual = ptr;
        if (exp_ultimo == null) {
            exp_primeiro.proximo = ptr;
            exp_ultimo = ptr;
        }
        else  exp_ultimo.proximo = ptr;

        exp_ultimo = ptr;
        ptr.proximo = null;
        ptr.tipo = tipo;
        ptr.valor = valor;
        if(valor_med instanceof MedidaArea) {
            ptr.area = true;
            textoExp = textoExp + ((MedidaArea) valor_med).textoExp;
        } else {
            if (valor_med instanceof Valor){
                textoExp = textoExp + ((Valor) valor_med).textoExp;
                ptr.e_valor = true;
            } else {
                ptr.e_valor = false;
                textoExp = textoExp + (valor_med != null ? valor_med.textoExp : "");
            }
            ptr.medida = true;
        }

        exp_ultimo = ptr; //Assina o ponteiro da medida
        ptr.valor_med = valor_med;

		if(silencioso) return;

		if(expr != null){
			expr.setTextDisplay(expr.getTextDisplay() + expr.trunca_numeroZ(valor));
            // A measure right after a number or another measure has no operator between them, so
            // the status bar reports an error and the pending number is cleared; otherwise the
            // measure is recorded as the previous item for the next check.
            if ((expr.item_anterior=='N')||(expr.item_anterior=='D')){
                if(expr.barraInferior != null) {
                    expr.barraInferior.setText("Erro: entre números deve haver operador");
                    expr.limpa_numero();
                }
                else System.err.println("[Exp!insere(char,double,Medida)] barraInferior=null "+
                    "expr.barraInferior="+expr.barraInferior);
            }   else
            {
                expr.item_anterior = 'D';
                expr.anterior_medida = true;
                expr.item_ponto = false;
                expr.numero = Double.toString(valor);
                expr.adiciona_numero(expr, expr.numero);
            }
		}
    }

    /**
     * Appends a number ('N') or an operator item with every measure flag cleared; in_pos uses it
     * for operators with value 0.0. expr must not be null, since its number formatting builds the
     * text.
     */
    public void insere(char tipo, double valor) { //Caractere e seu valor
	item_Exp ptr = new item_Exp();
	exp_atual = ptr;
	if (exp_ultimo == null) {
            exp_primeiro.proximo = ptr;
            exp_ultimo = ptr;
        }
	else exp_ultimo.proximo = ptr;
	exp_ultimo = ptr; //Assina o ponteiro
	ptr.area = false;
	ptr.medida = false;
	ptr.e_valor = false;
	ptr.proximo = null;
	ptr.tipo = tipo;
	ptr.valor = valor;

        String textoValor = expr.trunca_numeroZ(valor);
        if(tipo == 'N') textoExp = textoExp + " " + textoValor; //para numeros
        else textoExp = textoExp + ptr.tipo; //para operadores
    }

    /**
     * Moves the cursor back to the first real item, or null for an empty list.
     */
    public void Exp_inicial() { exp_atual = exp_primeiro.proximo; }

    /**
     * Emits measure text for flagged 'D' items, " ? " for unflagged ones, numbers as doubles and
     * operators as their character. Once a flagged item without a measure is met, Dar holds "M=."
     * and is prefixed to every later operator.
     */
    public String monta_texto() {
        String texto = "", Dar="";
        item_Exp ptr = exp_primeiro();
        for( ; ptr != null; ptr = ptr.proximo) {
            if (ptr.tipo == 'D')
                if (ptr.medida || ptr.area)//ou seja, so emite o identificador se o item_exp que esta chamando, é uma medida ou área
                {
                    if(ptr.valor_med != null)
                        texto = texto + " " + ptr.valor_med.textoExp();
                    else Dar = "M=.";
                }
                else texto=texto+" ? ";
            else  if (ptr.tipo == 'N')  texto = texto + " " + ptr.valor ;
            else texto = texto + Dar + " " + ptr.tipo; //ou seja, simplesmente busque lá o carater...
        }
        return texto;
    }

    /**
     * Debug dump: first the identifiers of measure items, refreshed by atualize before reading,
     * then each item's value. Dar keeps its last content, so an unflagged 'D' item repeats the
     * previous identifier.
     */
    public void lista_exp() {
        System.out.println("Lista expressão: " + textoExp + " ");
        System.out.print("IDs: ");
        item_Exp ptr = exp_primeiro();
        String sum ="", Dar ="";
        for( ; ptr != null; ptr = ptr.proximo) {
            if (ptr.tipo == 'D') {
                if (ptr.medida || ptr.area) {
                    if (ptr.valor_med != null) {
                        ptr.valor_med.atualize();
                        Dar = ptr.valor_med.id() + "";
                    } else Dar = "M=.";
                }
                sum += Dar + " ";
            }
        }
        System.out.println(sum);

        System.out.print("Textos: ");
        ptr = exp_primeiro();
        sum = "";
        for( ; ptr != null; ptr = ptr.proximo) {
            if (ptr.tipo == 'N')  sum = new String(sum + ptr.valor + " ");
            else if (ptr.tipo == 'D') {
                if(ptr.valor_med == null) System.out.println(" ERRO!!!!!!!");
                else {
                    sum = new String(sum + ptr.valor_med.valor() + " (" + ptr.valor_med.id()+") ");
                }
            }
            else sum = new String(sum + ptr.tipo + " ");
        }
        System.out.println(sum);
    }


    /**
     * Tells in_pos whether the stacked operator tipo2 is output before the incoming tipo1 is
     * pushed. Incoming + or - pops everything down to a '('; incoming x, *, / or % pops only ^ and
     * multiplicative operators, so equal levels group left to right; an incoming ^ pops nothing,
     * so a^b^c groups as a^(b^c).
     */
    private boolean prior(char tipo1, char tipo2) {
	// 1a precedencia = potencia '^'
	// 2a precedencia = vezes x, divisao /, resto %
	// 3a precedencia = mais +, menos -
        //tipo1 corresponde ao operador a ser adicionado (em caso de ter que adicionar o operador apos desempilhar);
	
        if (tipo2 == '(')
		return false; 
        if ((tipo1 == opMais ) || (tipo1 == opMenos)) return true;
	else if (((tipo1 == opVezes) || (tipo1 == opVezesTxt) || (tipo1 == opDiv) || (tipo1 == opResto))
		&& ((tipo2 == opPot) || (tipo2 == opVezes) || (tipo2 == opVezesTxt) || (tipo2 == opDiv) || (tipo2 == opResto))) return true;
	else return false;
    }

    /**
     * Parentheses, 'N' and 'D' are not operators.
     */
    private boolean eh_operador(char tipo){ 
	if ((tipo == opPot) || (tipo == opVezes) || (tipo == opVezesTxt) || (tipo == opDiv) || (tipo == opResto) || (tipo == opMais) || (tipo == opMenos)) 
		return true; 
	return false;
    }

    public Expressao expr(){ return expr; }

    /**
     * Operator characters are stored boxed as Character and operands as Double; each stack holds
     * only one kind.
     */
    private void empilha(Stack p, char c) {
	p.push(new Character(c));
    }

    private char desempilha(Stack p) 
	{ Character x = (Character) p.pop(); return x.charValue();}
    private char examina_topo(Stack p) // examina, nao retira o topo 
	{ Character x = (Character) p.peek(); return x.charValue();}

    private void empilha_operando(Stack p, double f) { p.push(new Double(f)); }
    /**
     * Any failure, such as an empty stack, is logged with the expression text and yields 0 instead
     * of an exception.
     */
    private double desempilha_operando(Stack p) {
        try{
            Double x = (Double) p.pop();
            return x.doubleValue();
        } catch (Exception e) {
            System.err.println("Expressao: item / Exp="+textoExp+" / item ant.="+
		(expr.item_anterior)+" : "+e);
            return 0d;
        }
    }


    // avalia a expressao em notacao pos-fixa usando uma pilha de operandos
    public double Calcula_pos() {
	double a, b;
        double acumulador = 0;
	Stack v =  new Stack();
	item_Exp ptr = exp_primeiro();
	for( ; ptr != null; ptr = ptr.proximo) 
	    if (eh_operador(ptr.tipo)) {
		try{
		    // The first pop is the right operand: for postfix 8 2 /, a is 2 and b is 8, giving 4,
		    // which is pushed back for the next operator.
		    a = desempilha_operando(v);
		    b = desempilha_operando(v);
		} catch (EmptyStackException te) { 
		    System.out.println("Exp: erro, pilha vazia quando examinava "
			+ptr.tipo + "(tenta recuperar)"); 
		    return 0;
		}
		if (ptr.tipo == opPot) acumulador = Math.pow(b, a);
		else if (ptr.tipo == opVezes || ptr.tipo == opVezesTxt) acumulador = b * a;
		else if (ptr.tipo == opDiv) acumulador = b / a;
		else if (ptr.tipo == opResto) acumulador = b % a;
		else if (ptr.tipo == opMais) acumulador = b + a;
		else if (ptr.tipo == opMenos) acumulador = b - a;
		else {
		    System.out.println("[Expressao!Calcula_pos] Erro, operador não existente");
		    return 0;
	 	}
		empilha_operando(v, acumulador);
	    } else {

                if(areaDesenho == null) System.out.println("[Exp] areaDesenho="+areaDesenho);
                // Numbers and measures push the value the item gives for the drawing area.
                empilha_operando(v, ptr.valor(areaDesenho));
            }

            // A well-formed postfix list leaves just its result here; for an empty list this pop
            // fails and 0 is returned.
            return desempilha_operando(v);
    }

  
    
    /**
     * Shunting-yard conversion into a new Exp: numbers and measures go straight to the output,
     * operators wait on a stack until prior lets them out, and parentheses only group and never
     * reach the output. For 2 + 3 x 4, x is pushed above + because prior(x, +) is false, giving 2
     * 3 4 x +.
     */
    public Exp in_pos(Exp exp_in) {
	item_Exp ptr;

	Exp exp_pos = new Exp(exp_in.expr,areaDesenho);
	exp_pos.expr = exp_in.expr;
 	Stack p = new Stack();

        ptr = exp_in.exp_primeiro();
        for( ; ptr !=null; ptr = ptr.proximo ) {
	    
	    if (eh_operador(ptr.tipo)) {
	        // Stacked operators are output while they have priority over the incoming one.
	        while (!p.empty() && prior(ptr.tipo, examina_topo(p)))
		    exp_pos.insere(desempilha(p), 0.0); //operador
	        empilha(p, ptr.tipo);
	    } else if (ptr.tipo == '(') {
                empilha(p, '(');
	    } else if (ptr.tipo == ')') {
                while ((!p.empty()) && (examina_topo(p) != '('))
                    exp_pos.insere(desempilha(p), 0.0);         // opera na pilha, desempilhando e adicionando   
		// Drops the matching '('; an unmatched ')' is ignored.
		if (!p.empty()) desempilha(p);
	    } else if (ptr.tipo == 'N') {
                exp_pos.insere(ptr.tipo, ptr.valor);	//numero
	    } else  {
                // Measures are copied silently so the display is not updated a second time.
                exp_pos.insere(ptr.tipo, ptr.valor, ptr.valor_med,true);
            }
	}
	// Operators still waiting are output from the top down.
	while (!p.empty())
	    exp_pos.insere(desempilha(p), 0.0); //o operado desempilhado recebe ele mesmo como numero,
				    //a principio, pois o valor dele nao ira' interferir em nada
	return exp_pos;
    }

}
