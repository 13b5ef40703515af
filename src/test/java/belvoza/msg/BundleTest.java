/*
 * Checks Bundle lookups: variable substitution with one value or several, and that an unknown key
 * comes back unchanged.
 */
package belvoza.msg;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BundleTest {

  @Test
  public void trocaVariaveis() {
    // um so {OBJ} com dois valores: unidos por ", "
    assertEquals("Pontos A, B: nenhum est\u00e1 sobre uma circunfer\u00eancia",
        Bundle.msgComVar("msgADDarco1", "OBJ", new String[] {"A", "B"}));
    assertEquals("Nenhum arquivo associado ao bot\u00e3o 3", Bundle.msg("msgJANaoAdicionado", "NUM", "3"));
    assertEquals("chaveInexistente", Bundle.msg("chaveInexistente"));
  }
}
