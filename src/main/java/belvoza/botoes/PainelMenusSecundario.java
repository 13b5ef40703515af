package belvoza.botoes;

import belvoza.ig.Botao;
import belvoza.util.CaixaFerramenta;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Panel;

/**
 * Painel que mostra uma fileira de botoes (os secundarios do botao primario escolhido).
 */
public class PainelMenusSecundario extends Panel {
  private BotaoMenus[] botoesMenus = new BotaoMenus[0];
  private int inicio = 0;

  public PainelMenusSecundario(Color fundo) {
    super(new FlowLayout(FlowLayout.LEFT, 2, 2));
    setBackground(fundo);
  }

  public BotaoMenus[] botoesMenus() {
    return botoesMenus;
  }

  public int inicioSecundario() {
    return inicio;
  }

  /**
   * Mostra os botoes dados e marca 'botao' (de acao 'inicio') como o escolhido.
   */
  public void PosicionaBotoes(BotaoMenus[] botoes, Botao botao, int inicio, int acaoAnterior) {
    removeAll();
    botoesMenus = botoes == null ? new BotaoMenus[0] : botoes;
    this.inicio = inicio;
    for (int i = 0; i < botoesMenus.length; i++) {
      Botao b = botoesMenus[i].botao;
      add(b);
      if (b == botao && b.acao() != 53) b.selecione();
      else if (b.acao() != 53) b.deselecione(); // 53 (passo a passo) guarda o seu estado
    }
    validate();
    repaint();
  }

  /**
   * Mostra os secundarios do botao primario de acao 'acao', com 'botao' escolhido.
   */
  public void botaoPosiciona(CaixaFerramenta cf, Botao botao, int acao) {
    BotaoMenus bm = acao >= 0 ? cf.botoesPrimarios[acao] : null;
    BotaoMenus[] sec = bm == null ? null : bm.secundarios;
    PosicionaBotoes(sec, botao, botao == null ? 0 : botao.acao(), acao);
  }
}
