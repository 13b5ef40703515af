/*
 * Canvas that draws an image stretched to larg by altura pixels, which are also its preferred
 * size. The package-private setters change that size.
 */
package belvoza.ig;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Mostra uma imagem (com o texto alternativo alt).
 */
public class Imagem extends Canvas {
  private Image img;
  private String alt;
  /**
   * Default size of 100 by 30 until setLarg or setAltura is called.
   */
  private int larg = 100, altura = 30;

  public Imagem(Image img, String alt) {
    this.img = img;
    this.alt = alt;
  }

  void setAltura(int a) {
    altura = a;
  }

  void setLarg(int l) {
    larg = l;
  }

  public Dimension getPreferredSize() {
    return new Dimension(larg, altura);
  }

  public void paint(Graphics g) {
    // A null image leaves the canvas blank; passing this as the ImageObserver repaints while the
    // image loads.
    if (img != null) g.drawImage(img, 0, 0, larg, altura, this);
  }
}
