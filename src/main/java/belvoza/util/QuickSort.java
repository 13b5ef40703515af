/*
 * Hoare-style partitioning on the ids, swapping with elementAt and setElementAt; an empty or
 * one-element Vector returns at once since fim is not above ini.
 */
package belvoza.util;

import belvoza.od.ObjetoDinamico;

import java.util.Vector;

/**
 * Ordena, no proprio Vector, objetos dinamicos por id() crescente.
 */
public class QuickSort {

  public static void ordenaID(Vector v) {
    ordena(v, 0, v.size() - 1);
  }

  private static int id(Vector v, int i) {
    return ((ObjetoDinamico) v.elementAt(i)).id();
  }

  private static void ordena(Vector v, int ini, int fim) {
    while (ini < fim) {
      // The pivot is an id value, not a position; >>> 1 takes the midpoint without int overflow.
      int pivo = id(v, (ini + fim) >>> 1), i = ini, j = fim;
      while (i <= j) {
        while (id(v, i) < pivo) i++;
        while (id(v, j) > pivo) j--;
        if (i <= j) {
          Object t = v.elementAt(i);
          v.setElementAt(v.elementAt(j), i++);
          v.setElementAt(t, j--);
        }
      }
      // recursao na parte menor, laco na maior
      if (j - ini < fim - i) {
        ordena(v, ini, j);
        ini = i;
      } else {
        ordena(v, i, fim);
        fim = j;
      }
    }
  }
}
