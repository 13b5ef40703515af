/*
 * Operation list with a sentinel head and no tail pointer, so insira and both remova calls walk
 * the whole chain. primeiro() pops the front node and returns its op, and remova() drops the back
 * node. proximo() advances a separate cursor that starts at the sentinel and is never reset.
 */
package belvoza.util;

import belvoza.io.GravadorLeitor;
import belvoza.od.ObjetoDinamico;

public class ListaOp {

    private NoOp corrente;

    public NoOp corrente() { return corrente;}

    private NoOp cabeca;

    private int tamanho = 0;

    public ListaOp() {
	cabeca = new NoOp();
	corrente = cabeca;
    }

    public int tamanho() {
	return tamanho;
    }

    public void insira(int id_reduzido, Object obj, String op, String st) {
	 
	NoOp t = new NoOp(obj, op, st, id_reduzido);
	
	NoOp elemento = cabeca.proximo();
	
	while (elemento != null && elemento.proximo() != null) {
	    elemento = elemento.proximo();
	}
	if (elemento == null) elemento = cabeca;
	
	elemento.proximo(t);
	
	tamanho++;
    }
    
    /**
     * Removes the last node; on an empty list it returns before tamanho changes.
     */
    public void remova() {
	if (cabeca == null) return;

    
	NoOp anterior = cabeca;
	NoOp elemento = cabeca.proximo();

	if (elemento == null) return;
    
	while (elemento != null) {
	    if (elemento.proximo() == null) {
		anterior.proximo(elemento.proximo());
		break;
	    }
	    anterior = elemento;
	    elemento = elemento.proximo();
	}
	tamanho--;
    }

    public void remova(GravadorLeitor lg) {
	if (cabeca == null) return;

    
	NoOp anterior = cabeca;
	NoOp elemento = cabeca.proximo();

	if (elemento == null) return;
    
	while (elemento != null) {
	    if (elemento.proximo() == null) {
		anterior.proximo(elemento.proximo());
		break;
	    }
	    anterior = elemento;
	    elemento = elemento.proximo();
	}

        // After the loop elemento is the removed node, so its object's id is dropped from lg.
        if (elemento.obj() instanceof ObjetoDinamico){
            lg.removeID_OG((ObjetoDinamico)elemento.obj());
        }
	tamanho--;
    }

    /**
     * Consumes the front element, shrinking the list.
     */
    public String primeiro() {
	if (cabeca == null) return null;

	NoOp elemento = cabeca.proximo();
        String op = null;
    
	if (elemento != null) {
	    cabeca.proximo(elemento.proximo());
            
	    tamanho--;
            
            op = elemento.op();
        } else 
	    op = null;
	return op;
    }
    
    public String proximo() {
	if (corrente.proximo() != null) {
	    corrente = corrente.proximo();
	    return corrente.op();
        } else return null;
    }
}
