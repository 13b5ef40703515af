package belvoza.ig;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;

/**
 * Topo das janelas de troca de rotulo e cor: titulo e logo.
 */
public class PainelTopoTroca extends Panel {
  public PainelTopoTroca(String titulo, Image logo) {
    super(new BorderLayout());
    setBackground(Configuracoes.fundoTitulo);
    Label l = new Label(titulo);
    l.setForeground(Color.white);
    l.setFont(Configuracoes.ftABold10);
    add(l, "Center");
    add(new Imagem(logo, titulo), "East");
  }
}
