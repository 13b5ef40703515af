package belvoza.od;

import belvoza.ig.AreaDeDesenho;
import belvoza.util.Exp;
import belvoza.util.Lista;

/**
 * Value computed by the calculator: exp_in (infix) gives the text, exp_pos (postfix) the value.
 * It is a dependent of every measure in the expression.
 */
public class Valor extends Medida {
  private Exp exp_in, exp_pos;
  private Lista pais = new Lista(); // medidas da expressao

  public Valor(Exp exp_in, Exp exp_pos, double valor) {
    super(valor);
    this.exp_in = exp_in;
    this.exp_pos = exp_pos;
    textoExp = exp_in.textoExp().trim();
    exp_in.insira(exp_in, this);
  }

  public Exp exp_in() {
    return exp_in;
  }

  public void insiraLista(Medida m) {
    if (m.lista() != null) m.lista().insira(this);
    pais.insira(m);
  }

  public boolean definido() {
    for (ObjetoDinamico m = pais.primeiro(); m != null; m = pais.proximo())
      if (!((Medida) m).definido()) return false;
    return true;
  }

  public void atualize() {
    valor(exp_pos.Calcula_pos());
  }

  public String emString(AreaDeDesenho a) {
    return textoExp + " = " + Distancia.formata(valor());
  }
}
