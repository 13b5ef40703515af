/*
 * Polygon whose parents are its vertex array, in order; it registers as a dependent of each vertex
 * and is defined only while every vertex is.
 */
package belvoza.od;

/** Polygon on its vertices, in order. */
public class Poligono extends ObjetoGeometrico {
  private Ponto[] vertices;

  public Poligono(Ponto[] vertices) {
    this.vertices = vertices;
    objectParents = vertices;
    for (int i = 0; i < vertices.length; i++) vertices[i].insira(this);
  }

  public Ponto[] vertices() {
    return vertices;
  }

  public void atualize() {
    boolean def = true;
    for (int i = 0; i < vertices.length; i++) def = def && vertices[i].definido();
    definido(def);
  }
}
