/*
 * Argument list in which each node is itself a ListaArgumentos: the head object holds the first
 * argument, and a list whose head arg is null counts as empty. The insere overloads fill it by
 * walking to the tail, and Iterador reads it, stopping at the first null arg. removeParametros may
 * cut out the head, so callers must keep its return value.
 */
package belvoza.util;

import belvoza.io.GravadorLeitor;
import belvoza.od.ObjetoDinamico;
import belvoza.script.Parametro;
import belvoza.script.Script;

import java.util.Enumeration;
import java.util.Vector;


public class ListaArgumentos {

    public ListaArgumentos() {
	proximo = null;
	arg = null;
    }

    public ListaArgumentos(Object arg) {
	this.arg = arg;
	proximo = null;
    }

    private ListaArgumentos ultimo_elemento() {
	ListaArgumentos l = this;
	while(l.proximo != null) l = l.proximo;
	return l;
    }

    public class Iterador implements Enumeration {
	ListaArgumentos lista;
	public ListaArgumentos lista(){return lista;};
	public Iterador(ListaArgumentos argumentos) {
	    lista = argumentos;
	}
	public Object nextElement() {
	    Object o = lista.arg;
	    lista = lista.proximo;
	    return o;	
	}
	/**
	 * A node with a null arg ends iteration as if the list ended there.
	 */
	public boolean hasMoreElements() {
	    if (lista != null && lista.arg != null) return true;
	    else return false;
	}
    }

    /**
     * Joins element 2 of the Vector that Script.tipoRotulo returns for each Parametro, with no
     * separator; other arguments are reported on stderr and skipped.
     */
    public static String listaParamJanela(GravadorLeitor lg, ListaArgumentos argumentos) {

	String lp = "";
	Enumeration e = null;
	Parametro p;
	Vector itm;
	
	if (argumentos == null) return "";
	
	Object obj = null;

	for (e = argumentos.iterador(); e.hasMoreElements();) {
	    obj = e.nextElement();
	    if (obj instanceof Parametro){
		p = (Parametro)obj;

		itm = Script.tipoRotulo(lg, p.odP);
		lp = lp + (String)itm.elementAt(2);
	    } else {
		System.err.print("Erro: ao tentar gerar lista de argumentos, nao parametro <"+obj+">");
	    }
	}
	return lp;
    }

    /**
     * Each Parametro adds a leading space, its tipo, a colon and its id; other arguments are
     * reported on stderr and skipped.
     */
    public static String listaParam(ListaArgumentos argumentos) {

	String lp = "";
	Enumeration e = null;
	Parametro p;
	
	if (argumentos == null) return "";
	
	Object obj = null;

	for (e = argumentos.iterador(); e.hasMoreElements();) {
	    obj = e.nextElement();
	    if (obj instanceof Parametro){
		p = (Parametro)obj;

		lp = lp + " " + p.tipo + ":" + p.id;
	    } else {
		System.err.print("Erro: lista de argumentos, não parâmetro <"+obj+">");
	    }
	}
	return lp;
    }

    /**
     * Unlinks every Parametro whose odO is og, first removing its odP's id from the script's
     * table. p0 stays put after a removal so consecutive matches are handled. Returns the new
     * first node, which is null if all were removed.
     */
    public static ListaArgumentos removeParametros(ListaArgumentos argumentos, 
						   Script script,
						   ObjetoDinamico og,
						   String prefixo) {
	ListaArgumentos p = argumentos;
	ListaArgumentos p0 = null;
	Parametro prm = null;
	ListaArgumentos root = argumentos;

	while(p != null) {
	    if (p.arg instanceof Parametro) {
		prm = (Parametro)(p.arg);
		
		ObjetoDinamico odO = prm.odO;
		ObjetoDinamico odP = prm.odP;
		if (odO == og) {
		    script.scriptGL().removeID_OG(odP);
		    if (p0 == null) {
			p = p.proximo;
			root = p;
		    } else {
			p0.proximo = p.proximo;
			p = p.proximo;
		    }
		} else {
		    p0 = p;
		    p = p.proximo;
		}
	    } else {
		p0 = p;
		p = p.proximo;
	    }
	}
	return root;
    }
    
    private int ident_exp;

    public Object arg;

    private ListaArgumentos proximo;

    /**
     * Holds a newline character until an insere overload sets it.
     */
    public char tipo_op_exp = '\n';
    public char operador_exp;

    public void insere(Object arg){
	if (this.arg == null) 
	    this.arg = arg;
	else { 
	    ListaArgumentos novo = new ListaArgumentos(arg);
	    ultimo_elemento().proximo = novo;
	}
    }

    public void insere(char tipo_op_exp, Object arg){
	if (this.arg == null) {
	    this.arg = arg;
	    this.tipo_op_exp = tipo_op_exp;
	} else { 
	    ListaArgumentos novo = new ListaArgumentos(arg);
	    novo.tipo_op_exp = tipo_op_exp;
	    ultimo_elemento().proximo = novo;
	}
    }

    public void insere(char tipo_op_exp, char operador_exp){
	// An operator node stores Integer -1 as its arg so the node counts as filled: later insere
	// calls append after it and the iterator does not stop there.
	Object valor =  new Integer(-1);
	if (this.arg == null) {
	    this.arg = valor;
	    this.tipo_op_exp = tipo_op_exp;
	    this.operador_exp = operador_exp;
	} else { 
	    ListaArgumentos novo = new ListaArgumentos(valor);
	    novo.tipo_op_exp = tipo_op_exp;
	    novo.operador_exp = operador_exp;
	    ultimo_elemento().proximo = novo;
	}
    }

    public Enumeration iterador() {
	return new Iterador(this);
    }
}
