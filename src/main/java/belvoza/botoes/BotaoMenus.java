package belvoza.botoes;

import belvoza.ig.Botao;

/**
 * Botao de um painel de menus: o botao e, para um botao primario, os seus secundarios
 * (null quando nao tem).
 */
public class BotaoMenus {
  public Botao botao;
  public BotaoMenus[] secundarios;

  public BotaoMenus(Botao botao, BotaoMenus[] secundarios) {
    this.botao = botao;
    this.secundarios = secundarios;
  }
}
