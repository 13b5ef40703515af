package belvoza.util;

import belvoza.ig.AreaDeDesenho;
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
   * Para 'D' le a medida: Valor como esta, area / dist_unidade^2, comprimento / dist_unidade
   * (sem area de desenho, o valor bruto). Os demais tipos devolvem valor.
   */
  double valor(AreaDeDesenho add) {
    if (tipo != 'D' || valor_med == null) return valor;
    double v = valor_med.valor();
    if (add == null || valor_med instanceof Valor) return v;
    double u = add.dist_unidade();
    return valor_med instanceof MedidaArea ? v / (u * u) : v / u;
  }
}
