package belvoza.ig;

import belvoza.od.ObjetoGeometrico;

import java.awt.Component;
import java.awt.Font;
import java.awt.Panel;

/**
 * Preferencias do rotulo: texto, fonte e espessura das linhas.
 */
public class PainelCorFonte extends Panel {
  private Font fonte;
  private String texto;
  private int linhas = 1;

  public PainelCorFonte(Component framePai, Edicao edicao, Font fonte, String nome,
      ObjetoGeometrico og, boolean linhas) {
    this(framePai, edicao, fonte, nome);
  }

  public PainelCorFonte(Component framePai, Edicao edicao, Font fonte, String nome) {
    this.fonte = fonte;
    this.texto = nome;
  }

  Font getFonte() {
    return fonte;
  }

  int getCheckLinhas() {
    return linhas;
  }

  String getTexto() {
    return texto;
  }

  void temLinhas(boolean b, ObjetoGeometrico og) {
  }
}
