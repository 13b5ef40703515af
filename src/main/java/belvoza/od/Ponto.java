package belvoza.od;

import belvoza.util.Lista;
import belvoza.util.No;

import java.awt.Color;

/**
 * Point in world coordinates (y up). An object of exactly this class is a free point; mova only
 * sets the position (the area then updates the construction in id order).
 */
public class Ponto extends ObjetoGeometrico {
  protected double x, y;

  public No anterior_na_lista_pontos; // no anterior na lista de pontos (Lista.insiraPt)

  public Ponto() {}

  public Ponto(double x, double y) {
    this.x = x;
    this.y = y;
  }

  public double x() {
    return x;
  }

  public double y() {
    return y;
  }

  public double distancia(Ponto p) {
    return Math.hypot(p.x() - x(), p.y() - y());
  }

  public void mova(Ponto p) {
    x = p.x();
    y = p.y();
  }

  public void mova(double x, double y) {
    this.x = x;
    this.y = y;
  }

  public void redefina(double x, double y) {
    this.x = x;
    this.y = y;
  }

  public void redefina(Ponto p) {
    x = p.x();
    y = p.y();
  }

  /** Colour, visibility, label visibility (id_visivel) and, when lst is not null, dependents. */
  public void redefina(Color cor, boolean visivel, boolean id_visivel, Lista lst) {
    redefina(cor, visivel);
    if (rotulo() != null) rotulo().escondido(!id_visivel);
    if (lst != null) lista = lst;
  }

  public void redefina(Color cor, boolean visivel, boolean id_visivel, Lista lst, double x,
      double y) {
    redefina(cor, visivel, id_visivel, lst);
    this.x = x;
    this.y = y;
  }

  public void atualize2() {
    atualize();
  }
}
