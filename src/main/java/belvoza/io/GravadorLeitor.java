/*
 * Writes a construction as text, one LinguagemGeometrica line per object, and rebuilds objects
 * from such text. A line is read by splitting it into id, type, comma-separated arguments and
 * label. Argument ids are resolved through the ids table, the object is built and handed to the
 * area's Construcao, and its text id is recorded so later lines can refer to it. The table keeps
 * its entries across reads until limpeIDs, so objects from earlier reads stay addressable. A
 * faulty line is reported through MsgErros and skipped.
 */
package belvoza.io;

import belvoza.ig.AreaDeDesenho;
import belvoza.ig.Construcao;
import belvoza.ig.Pixel;
import belvoza.od.Circunferencia;
import belvoza.od.CircunferenciaInterior;
import belvoza.od.Distancia;
import belvoza.od.Locus;
import belvoza.od.Medida;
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
import belvoza.od.Rotulo;
import belvoza.od.Segmento;
import belvoza.od.SemiReta;
import belvoza.od.Texto;
import belvoza.od.Valor;
import belvoza.util.Exp;
import belvoza.util.Numeros;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Grava e le construcoes na linguagem geometrica. Os ids do texto sao resolvidos por uma tabela
 * propria (id do texto -> objeto).
 */
public class GravadorLeitor {
  private AreaDeDesenho area;
  /**
   * Text id to built object; filled by defineID while reading and consulted by o/od whenever a
   * line names an earlier object.
   */
  private HashMap<Integer, ObjetoDinamico> ids = new HashMap<Integer, ObjetoDinamico>();
  private boolean mantemIds = false; // leitura numa area vazia: os objetos ficam com os ids do texto

  public void defAreaDesenho(AreaDeDesenho a) {
    area = a;
  }

  public AreaDeDesenho area_desenho() {
    return area;
  }

  /** As linhas da construcao por ordem de id; com nome, gravadas nesse arquivo (null se falhar). */
  public String grave(String nome, Construcao crt) {
    // A reader resolves each argument id from objects already built, so a parent's line must come
    // before the lines of its dependents.
    Vector v = crt.objetos();
    StringBuilder s = new StringBuilder();
    // An element that is not an ObjetoDinamico prints as an empty string and still adds a newline;
    // leia produces no token for that empty line.
    for (int i = 0; i < v.size(); i++) s.append(LinguagemGeometrica.imprimeLG(v.elementAt(i), area)).append('\n');
    if (nome != null) {
      try {
        // Written as UTF-8, replacing any existing file of that name.
        Files.write(Paths.get(nome), s.toString().getBytes(StandardCharsets.UTF_8));
      } catch (IOException e) {
        System.err.println("Erro: ao gravar " + nome + ": " + e);
        return null;
      }
    }
    return s.toString();
  }

  /** Constroi em a os objetos das linhas do texto; uma linha errada vai para o log e e' pulada. */
  public int leia(String texto, AreaDeDesenho a) {
    int n = 0;
    MsgErros.leituraIncompleta(true);
    // Only when the area is empty do objects keep the ids written in the text; otherwise they keep
    // freshly assigned ids, and the table maps the text ids to them.
    mantemIds = a.getConstrucao().contaObjetos() == 0;
    // Aligns the static id counter with the area before any object is created, so new ids continue
    // from a.proximo_id().
    ObjetoDinamico.proximo_id2(a.proximo_id());
    // With "\r\n" as delimiters, CRLF, LF and CR line ends all split lines, and blank lines yield
    // no token.
    StringTokenizer st = new StringTokenizer(texto, "\r\n");
    while (st.hasMoreTokens()) {
      String l = st.nextToken().trim();
      // n counts only lines that built an object.
      if (l.length() > 0 && leiaLinha(l, a) != null) n++;
    }
    mantemIds = false;
    MsgErros.leituraIncompleta(false);
    // The construction is recomputed only once every line is built; the id counter is then set
    // again from the area, since objects were created and ids reassigned after the first setting.
    a.getConstrucao().atualize();
    ObjetoDinamico.proximo_id2(a.proximo_id());
    return n;
  }

