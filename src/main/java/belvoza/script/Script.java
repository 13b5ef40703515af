package belvoza.script;

import belvoza.ig.AreaDeDesenho;
import belvoza.io.GravadorLeitor;
import belvoza.od.ObjetoDinamico;

import java.util.Vector;

/**
 * Gravacao de um script: as operacoes feitas na area enquanto grava.
 */
public class Script {
  private AreaDeDesenho area;
  private boolean gravando = false;
  private GravadorLeitor gl = new GravadorLeitor();

  public Script(AreaDeDesenho area) {
    this.area = area;
  }

  public boolean gravando() {
    return gravando;
  }

  public static Vector tipoRotulo(GravadorLeitor lg, ObjetoDinamico od) {
    Vector v = new Vector();
    v.addElement("");
    v.addElement("");
    v.addElement("");
    return v;
  }

  /** Comeca a gravar as operacoes da area. */
  public void inicie() {
  }

  public void pare() {
  }

  public GravadorLeitor scriptGL() {
    return gl;
  }

  public void escrever(int codigo, ObjetoDinamico od) {
  }

  public int gravar(String nome) {
    return 0;
  }
}
