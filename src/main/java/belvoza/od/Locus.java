/*
 * Traces the path a dependent point takes while a point bound to a line or circle track sweeps
 * along it. It stores that path as pixel polygons and answers whether a point lies on it. A
 * constructor or redefina first gathers, by a breadth-first walk, the objects that depend on the
 * moving point, then calls calculeLocus. calculeLocus steps the moving point's parameter, updates
 * those dependents in list order, records the traced point's pixel and splits the path where it
 * jumps; it then restores both points. pertence tests points against the stored polygons, and the
 * drawing area and tuning values are static and shared by every instance.
 */
package belvoza.od;

import belvoza.ig.AreaDeDesenho;
import belvoza.ig.Pixel;
import belvoza.util.Lista;
import belvoza.util.QuickSort;

import java.awt.Color;
import java.awt.Polygon;
import java.util.Vector;

public class Locus extends ObjetoGeometrico {
  /**
   * Set by calculeLocusExerc and cleared at the end of every calculeLocus run; while it is set, a
   * run uses totalPontos / nExer samples with a step nExer times larger, so 20 samples at five
   * times the step.
   */
  private static boolean ehVerificacaoExercicio = false;
  private static final int nExer = 5;
  private static boolean jaListou = false;
  private static String msg1 = "[Locus]";
  public static int teste = 0;
  private static int total = 0;

  private int locusId;

  public int locusId() {
    return locusId;
  }

  private static int maximoLocus = 3;
  private static final int TOTALPONTOS = 100;
  /**
   * Sample target for the current run; calculeLocus lowers it in exercise mode and resets it to
   * TOTALPONTOS when it finishes or catches an exception.
   */
  private static int totalPontos = TOTALPONTOS;
  /**
   * Squared pixel distances, with the matching backward shift and fixed step, used by calculeLocus
   * for a line track: above DIF_1 (100 px apart) alfa goes back ALFA_1 with step DELTA_1, and
   * above DIF_2 (10 px) it goes back ALFA_2 with step DELTA_2.
   */
  private static final long DIF_1 = 10000;
  private static final long ALFA_1 = 1;
  private static final double DELTA_1 = 0.05;
  private static final long DIF_2 = 100;
  private static final long ALFA_2 = 5;
  private static final double DELTA_2 = 0.1;
  private static double MinR = -1.95, MaxR = 1.95;
  private static double MinC = 0.0, MaxC = 6.5973445725385655;

  /**
   * Parameter range of the track, filled by constroiDependencia: MinC..MaxC for a circle and
   * MinR..MaxR otherwise.
   */
  private double Min, Max; // intervalo a ser usado: se eh reta ou circun.
  /**
   * Largest jump in pixels, on either axis, allowed between consecutive traced points before
   * calculeLocus starts a new polygon.
   */
  private static int gapMaximo = 150;
  private static int LimiteX = 10, LimiteY = 10;
  /**
   * Tolerance for pertence; it is compared with the cross product of an edge and the point offset,
   * which is the perpendicular pixel distance multiplied by the edge length.
   */
  private static double erroLocus = 11.0;
  /**
   * Parameter step, recomputed by each calculeLocus run and also read by constroiPonto.
   */
  private double delta = 1.0;
  private double deltaR = 1.0;

  private PontoSobre ptSolto; // ponto associado ao trilho
  private ObjetoGeometrico ogTrilho; // trilho: reta ou circunferencia
  private Ponto ptLocus; // ponto que traca o locus
  /**
   * Objects to refresh, in this order, after the moving point changes; null when the track is not
   * a line or circle or when nothing depends on the moving point.
   */
  private Vector vecDependencias;

  // get-methods
  public ObjetoDinamico[] getObjectParents() {
    // Built on the first call and reused afterwards, in the order moving point, track, traced
    // point.
    if (objectParents == null) {
      objectParents = new ObjetoDinamico[3];
      objectParents[0] = ptSolto;
      objectParents[1] = ogTrilho;
      objectParents[2] = ptLocus;
    }
    return objectParents;
  }

  public Vector vecDependencias() {
    return vecDependencias;
  }

  public PontoSobre ptSolto() {
    return ptSolto;
  }

