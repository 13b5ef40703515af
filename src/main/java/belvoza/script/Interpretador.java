package belvoza.script;

import java.awt.Component;

/**
 * Executa um script na area ativa.
 */
public class Interpretador {
  private Component comp;

  public Interpretador(Component comp) {
    this.comp = comp;
  }

  public Component comp_belvoza() {
    return comp;
  }

  public static void finalize_execucao() {
  }
}
