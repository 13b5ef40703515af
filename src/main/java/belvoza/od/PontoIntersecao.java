package belvoza.od;

/**
 * Intersection of two lines / circles. indice (0 or 1) picks one of the two line/circle or
 * circle/circle solutions: on a line the one with the smaller parameter first, for two circles
 * the one left of the centre-to-centre direction first. Undefined when they do not meet.
 */
public class PontoIntersecao extends Ponto {
  private static final double EPS = 1e-9;

  private ObjetoGeometrico og1, og2;
  private int indice;

  public PontoIntersecao(ObjetoGeometrico og1, ObjetoGeometrico og2, int indice) {
    this.og1 = og1;
    this.og2 = og2;
    this.indice = indice;
    objectParents = new ObjetoDinamico[] {og1, og2};
    og1.insira(this);
    og2.insira(this);
    atualize();
  }

  public ObjetoGeometrico ogPtI1() {
    return og1;
  }

  public ObjetoGeometrico ogPtI2() {
    return og2;
  }

  public int indice() {
    return indice;
  }

  /** Undefined keeps the last position. */
  public void atualize() {
    double[] p = og1.definido() && og2.definido() ? intersecao() : null;
    definido(p != null);
    if (p != null) {
      x = p[0];
      y = p[1];
    }
  }

  private double[] intersecao() {
    if (og1 instanceof Reta && og2 instanceof Reta) return retaReta((Reta) og1, (Reta) og2);
    if (og1 instanceof Reta && og2 instanceof Circunferencia)
      return retaCirc((Reta) og1, (Circunferencia) og2);
    if (og1 instanceof Circunferencia && og2 instanceof Reta)
      return retaCirc((Reta) og2, (Circunferencia) og1);
    if (og1 instanceof Circunferencia && og2 instanceof Circunferencia)
      return circCirc((Circunferencia) og1, (Circunferencia) og2);
    return null;
  }

  /** A + t(B - A) of r, or null when t is outside r (segment, ray). */
  private static double[] ponto(Reta r, double t) {
    if (Double.isNaN(t) || Math.abs(r.limite(t) - t) > EPS) return null;
    return new double[] {r.A().x() + t * r.deltaX(), r.A().y() + t * r.deltaY()};
  }

  private static double[] retaReta(Reta r1, Reta r2) {
    double d1x = r1.deltaX(), d1y = r1.deltaY(), d2x = r2.deltaX(), d2y = r2.deltaY();
    double wx = r2.A().x() - r1.A().x(), wy = r2.A().y() - r1.A().y();
    double cruz = d1x * d2y - d1y * d2x;
    if (Math.abs(cruz) <= EPS * Math.hypot(d1x, d1y) * Math.hypot(d2x, d2y)) return null; // paralelas
    if (ponto(r2, (wx * d1y - wy * d1x) / cruz) == null) return null;
    return ponto(r1, (wx * d2y - wy * d2x) / cruz);
  }

  private double[] retaCirc(Reta r, Circunferencia c) {
    double dx = r.deltaX(), dy = r.deltaY();
    double fx = r.A().x() - c.A().x(), fy = r.A().y() - c.A().y(), raio = c.raio();
    double a = dx * dx + dy * dy, b = 2 * (dx * fx + dy * fy), cc = fx * fx + fy * fy - raio * raio;
    double disc = b * b - 4 * a * cc;
    if (disc < 0) return null;
    return ponto(r, (-b + (indice == 0 ? -1 : 1) * Math.sqrt(disc)) / (2 * a));
  }

  private double[] circCirc(Circunferencia c1, Circunferencia c2) {
    double dx = c2.A().x() - c1.A().x(), dy = c2.A().y() - c1.A().y(), d = Math.hypot(dx, dy);
    double r1 = c1.raio(), r2 = c2.raio();
    if (d == 0 || d > r1 + r2 || d < Math.abs(r1 - r2)) return null;
    double a = (r1 * r1 - r2 * r2 + d * d) / (2 * d);
    double h = Math.sqrt(Math.max(0, r1 * r1 - a * a)) * (indice == 0 ? 1 : -1);
    double mx = c1.A().x() + a * dx / d, my = c1.A().y() + a * dy / d;
    return new double[] {mx - h * dy / d, my + h * dx / d};
  }
}