  public ObjetoGeometrico ogTrilho() {
    return ogTrilho;
  }

  public Ponto ptLocus() {
    return ptLocus;
  }

  public static int total() {
    return total;
  }

  public void totalInc() {
    total++;
  }

  /**
   * Static, so the area passed to the most recent constructor or redefina is used by every
   * instance.
   */
  private static AreaDeDesenho areaDeDesenho = null;

  /**
   * Pixel polygons of the traced path, one per continuous piece; polygonLocus is the last one, and
   * numPolygons counts them during calculeLocus.
   */
  public Vector listaPolygonLocus;
  public Polygon polygonLocus;
  public int numPolygons = 0;

  public static int negativoGrande = -10000000;

  public void limpe() { // descarta os poligonos do locus
    listaPolygonLocus = new Vector();
  }

  public Polygon polygonLocus() {
    return (polygonLocus);
  }

  public void redefina(AreaDeDesenho aDesenho, PontoSobre ptSolto, ObjetoGeometrico ogTrilho,
      Ponto ptLocus, Color cor) {
    areaDeDesenho = aDesenho;
    this.ptSolto = ptSolto;
    this.ogTrilho = ogTrilho;
    this.ptLocus = ptLocus;
    super.redefina(cor, false);

    listaPolygonLocus = new Vector();

    // Labels the object and puts the moving and traced points into a fresh selection of the area,
    // then rebuilds the dependencies and the path.
    String rot = aDesenho.gnomes.gereNome(-1, this);
    super.rotulo(new Rotulo(rot, this, true));

    aDesenho.selecionados(new Lista());
    aDesenho.selecionados().insira(ptSolto);
    aDesenho.selecionados().insira(ptLocus);
    vecDependencias = constroiDependencia(ptSolto, ogTrilho, ptLocus);
    calculeLocus();
  }

  public Locus(int id) {
    id(id);
  }

  public Locus(AreaDeDesenho aDesenho, PontoSobre ptSolto, ObjetoGeometrico ogTrilho,
      Ponto ptLocus) {
    areaDeDesenho = aDesenho;
    this.ptSolto = ptSolto;
    this.ogTrilho = ogTrilho;
    this.ptLocus = ptLocus;
    // Takes the current value of the shared counter; the constructor does not advance it, only
    // totalInc does.
    locusId = total;

    listaPolygonLocus = new Vector();

    String rot = aDesenho.gnomes.gereNome(-1, this);
    super.rotulo(new Rotulo(rot, this, true));
    vecDependencias = constroiDependencia(ptSolto, ogTrilho, ptLocus);
    calculeLocus();
  }

  public void atualize() {}

  public boolean pertence(Ponto p1) {
    // Works in pixels: a point matches an edge when its cross-product distance from the edge line
    // is within erroLocus and its projection falls between the edge ends. For example, edge
    // (0,0)-(10,0) and point (5,1) give 10, which is within 11.0.
    Pixel pa = AreaDeDesenho.emPixel(p1);
    long x = pa.x();
    long y = pa.y();
    if (listaPolygonLocus.size() == 0) {
      return (false);
    }
    for (int j = 0; j < listaPolygonLocus.size(); j++) {
      Polygon p = (Polygon) (listaPolygonLocus.elementAt(j));
      int x1 = p.xpoints[0];
      int y1 = p.ypoints[0];
      for (int i = 1; i < p.npoints; i++) {
        int x2 = p.xpoints[i];
        int y2 = p.ypoints[i];
        // Repeated vertices form no edge and are skipped.
        if (x2 != x1 || y2 != y1) {
          int vx = (x2 - x1);
          int vy = (y2 - y1);
          int nx = -(y2 - y1);
          int ny = (x2 - x1);
          if ((Math.abs((nx * x1 + ny * y1) - (nx * x + ny * y)) <= erroLocus)
              && (vx * x1 + vy * y1 <= vx * x + vy * y)
              && (vx * x + vy * y <= vx * x2 + vy * y2)) {
            return (true);
          } else {
            x1 = x2;
            y1 = y2;
          }
        }
      }
    }
    return (false);
  }

