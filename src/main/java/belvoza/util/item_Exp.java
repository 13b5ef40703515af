package belvoza.util;

import belvoza.ig.AreaDeDesenho;
import belvoza.od.Distancia;
import belvoza.od.Medida;
import belvoza.od.MedidaArea;
import belvoza.od.Valor;

/**
 * Item da lista de Exp: numero ('N'), operador, parentese ou medida ('D', em valor_med).
 */
public class item_Exp {
  public item_Exp proximo;
  public char tipo;
  public double valor;
  public Medida valor_med;
  boolean area, medida, e_valor;

  Medida valor_med() {
    return area ? null : valor_med;
  }

  MedidaArea valor_area() {
    return area ? (MedidaArea) valor_med : null;
  }

  /**
   * Para 'D' le a medida (valor(Medida, add)); os demais tipos devolvem valor.
   */
  double valor(AreaDeDesenho add) {
    return tipo != 'D' || valor_med == null ? valor : valor(valor_med, add);
  }

  /**
   * O valor de m na calculadora: Valor e angulo como estao, comprimento / dist_unidade, area /
   * dist_unidade^2 (sem area de desenho, o valor bruto).
   */
  public static double valor(Medida m, AreaDeDesenho add) {
    double v = m.valor();
    if (add == null || m instanceof Valor || m instanceof Distancia && ((Distancia) m).tres() != null)
      return v;
    double u = add.dist_unidade();
    return m instanceof MedidaArea ? v / (u * u) : v / u;
  }
}
