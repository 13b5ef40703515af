/*
 * Checkbox panel for choosing which tool buttons an exercise allows, built from the drawing bar's
 * CaixaFerramenta with each primary followed by its secondaries, 4 per row. caixas is indexed by
 * each button's acao. The same index then looks up cf.botoes and cf.botoesPrimarios when the
 * marked boxes are read. botoes() returns the marked primaries, and vetBotoesSec the marked
 * secondaries.
 */
package belvoza.ig;

import belvoza.BelvoZa;
import belvoza.BelvoZaApplet;
import belvoza.botoes.BotaoMenus;
import belvoza.msg.Bundle;
import belvoza.util.CaixaFerramenta;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

/**
 * Caixas para o professor marcar os botoes permitidos num exercicio: cada primario seguido dos
 * seus secundarios.
 */
public class PainelBotoes extends Panel {
  private CaixaFerramenta cf;
  /**
   * Entries for acao values not in the tool box stay null and are skipped by marcados.
   */
  private Checkbox[] caixas = new Checkbox[CaixaFerramenta.NBOTOES]; // indice = acao

  public PainelBotoes(BelvoZa belvoZa) {
    this(belvoZa.bdd_());
  }

  /** Construtor para applets. */
  public PainelBotoes(BelvoZaApplet applet) {
    this(applet.bdd_());
  }

  private PainelBotoes(BarraDeDesenho bdd) {
    super(new BorderLayout());
    cf = bdd.caixaFerramenta();
    add(new Label(Bundle.msg("msgExercBotoes")), "North");
    // Zero rows lets GridLayout add as many rows of 4 as needed.
    Panel grade = new Panel(new GridLayout(0, 4));
    BotaoMenus[] p = cf.principais();
    for (int i = 0; i < p.length; i++) {
      caixa(p[i].botao, grade);
      for (int j = 0; p[i].secundarios != null && j < p[i].secundarios.length; j++)
        caixa(p[i].secundarios[j].botao, grade);
    }
    add(grade, "Center");
  }

  private void caixa(Botao b, Panel grade) {
    // If one acao appeared twice, the later checkbox would replace the array entry, though both
    // stay in the grid.
    caixas[b.acao()] = new Checkbox(Bundle.msg("bt" + b.acao()));
    grade.add(caixas[b.acao()]);
  }

  /** Os botoes marcados, primarios ou secundarios. */
  private Vector marcados(boolean primarios) {
    Vector v = new Vector();
    for (int i = 0; i < caixas.length; i++)
      if (caixas[i] != null && caixas[i].getState() && (cf.botoesPrimarios[i] != null) == primarios)
        v.addElement(cf.botoes[i]);
    return v;
  }

  Botao[] botoes() {
    Vector v = marcados(true);
    Botao[] b = new Botao[v.size()];
    // Copies the marked primaries into an array in ascending acao order.
    v.copyInto(b);
    return b;
  }

  Vector vetBotoesSec() {
    return marcados(false);
  }
}
