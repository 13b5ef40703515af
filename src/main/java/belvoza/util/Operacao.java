/*
 * Operation record of two ints, nome and id, plus a ListaArgumentos created empty; the insere and
 * iterador methods delegate to that list.
 */
package belvoza.util;

import java.util.Enumeration;


public class Operacao {

  public int nome;

  public int id;

  public ListaArgumentos argumentos() {return argumentos;}

  /**
   * argumentos() returns this same list, so changes made through it show here.
   */
  private ListaArgumentos argumentos;

  public Operacao(int nome, int id) {
    this.nome = nome;
    this.id = id;
    argumentos = new ListaArgumentos();
  }

  public Enumeration iterador() {
    return argumentos.iterador();
  }

  public void insere(Object arg) {
    argumentos.insere(arg);
  }
    
  public void insere(char tipo_op_exp, Object arg) {
    argumentos.insere(tipo_op_exp, arg);
  }

  public void insere(char tipo_op_exp, char operador_exp) {
    argumentos.insere(tipo_op_exp, operador_exp);
  }
}
