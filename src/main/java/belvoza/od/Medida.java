/*
 * Base for measured values in the drawing. It holds the value, the pixel where the value is shown,
 * the dependents in lista and the child measures in medidas, along with a defined flag and an
 * updated flag. Subclasses compute the value in atualize and supply the text.
 */
package belvoza.od;

import belvoza.ig.AreaDeDesenho;
import belvoza.ig.Desenhista;
import belvoza.ig.Pixel;
import belvoza.util.Lista;

import java.awt.Color;
import java.awt.Font;

public abstract class Medida extends ObjetoDinamico {
  private double valor; // valor da medida
  private Pixel p;

  protected boolean definido;
  private boolean atualizado; // estado da medida apos
  // modificar algum antecedente

  protected Lista lista; //dependencias

  protected Lista medidas = null;

  public Lista lista() {
    return lista;
  }

  public Lista medidas() {
    return medidas;
  }

  public void medidas(Lista aMedidas) {
    medidas = aMedidas;
  }

  public String textoExp = "";

  private Font fonte = null;

  public void fonte(Font umafonte) {
    fonte = umafonte;
  }

  public Font fonte() {
    return (fonte);
  }

  /**
   * Creates only the child list; lista and the pixel stay null.
   */
  public Medida(int id) {
    medidas = new Lista();
    id(id);
  }

  public Medida() {
    p = new Pixel(20, 20);
  }

  public Medida(double valor) {
    this.valor = valor;

    p = new Pixel(20, 20);
    lista = new Lista();
    medidas = new Lista();
    definido = true;
  }

  public Medida(Color cor, boolean pontilhado, double valor, Pixel p) {
    super(cor, pontilhado);
    this.valor = valor;
    this.p = p;
    lista = new Lista();
    medidas = new Lista();
    definido = true;
  }

  public String textoExp() {
    return (textoExp);
  }

  public String emString() {
    return (textoExp);
  }

  public void insira(Medida aMedida) {
    // A child's id must not be lower than this measure's id; otherwise an error is printed and
    // nothing is inserted.
    if (aMedida != null && aMedida.id() < id()) {
      System.err.println("Erro: medida " + id() + " com ID mair que o de um filho seu (" +
          aMedida.id() + "!");
      return;
    }
    medidas.insira(aMedida);
  }

  /**
   * Removes from lista, the dependency list, not from medidas.
   */
  public void remova(Medida aMedida) {
    lista.remova(aMedida);
  }

  public double valor() {
    return valor;
  }

  public Pixel pixel() {
    return p;
  }

  public void setPixel(Pixel p) {
    this.p = p;
  }

  public abstract boolean definido();

  public boolean atualizado() {
    return atualizado;
  }

  public void valor(double valor) {
    this.valor = valor;
  }

  public void atualizado(boolean atualizado) {
    this.atualizado = atualizado;
  }

  public void mova(int x, int y) {
    // While a pixel drag is active, the label shifts by the offset from
    // Desenhista.pixel_anterior(): at (20,20), with previous (100,100) and target (110,95), it
    // goes to (30,15). Otherwise it is placed at the target.
    if (Desenhista.pixel_move()) {
      p.setPixel(p.x() + x - Desenhista.pixel_anterior().x(), p.y() + y - Desenhista.pixel_anterior().y());
    }
    else {
      p.setPixel(x, y);
    }
  }

  public void mova(Pixel p) {
    if (Desenhista.pixel_move()) {
      this.p.setPixel(
          this.p.x() + p.x() - Desenhista.pixel_anterior().x(),
          this.p.y() + p.y() - Desenhista.pixel_anterior().y());
    }
    else {
      // The passed Pixel object itself is adopted here, while the drag branch changes the current
      // one.
      this.p = p;
    }
  }

  public abstract void atualize();

  public abstract String emString(AreaDeDesenho a);
}
