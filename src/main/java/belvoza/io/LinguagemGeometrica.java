package belvoza.io;

import belvoza.ig.AreaDeDesenho;
import belvoza.od.ObjetoDinamico;

/**
 * Linguagem geometrica: uma linha {ID: Tipo(arg, ...) rotulo} por objeto.
 */
public class LinguagemGeometrica {
  public static String imprimeLG(Object o, AreaDeDesenho area) {
    if (!(o instanceof ObjetoDinamico)) return "";
    return "{" + ((ObjetoDinamico) o).id() + ": " + o.getClass().getSimpleName() + "()}";
  }
}
