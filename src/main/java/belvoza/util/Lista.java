/*
 * Singly linked list of dynamic objects behind a sentinel head, with a tail pointer for appends
 * and one shared cursor that primeiro() sets and proximo() advances. Every walk through
 * primeiro()/proximo() moves that cursor, and so does pertence and each duplicate-checking insert
 * that calls it. Using any of them during an outside iteration over the same list therefore loses
 * the caller's place. Points keep a pointer to their predecessor node so removaPonto can unlink
 * them without a search.
 */
package belvoza.util;

import belvoza.io.LinguagemGeometrica;
import belvoza.od.ObjetoDinamico;
import belvoza.od.ObjetoGeometrico;
import belvoza.od.Ponto;
import belvoza.od.PontoIntersecao;

import java.util.Vector;


public class Lista {

    /**
     * cabeca is a sentinel with no object, so the first real element is cabeca.proximo, and ultimo
     * equals cabeca while the list is empty.
     */
    private No cabeca, ultimo;
    private No corrente;
    /**
     * Kept in step by every insert and removal, but tamanho(int) overwrites it directly.
     */
    private int tamanho = 0;


    public Lista() {
	cabeca = new No();
	ultimo = cabeca;
    }

    public int tamanho() {
	return tamanho;
    }

    public void tamanho(int tam) {
	    tamanho = tam;
    }

    public boolean vazia() {
	return tamanho==0;
    }

    public No corrente() {
	return corrente;
    }
    public No cabeca(){
	return cabeca;
    }
    public No ultimo(){
	return ultimo;
    }


    /**
     * Appends without a duplicate check and stores the old tail, which is the node just before the
     * new one, in the point for removaPonto.
     */
    public void insiraPt(Ponto p) {
	No p_novo = new No(p);

	p.anterior_na_lista_pontos = ultimo;

	ultimo.proximo = p_novo;

	ultimo = p_novo;

	tamanho++;
    }

    /**
     * Skips od if this exact object, compared by reference, is already present, which costs a full
     * scan per insert.
     */
    public void insira(ObjetoDinamico od) {
        if (pertence(od)) return;
	No t = new No(od);

	ultimo.proximo = t;

	ultimo = t;

	tamanho++;
    }
    /**
     * Appends a node carrying two pole objects and a sign, with no duplicate check.
     */
    public void insira(ObjetoDinamico od, ObjetoDinamico poloOP1, ObjetoDinamico poloOP2, int sinal) {
	No t = new No(od, poloOP1, poloOP2, null, sinal);

	ultimo.proximo = t;
	
	ultimo = t;
	
	tamanho++;
    }

    /**
     * Unlinks the point through its stored predecessor node; if that pointer is null, the
     * NullPointerException is caught and only the intersection step runs.
     */
    public void removaPonto(Ponto p) {
	No n_ant, n, p_novo = null;
	

	n_ant = p.anterior_na_lista_pontos;
	try { n = n_ant.proximo; }
	catch (java.lang.NullPointerException e) { n = null; };

	
	// An intersection point is also dropped from the lists of both objects it lies on.
	if(p instanceof PontoIntersecao){
	    ((PontoIntersecao)p).ogPtI1().lista().remova(p);
	    ((PontoIntersecao)p).ogPtI2().lista().remova(p);
	}

	if (n!=null) {

	    p_novo = n.proximo;

	    // The following point's back pointer must move to n_ant, or removing that point later
	    // would unlink the wrong node.
	    if (p_novo!=null) ((Ponto)p_novo.od).anterior_na_lista_pontos = n_ant;

	    n_ant.proximo = p_novo;

	    tamanho--;

	    if (n==ultimo) {
		ultimo = n_ant;
	    }
	}
    }

    public int numSelecionados(){
	ObjetoDinamico selecionado;
	int cont = 0;

	for (selecionado = primeiro();  
	     selecionado != null; 
	     selecionado = proximo()){
	    if (selecionado.selecionado() == true) cont++;
	}
	return cont;
    }

