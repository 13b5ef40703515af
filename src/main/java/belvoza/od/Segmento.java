package belvoza.od;

/** Segment AB: the parameter stays in [0, 1]. */
public class Segmento extends Reta {
  public Segmento(Ponto A, Ponto B) {
    super(A, B);
  }

  protected double limite(double t) {
    return Math.max(0, Math.min(1, t));
  }
}