  /**
   * Incremento do parametro alfa do ponto sobre o trilho: na circunferencia divide o
   * intervalo de angulos em totalPontos partes; na reta depende da maior variacao
   * (deltaX ou deltaY), com minimo de 0.1.
   */
  private double delta() {
    double d;
    // A circle splits its range into totalPontos parts, about 0.066 with 100 parts. A line uses
    // deltaR over the larger of |deltaX| and |deltaY|, but never less than 0.1, so a deltaX of 50
    // gives 0.02, which is raised to 0.1. Any other track uses 0.1.
    if (ogTrilho instanceof Circunferencia) {
      d = (MaxC - MinC) / totalPontos;
      if (d > 10) {
        d = 1;
      }
    } else if (ogTrilho instanceof Reta) {
      double delX = Math.abs(((Reta) ogTrilho).deltaX());
      double delY = Math.abs(((Reta) ogTrilho).deltaY());
      if (delX > delY) {
        d = deltaR / delX;
      } else {
        d = deltaR / delY;
      }
      if (d < 0.1) {
        d = 0.1;
      }
    } else {
      d = 0.1;
    }
    return (d);
  }

  public void atualizaDependentes(Vector vDep) { // lista dependentes
    // A null list does nothing; only geometric objects and Distancia entries are refreshed, and
    // other entries are passed over.
    if (vDep == null) {
      return;
    }
    for (int t = 0; t < vDep.size(); t++) {
      ObjetoDinamico ob = (ObjetoDinamico) (vDep.elementAt(t));
      if (ob instanceof ObjetoGeometrico) {
        ob.atualize();
      } else if (ob instanceof Distancia) {
        ob.atualize();
      }
    }
  }

  /**
   * Adds m pairs of fixed points to the construction, one where the moving point sits, labelled
   * with the index, and one where the traced point ends up, labelled with @ and the index; alfa
   * advances by the current delta each time.
   */
  private void constroiPonto(int m, double alfa) {
    for (int t = 0; t < m; t++) {
      ptSolto.alfa(alfa);
      ptSolto.atualize();
      double x = ptSolto.x(), y = ptSolto.y();
      ObjetoGeometrico p = new Ponto(x, y);
      p.rotulo(new Rotulo("" + t, p, false));
      areaDeDesenho.construcao.construa(p);

      atualizaDependentes(vecDependencias);
      ptLocus.atualize();
      Ponto poli = new Ponto(ptLocus.x(), ptLocus.y());
      poli.rotulo(new Rotulo("@" + t, poli, false));
      areaDeDesenho.construcao.construa(poli);
      alfa += delta;
    }
  }

  public void calculeLocusExerc() {
    // calculeLocus clears this flag at its end, so only this one run uses the reduced sample
    // count.
    ehVerificacaoExercicio = true;
    calculeLocus();
  }

