/*
 * Builds the AWT menu bar for either the standalone window (BelvoZa) or the applet, and adds the
 * file items and the script save/add items only when the host is a BelvoZa. Each plain item
 * carries its message key as its action command, so actionPerformed hands that key to acao. acao
 * compares the key against each known command and acts on the active area returned by
 * PainelDeAbas.vetADD(). The step checkbox goes through itemStateChanged instead. The two
 * tab-closing items are public fields that start disabled.
 */
package belvoza.ig;

import belvoza.BelvoZa;
import belvoza.BelvoZaApplet;
import belvoza.msg.Bundle;

import java.awt.CheckboxMenuItem;
import java.awt.Component;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Menus Arquivo, Editar, Abas, Script e Exercicio. Cada item tem por comando a sua chave de
 * mensagem.
 */
public class BarraDeMenus extends MenuBar implements ActionListener, ItemListener {
  /**
   * Decides which items are created and which tab panel abas() reads; it must be a BelvoZa or a
   * BelvoZaApplet, because abas() casts to one or the other.
   */
  private Component host;
  public MenuItem abasFechar, abasTodas;
  public CheckboxMenuItem script_passo;

  public BarraDeMenus(Component host) {
    this.host = host;
    Menu m = menu("menuArquivo");
    if (host instanceof BelvoZa) {
      item(m, "menuAbrir");
      item(m, "menuSalvar");
      item(m, "menuExportaApplet");
      item(m, "menuExportaAlgoritmo");
      item(m, "menuImprimePS");
      item(m, "menuExportaGIF");
    }
    item(m, "menuCodigo");
    if (host instanceof BelvoZa) item(m, "menuSair");
    m = menu("menuEditar");
    item(m, "menuDesfazer");
    item(m, "menuRefazer");
    m = menu("menuAbas");
    item(m, "menuAbasNova");
    abasFechar = item(m, "menuAbasFechar");
    abasTodas = item(m, "menuAbasTodas");
    // Both tab-closing items start disabled; nothing in this class enables them.
    abasFechar.setEnabled(false);
    abasTodas.setEnabled(false);
    m = menu("menuScript");
    item(m, "menuScriptGravar");
    item(m, "menuScriptParar");
    if (host instanceof BelvoZa) {
      item(m, "menuScriptSalvar");
      item(m, "menuScriptAdicionar");
    }
    // The step toggle has no action command and no ActionListener; its changes reach
    // itemStateChanged, never acao.
    script_passo = new CheckboxMenuItem(Bundle.msg("menuScriptPasso"));
    script_passo.addItemListener(this);
    m.add(script_passo);
    m = menu("menuExercicio");
    item(m, "menuExercicioCriar");
  }

  private Menu menu(String chave) {
    Menu m = new Menu(Bundle.msg(chave));
    add(m);
    return m;
  }

  /**
   * The label is translated by Bundle, but the action command stays the raw key, so acao matches
   * keys whatever the display language.
   */
  private MenuItem item(Menu m, String chave) {
    MenuItem i = new MenuItem(Bundle.msg(chave));
    i.setActionCommand(chave);
    i.addActionListener(this);
    m.add(i);
    return i;
  }

  private PainelDeAbas abas() {
    // Any host that is not a BelvoZa is cast to BelvoZaApplet, so another Component type throws
    // ClassCastException here.
    return host instanceof BelvoZa ? ((BelvoZa) host).painelAbas() : ((BelvoZaApplet) host).painelAbas();
  }

  public void itemStateChanged(ItemEvent e) {
    // Passes the checkbox state to the drawing bar of whichever area is active at that moment.
    PainelDeAbas.vetADD().getBarraDeDesenho().passo(script_passo.getState());
  }

  public void actionPerformed(ActionEvent e) {
    acao(e.getActionCommand());
  }

  /** Executa o item de menu de chave cmd sobre a area ativa. */
  public void acao(String cmd) {
    AreaDeDesenho area = PainelDeAbas.vetADD();
    // janela is null under an applet; the window-only items are built only for a BelvoZa, so from
    // the menu their branches always run with a non-null janela.
    BelvoZa janela = host instanceof BelvoZa ? (BelvoZa) host : null;
    // The file commands map to arquivo codes in order: Salvar 0, ScriptSalvar 1, ExportaApplet 2,
    // ExportaAlgoritmo 3, ImprimePS 4, ExportaGIF 5; a key matching no branch does nothing.
    if (cmd.equals("menuAbrir")) janela.abrir();
    else if (cmd.equals("menuSalvar")) janela.arquivo(0);
    else if (cmd.equals("menuScriptSalvar")) janela.arquivo(1);
    else if (cmd.equals("menuExportaApplet")) janela.arquivo(2);
    else if (cmd.equals("menuExportaAlgoritmo")) janela.arquivo(3);
    else if (cmd.equals("menuImprimePS")) janela.arquivo(4);
    else if (cmd.equals("menuExportaGIF")) janela.arquivo(5);
    else if (cmd.equals("menuCodigo")) codigo(area);
    else if (cmd.equals("menuDesfazer")) area.desfazer();
    else if (cmd.equals("menuRefazer")) area.refazer();
    else if (cmd.equals("menuScriptGravar")) area.script.inicie();
    else if (cmd.equals("menuScriptParar")) area.script.pare();
    else if (cmd.equals("menuScriptAdicionar")) new JanelaAdicionarScript(janela, area.getBarraDeDesenho());
    else if (cmd.equals("menuExercicioCriar")) area.criaExercicio();
    else if (cmd.equals("menuAbasNova")) area.getBarraDeDesenho().novaAba(abas(), this);
    else if (cmd.equals("menuAbasFechar")) abas().removeAba(area, Bundle.msg("msgFecharAba"));
    else if (cmd.equals("menuAbasTodas")) abas().removeAba(null, Bundle.msg("msgFecharAbas"));
    else if (cmd.equals("menuSair")) System.exit(0);
  }

  /** Mostra o codigo (linguagem geometrica) da construcao da area. */
  private void codigo(AreaDeDesenho area) {
    // Writes the area's construction with its gravador and shows the result in a JanelaCodigos at
    // (60, 60), titled with the menu label.
    new JanelaCodigos(60, 60, Bundle.msg("menuCodigo"), "", area.gravador().grave(null, area.getConstrucao()), host);
  }
}
