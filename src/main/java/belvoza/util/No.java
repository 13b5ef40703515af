/*
 * Node of Lista: od is the element, a sentinel has od null, and od1, od2 and polo are set only by
 * the five-argument constructor used for pole insertions.
 */
package belvoza.util;

import belvoza.od.ObjetoDinamico;

public class No {
	
  public No() {
    od = null;
    proximo = null;
  }

  public No(ObjetoDinamico od) {
    this.od = od;
    proximo = null;
  }

  public No(ObjetoDinamico od, No n) {
    this.od = od;
    proximo = n;
  }
    
  public No(ObjetoDinamico od, ObjetoDinamico m, ObjetoDinamico n, No no, int polo) {
    this.polo = polo;
    this.od = od;
    od1 = m;
    od2 = n;
    proximo = no;
  }

  public No proximo;
  public ObjetoDinamico od;
  public ObjetoDinamico od1, od2;
  public int polo;
}
