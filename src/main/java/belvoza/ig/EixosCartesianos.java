package belvoza.ig;

import belvoza.od.Ponto;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Eixos cartesianos de uma area: a origem fica no centro da area e as marcas a cada unidade
 * (dist_unidade pixels).
 */
public class EixosCartesianos {
  private AreaDeDesenho area;
  private Ponto origem = new Ponto(0, 0);

  public EixosCartesianos(AreaDeDesenho area) {
    this.area = area;
  }

  /** O centro da area, em coordenadas do mundo. */
  public Ponto origem() {
    int w = area.getSize().width, h = area.getSize().height;
    if (w <= 0 || h <= 0) {
      w = 800;
      h = 500;
    }
    origem.redefina(w / 2, -(h / 2));
    return origem;
  }

  public void desenhe(Graphics g, int w, int h) {
    Pixel o = AreaDeDesenho.emPixel(origem());
    int ox = (int) o.x(), oy = (int) o.y(), u = (int) area.dist_unidade();
    g.setColor(Color.lightGray);
    g.drawLine(0, oy, w, oy);
    g.drawLine(ox, 0, ox, h);
    for (int x = ox % u; x < w; x += u) g.drawLine(x, oy - 3, x, oy + 3);
    for (int y = oy % u; y < h; y += u) g.drawLine(ox - 3, y, ox + 3, y);
  }
}
