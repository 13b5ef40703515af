package belvoza.od;

/**
 * Line through ponto perpendicular to reta; B is an internal point kept at A + (-dy, dx) of reta.
 */
public class Perpendicular extends Reta {
  private Reta reta;

  public Perpendicular(Reta reta, Ponto ponto) {
    super(ponto, new Ponto(ponto.x() - reta.deltaY(), ponto.y() + reta.deltaX()));
    this.reta = reta;
    objectParents = new ObjetoDinamico[] {reta, ponto};
    reta.insira(this);
  }

  public Reta reta() {
    return reta;
  }

  public void atualize() {
    B.mova(A.x() - reta.deltaY(), A.y() + reta.deltaX());
    definido(reta.definido() && A.definido());
  }
}
