package belvoza.util;

import belvoza.botoes.BotaoMenus;
import belvoza.ig.AreaDeDesenho;
import belvoza.ig.Botao;
import belvoza.ig.PainelDeAbas;
import belvoza.nucleo.TrataMouse;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Os botoes da barra de desenho (indice = acao) e a sua organizacao em primarios e secundarios:
 * 0 mover/selecionar; 1 editar (2 rotulo, 3 cor); 36 eixos; 37 calculadora; 52 script (53 passo
 * a passo, 55..58 scripts 1..4).
 */
public class CaixaFerramenta {
  public static String logErros = "belvoza_erros.log";
  public static final int NBOTOES = 59;
  private static final int[] PRIMARIOS = {0, 1, 36, 37, 52};
  private static final int[][] SECUNDARIOS = {null, {2, 3}, null, null, {53, 55, 56, 57, 58}};

  public Botao[] botoes = new Botao[NBOTOES];
  public BotaoMenus[] botoesPrimarios = new BotaoMenus[NBOTOES];
  private BotaoMenus[] principais = new BotaoMenus[PRIMARIOS.length];

  public CaixaFerramenta(TrataMouse tm) {
    for (int i = 0; i < PRIMARIOS.length; i++) {
      BotaoMenus[] sec = null;
      if (SECUNDARIOS[i] != null) {
        sec = new BotaoMenus[SECUNDARIOS[i].length];
        for (int j = 0; j < sec.length; j++) {
          int a = SECUNDARIOS[i][j];
          botoes[a] = new Botao(a, tm);
          sec[j] = new BotaoMenus(botoes[a], null);
        }
      }
      int a = PRIMARIOS[i];
      botoes[a] = new Botao(a, tm);
      principais[i] = botoesPrimarios[a] = new BotaoMenus(botoes[a], sec);
    }
  }

  /** Data e hora atuais: [0] a data, [1] a hora. */
  public static String[] dataHora() {
    Date d = new Date();
    return new String[] {new SimpleDateFormat("dd/MM/yyyy").format(d),
        new SimpleDateFormat("HH:mm:ss").format(d)};
  }

  public BotaoMenus[] principais() {
    return principais;
  }

  /** O BotaoMenus primario de b, ou aquele que tem b entre os secundarios. */
  public BotaoMenus botaoPrimario(Botao b) {
    for (int i = 0; i < principais.length; i++) {
      if (principais[i].botao == b) return principais[i];
      BotaoMenus[] sec = principais[i].secundarios;
      for (int j = 0; sec != null && j < sec.length; j++)
        if (sec[j].botao == b) return principais[i];
    }
    return null;
  }

  /** Reaplica os botoes permitidos pelo exercicio da area ativa. */
  public void carregaExercicio() {
    AreaDeDesenho a = PainelDeAbas.vetADD();
    if (a != null && a.exercicio() != null && a.exercicio().listaEntradas() != null)
      a.getBarraDeDesenho().atualizaBDD(a.exercicio().vetorListaBotoesSel(), true);
  }
}