  public void calculeLocus() {
    // Without both points there is nothing to trace, and the current polygons are left as they
    // are.
    if (ptSolto == null || ptLocus == null) {
      return;
    }
    boolean primeiro = false;
    double alfaT = ptSolto.alfa(); // guarda a posicao inicial do ponto sobre trilho
    double xT = ptLocus.x(), yT = ptLocus.y(); // guarda a pos i do locus;
    // Starts from one empty polygon, discarding the polygons of any earlier run.
    numPolygons = 1;
    polygonLocus = new Polygon();
    listaPolygonLocus = new Vector();
    listaPolygonLocus.addElement(polygonLocus);

    delta = delta();
    // delta() runs before totalPontos is lowered, so in exercise mode only the multiplication by
    // nExer changes the step.
    if (ehVerificacaoExercicio) {
      totalPontos = TOTALPONTOS / nExer;
      delta = delta * nExer;
    }
    long xMin, yMin, xAntes, yAntes, xDepois, yDepois;
    xMin = (long) (ptSolto.x());
    yMin = -(long) (ptSolto.y());
    double alfaMin;
    xAntes = 0;
    yAntes = 0;

    // Only a circle track keeps a start computed from its current position, one range slice before
    // it; any other track starts at Min.
    if (ptSolto.trilho() instanceof Reta) {
      alfaMin = ((Reta) ptSolto.trilho()).alfa((int) xMin, (int) yMin) - (Max - Min) / totalPontos;
    }
    if (ptSolto.trilho() instanceof Circunferencia) {
      alfaMin = ((Circunferencia) ptSolto.trilho()).alfa((int) xMin, (int) yMin)
          - (Max - Min) / totalPontos;
    } else {
      alfaMin = Min;
    }

    // For a line, a trial move to the start measures the squared pixel distance to (xMin, yMin); a
    // distance of 400 exceeds only DIF_2, so the start moves back by ALFA_2 and the step becomes
    // DELTA_2.
    if (ptSolto.trilho() instanceof Reta) {
      ptSolto.alfa(alfaMin);
      ptSolto.atualize();
      atualizaDependentes(vecDependencias);
      ptLocus.atualize();
      Pixel pa = AreaDeDesenho.emPixel(ptLocus);
      xDepois = pa.x();
      yDepois = pa.y();

      double dif = (double) (xDepois - xMin) * (xDepois - xMin) + (yDepois - yMin) * (yDepois - yMin);

      if (dif > DIF_1) {
        alfaMin -= ALFA_1;
        delta = DELTA_1;
      } else if (dif > DIF_2) {
        alfaMin -= ALFA_2;
        delta = DELTA_2;
      }

    }

    int i = 0;
    int j = 0;
    // calcula locus
    while (i < totalPontos && j < 2 * totalPontos) { //2*totalPontos evita de ficar
      // preso dentro do while
      j++;
      alfaMin += delta;
      ptSolto.alfa(alfaMin);
      ptSolto.atualize();
      atualizaDependentes(vecDependencias);
      ptLocus.atualize();
      Pixel pa = AreaDeDesenho.emPixel(ptLocus);
      xDepois = pa.x();
      yDepois = pa.y();

      // salto grande entre pontos consecutivos: inicia novo poligono
      if (primeiro && (Math.abs(xDepois - xAntes) > gapMaximo || Math.abs(yDepois - yAntes) > gapMaximo)) {
        numPolygons++;
        // Under these conditions a polygon with fewer than two points is dropped and its points
        // are subtracted from i, so that many more samples are recorded.
        if (polygonLocus.npoints < 2 && listaPolygonLocus.size() >= numPolygons + 1) {
          numPolygons--;
          i -= polygonLocus.npoints;
          listaPolygonLocus.removeElementAt(numPolygons - 1);
        }
        polygonLocus = new Polygon();
        listaPolygonLocus.addElement(polygonLocus);
        primeiro = false;
        xMin = xDepois;
        yMin = yDepois;
      } else {
        primeiro = true;
        try {
          try {
            polygonLocus.addPoint((int) xDepois, (int) yDepois);
            i++;
          } catch (NullPointerException e) {
            // On failure the shared exercise settings are reset and the sample is skipped without
            // being counted.
            ehVerificacaoExercicio = false;
            totalPontos = TOTALPONTOS;
            System.out.println("Locus: " + e + "\n   " + +numPolygons + " " + polygonLocus);
          }
        } catch (ArrayIndexOutOfBoundsException e) {
          ehVerificacaoExercicio = false;
          totalPontos = TOTALPONTOS;
          System.out.println(
              "Locus: " + e + "\n   " + +numPolygons + " " + listaPolygonLocus.size());
        }
      }
      xAntes = xDepois;
      yAntes = yDepois;
    }

    // Resets the shared settings so a later run is unaffected, then removes a final polygon of
    // fewer than two points under the same condition as inside the loop.
    ehVerificacaoExercicio = false;
    totalPontos = TOTALPONTOS;
    if (polygonLocus.npoints < 2 && listaPolygonLocus.size() >= numPolygons + 1) {
      numPolygons--;
      listaPolygonLocus.removeElementAt(numPolygons - 1);
    }
    // Restores the saved parameter, refreshes the dependents and moves the traced point back to
    // its saved coordinates, so the sweep leaves the figure unchanged.
    ptSolto.alfa(alfaT);
    ptSolto.atualize();
    atualizaDependentes(vecDependencias);
    ptLocus.mova(xT, yT);
  }

