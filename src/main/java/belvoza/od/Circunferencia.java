package belvoza.od;

/**
 * Circle with centre A through B; a point on it is given by its angle in [0, 2pi) (world y up).
 */
public class Circunferencia extends ObjetoGeometrico {
  protected Ponto A, B;

  public Circunferencia(Ponto A, Ponto B) {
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

  public double raio() {
    return A.distancia(B);
  }

  public Ponto pontoDinamico(double alfa) {
    double r = raio();
    return new Ponto(A.x() + r * Math.cos(alfa), A.y() + r * Math.sin(alfa));
  }

  private double angulo(double px, double py) {
    double a = Math.atan2(py - A.y(), px - A.x());
    return a < 0 ? (a + 2 * Math.PI) % (2 * Math.PI) : a;
  }

  public double angulo(Ponto P) {
    return angulo(P.x(), P.y());
  }

  /** The pixel (px, py) is the world point (px, -py). */
  public double alfa(int px, int py) {
    return angulo(px, -py);
  }

  public void atualize() {
    definido(A.definido() && B.definido());
  }
}
