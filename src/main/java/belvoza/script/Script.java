package belvoza.script;

import belvoza.ig.AreaDeDesenho;
import belvoza.io.GravadorLeitor;
import belvoza.io.LinguagemGeometrica;
import belvoza.msg.Bundle;
import belvoza.od.Medida;
import belvoza.od.ObjetoDinamico;
import belvoza.od.ObjetoGeometrico;
import belvoza.od.Rotulo;
import belvoza.util.ListaArgumentos;
import belvoza.util.ListaOp;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

/**
 * Gravacao de um script: as operacoes feitas na area enquanto grava. Os objetos usados mas nao
 * construidos durante a gravacao viram parametros; a tabela de scriptGL() guarda uns e outros.
 */
public class Script {
  private AreaDeDesenho area;
  private boolean gravando = false;
  private GravadorLeitor gl = new GravadorLeitor();
  private ListaOp operacoes = new ListaOp();
  private ListaArgumentos parametros = new ListaArgumentos();

  public Script(AreaDeDesenho area) {
    this.area = area;
    gl.defAreaDesenho(area);
  }

  public boolean gravando() {
    return gravando;
  }

  /**
   * [tipo, rotulo, texto mostrado]. Um Rotulo sem dono so' guarda o tipo de um parametro ainda
   * sem objeto.
   */
  public static Vector tipoRotulo(GravadorLeitor lg, ObjetoDinamico od) {
    String tipo = od.getClass().getSimpleName(), rot = "";
    if (od instanceof Rotulo && ((Rotulo) od).dono() == null) tipo = ((Rotulo) od).valor();
    else if (od instanceof Medida) rot = ((Medida) od).textoExp();
    else if (od instanceof ObjetoGeometrico && ((ObjetoGeometrico) od).rotulo() != null)
      rot = ((ObjetoGeometrico) od).rotulo().valor();
    Vector v = new Vector();
    v.addElement(tipo);
    v.addElement(rot);
    v.addElement(" [" + (tipo + " " + rot).trim() + "]");
    return v;
  }

  /** Comeca uma nova gravacao das operacoes da area. */
  public void inicie() {
    operacoes = new ListaOp();
    parametros = new ListaArgumentos();
    gl.limpeIDs();
    gravando = true;
    area.launchesImportantMessage(null, Bundle.msg("msgScrGravando"));
  }

  public void pare() {
    gravando = false;
    String p = ListaArgumentos.listaParamJanela(gl, parametros);
    area.launchesImportantMessage(null, Bundle.msg("msgScrParado", "NUM", "" + operacoes.tamanho())
        + (p.length() > 0 ? " " + Bundle.msg("msgScrParametros") + p : ""));
  }

  public GravadorLeitor scriptGL() {
    return gl;
  }

  /**
   * Grava a operacao codigo que construiu od; as medidas de que od depende, ainda fora da tabela,
   * viram parametros.
   */
  public void escrever(int codigo, ObjetoDinamico od) {
    Vector v = area.getConstrucao().objetos();
    for (int i = 0; i < v.size(); i++) {
      ObjetoDinamico m = (ObjetoDinamico) v.elementAt(i);
      if (m instanceof Medida && ((Medida) m).lista() != null && ((Medida) m).lista().pertence(od)
          && gl.od(m.id()) == null) {
        Parametro p = new Parametro();
        p.tipo = m.getClass().getSimpleName();
        p.id = m.id();
        p.odP = m;
        p.odO = od;
        parametros.insere(p);
        gl.defineID(m.id(), m);
      }
    }
    gl.defineID(od.id(), od);
    operacoes.insira(od.id(), od, codigo + " " + LinguagemGeometrica.imprimeLG(od, area), null);
  }

  /** Grava em nome a linha de parametros e uma linha "codigo LG" por operacao; 1 se gravou. */
  public int gravar(String nome) {
    String txt = ListaArgumentos.listaParam(parametros) + "\n";
    ListaOp copia = new ListaOp(); // primeiro() tira da fila
    for (String op = operacoes.primeiro(); op != null; op = operacoes.primeiro()) {
      txt += op + "\n";
      copia.insira(0, null, op, null);
    }
    operacoes = copia;
    try {
      FileWriter out = new FileWriter(nome);
      out.write(txt);
      out.close();
      return 1;
    } catch (IOException e) {
      return 0;
    }
  }
}
