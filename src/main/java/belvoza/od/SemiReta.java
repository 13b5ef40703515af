package belvoza.od;

/** Ray from A through B: the parameter stays t >= 0. */
public class SemiReta extends Reta {
  public SemiReta(Ponto A, Ponto B) {
    super(A, B);
  }

  protected double limite(double t) {
    return Math.max(0, t);
  }
}
