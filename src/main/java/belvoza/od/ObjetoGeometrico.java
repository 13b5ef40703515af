package belvoza.od;

import belvoza.util.Lista;

import java.awt.Color;

/**
 * Geometric object: dependents (lista), measures hanging on it (medidas), label, thickness and
 * the definido / visivel states.
 */
public class ObjetoGeometrico extends ObjetoDinamico {
  protected ObjetoDinamico[] objectParents; // pais

  protected Lista lista = new Lista(); // dependentes
  private Lista medidas = new Lista(); // medidas penduradas neste objeto
  private Rotulo rotulo = null;
  private int espessura = 1;
  private boolean definido = true;
  private boolean visivel = true;
  private boolean atualizado = false;

  public ObjetoDinamico[] getObjectParents() {
    return objectParents;
  }

  public Lista lista() {
    return lista;
  }

  public Lista medidas() {
    return medidas;
  }

  /** A Medida goes into medidas, any other object into lista. */
  public void insira(ObjetoDinamico od) {
    if (od instanceof Medida) medidas.insira(od);
    else lista.insira(od);
  }

  public Rotulo rotulo() {
    return rotulo;
  }

  public void rotulo(Rotulo rotulo) {
    this.rotulo = rotulo;
  }

  public int espessura() {
    return espessura;
  }

  public void espessura(int espessura) {
    this.espessura = espessura;
  }

  public boolean definido() {
    return definido;
  }

  public void definido(boolean definido) {
    this.definido = definido;
  }

  public boolean visivel() {
    return visivel;
  }

  public void atualizado(boolean atualizado) {
    this.atualizado = atualizado;
  }

  public void redefina(Color cor, boolean visivel) {
    cor(cor);
    this.visivel = visivel;
  }
}
