package belvoza.ig;

import belvoza.msg.Bundle;
import belvoza.od.ObjetoGeometrico;

import java.awt.Choice;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

/**
 * Preferencias do rotulo: texto, fonte (familia, estilo, tamanho) e espessura das linhas.
 */
public class PainelCorFonte extends Panel {
  /** Fonte de quem nao tem fonte propria (a padrao do desenho). */
  public static final Font fontePadrao = new Font("Dialog", Font.PLAIN, 12);
  private static final String[] familias = {"Dialog", "SansSerif", "Serif", "Monospaced"};
  private TextField texto;
  private Choice familia = new Choice(), estilo = new Choice(), tamanho = new Choice(),
      linhas = new Choice();
  private Label labelLinhas = new Label(Bundle.msg("msgPCFespessura"));

  public PainelCorFonte(Component framePai, Edicao edicao, Font fonte, String nome,
      ObjetoGeometrico og, boolean linhas) {
    this(framePai, edicao, fonte, nome);
    temLinhas(linhas, og);
  }

  public PainelCorFonte(Component framePai, Edicao edicao, Font fonte, String nome) {
    super(new GridLayout(0, 2, 6, 2));
    if (fonte == null) fonte = fontePadrao;
    texto = new TextField(nome, 20);
    texto.setEditable(TrocaRotulo.permiteEdicao());
    for (int i = 0; i < familias.length; i++) familia.add(familias[i]);
    // o indice do estilo e' o proprio estilo: PLAIN, BOLD, ITALIC, BOLD|ITALIC
    for (int i = 0; i < 4; i++) estilo.add(Bundle.msg("msgPCFestilo" + i));
    for (int t = 8; t <= 36; t += 2) tamanho.add("" + t);
    for (int t = 1; t <= 6; t++) linhas.add("" + t);
    seleciona(familia, fonte.getName());
    estilo.select(fonte.getStyle());
    seleciona(tamanho, "" + fonte.getSize());
    add(new Label(Bundle.msg("msgPCFtexto")));
    add(texto);
    add(new Label(Bundle.msg("msgPCFfonte")));
    add(familia);
    add(new Label(Bundle.msg("msgPCFestilo")));
    add(estilo);
    add(new Label(Bundle.msg("msgPCFtamanho")));
    add(tamanho);
    add(labelLinhas);
    add(this.linhas);
    temLinhas(false, null);
  }

  /** Seleciona item em c, acrescentando-o se faltar. */
  private static void seleciona(Choice c, String item) {
    c.select(item);
    if (!item.equals(c.getSelectedItem())) {
      c.add(item);
      c.select(item);
    }
  }

  Font getFonte() {
    return new Font(familia.getSelectedItem(), estilo.getSelectedIndex(),
        Integer.parseInt(tamanho.getSelectedItem()));
  }

  int getCheckLinhas() {
    return Integer.parseInt(linhas.getSelectedItem());
  }

  String getTexto() {
    return texto.getText();
  }

  /** Mostra a escolha de espessura se b; og (se houver) da' a espessura atual. */
  void temLinhas(boolean b, ObjetoGeometrico og) {
    if (og != null) seleciona(linhas, "" + og.espessura());
    labelLinhas.setVisible(b);
    linhas.setVisible(b);
  }
}
