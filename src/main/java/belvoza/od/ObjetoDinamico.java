package belvoza.od;

import belvoza.ig.Desenhista;

import java.awt.Color;

/**
 * Base of every construction object: id (given by a static counter), colour, selected and marked
 * flags.
 */
public class ObjetoDinamico {
  private static int proximo_id = 0; // id do proximo objeto criado

  private int id;
  private Color cor = null; // null: cor padrao do tipo (Desenhista.cor)
  private boolean pontilhado = false;
  private boolean selecionado = false;
  private boolean marcado = false; // usado na busca em largura do Locus

  public ObjetoDinamico() {
    id = proximo_id++;
  }

  public ObjetoDinamico(Color cor, boolean pontilhado) {
    this();
    this.cor = cor;
    this.pontilhado = pontilhado;
  }

  public static void proximo_id2(int id) {
    proximo_id = id;
  }

  public int id() {
    return id;
  }

  public void id(int id) {
    this.id = id;
  }

  public Color cor() {
    return cor != null ? cor : Desenhista.cor(this);
  }

  public void cor(Color cor) {
    this.cor = cor;
  }

  public boolean selecionado() {
    return selecionado;
  }

  public void selecionado(boolean selecionado) {
    this.selecionado = selecionado;
  }

  public boolean marcado() {
    return marcado;
  }

  public void marcado(boolean marcado) {
    this.marcado = marcado;
  }

  /** Recalcula o objeto a partir dos seus pais; nada a fazer por omissao. */
  public void atualize() {}
}
