/*
 * Paints one area's construction and finds the object under a mouse pixel. Both methods read the
 * objects again from area.getConstrucao() on each call. Points go through AreaDeDesenho.emPixel,
 * and the mouse y is negated to get the world y used by sob. pixel_move and pixel_anterior are
 * static, shared by all instances and reached only through their getter/setter pairs. sob is
 * reused on every objetoEm call.
 */
package belvoza.ig;

import belvoza.od.Circunferencia;
import belvoza.od.CircunferenciaInterior;
import belvoza.od.Locus;
import belvoza.od.Medida;
import belvoza.od.ObjetoDinamico;
import belvoza.od.ObjetoGeometrico;
import belvoza.od.Poligono;
import belvoza.od.Ponto;
import belvoza.od.Reta;
import belvoza.od.Rotulo;
import belvoza.od.Segmento;
import belvoza.od.SemiReta;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.util.Vector;

/**
 * Desenha a construcao de uma area: eixos, objetos geometricos, medidas e rotulos; os
 * selecionados em destaque.
 */
public class Desenhista {
  /**
   * Package-visible so other classes in belvoza.ig can read or change the locus colour.
   */
  static Color COR_LOCUS = new Color(200, 0, 160);
  private static final Color COR_SEL = new Color(255, 120, 0);
  /**
   * RAIO_PONTO is the drawn point radius in pixels; PERTO is the hit tolerance objetoEm uses for
   * points, lines and borders.
   */
  private static final int RAIO_PONTO = 3, PERTO = 5;
  /**
   * Static, so the value is shared by every Desenhista.
   */
  private static boolean pixel_move = false;
  private static Pixel pixel_anterior = new Pixel(0, 0);
  private AreaDeDesenho area;
  /**
   * Reused by objetoEm on each call instead of allocating a new Ponto.
   */
  private Ponto sob = new Ponto(); // o pixel procurado por objetoEm, no mundo

  public Desenhista(AreaDeDesenho area) {
    this.area = area;
  }

  public static boolean pixel_move() {
    return pixel_move;
  }

  public static void pixel_move(boolean b) {
    pixel_move = b;
  }

  public static Pixel pixel_anterior() {
    return pixel_anterior;
  }

  public static void pixel_anterior(Pixel p) {
    pixel_anterior = p;
  }

  public static Color corPontoIntersecao() {
    return new Color(0, 120, 0);
  }

  /** Cor por omissao de cada tipo. */
  public static Color cor(ObjetoDinamico od) {
    if (od instanceof Locus) return COR_LOCUS;
    // Only an object whose exact class is Ponto is blue; any subclass of Ponto gets the
    // intersection green.
    if (od instanceof Ponto) return od.getClass() == Ponto.class ? Color.blue : corPontoIntersecao();
    // Regions get light blue, which preencha then draws translucent.
    if (od instanceof Poligono || od instanceof CircunferenciaInterior) return new Color(150, 190, 240);
    if (od instanceof Medida || od instanceof Rotulo) return Color.black;
    // Lines, circles and any other type fall back to dark gray.
    return new Color(60, 60, 60);
  }

  public int coordX() {
    // Pixel column of the axes origin; coordY gives the pixel row in the same way.
    return (int) AreaDeDesenho.emPixel(area.eixosCartesianos().origem()).x();
  }

  public int coordY() {
    return (int) AreaDeDesenho.emPixel(area.eixosCartesianos().origem()).y();
  }

  /** Desenha em camadas: regioes, linhas, pontos e medidas (cada camada por ordem de id). */
  public void desenhe(Graphics g, int w, int h) {
    g.setColor(Color.white);
    g.fillRect(0, 0, w, h);
    if (area.eixos) area.eixosCartesianos().desenhe(g, w, h);
    Vector v = area.getConstrucao().objetos();
    // Three passes: layer 0 holds polygons and filled circles, 1 every other type, 2 points and
    // measures. Regions therefore end up under lines, and points on top; within a layer, list
    // order decides.
    for (int c = 0; c < 3; c++)
      for (int i = 0; i < v.size(); i++) {
        ObjetoDinamico od = (ObjetoDinamico) v.elementAt(i);
        int camada = od instanceof Poligono || od instanceof CircunferenciaInterior ? 0
            : od instanceof Ponto || od instanceof Medida ? 2 : 1;
        if (camada == c) desenhe(g, od, w, h);
      }
  }