  /** Le uma linha {ID: Tipo(args) rotulo} e constroi o objeto em a (null se errada). */
  public ObjetoDinamico leiaLinha(String linha, AreaDeDesenho a) {
    try {
      linha = linha.trim();
      // p and q locate the id separator and the opening parenthesis; for "{3: Segmento(1, 2) AB}"
      // p is 2, q is 12 and tipo is "Segmento".
      int p = linha.indexOf(':'), q = linha.indexOf('(');
      String tipo = linha.substring(p + 1, q).trim();
      // Texto and Valor arguments can contain ')' of their own (quoted text, a parenthesised
      // expression), so their arguments end at the last ')'. Other types end at the first ')'
      // after q: in the example f is 17, args "1, 2" and rot "AB".
      int f = tipo.equals("Texto") || tipo.equals("Valor") ? linha.lastIndexOf(')') : linha.indexOf(')', q);
      // A missing '(' already throws in substring above; the catch treats that the same as this
      // format error.
      if (linha.charAt(0) != '{' || !linha.endsWith("}") || f < 0)
        throw new IllegalArgumentException("formato");
      String args = linha.substring(q + 1, f), rot = linha.substring(f + 1, linha.length() - 1).trim();
      // Each piece is trimmed when read by d or o, so the spaces after commas need no handling
      // here.
      String[] v = args.split(",");
      ObjetoDinamico od;
      if (tipo.equals("Ponto")) od = new Ponto(d(v, 0), d(v, 1));
      else if (tipo.equals("Reta")) od = new Reta(pt(v, 0), pt(v, 1));
      else if (tipo.equals("Segmento")) od = new Segmento(pt(v, 0), pt(v, 1));
      else if (tipo.equals("SemiReta")) od = new SemiReta(pt(v, 0), pt(v, 1));
      else if (tipo.equals("Perpendicular")) od = new Perpendicular((Reta) o(v, 0), pt(v, 1));
      else if (tipo.equals("Circunferencia")) od = new Circunferencia(pt(v, 0), pt(v, 1));
      else if (tipo.equals("CircunferenciaInterior")) od = new CircunferenciaInterior(pt(v, 0), pt(v, 1));
      else if (tipo.equals("Poligono")) {
        // Every argument is a vertex id, so the vertex count equals the argument count.
        Ponto[] vs = new Ponto[v.length];
        for (int i = 0; i < v.length; i++) vs[i] = pt(v, i);
        od = new Poligono(vs);
      } else if (tipo.equals("PontoIntersecao")) od = new PontoIntersecao(og(v, 0), og(v, 1), (int) d(v, 2));
      else if (tipo.equals("PontoMedio")) od = new PontoMedio(pt(v, 0), pt(v, 1));
      else if (tipo.equals("PontoRefletido")) od = new PontoRefletido((Reta) o(v, 0), pt(v, 1));
      else if (tipo.equals("PontoRotacionado")) od = new PontoRotacionado((Distancia) o(v, 0), pt(v, 1), pt(v, 2));
      else if (tipo.equals("PontoSobre")) {
        // Argument 0 is the track id and 1 the angle; a third argument, written for a point on a
        // CircunferenciaInterior, is alfaRaio and defaults to 0.
        PontoSobre s = new PontoSobre(d(v, 1), og(v, 0), null, true);
        s.redefina2(null, true, true, null, d(v, 1), v.length > 2 ? d(v, 2) : 0, og(v, 0));
        od = s;
      } else if (tipo.equals("PontoSobreDist")) od = new PontoSobreDist(d(v, 0) != 0, og(v, 1), (Medida) o(v, 2), "", true, a);
      else if (tipo.equals("Locus")) od = new Locus(a, (PontoSobre) o(v, 0), og(v, 1), pt(v, 2));
      else if (tipo.equals("Distancia")) od = v.length > 2 ? new Distancia(pt(v, 0), pt(v, 1), pt(v, 2)) : new Distancia(pt(v, 0), pt(v, 1));
      else if (tipo.equals("MedidaArea")) {
        ObjetoDinamico x = o(v, 0);
        // Anything that is not a Poligono is cast to Circunferencia, so another type throws
        // ClassCastException and the line is rejected.
        od = x instanceof Poligono ? new MedidaArea((Poligono) x) : new MedidaArea((Circunferencia) x);
      } else if (tipo.equals("Texto")) {
        // The text lies between the first and last double quote; for args "\"ola\", 10, 20" the
        // remainder ", 10, 20" splits into "", " 10", " 20", so indexes 1 and 2 hold the pixel.
        int i = args.lastIndexOf('"');
        String[] px = args.substring(i + 1).split(",");
        od = new Texto(args.substring(args.indexOf('"') + 1, i), new Pixel((long) d(px, 1), (long) d(px, 2)));
      } else if (tipo.equals("Valor")) od = valor(args, a);
      else throw new IllegalArgumentException("tipo " + tipo);
      // In an empty area the object takes over its text id; in either case that id is bound to it
      // in ids below.
      if (mantemIds) od.id(Numeros.parseInt(linha));
      // Only geometric objects get a label; on other types any trailing text is ignored.
      if (rot.length() > 0 && od instanceof ObjetoGeometrico)
        ((ObjetoGeometrico) od).rotulo(new Rotulo(rot, (ObjetoGeometrico) od, true));
      a.getConstrucao().construa(od);
      defineID(Numeros.parseInt(linha), od);
      return od;
    } catch (Exception e) {
      MsgErros.define(this, e, "linha \"" + linha + "\": " + e, "i.gl.leia");
      MsgErros.msgErroCrt(a);
      return null;
    }
  }

