package belvoza.util;

import belvoza.ig.AreaDeDesenho;
import belvoza.ig.Botao;
import belvoza.ig.JanelaExercicio;

import java.util.Vector;

/**
 * Exercicio de uma area: objetos de entrada, respostas e botoes permitidos.
 */
public class Exercicio {
  private JanelaExercicio janela;
  private Lista entradas, respostas;
  private String listaBotoesSel = "";
  private Vector vetorListaBotoesSel = new Vector();

  public JanelaExercicio janela() {
    return janela;
  }

  public Lista listaEntradas() {
    return entradas;
  }

  public String listaBotoesSel() {
    return listaBotoesSel;
  }

  public void criaVetorListaBotoesSel(String s) {
  }

  public Vector vetorListaBotoesSel() {
    return vetorListaBotoesSel;
  }

  public void listaBotoesSelecionados(Botao[] botoes, Vector sec) {
  }

  public boolean esconda() {
    return false;
  }

  public int enviarConstrucaoExercicio() {
    return 0;
  }

  public void jAtualizaResposta(AreaDeDesenho a) {
  }

  public void jRemoveResposta(AreaDeDesenho a) {
  }

  public void jAtualizaEntrada(AreaDeDesenho a) {
  }

  public void jRemoveEntrada() {
  }

  public void limpar() {
  }
}