  /**
   * Sets Min and Max from the track type before the track is checked, so they change even when the
   * track is rejected; only a line or circle track leads to the walk, and any other track returns
   * null.
   */
  public final Vector constroiDependencia(PontoSobre ptSolto, ObjetoGeometrico ogTrilho,
      Ponto ptLocus) {
    Vector vecDependencias = new Vector();
    this.ptSolto = ptSolto;
    if ( (ogTrilho) instanceof Circunferencia) {
      Min = MinC;
      Max = MaxC;
    } else {
      Min = MinR;
      Max = MaxR;
    }
    if ( (ogTrilho instanceof Circunferencia) || (ogTrilho instanceof Reta)) {
      this.ogTrilho = ogTrilho;
      this.ptLocus = ptLocus;
      vecDependencias = insereBFS(this.ptSolto);
    } else {
      System.out.println(
          msg1 + " segundo objeto marcado n\u00e3o \u00e9 circunfer\u00eancia ou reta (segmento...) trilho=" +
          ogTrilho);
      return (null);
    }
    return (vecDependencias);
  }

  /**
   * Prints a comma and then the label value, or the id when there is no label; null prints
   * nothing.
   */
  private static void imprimeOD(ObjetoDinamico od) {
    if (od == null) {
      return;
    }
    String str;
    if (od instanceof ObjetoGeometrico) {
      if ( ( (ObjetoGeometrico) od).rotulo() != null) {
        str = " " + ( (ObjetoGeometrico) od).rotulo().valor();
      } else {
        str = " " + od.id();
      }
    } else {
      str = " " + od.id();
    }
    System.out.print(", " + str);
  }

/**
 * Return all ObjetosDinamicos dependentes do ptSolto (busca em largura).
 */
public Vector insereBFS(PontoSobre sobre) {
  // The walk starts from the ptSolto field and does not read its parameter; direct dependents and
  // measures are queued and marked, and all of them except Locus objects are kept.
  Lista lista = (ptSolto.lista());
  Lista fila = new Lista();
  Vector listaVector = new Vector();
  ObjetoDinamico obj = lista.primeiro();
  while (obj != null) {
    fila.insira(obj);
    if ( (!(obj instanceof Locus)) && !listaVector.contains(obj)) {
      listaVector.addElement(obj);
    }
    obj.marcado(true);
    obj = lista.proximo();
  }
  lista = ptSolto.medidas();
  obj = lista.primeiro();
  while (obj != null) {
    fila.insira(obj);
    if ( (!(obj instanceof Locus)) && !listaVector.contains(obj)) {
      listaVector.addElement(obj);
    }
    obj.marcado(true);
    obj = lista.proximo();
  }
  obj = fila.primeiro();
  // Nothing depends on the moving point, so null is returned.
  if (obj == null) {
    return (null);
  }
  // Each queue head expands its lista(); unmarked children are marked, queued and kept, so each
  // object is visited once.
  while (fila.tamanho() > 0) {
    ObjetoDinamico vertice = fila.primeiro();
    ObjetoDinamico filho;
    if (vertice instanceof ObjetoGeometrico) {
      lista = ( (ObjetoGeometrico) vertice).lista();
    } else if (vertice instanceof Medida) {
      lista = ( (Medida) vertice).lista();
    } else {
      lista = null;
    }
    if (lista != null) {
      filho = lista.primeiro();
    } else {
      filho = null;
    }
    while (filho != null) {
      if ( !filho.marcado()) {
        filho.marcado(true); // evita reinsercao na fila
        if (!fila.pertence(filho)) {
          fila.insira(filho);
        }
        listaVector.addElement(filho);
      }
      else if (fila.pertence(filho)) { // achou um "ciclo"
        if ( (!(obj instanceof Locus)) && !listaVector.contains(obj)) {
          listaVector.addElement(obj);
        }

      }
      filho = lista.proximo();
    }
    fila.remova(vertice); // elimina o primeiro da fila (vertice do qual retirou as
    // arestas vizinhas)
  }
  // Clears the marks on every kept object, then orders the result with QuickSort.ordenaID before
  // atualizaDependentes uses it.
  for (int i = 0; i < listaVector.size(); i++) {
    ( (ObjetoDinamico) listaVector.elementAt(i)).marcado(false);
  }
  QuickSort.ordenaID(listaVector);
  return (listaVector);
}
}