  /** Expressao infixa com numeros, operadores, parenteses e medidas #id. */
  private Valor valor(String s, AreaDeDesenho a) {
    Exp e = new Exp(a.exp(), a);
    // Tokens are split on whitespace, so operators and operands must be space-separated, as
    // imprimeLG writes them.
    StringTokenizer st = new StringTokenizer(s);
    while (st.hasMoreTokens()) {
      String t = st.nextToken();
      // "#id" inserts the measure with that text id and its current value as a 'D' item.
      if (t.charAt(0) == '#') {
        Medida m = (Medida) od(Numeros.parseInt(t.substring(1)), t);
        e.insere('D', m.valor(), m, true);
      } else if (t.length() == 1 && "+-x*/%^()".indexOf(t) >= 0) e.insere(t.charAt(0), 0.0);
      else e.insere('N', Double.parseDouble(t));
    }
    // The Valor keeps the infix list, the postfix form from in_pos and the result of Calcula_pos
    // on that form.
    Exp exp_pos = e.in_pos(e);
    Valor v = new Valor(e, exp_pos, exp_pos.Calcula_pos());
    a.exp().setPosition(v); // onde a calculadora o poria
    return v;
  }

  private static double d(String[] v, int i) {
    return Double.parseDouble(v[i].trim());
  }

  /**
   * Throws instead of returning null, so a dangling reference rejects the whole line with a
   * message naming the token.
   */
  private ObjetoDinamico od(int id, String s) {
    ObjetoDinamico od = od(id);
    if (od == null) throw new IllegalArgumentException("id " + s.trim() + " inexistente");
    return od;
  }

  private ObjetoDinamico o(String[] v, int i) {
    return od(Numeros.parseInt(v[i].trim()), v[i]);
  }

  private ObjetoGeometrico og(String[] v, int i) {
    return (ObjetoGeometrico) o(v, i);
  }

  private Ponto pt(String[] v, int i) {
    return (Ponto) o(v, i);
  }

  /** Liga o id id do texto ao objeto od (parametros de scripts). */
  public void defineID(int id, ObjetoDinamico od) {
    ids.put(Integer.valueOf(id), od);
  }

  public ObjetoDinamico od(int id) {
    return ids.get(Integer.valueOf(id));
  }

  public void removeID_OG(ObjetoDinamico od) {
    while (ids.values().remove(od));
  }

  public void limpeIDs() {
    ids.clear();
  }
}