  private void desenhe(Graphics g, ObjetoDinamico od, int w, int h) {
    Graphics2D g2 = (Graphics2D) g;
    // A measure is drawn as text at its own pixel and skips the geometric path below.
    if (od instanceof Medida) {
      Medida m = (Medida) od;
      if (!m.definido()) return;
      g.setFont(m.fonte() != null ? m.fonte() : area.getFont());
      g.setColor(m.selecionado() ? COR_SEL : m.cor());
      g.drawString(m.emString(area), (int) m.pixel().x(), (int) m.pixel().y());
      return;
    }
    // Objects that are neither measures nor ObjetoGeometrico are not drawn.
    if (!(od instanceof ObjetoGeometrico)) return;
    ObjetoGeometrico og = (ObjetoGeometrico) od;
    if (!og.definido() || !og.visivel()) return;
    // A selected object's stroke is 2 pixels thicker than its espessura.
    g2.setStroke(new BasicStroke(og.espessura() + (og.selecionado() ? 2 : 0)));
    g.setColor(og.selecionado() ? COR_SEL : og.cor());
    Pixel ancora = null; // onde vai o rotulo
    if (og instanceof Ponto) {
      Pixel p = ancora = AreaDeDesenho.emPixel((Ponto) og);
      int r = RAIO_PONTO + (og.selecionado() ? 2 : 0);
      g.fillOval((int) p.x() - r, (int) p.y() - r, 2 * r + 1, 2 * r + 1);
    } else if (og instanceof Reta) {
      Reta r = (Reta) og;
      // l is a parameter multiple that reaches 2(w+h) pixels from A, which is past any visible
      // point. With w=800, h=500 and a direction of length 100, l=52. Math.max(1, ...) avoids
      // division by zero for a zero direction.
      double l = 2 * (w + h) / Math.max(1, Math.hypot(r.deltaX(), r.deltaY()));
      double a0 = og instanceof Segmento || og instanceof SemiReta ? 0 : -l;
      double a1 = og instanceof Segmento ? 1 : l;
      // Uses A's world coordinates directly with y negated, without going through emPixel.
      double x0 = r.A().x(), y0 = -r.A().y();
      g.drawLine((int) Math.round(x0 + a0 * r.deltaX()), (int) Math.round(y0 - a0 * r.deltaY()),
          (int) Math.round(x0 + a1 * r.deltaX()), (int) Math.round(y0 - a1 * r.deltaY()));
      // The label anchor is the midpoint A + delta/2.
      ancora = new Pixel(Math.round(x0 + r.deltaX() / 2), Math.round(y0 - r.deltaY() / 2));
    } else if (og instanceof Circunferencia) {
      Circunferencia c = (Circunferencia) og;
      Pixel p = AreaDeDesenho.emPixel(c.A());
      double r = c.raio();
      // The radius is used as a pixel length, centred on the converted centre.
      Ellipse2D e = new Ellipse2D.Double(p.x() - r, p.y() - r, 2 * r, 2 * r);
      if (og instanceof CircunferenciaInterior) preencha(g2, e);
      else g2.draw(e);
      // Anchors the label up and to the right of the centre; 0.7 is close to sin 45°.
      ancora = new Pixel(Math.round(p.x() + 0.7 * r), Math.round(p.y() - 0.7 * r));
    } else if (og instanceof Poligono) {
      Polygon pol = poligono(((Poligono) og).vertices());
      preencha(g2, pol);
      ancora = new Pixel(pol.xpoints[0], pol.ypoints[0]); // no primeiro vertice
    } else if (og instanceof Locus) {
      // A locus is drawn as the polylines already computed in listaPolygonLocus; if that is null
      // or empty, there is no anchor and so no label.
      Vector v = ((Locus) og).listaPolygonLocus;
      for (int i = 0; v != null && i < v.size(); i++) {
        Polygon pol = (Polygon) v.elementAt(i);
        g.drawPolyline(pol.xpoints, pol.ypoints, pol.npoints);
        if (ancora == null && pol.npoints > 0) ancora = new Pixel(pol.xpoints[0], pol.ypoints[0]);
      }
    }
    // Resets the stroke so the label and the objects drawn next are not thickened.
    g2.setStroke(new BasicStroke(1));
    Rotulo rot = og.rotulo();
    if (rot != null && !rot.escondido() && ancora != null) {
      g.setFont(rot.fonte() != null ? rot.fonte() : area.getFont());
      g.setColor(rot.cor() != null ? rot.cor() : Color.black);
      // The label sits 6 pixels right of and 6 pixels above its anchor.
      g.drawString(rot.valor(), (int) ancora.x() + 6, (int) ancora.y() - 6);
    }
  }

