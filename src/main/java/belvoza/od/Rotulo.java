/*
 * Keeps a label's text, an optional font and a visibility flag; the owner is fixed at
 * construction, while text, font and visibility can change later through the one-argument
 * overloads.
 */
package belvoza.od;

import java.awt.Font;

/** Label drawn beside its dono; with a null dono it only carries text and font. */
public class Rotulo extends ObjetoDinamico {
  private String valor;
  private ObjetoGeometrico dono;
  private boolean visivel;
  /**
   * Null until fonte(Font) is called.
   */
  private Font fonte = null;

  public Rotulo(String valor, ObjetoGeometrico dono, boolean visivel) {
    this.valor = valor;
    this.dono = dono;
    this.visivel = visivel;
  }

  public String valor() {
    return valor;
  }

  public void valor(String valor) {
    this.valor = valor;
  }

  public Font fonte() {
    return fonte;
  }

  public void fonte(Font fonte) {
    this.fonte = fonte;
  }

  /**
   * Visibility is stored as visivel, so this getter and its setter work on its negation.
   */
  public boolean escondido() {
    return !visivel;
  }

  public void escondido(boolean escondido) {
    visivel = !escondido;
  }

  public ObjetoGeometrico dono() {
    return dono;
  }

  public String emString() {
    return valor;
  }
}
