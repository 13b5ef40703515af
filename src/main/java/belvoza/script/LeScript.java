package belvoza.script;

import belvoza.BelvoZa;

/**
 * Le arquivos de script.
 */
public class LeScript {
  public static void adicionaMensagem(int botao, String descricao, BelvoZa belvoza) {
    belvoza.bdd_().botoes[55 + botao].dica(descricao);
  }
}