    /**
     * Links l2's nodes into l without copying them, so both lists then share those nodes, and l's
     * tail becomes l2's. The size is the sum of both, duplicates included.
     */
    public static Lista concateneListas(Lista l, Lista l2) {
	No aux;

	if (l==null) return l2;
	if (l2==null) return l;

	aux = l.cabeca();
	while (aux.proximo != null) aux = aux.proximo;

	aux.proximo = l2.cabeca().proximo;
	// An empty l2 leaves l's tail unchanged.
	if (l2.cabeca.proximo != null) l.ultimo = l2.ultimo;

	l.tamanho(l.tamanho()+l2.tamanho());

	return l;
    }

    /**
     * Duplicates are dropped by insira's identity check; l is changed in place and returned.
     */
    public static Lista concateneListasSemRepeticao(Lista l, Lista l2) {
	ObjetoDinamico od;

	if (l==null) return l2;
	if (l2==null) return l;

	od = l2.primeiro();
	while (od!=null) {
	    l.insira(od);
	    od = l2.proximo();
	}

	return l;
    }

    /**
     * Appends each non-null element not already present; the pertence check repeats the one inside
     * insira.
     */
    public void concateneSemRepetir(Vector l2) {
	ObjetoDinamico od = null;
	if (l2==null) return;
	for (int i=0; i<l2.size(); i++) {
	    od = (ObjetoDinamico)l2.elementAt(i);
	    if (od != null && !pertence(od)) this.insira(od);
	}
    }

    public void concateneSemRepetir(ObjetoDinamico l2[]) {
	ObjetoDinamico od = null;
	if (l2==null) return;
	for (int i=0; i<l2.length; i++) {
	    od = l2[i];
	    if (od != null && !pertence(od)) this.insira(od);
	}
    }

    public void concateneSemRepetir(Lista l2) {
	ObjetoDinamico od;
	if (l2==null) return;
	od = l2.primeiro();
	while (od!=null) {
	    if (!pertence(od)) this.insira(od);
	    od = l2.proximo();
	}

    }

    public void insiraOrdenado(Lista l2) {
	if (l2!=null) {
	    ObjetoDinamico od = l2.primeiro();
	    while (od!=null) {
		insiraOrdenado(od);
		od = l2.proximo();
	    }
	}
    }

    /**
     * Inserts before the first node whose id is not smaller, keeping ascending id order: with ids
     * 2, 5, 9, a new id 5 lands between 2 and the existing 5. There is no duplicate check, and
     * ultimo moves only when the node lands at the end.
     */
    public void insiraOrdenado(ObjetoDinamico od) {
	No aux;

	No t = new No(od);

	for (aux = cabeca; (aux.proximo!=null && aux.proximo.od.id()<od.id()) ; aux = aux.proximo);

	if (aux.proximo == null) {
	    aux.proximo = t;
	    ultimo = aux.proximo;
	} else {
	    t.proximo = aux.proximo;
	    aux.proximo = t;
	}

	tamanho++;
    }

    /**
     * Removes only the first node holding this exact object and does nothing if it is absent;
     * starting ant at the sentinel lets the first element be removed like any other.
     */
    public void remova(ObjetoDinamico od) {
	No aux, ant;

	ant = cabeca;
	aux = cabeca.proximo;
	while (aux!=null) {
	    if (aux.od == od) {
		ant.proximo = aux.proximo;
		
		tamanho--;
		
		if (aux == ultimo) {
		    ultimo = ant;
		}
		return;
	    }
	    ant = aux;
	    aux = aux.proximo;
	}
    }

    public boolean pertence(ObjetoDinamico od) {
	for (ObjetoDinamico aux=primeiro(); aux!=null; aux = proximo()) {
	    if (aux==od) return true;
	}
	return false;
    }

    public boolean pertence(int id) {
	for (belvoza.od.ObjetoDinamico aux=primeiro(); aux!=null; aux = proximo()) {
	    if (aux.id() == id) return true;
	}
	return false;
    } 


