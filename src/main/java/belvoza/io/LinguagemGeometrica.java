/*
 * Formats one object as a line of the geometric language: id, simple class name, arguments in
 * parentheses and an optional label. The argument layout is picked by testing the object's type,
 * and it must match what GravadorLeitor parses for that class name. The ids helper writes object
 * references, and num writes rounded numbers.
 */
package belvoza.io;

import belvoza.ig.AreaDeDesenho;
import belvoza.od.Circunferencia;
import belvoza.od.CircunferenciaInterior;
import belvoza.od.Distancia;
import belvoza.od.Locus;
import belvoza.od.MedidaArea;
import belvoza.od.ObjetoDinamico;
import belvoza.od.ObjetoGeometrico;
import belvoza.od.Perpendicular;
import belvoza.od.Poligono;
import belvoza.od.Ponto;
import belvoza.od.PontoIntersecao;
import belvoza.od.PontoMedio;
import belvoza.od.PontoRefletido;
import belvoza.od.PontoRotacionado;
import belvoza.od.PontoSobre;
import belvoza.od.PontoSobreDist;
import belvoza.od.Reta;
import belvoza.od.Texto;
import belvoza.od.Valor;
import belvoza.util.item_Exp;

/**
 * Linguagem geometrica: uma linha {ID: Tipo(arg, ...) rotulo} por objeto; os argumentos sao
 * numeros ou ids de objetos anteriores (GravadorLeitor le estas linhas).
 */
public class LinguagemGeometrica {
  public static String imprimeLG(Object o, AreaDeDesenho area) {
    // Anything else, null included, gives the empty string.
    if (!(o instanceof ObjetoDinamico)) return "";
    String a = "";
    // Exact class test: only a free point is written with coordinates; subclasses fall through to
    // their own branches.
    if (o.getClass() == Ponto.class) a = num(((Ponto) o).x()) + ", " + num(((Ponto) o).y());
    else if (o instanceof PontoIntersecao) {
      PontoIntersecao p = (PontoIntersecao) o;
      // indice is written as an integer and read back as argument 2.
      a = ids(p.ogPtI1(), p.ogPtI2()) + ", " + p.indice();
    } else if (o instanceof PontoMedio) a = ids(((PontoMedio) o).pt1(), ((PontoMedio) o).pt2());
    else if (o instanceof PontoRefletido) a = ids(((PontoRefletido) o).R(), ((PontoRefletido) o).P());
    else if (o instanceof PontoRotacionado) {
      PontoRotacionado p = (PontoRotacionado) o;
      a = ids(p.Arco(), p.Pc(), p.Pr());
    } else if (o instanceof PontoSobreDist) {
      PontoSobreDist p = (PontoSobreDist) o;
      a = (p.eh_eixo_x() ? 1 : 0) + ", " + ids(p.trilho(), p.dist());
    } else if (o instanceof PontoSobre) {
      PontoSobre p = (PontoSobre) o; // no circulo: tambem alfaRaio
      // alfaRaio is added only when the track is a disc; it is read back as the optional third
      // argument.
      a = ids(p.trilho()) + ", " + num(p.alfa())
          + (p.trilho() instanceof CircunferenciaInterior ? ", " + num(p.alfaRaio()) : "");
    } else if (o instanceof Locus) {
      Locus l = (Locus) o;
      a = ids(l.ptSolto(), l.ogTrilho(), l.ptLocus());
    } else if (o instanceof Perpendicular) a = ids(((Perpendicular) o).reta(), ((Perpendicular) o).A());
    else if (o instanceof Reta) a = ids(((Reta) o).A(), ((Reta) o).B());
    else if (o instanceof Circunferencia) a = ids(((Circunferencia) o).A(), ((Circunferencia) o).B());
    else if (o instanceof Poligono) a = ids(((Poligono) o).vertices());
    else if (o instanceof Distancia) {
      Distancia d = (Distancia) o;
      // ids skips a null tres, so a length has two ids and an angle three; the reader tells them
      // apart by that count.
      a = ids(d.um(), d.dois(), d.tres());
    } else if (o instanceof MedidaArea) a = ids(((MedidaArea) o).objeto());
    else if (o instanceof Texto) {
      Texto t = (Texto) o;
      // Newlines become spaces so the object stays on one line.
      a = "\"" + t.textoExp().replace('\n', ' ') + "\", " + t.pixel().x() + ", " + t.pixel().y();
    } else if (o instanceof Valor) {
      // Walks the infix item list, writing numbers with num, measures as #id and any other item as
      // its type character. Items are separated by single spaces so the reader's whitespace
      // tokenizer can split them.
      for (item_Exp i = ((Valor) o).exp_in().exp_primeiro(); i != null; i = i.proximo)
        a += (a.length() > 0 ? " " : "")
            + (i.tipo == 'N' ? num(i.valor) : i.tipo == 'D' ? "#" + i.valor_med.id() : "" + i.tipo);
    }
    String rot = "";
    if (o instanceof ObjetoGeometrico && ((ObjetoGeometrico) o).rotulo() != null) {
      rot = ((ObjetoGeometrico) o).rotulo().valor();
      // A null or empty label writes nothing, so the line ends right after ')'.
      rot = rot == null || rot.length() == 0 ? "" : " " + rot;
    }
    // A circle with id 5 through points 1 and 2 labelled c gives "{5: Circunferencia(1, 2) c}".
    return "{" + ((ObjetoDinamico) o).id() + ": " + o.getClass().getSimpleName() + "(" + a + ")" + rot + "}";
  }

  /** Os ids dos objetos (nulos omitidos), separados por ", ". */
  private static String ids(ObjetoDinamico... v) {
    String s = "";
    for (int i = 0; i < v.length; i++)
      if (v[i] != null) s += (s.length() > 0 ? ", " : "") + v[i].id();
    return s;
  }

  /** Com 9 casas (a releitura da' o mesmo texto); inteiro sem ".0". */
  static String num(double v) {
    // For 2.0000000001 r is 2.0, equal to (long) 2, so "2" is written; 0.5 stays "0.5".
    double r = Math.round(v * 1e9) / 1e9;
    return r == (long) r ? "" + (long) r : "" + r;
  }
}
