package belvoza.od;

import belvoza.ig.AreaDeDesenho;
import belvoza.ig.Pixel;

import java.util.Locale;

/**
 * Length um-dois in world units (pixels) or, when tres is set, the angle at dois in degrees.
 */
public class Distancia extends Medida {
  private Ponto um, dois, tres; // tres null: comprimento

  public Distancia(Ponto um, Ponto dois) {
    this(um, dois, null);
  }

  public Distancia(Ponto um, Ponto dois, Ponto tres) {
    super(null, false, 0, tres == null ? pixelPerto(um, dois) : pixelPerto(dois, dois));
    this.um = um;
    this.dois = dois;
    this.tres = tres;
    um.insira(this);
    dois.insira(this);
    if (tres != null) tres.insira(this);
    atualize();
  }

  /** Pixel a little above and right of the midpoint of p and q. */
  static Pixel pixelPerto(Ponto p, Ponto q) {
    return new Pixel(Math.round((p.x() + q.x()) / 2) + 8, Math.round(-(p.y() + q.y()) / 2) - 8);
  }

  /** Label of og, or its id when it has none. */
  static String nome(ObjetoGeometrico og) {
    return og.rotulo() != null ? og.rotulo().valor() : "" + og.id();
  }

  static String formata(double v) {
    return String.format(Locale.US, "%.2f", v);
  }

  public Ponto um() {
    return um;
  }

  public Ponto dois() {
    return dois;
  }

  public Ponto tres() {
    return tres;
  }

  /** Oriented angle at dois from um to tres, radians in (-pi, pi] (counterclockwise > 0). */
  public double anguloDinamico() {
    double ax = um.x() - dois.x(), ay = um.y() - dois.y();
    double bx = tres.x() - dois.x(), by = tres.y() - dois.y();
    return Math.atan2(ax * by - ay * bx, ax * bx + ay * by);
  }

  public boolean definido() {
    return um.definido() && dois.definido() && (tres == null || tres.definido());
  }

  private String nome() {
    return nome(um) + nome(dois) + (tres == null ? "" : nome(tres));
  }

  public void atualize() {
    textoExp = (tres == null ? "d(" : "a(") + nome() + ")";
    valor(tres == null ? um.distancia(dois) : Math.toDegrees(Math.abs(anguloDinamico())));
  }

  /** A length is shown in units of a (dist_unidade), e.g. "AB = 2.00"; an angle in degrees. */
  public String emString(AreaDeDesenho a) {
    double v = valor();
    if (tres == null && a != null) v /= a.dist_unidade();
    return nome() + " = " + formata(v);
  }
}
