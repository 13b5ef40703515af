/*
 * Small checks of Lista concatenation, ListaOp queue order, GerenciadorDeNomes with a null label,
 * and Processo start.
 */
package belvoza.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import belvoza.od.Ponto;

import org.junit.Test;

/** Listas, fila de operacoes, rotulos e Processo. */
public class ListasTest {
  @Test
  public void concatenaEInsere() {
    Lista a = new Lista(), b = new Lista();
    a.insira(new Ponto(0, 0));
    b.insira(new Ponto(1, 1));
    Lista l = Lista.concateneListas(a, b);
    l.insira(new Ponto(2, 2));
    // Two one-item lists joined plus one insert give 3.
    assertEquals(3, Lista.lista2Vector(l).size());
  }

  @Test
  public void filaPercorridaPorProximo() {
    ListaOp l = new ListaOp();
    l.insira(0, null, "a", null);
    l.insira(0, null, "b", null);
    // First in, first out; null once the queue is empty.
    assertEquals("a", l.proximo());
    assertEquals("b", l.proximo());
    assertNull(l.proximo());
  }

  @Test
  public void rotuloNuloNaoApagaOsOutros() {
    GerenciadorDeNomes g = new GerenciadorDeNomes(null);
    g.insiraRotulo("A", new Ponto(0, 0));
    // Inserting a null label must leave "A" registered.
    g.insiraRotulo(null, new Ponto(1, 1));
    assertTrue(g.contemRotulo("A"));
  }

  @Test
  public void processoIniciaUmaVez() {
    Processo p = new Processo();
    p.start();
    // crtProcesso is true after start.
    assertTrue(p.crtProcesso);
  }
}