    public No primeiro_no() {
	corrente = cabeca.proximo;
	if (corrente != null) {
	    return corrente;
	} else return null;
    }

    public ObjetoDinamico primeiro() {
	corrente = cabeca.proximo;
	if (corrente != null) {
	    return corrente.od;
	} else return null;
    }

    /**
     * Returns null once the cursor is unset or on the last node; the self-link check keeps a node
     * that points to itself from looping forever.
     */
    public ObjetoDinamico proximo() {
        if (corrente == null) return null;
	if (corrente.proximo != null) {
            if (corrente == corrente.proximo) return null;
            corrente = corrente.proximo;
            return corrente.od;
        }
	return null;
    }
    
    /**
     * Shallow copy: new nodes hold the same objects, and repeated references are collapsed by
     * insira.
     */
    public Lista copia() {
       Lista l = new Lista();
      for (ObjetoDinamico t=primeiro(); t!=null; t = proximo()) {
          l.insira(t);
      }
      return l;
    }


    /**
     * A null array gives null; an element whose insert throws is logged to stderr and skipped, so
     * the rest still load.
     */
    public static Lista vetor2lista(ObjetoDinamico vet[]) {
	if (vet == null) return null;
	Lista l = new Lista();
        try{
            for(int j=0, max = vet.length; j<max; j++) { 
                try{ l.insira(vet[j]); } catch(Exception e){System.err.println("Erro: ao tentar converter vetor de OD para lista no elemento "+j+": "+e);}
            }
        } catch(Exception e){
            System.err.println("Erro: ao tentar converter vetor de OD para lista: "+e);
        }
	return l;
    }

    public static Vector lista2Vector(Lista l) {
	ObjetoDinamico od;
	if (l==null) return null;
	Vector v = new Vector();

	od = l.primeiro();
	while (od!=null) {
	    v.addElement(od);
	    od = l.proximo();
	}
	return v;
    }

    /**
     * Elements that are not ObjetoDinamico fail the cast, are logged and skipped.
     */
    public static Lista vector2Lista(Vector v) {
	int tam = 0;
	if (v==null) return null;
	Lista l = new Lista();

	tam = v.size();
	for(int i=0; i<tam; i++) {
	    try{ l.insira((ObjetoDinamico)v.elementAt(i)); } catch(Exception e){System.err.println("Erro: em lista, convertendo Vector 2 Lista: "+i+": "+e);}
	}
	return l;
    }


    /**
     * Prints t's dependent list, naming each entry by its label when it has one; walking the nodes
     * directly leaves that list's cursor alone.
     */
    public static void lista(ObjetoGeometrico t) {
	No aux;
	String nome;

	aux = t.lista().cabeca.proximo;
	if (t.rotulo()!=null) nome = t.rotulo().valor();
	else nome = ""+t.id();
	System.out.println("Lista de dependentes de: "+nome+" (id="+t.id()+")");
	while (aux!=null) {
	    if (aux.od instanceof ObjetoGeometrico 
		&& ((ObjetoGeometrico)aux.od).rotulo()!=null) {
		System.out.print(" "+((ObjetoGeometrico)aux.od).rotulo().valor()+", ");
	    } else
		System.out.print(" "+aux.od+", ");
	    
	    aux = aux.proximo;
	}
	System.out.println();
    }

    /**
     * Builds "(id, text), " for each element, leaving a trailing separator; an element that throws
     * while printing is reported inline and the walk goes on.
     */
    public String lista_str() {
	String lista_str = "";
	int ex_id;
	String ep;

	No aux = cabeca.proximo;
	while (aux!=null) {
	    try{
		ex_id = aux.od.id();
		ep = LinguagemGeometrica.imprimeLG(aux.od, null);
		lista_str += "("+ex_id+", "+ep+"), ";
		aux = aux.proximo;
	    } catch (Exception e) {
		lista_str += "[Lst] Erro: "+aux;
		aux = aux.proximo;
	    }
	}
	return lista_str;
    }

    public void lista() {
	System.out.println("Lista tudo: "+lista_str()+"\n (final de lista)");
    }

}
