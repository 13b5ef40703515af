/*
 * Modal dialog for changing the colour of one dynamic object in the drawing area. The constructor
 * records the object's current colour and the area's selection list, builds a JanelaCores chooser
 * that is handed this dialog, then assembles and shows the window; since the dialog is modal, the
 * constructor returns only after it closes. trocaCor replaces the pending colour, OK applies it
 * through atualizar, and closing the window drops it through finalizeVazio. Both exits dispose the
 * dialog and its own owner frame.
 */
package belvoza.ig;

import belvoza.io.LinguagemGeometrica;
import belvoza.msg.Bundle;
import belvoza.od.CircunferenciaInterior;
import belvoza.od.ObjetoDinamico;
import belvoza.od.Poligono;
import belvoza.util.Lista;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class TrocaCor extends Dialog {

    private static final int largura = 410;

    private static final int altura = 220;

    private ObjetoDinamico od;

    private java.awt.Color cor;

    private static int limiteScroll = 1000;

    private static int maxInt = 255;

    private static int tamBotao = 50;

    AreaDeDesenho area_de_desenho;

    JanelaCores janelaCores;

    PainelTopoTroca painel_topo;

    Panel painel_fundo;

    Image logo = null;

    /**
     * Selection list of the drawing area; it stays null when the area or its list is null, and
     * then atualizar skips deselection.
     */
    Lista selecionados = null;

    Color corObjeto;
    /**
     * Replaces the pending colour that atualizar later applies; the object itself is unchanged
     * until then.
     */
    public void trocaCor(Color c) {
        corObjeto= c;
    }

    /** Construtor */
    public TrocaCor(AreaDeDesenho area_de_desenho, Image logo2,ObjetoDinamico od) {
        // A new Frame is created as owner for each dialog, which is why both exits also dispose
        // the owner.
        super(new Frame(), true);
        this.area_de_desenho = area_de_desenho;
        this.logo = logo2;
        this.od = od;
        this.corObjeto= od.cor();
        if(area_de_desenho!=null){
            if(area_de_desenho.selecionados()!=null){
                selecionados = area_de_desenho.selecionados();
            }
        }
        janelaCores = new JanelaCores(od,this,Configuracoes.ftAPlain11);
        painel_topo = new PainelTopoTroca(Bundle.msg("TrocaCor"), logo2);
        painel_fundo = new Panel();
        setSize(largura, altura);
        // before montaJanelaTrocaCor: the modal setVisible there blocks until the dialog closes
        this.addWindowListener(new TrocaCorWindowListener(this));
        montaJanelaTrocaCor();
    }

    final void finalizeVazio() { // libera a memória associada à instância
        this.od = null;
        dispose();
        getOwner().dispose(); // the owner frame was made for this dialog alone
    }

    public ObjetoDinamico od() {
        return od;
    }

    private void montaJanelaTrocaCor() {
        setLayout(new BorderLayout());
        setBackground(Color.white);

        Button ok = new Button("OK");
        ok.setSize(10, 20);
        ok.setFont(new Font("Helvetica", Font.BOLD, 10));
        ok.setBackground(Color.white);

        // LIGA ACAO BOTAO OK
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                atualizar(); // atualiza cor do objeto
            }
        });

        // Only interior circles and polygons get an extra label with the ID and the object's
        // geometric-language text above OK; any other object gets just the button.
        if (od instanceof CircunferenciaInterior || od instanceof Poligono) {
            Panel p = new Panel();
            Label l = new Label("ID=" + od.id() + ": " + LinguagemGeometrica.imprimeLG(od, area_de_desenho));
            l.setFont(Configuracoes.ftDPlain10);
            l.setForeground(Configuracoes.fundo_menu_secundario);
            painel_fundo.setLayout(new BorderLayout());
            painel_fundo.add(l, "North");
            p.add(ok);
            painel_fundo.add(p, "South");
        } else {
            painel_fundo.add(ok);
        }

        add(painel_topo, "North");
        add(janelaCores, "Center");
        add(painel_fundo, "South");
        setVisible(true);
    }

    /** atualiza a cor do objeto */
    public void atualizar() {
        System.out.println("TracaRotulo.atualizar(): od.cor()=" + od.cor() + "  #area_de_desenho.selecionados="
                + (selecionados == null ? 0 : selecionados.tamanho()));

        // Applies the pending colour, then, when a selection list exists, removes the object from
        // it and clears its selected flag.
        area_de_desenho.atualizarCor(od, corObjeto);
        if(selecionados!=null){
            selecionados.remova(od);
            od.selecionado(false);
        }
        System.out.println("TracaRotulo.atualizar(): od.cor()=" + od.cor() + "  #area_de_desenho.selecionados="
                + (selecionados == null ? 0 : selecionados.tamanho()));
        // Closes the dialog and then the owner frame made in the constructor.
        dispose();
        getOwner().dispose();
    }

} // TrocaCor
