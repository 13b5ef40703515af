/*
 * Replays a recorded script against one drawing area. It reads the file with LeScript and
 * registers each declared parameter id in a fresh GravadorLeitor table. It then passes each
 * operation's text after its numeric code to leiaLinha, repainting the area after each line. The
 * static fim flag is cleared at the start of run and set by finalize_execucao, and the loop checks
 * it before each step.
 */
package belvoza.script;

import belvoza.BelvoZa;
import belvoza.BelvoZaApplet;
import belvoza.ig.AreaDeDesenho;
import belvoza.ig.ProximoPasso;
import belvoza.ig.WarningDialog;
import belvoza.io.GravadorLeitor;
import belvoza.io.MsgErros;
import belvoza.msg.Bundle;
import belvoza.od.ObjetoDinamico;
import belvoza.od.Rotulo;
import belvoza.util.Lista;
import belvoza.util.ListaArgumentos;
import belvoza.util.Processo;

import java.awt.Component;
import java.awt.Frame;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Executa um script na area ativa: os parametros sao os objetos selecionados, na ordem; cada
 * operacao e' construida pelo leitor da linguagem geometrica. No modo passo a passo ProximoPasso
 * aparece antes de cada passo; fecha-lo termina a execucao.
 */
public class Interpretador extends Processo {
  /**
   * Static, so finalize_execucao reaches the running loop without a reference to this instance.
   */
  private static boolean fim = false;
  private Component comp;
  private AreaDeDesenho area;
  private String arquivo;

  public Interpretador(Component comp, AreaDeDesenho area, String arquivo) {
    this.comp = comp;
    this.area = area;
    this.arquivo = arquivo;
  }

  public Component comp_belvoza() {
    return comp;
  }

  public static void finalize_execucao() {
    fim = true;
  }

  private boolean passo() {
    return comp instanceof BelvoZa ? ((BelvoZa) comp).passo() : ((BelvoZaApplet) comp).passo();
  }

  public void run() {
    fim = false;
    GravadorLeitor gl = new GravadorLeitor();
    gl.defAreaDesenho(area);
    LeScript ls;
    try {
      ls = new LeScript(arquivo);
    } catch (Exception e) {
      new WarningDialog(Bundle.msg("msgArq") + "\"" + arquivo + "\""
          + Bundle.msg("msgNaoEncontrado"));
      return;
    }
    Vector sel = Lista.lista2Vector(area.selecionados());
    int n = 0;
    for (Enumeration e = ls.parametros.iterador(); e.hasMoreElements(); n++) {
      Parametro p = (Parametro) e.nextElement();
      // Parameters beyond the selection get an ownerless Rotulo holding only the declared type, so
      // the warning can still list them.
      p.odP = n < sel.size() ? (ObjetoDinamico) sel.elementAt(n) : new Rotulo(p.tipo, null, false);
      gl.defineID(p.id, p.odP);
    }
    // n ends equal to the parameter count; e.g. two parameters with one selected object gives 2 >
    // 1, and run stops before any operation.
    if (n > sel.size()) {
      new WarningDialog(Bundle.msg("msgScrSelecione")
          + ListaArgumentos.listaParamJanela(gl, ls.parametros));
      return;
    }
    Component c = comp;
    while (c != null && !(c instanceof Frame)) c = c.getParent();
    boolean novo = true;
    MsgErros.leituraIncompleta(true);
    // primeiro() is called again on every pass because it removes the head, as noted in
    // Script.gravar; the loop ends on an empty list or once fim is set.
    for (String op = ls.operacoes.primeiro(); op != null && !fim; op = ls.operacoes.primeiro()) {
      if (passo()) {
        ProximoPasso pp = new ProximoPasso(c == null ? new Frame() : (Frame) c, this, novo);
        pp.setLocationRelativeTo(comp);
        pp.setVisible(true); // modal: espera OK, Avancar ou o fechamento
        // fim may have been set while the modal dialog was open, so the step is skipped.
        if (fim) break;
      }
      novo = false;
      try { // cada linha comeca pelo codigo da operacao
        // A code that is not an integer, or a line with no space (indexOf gives -1 and substring
        // throws), is reported and skipped.
        Integer.parseInt(op.substring(0, op.indexOf(' ')));
      } catch (Exception e) {
        MsgErros.define(gl, e, Bundle.msg("msgScrLinha") + op, "Interpretador.run");
        MsgErros.msgErroCrt(area);
        continue;
      }
      // uma linha errada vai para o log
      gl.leiaLinha(op.substring(op.indexOf(' ') + 1), area);
      area.repaint();
    }
    MsgErros.leituraIncompleta(false);
    // The final message says interrupted if fim was set, otherwise finished.
    area.launchesImportantMessage(null, Bundle.msg(fim ? "msgScrInterrompido" : "msgScrFim"));
  }
}
