package belvoza.od;

/**
 * Line through A and B, points A + t(B - A). Segmento and SemiReta only limit t (limite).
 */
public class Reta extends ObjetoGeometrico {
  protected Ponto A, B;

  public Reta(Ponto A, Ponto B) {
    this.A = A;
    this.B = B;
    objectParents = new ObjetoDinamico[] {A, B};
    A.insira(this);
    B.insira(this);
  }

  public Ponto A() {
    return A;
  }

  public Ponto B() {
    return B;
  }

  public double deltaX() {
    return B.x() - A.x();
  }

  public double deltaY() {
    return B.y() - A.y();
  }

  /** Limita o parametro ao objeto: a reta aceita qualquer t. */
  protected double limite(double t) {
    return t;
  }

  public Ponto pontoDinamico(double t) {
    t = limite(t);
    return new Ponto(A.x() + t * deltaX(), A.y() + t * deltaY());
  }

  /** Parameter of the projection of (px, py), limited to the object. */
  private double parametro(double px, double py) {
    double dx = deltaX(), dy = deltaY();
    return limite(((px - A.x()) * dx + (py - A.y()) * dy) / (dx * dx + dy * dy));
  }

  public double alfa(Ponto P) {
    return parametro(P.x(), P.y());
  }

  /** The pixel (px, py) is the world point (px, -py). */
  public double alfa(int px, int py) {
    return parametro(px, -py);
  }

  public void atualize() {
    definido(A.definido() && B.definido());
  }
}
