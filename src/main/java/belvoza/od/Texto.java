package belvoza.od;

import belvoza.ig.AreaDeDesenho;
import belvoza.ig.Pixel;

/** Free text drawn at its pixel; the text is kept in textoExp. */
public class Texto extends Medida {
  public Texto(String texto, Pixel p) {
    super(null, false, 0, p);
    textoExp = texto;
  }

  public void textoExp(String texto) {
    textoExp = texto;
  }

  public boolean definido() {
    return true;
  }

  public void atualize() {}

  public String emString(AreaDeDesenho a) {
    return textoExp;
  }
}
