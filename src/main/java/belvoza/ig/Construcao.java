/*
 * Keeps the dynamic objects of one drawing area in a Lista, inserted through insiraOrdenado, and
 * recomputes them in that list order. When a geometric object with a label is added, its label
 * text is registered in the area's gnomes. The applet flag is static and shared by every instance,
 * while the exercise flag belongs to each construction.
 */
package belvoza.ig;

import belvoza.od.Locus;
import belvoza.od.ObjetoDinamico;
import belvoza.od.ObjetoGeometrico;
import belvoza.util.Lista;

import java.util.Vector;

/**
 * Os objetos da construcao de uma area, por ordem de id (os pais tem sempre ids menores).
 */
public class Construcao {
  /**
   * Static, so one value holds for every construction in the program.
   */
  private static boolean applet = false;
  private AreaDeDesenho area;
  private boolean exercicio = false;
  private Lista objetos = new Lista();

  public Construcao(AreaDeDesenho area) {
    this.area = area;
  }

  public static boolean eh_applet() {
    return applet;
  }

  public static void eh_applet(boolean b) {
    applet = b;
  }

  public boolean eh_exercicio() {
    return exercicio;
  }

  public void eh_exercicio(boolean b) {
    exercicio = b;
  }

  public int contaObjetos() {
    return objetos.tamanho();
  }

  public void setArea(AreaDeDesenho a) {
    area = a;
  }

  public void construa(ObjetoDinamico od) {
    // Adding an object that is already present does nothing, so its label is not registered twice.
    if (objetos.pertence(od)) return;
    objetos.insiraOrdenado(od);
    if (od instanceof ObjetoGeometrico && ((ObjetoGeometrico) od).rotulo() != null)
      area.gnomes.insiraRotulo(((ObjetoGeometrico) od).rotulo().valor(), od);
  }

  public Vector objetos() {
    return Lista.lista2Vector(objetos);
  }

  public int maiorId() {
    int m = 0;
    for (ObjetoDinamico od = objetos.primeiro(); od != null; od = objetos.proximo())
      m = Math.max(m, od.id());
    return m;
  }

  public void limpe() {
    // Only the list is replaced; labels already registered in area.gnomes are not removed here.
    objetos = new Lista();
  }

  /** Atualiza todos os objetos por ordem de id; cada lugar geometrico e' recalculado. */
  public void atualize() {
    Vector v = objetos();
    for (int i = 0; i < v.size(); i++) {
      ObjetoDinamico od = (ObjetoDinamico) v.elementAt(i);
      // A Locus is recomputed with calculeLocus, and every other object with its own atualize, one
      // at a time in list order.
      if (od instanceof Locus) ((Locus) od).calculeLocus();
      else od.atualize();
    }
  }
}
