/*
 * Node of ListaOp holding an object, an op string returned by the list's readers, an extra string
 * st and an int. The no-argument form serves as the sentinel head, and only st is readable outside
 * the package and subclasses.
 */
package belvoza.util;

public class NoOp {


    private Object obj;

    private int id_reduzido;

    private String op;

    private String st;

    protected Object obj() {return obj;}
    protected int id_reduzido() {return id_reduzido;}
    protected String op() {return op;}

    public String st() {return st;}

    private NoOp proximo;

    protected NoOp proximo() {return proximo;}
    protected void proximo(NoOp no) {proximo = no;}
        
    public NoOp() {
	op = null;
	proximo = null;
    }

    public NoOp(Object obj, String op, String st, int id_reduzido) {
	this.obj = obj;
	this.id_reduzido = id_reduzido;
	this.op = op;
	this.st = st;
	proximo = null;
    }
    
    public NoOp(Object obj, String op, String st, NoOp no, int id_reduzido) {
	this.obj = obj;
	this.id_reduzido = id_reduzido;
	this.op = op;
	this.st = st;
	proximo = no;
    }
}
