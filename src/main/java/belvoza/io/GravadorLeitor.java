package belvoza.io;

import belvoza.ig.AreaDeDesenho;
import belvoza.ig.Construcao;
import belvoza.od.ObjetoDinamico;

/**
 * Grava e le construcoes na linguagem geometrica.
 */
public class GravadorLeitor {
  private AreaDeDesenho area;

  public void defAreaDesenho(AreaDeDesenho a) {
    area = a;
  }

  public AreaDeDesenho area_desenho() {
    return area;
  }

  public String grave(String nome, Construcao crt) {
    return "";
  }

  public void removeID_OG(ObjetoDinamico od) {
  }
}
