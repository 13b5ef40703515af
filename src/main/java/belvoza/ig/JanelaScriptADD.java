package belvoza.ig;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.TextField;
import java.util.Vector;

/**
 * Base da janela que associa arquivos de script aos botoes 55..58.
 */
public class JanelaScriptADD extends Frame {
  protected Color fundo_azul_claro = Configuracoes.fundo_azul_claro;
  protected Color fundo_menu_secundario = Configuracoes.fundo_menu_secundario;
  protected Color fundo_textfield = Color.white;
  protected Button botaoOk;

  public JanelaScriptADD() {
  }

  Vector leiaArquivoScript(BarraDeDesenho bdd, String arq) {
    return new Vector();
  }

  void defineText(Vector v, TextField arquivo, TextField descricao, int indice) {
  }

  void initComponents(BarraDeDesenho bdd, String titulo, Component[] principais, Component[] topo) {
  }

  String eliminaSelecioneTxt(String s) {
    return s;
  }

  boolean nomeBotaoValido(int i) {
    return false;
  }
}
