package belvoza.ig;

/**
 * Posicao na tela, em pixels (y cresce para baixo).
 */
public class Pixel {
  private long x, y;

  public Pixel(long x, long y) {
    this.x = x;
    this.y = y;
  }

  public long x() {
    return x;
  }

  public long y() {
    return y;
  }

  public void setPixel(long x, long y) {
    this.x = x;
    this.y = y;
  }
}
