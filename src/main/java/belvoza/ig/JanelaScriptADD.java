package belvoza.ig;

import belvoza.msg.Bundle;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

/**
 * Base da janela que associa arquivos de script aos botoes 55..58. O arquivo de scripts tem, por
 * botao, uma linha com o arquivo e outra com a descricao.
 */
public class JanelaScriptADD extends Frame {
  protected Color fundo_azul_claro = Configuracoes.fundo_azul_claro;
  protected Color fundo_menu_secundario = Configuracoes.fundo_menu_secundario;
  protected Color fundo_textfield = Color.white;
  protected Button botaoOk;
  private Vector scripts;

  public JanelaScriptADD() {
  }

  /**
   * Le os pares arquivo/descricao de arq (sempre 4 pares, "" onde faltam) e os aplica aos botoes
   * 55..58 de bdd: arquivo, habilitado se o arquivo existe, descricao como dica.
   */
  static Vector leiaScripts(BarraDeDesenho bdd, String arq) {
    Vector v = new Vector();
    try {
      BufferedReader in = new BufferedReader(new FileReader(arq));
      for (String l = in.readLine(); l != null && v.size() < 8; l = in.readLine())
        v.addElement(l.trim());
      in.close();
    } catch (IOException e) {
    }
    while (v.size() < 8) v.addElement("");
    for (int i = 0; i < 4; i++) {
      String nome = (String) v.elementAt(2 * i), descr = (String) v.elementAt(2 * i + 1);
      bdd.nomeArqBotoesScr(i, nome);
      bdd.botoes[55 + i].setEnabled(new File(nome).isFile());
      if (descr.length() > 0) bdd.botoes[55 + i].dica(descr);
    }
    return v;
  }

  Vector leiaArquivoScript(BarraDeDesenho bdd, String arq) {
    return scripts = leiaScripts(bdd, arq);
  }

  /** Mostra o par que comeca em indice; uma descricao vazia da' lugar ao convite. */
  void defineText(Vector v, TextField arquivo, TextField descricao, int indice) {
    arquivo.setText((String) v.elementAt(indice));
    String d = (String) v.elementAt(indice + 1);
    descricao.setText(d.length() > 0 ? d : Bundle.msg("msgJASdescreva"));
  }

  /** Titulo, componentes do topo, principais um por linha e botaoOk; a janela e' mostrada. */
  void initComponents(BarraDeDesenho bdd, String titulo, Component[] principais, Component[] topo) {
    setTitle(titulo);
    setBackground(fundo_menu_secundario);
    Panel p = new Panel(new FlowLayout(FlowLayout.LEFT));
    p.setBackground(fundo_azul_claro);
    for (int i = 0; i < topo.length; i++) p.add(topo[i]);
    add(p, "North");
    p = new Panel(new GridLayout(principais.length, 1));
    for (int i = 0; i < principais.length; i++) p.add(principais[i]);
    add(p, "Center");
    botaoOk.setLabel(Bundle.msg("msgJPPOK"));
    p = new Panel();
    p.add(botaoOk);
    add(p, "South");
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        dispose();
      }
    });
    pack();
    setLocationRelativeTo(bdd);
    setVisible(true);
  }

  String eliminaSelecioneTxt(String s) {
    return s.equals(Bundle.msg("msgJASdescreva")) ? "" : s;
  }

  /** O arquivo do botao i existe. */
  boolean nomeBotaoValido(int i) {
    return new File((String) scripts.elementAt(2 * i)).isFile();
  }
}
