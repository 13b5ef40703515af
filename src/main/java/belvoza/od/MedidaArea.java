/*
 * Measures the area of a polygon or circle and places its label near the first vertex or the
 * centre. atualize recomputes both text and value: the shoelace sum for a polygon, pi r squared
 * for a circle.
 */
package belvoza.od;

import belvoza.ig.AreaDeDesenho;

/** Area of a Poligono or Circunferencia in world units^2 (pixels^2). */
public class MedidaArea extends Medida {
  private ObjetoGeometrico og;

  public MedidaArea(Poligono p) {
    this(p, p.vertices()[0]);
  }

  public MedidaArea(Circunferencia c) {
    this(c, c.A());
  }

  private MedidaArea(ObjetoGeometrico og, Ponto perto) {
    super(null, false, 0, Distancia.pixelPerto(perto, perto));
    this.og = og;
    // A Medida goes into og's medidas, so the figure holds it as a measure rather than a
    // dependent.
    og.insira(this);
    atualize();
  }

  public ObjetoGeometrico objeto() {
    return og;
  }

  public boolean definido() {
    return og.definido();
  }

  public void atualize() {
    textoExp = "A(" + Distancia.nome(og) + ")";
    if (og instanceof Circunferencia) {
      double r = ((Circunferencia) og).raio();
      valor(Math.PI * r * r);
      return;
    }
    Ponto[] v = ((Poligono) og).vertices();
    double s = 0; // formula do cadarco
    for (int i = 0; i < v.length; i++) {
      Ponto q = v[(i + 1) % v.length];
      // For the unit square (0,0), (1,0), (1,1), (0,1) the terms are 0, 1, 1, 0, so s is 2 and the
      // area 1; abs makes clockwise order give the same result.
      s += v[i].x() * q.y() - q.x() * v[i].y();
    }
    valor(Math.abs(s) / 2);
  }

  public String emString(AreaDeDesenho a) {
    // The value is in square pixels, so it is divided by the unit squared: 2500 with unit 50 shows
    // 1.00.
    double u = a == null ? 1 : a.dist_unidade();
    return textoExp + " = " + Distancia.formata(valor() / (u * u));
  }
}