  /** Interior translucido na cor atual, com a borda. */
  private static void preencha(Graphics2D g, Shape s) {
    Color c = g.getColor();
    // Alpha 90 of 255 lets objects underneath show through the fill; the border is then drawn
    // opaque.
    g.setColor(new Color(c.getRed(), c.getGreen(), c.getBlue(), 90));
    g.fill(s);
    g.setColor(c);
    g.draw(s);
  }

  private static Polygon poligono(Ponto[] v) {
    Polygon pol = new Polygon();
    for (int i = 0; i < v.length; i++) {
      Pixel p = AreaDeDesenho.emPixel(v[i]);
      pol.addPoint((int) p.x(), (int) p.y());
    }
    return pol;
  }

  /**
   * O objeto sob o pixel (x, y): primeiro pontos e medidas, depois linhas e bordas, por fim o
   * interior de poligonos e circulos; entre iguais, o de maior id.
   */
  public ObjetoDinamico objetoEm(int x, int y) {
    // Scans from the highest index down, so among equal kinds the one later in the list wins.
    Vector v = area.getConstrucao().objetos();
    ObjetoDinamico linha = null, regiao = null;
    // Mouse y is negated to match the world convention used by the drawing code.
    sob.redefina(x, -y);
    for (int i = v.size() - 1; i >= 0; i--) {
      ObjetoDinamico od = (ObjetoDinamico) v.elementAt(i);
      if (od instanceof Medida) {
        Medida m = (Medida) od;
        if (!m.definido()) continue;
        FontMetrics fm = area.getFontMetrics(m.fonte() != null ? m.fonte() : area.getFont());
        long px = m.pixel().x(), py = m.pixel().y();
        // The hit box spans the text width, from ascent above the baseline to descent below it; a
        // hit measure is returned at once.
        if (x >= px && x <= px + fm.stringWidth(m.emString(area)) && y <= py + fm.getDescent()
            && y >= py - fm.getAscent()) return od;
        continue;
      }
      if (!(od instanceof ObjetoGeometrico) || !((ObjetoGeometrico) od).definido()
          || !((ObjetoGeometrico) od).visivel()) continue;
      if (od instanceof Poligono) {
        // The first polygon that contains the pixel is kept, but only as a fallback region.
        if (regiao == null && poligono(((Poligono) od).vertices()).contains(x, y)) regiao = od;
      } else if (od instanceof Locus) {
        if (linha == null && ((Locus) od).pertence(sob)) linha = od;
      } else if (distancia(od, sob) <= PERTO) {
        // A point within PERTO returns at once, even if a line was recorded earlier in the scan.
        if (od instanceof Ponto) return od;
        if (linha == null) linha = od;
      } else if (regiao == null && od instanceof CircunferenciaInterior
          && ((Circunferencia) od).A().distancia(sob) <= ((Circunferencia) od).raio()) regiao = od;
    }
    // A line or border hit wins over a region; null when nothing was hit.
    return linha != null ? linha : regiao;
  }

  /** Distancia do ponto p ao objeto (na reta, ao ponto de parametro alfa(p)); infinita para os outros. */
  private static double distancia(ObjetoDinamico od, Ponto p) {
    if (od instanceof Ponto) return ((Ponto) od).distancia(p);
    if (od instanceof Circunferencia)
      return Math.abs(((Circunferencia) od).A().distancia(p) - ((Circunferencia) od).raio());
    if (od instanceof Reta) {
      Reta r = (Reta) od;
      // Distance from p to the point at parameter alfa(p) on A + t*delta.
      double t = r.alfa(p);
      return Math.hypot(r.A().x() + t * r.deltaX() - p.x(), r.A().y() + t * r.deltaY() - p.y());
    }
    // MAX_VALUE is never within PERTO, so such objects are never picked by distance.
    return Double.MAX_VALUE;
  }
}
