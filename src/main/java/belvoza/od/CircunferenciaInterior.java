package belvoza.od;

/** Filled circle (disc) with centre A through B. */
public class CircunferenciaInterior extends Circunferencia {
  public CircunferenciaInterior(Ponto A, Ponto B) {
    super(A, B);
  }

  public Ponto C() {
    return A;
  }
}
