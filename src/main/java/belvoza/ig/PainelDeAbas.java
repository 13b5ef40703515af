/*
 * Keeps several drawing areas as cards of a CardLayout and draws its own strip of rounded tabs
 * above them, switching cards when a tab is clicked. addPDA registers each tab by an internal
 * name, a display-name slot and, for drawing areas, a slot in vetADD; remove, removeAll and
 * removeAba take tabs away but always keep the last one. Most state is static (vetADD, both name
 * vectors, abaAtiva, cmp), so every instance and every caller of the static accessors sees the
 * same tabs. setAbaAtiva shows the chosen card and points the host, drawing bar, recorder and
 * toolbox buttons at its area, so defBDD_CF_TM has to be called before tabs are switched.
 * computeAba measures tab positions from the font and the names, and paint draws the strip into an
 * offscreen image scrolled to keep the active tab visible.
 */
package belvoza.ig;

import belvoza.BelvoZa;
import belvoza.BelvoZaApplet;
import belvoza.botoes.BotaoMenus;
import belvoza.botoes.PainelMenusSecundario;
import belvoza.io.GravadorLeitor;
import belvoza.io.MsgErros;
import belvoza.msg.Bundle;
import belvoza.nucleo.TrataMouse;
import belvoza.od.ObjetoDinamico;
import belvoza.util.CaixaFerramenta;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;




public class PainelDeAbas extends Panel implements MouseListener {

  /**
   * Returns the host component given to the constructor.
   */
  public Component comp_belvoZa() {
    return comp_belvoZa;
  }

  private Component comp_belvoZa = null;
  private CaixaFerramenta caixaFerramenta = null;
  private BarraDeDesenho barraDeDesenho = null;
  private TrataMouse trataMouse = null;

  /**
   * setAbaAtiva dereferences barraDeDesenho on every switch, and trataMouse and caixaFerramenta
   * when the tab really changes, so these must be set before the first switch.
   */
  public void defBDD_CF_TM(BarraDeDesenho bdd, CaixaFerramenta cf, TrataMouse tm) {
    barraDeDesenho = bdd;
    caixaFerramenta = cf;
    trataMouse = tm;
  }

  private static int cont = 0;
  /**
   * Capacity of vetADD and temArq, and the initial size and increment of the vector made by
   * contAbas(int).
   */
  private static int TAM = 10;

  /**
   * Label nomeArea() falls back to when building the number fails.
   */
  private static String nomeErro = "0";
  private static Color corAbaAtivaB = new Color(80, 80, 120);
  private static Color corAbaAtiva = new Color(60, 60, 100);
  private static Color corAbas = new Color(60, 90, 150);
  private static Font fonteAba = new Font("Helvetica", Font.PLAIN, 10);
  private static Font fonteAbaA = new Font("Helvetica", Font.BOLD, 10);

  public int margin = 1;
  FontMetrics fm;

  /**
   * Number of tabs whose internal name is registered; it drives layout, insets and index bounds.
   */
  private int nAbasTotal = 0;

  /**
   * Only grows, so default names keep counting after removals: after three adds it is 3, and once
   * one tab is removed the next default name still ends in 4.
   */
  private int nAbasUltima = 0;

  /**
   * Set by removeAll so the next getInsets call reports zero insets once; getInsets clears it
   * again.
   */
  boolean nAbasTotalFlag = false;

  /**
   * Number of occupied slots at the front of vetADD, which is also the next free index.
   */
  private static int contAbas = 0;

  /**
   * Resets the counter and replaces the internal-name vector; vetADD and vetorNomes are left as
   * they are.
   */
  public static void contAbas(int a) {
    contAbas = a;
    vecNomesInternos = new Vector(TAM, TAM);
  }

  public static int contAbas() {
    return contAbas;
  }

  /**
   * Shared by all instances; slot k holds the area of tab k as long as areas are added in tab
   * order.
   */
  private static AreaDeDesenho[] vetADD = new AreaDeDesenho[TAM];

  public static AreaDeDesenho vetADD(int i) {
    return vetADD[i];
  }

  public static AreaDeDesenho[] getVetADD() {
    return vetADD;
  }

  /**
   * Returns the active tab's area, or null with a console message when abaAtiva is negative or its
   * slot is empty; an index of TAM or more throws ArrayIndexOutOfBoundsException.
   */
  public static AreaDeDesenho vetADD() {

    if ((abaAtiva < 0) || (vetADD[abaAtiva] == null)) {

      System.out.println("[PDA] Erro! aba ou área de desenho em aba não definida "
          + "(" + abaAtiva + " -> " + (abaAtiva < 0 ? null : vetADD[abaAtiva]) + ")");
      return null;
    }

    return vetADD[abaAtiva];
  }

  /**
   * An index outside 0..TAM-1 is only reported on the console, nothing is stored.
   */
  public static void vetADD(int i, AreaDeDesenho a) {

    try {
      vetADD[i] = a;
    } catch (Exception erro) {
      System.out.println("Erro: definindo aba " + i);
    }
  }

  /**
   * CardLayout names in tab order; position k matches child component k.
   */
  static Vector vecNomesInternos = null;

  public static Vector vecNomesInternos() {
    return vecNomesInternos;
  }

  /**
   * Display names parallel to vecNomesInternos; an empty entry means the internal name is drawn
   * instead.
   */
  static Vector vetorNomes = null;

  public static Vector vetorNomes() {
    return vetorNomes;
  }

  /**
   * Per-tab flag, set when nomeArea(str, ind) gives the tab a name.
   */
  boolean temArq[] = new boolean[TAM];

  /**
   * Filled by computeAba: posAba[i] is the left x of tab i in strip coordinates, with one extra
   * entry for the right end of the last tab.
   */
  int posAba[], larguraAba[];

  static int abaAtiva = 0;

  /**
   * Horizontal scroll of the strip, recomputed in each paint and used by cardAt to map clicks.
   */
  int offset = 0;

  /**
   * Height of the tab strip, derived from the font in setFonteAba.
   */
  int tabH;

  /**
   * Number of points in each rounded edge polygon; row 0 of tabLeft and tabRight holds x, row 1
   * holds y.
   */
  int tabN = 12;
  int tabLeft[][] = new int[2][tabN], tabRight[][] = new int[2][tabN];

  /**
   * Buffer for the tab strip; paint draws nothing until computeAba has created it.
   */
  Image offscreen = null;

  /**
   * Host of the most recently constructed panel, shared through cmp().
   */
  static Component cmp;
  BelvoZaApplet belvozaApplet;
  BelvoZa belvoZa;

  public static Component cmp() {
    return cmp;
  }

  /**
   * A separate EventQueue that setAbaAtiva peeks for a WINDOW_CLOSED event to send to the shown
   * card.
   */
  EventQueue queue = new EventQueue();

  public static int TAM() {
    return TAM;
  }

  /**
   * Returns null instead of throwing for an index outside the vector.
   */
  public static Object vetorNomes(int i) {

    try {
      return vetorNomes.elementAt(i);
    } catch (Exception erro) {
      return null;
    }
  }

  public boolean temArq(int i) {
    return temArq[i];
  }

  public int nAbasTotal() {
    return nAbasTotal;
  }

  static {
    // Both name vectors exist as soon as the class loads, so the static accessors work before any
    // panel or contAbas(int) call.
    try {
      vecNomesInternos = new Vector();
    } catch (Exception erro) {
      System.err.println("Abas: problema em vetor de nomes internos: " + erro);
    }

    try {
      vetorNomes = new Vector();
    } catch (Exception erro) {
      System.err.println("Abas: problema em vetor de nomes: " + erro);
    }

    abaAtiva = 0;
  }

  /**
   * setFonteAba runs before any layout so tabH and the edge shapes are ready for getInsets and
   * computeAba.
   */
  public PainelDeAbas(Component c) {

    super();

    comp_belvoZa = c;
    setLayout(new CardLayout());
    setFonteAba(fonteAba);

    cmp = c;


    // Only one of belvoZa and belvozaApplet is set; later code picks between them by testing cmp.
    if (c instanceof BelvoZa) {
      belvoZa = (BelvoZa) c;
    } else {
      // Any host other than BelvoZa must be an BelvoZaApplet, or the cast throws ClassCastException.
      belvozaApplet = (BelvoZaApplet) c;
    }


    // The panel listens to its own clicks to select tabs in the strip.
    addMouseListener(this);
  }

  public int abaAtiva() {
    return abaAtiva;
  }

  /**
   * Returns an empty string for an index with no entry.
   */
  public String nomeArquivoNaAba(int i) {

    try {
      return (String) (vetorNomes.elementAt(i));
    } catch (Exception erro) {
      return "";
    }
  }

  /**
   * An index past vetorNomes is only logged by the inner catch; an index past temArq or a failure
   * in computeAba reaches the outer catch, which reports the error through the host's recorder.
   */
  public void nomeArea(String str, int ind) {

    try {
      try {
        vetorNomes.setElementAt(str, ind);

      } catch (Exception errr) {

        System.err.println("PDA: " + vetorNomes + " " + vetorNomes.size());
      }
      temArq[ind] = true;
      computeAba();
      repaint();

    } catch (Exception erro) {


      String chave = "i.i.pda";
      String msg = "ao tentar redefinir nome de aba " + ind + " (" + str + ")";
      GravadorLeitor gle;
      if (cmp instanceof BelvoZa) {
        gle = belvoZa.gravador_leitor();
      }
      else {
        gle = belvozaApplet.gravador_leitor();
      }

      MsgErros.define(gle, erro, msg, chave);
      MsgErros.msgErroCrt(barraDeDesenho.area_de_desenho);
      System.err.println("Erro: " + msg + ": " + erro);
      erro.printStackTrace();
    }
  }

  /**
   * Builds the number part of a default label from nAbasUltima + 1, so the very first tab gets 1.
   */
  public String nomeArea() {
    String tname = "";

    try {
      tname = "" + (nAbasUltima + 1);
      temArq[nAbasTotal] = false; // the new tab's index, as in nomeArea(str, ind)

    } catch (NumberFormatException e) {
      System.out.println("erro de formatação de nome em tabpanel");
      tname = nomeErro;
    }

    return tname;
  }

  /**
   * Drawing areas are refused once all TAM slots are taken, and the component is returned
   * unchanged; a null name gets the bundle's tab label plus nomeArea().
   */
  public Component addPDA(String name, Component comp) {
    String intName;

    // All TAM slots of vetADD are taken: the area is not added.
    if (comp instanceof AreaDeDesenho && contAbas == TAM) {
      return comp;
    }

    intName = name != null ? name.intern() : "" + Bundle.msg("rotAba") + nomeArea();


    add(intName, comp);
    if (comp instanceof AreaDeDesenho) {
      vetADD[contAbas++] = (AreaDeDesenho) comp;
    }

    // A name already registered adds the component to the CardLayout but creates no new tab, name
    // entries or count.
    if (!vecNomesInternos.contains(intName)) {
      vecNomesInternos.addElement(intName);
      vetorNomes.addElement("");

      nAbasTotal++;
      nAbasUltima++;

      // The close and close-all menu items are enabled only while more than one tab exists, and
      // only with the application host.
      if (belvoZa != null) {

        try {
          BarraDeMenus barraMenus = belvoZa.add_().getBarraMenus();
          if (nAbasTotal > 1) {
            barraMenus.abasFechar.setEnabled(true);
            barraMenus.abasTodas.setEnabled(true);
          } else {
            barraMenus.abasFechar.setEnabled(false);
            barraMenus.abasTodas.setEnabled(false);
          }
        } catch (Exception erro) {
          System.err.println("Painel de Abas inserção: Erro: " + erro);
        }
      }

      // When the panel is not showing, doLayout computes the strip later.
      if (isShowing()) {
        computeAba();
        repaint();
      }
    }

    return comp;
  }

  /**
   * Linear search over the first nAbasTotal children; returns -1 when comp is not among them.
   */
  int findComponent(Component comp) {

    for (int i = 0; i < nAbasTotal; i++) {

      if (getComponent(i) == comp) {
        return i;
      }
    }


    return -1;
  }

  /**
   * The last tab is never removed, only cleared with limpe; otherwise the component and its two
   * name entries go, the active area's exercise window is hidden, a new active tab is chosen and
   * vetADD is compacted.
   */
  public void remove(Component comp) {

    if (nAbasTotal > 1) {

      int i = findComponent(comp);
      super.remove(comp);

      try {
        vecNomesInternos.removeElementAt(i);
        vetorNomes.removeElementAt(i);
        nAbasTotal--;

        if (belvoZa != null && nAbasTotal == 1) {
          try {
            BarraDeMenus barraMenus = belvoZa.add_().getBarraMenus();
            barraMenus.abasFechar.setEnabled(false);
            barraMenus.abasTodas.setEnabled(false);
          } catch (Exception erro) {
            System.err.println("Painel de Abas remove: Erro: " + erro);
          }
        }

      } catch (Exception erro) {
        System.out.println("Abas: falha na remoção da aba " + abaAtiva + " (índice " + i + "?)");
        erro.printStackTrace();
      }


      AreaDeDesenho aDD_Atual = vetADD();
      if (aDD_Atual != null && aDD_Atual.exercicio() != null) {
        if (aDD_Atual.exercicio().janela() != null) {
          aDD_Atual.exercicio().janela().setVisible(false);
        }
      }

      // With four tabs and tab 2 active, removing tab 1 makes tab 1 active, still the same area;
      // removing tab 2 also gives 1; with tab 0 active and removed, index 1 is chosen.
      if (i < abaAtiva) {
        setAbaAtiva(abaAtiva - 1, true);
      } else if (abaAtiva > 0) {
        setAbaAtiva(abaAtiva - 1, true);
      }
      else if (i == 0 && nAbasTotal > 1) {
        setAbaAtiva(1, true);
      } else {
        setAbaAtiva(0, true);
      }
      // The removed area leaves vetADD, so vetADD(k) stays the area of tab k.
      System.arraycopy(vetADD, i + 1, vetADD, i, TAM - i - 1);
      vetADD[--contAbas] = null;
      validate(); // the layout made while the removed tab was still counted may keep the strip

      if (isShowing()) {
        computeAba();
      }
      repaint();

    } else if (nAbasTotal == 1) {
      AreaDeDesenho ad = (AreaDeDesenho) (getComponent(nAbasTotal - 1));
      ad.limpe();
    }
  }

  /**
   * Names that are not registered are ignored.
   */
  public void remove(String name) {
    int i = vecNomesInternos.indexOf(name.intern());

    if (i != -1) {
      remove(getComponent(i));
    }
  }

  /**
   * Removes tabs from the last one backwards until one remains, then clears that one with limpe.
   */
  public void removeAll() {

    if (nAbasTotal > 1) {

      nAbasTotalFlag = true;
      AreaDeDesenho aDD_Atual = vetADD();
      if (aDD_Atual != null && aDD_Atual.exercicio() != null) {
        if (aDD_Atual.exercicio().janela() != null) {
          aDD_Atual.exercicio().janela().setVisible(false);
        }
      }
    }

    while (nAbasTotal > 1) {
      remove(getComponent(nAbasTotal - 1));
    }

    if (nAbasTotal == 1) {
      AreaDeDesenho ad = (AreaDeDesenho) (getComponent(nAbasTotal - 1));
      ad.limpe();
    }

    repaint();
  }

  public int tamanho() {
    return nAbasTotal;
  }

  /**
   * With an area, a construction holding objects asks for confirmation through WarningDialogOption
   * and an empty one is closed at once; with null, confirmation is asked if any area holds
   * objects, otherwise every tab is removed.
   */
  public void removeAba(AreaDeDesenho adAux, String confirmaRemover) {

    if (adAux != null) {

      if (adAux.getConstrucao() != null && adAux.getConstrucao().contaObjetos() > 0) {


        new WarningDialogOption(this, adAux, confirmaRemover);

      } else {

        int i = abaAtiva();
        String nome = (String) (vetorNomes().elementAt(i));

        System.out.println("BelvoZa: aba " + nome + " fechada, sem qualquer objeto");

        remove(adAux);
      }

    } else {

      int max = vetADD != null ? vetADD.length : 0;
      int contObj = 0;

      for (int i = 0; i < max; i++) {
        // unused slots of the fixed-size array are null
        if (vetADD[i] == null) {
          continue;
        }
        // The loop stops at the first area with objects, so contObj is positive exactly when some
        // area has objects.
        contObj = vetADD[i].getConstrucao().contaObjetos();
        if (contObj > 0) {
          break;
        }
      }


      if (contObj > 0) {

        new WarningDialogOption(this, null, confirmaRemover);

      } else {
        System.out.println("BelvoZa: removidas todoas as abas, todas vazias");
        removeAll();
      }
    }
  }

  /**
   * Only stores the index; no card is shown and nothing is rewired.
   */
  public static void setAbaAtiva(int abaAtiva1) {
    abaAtiva = abaAtiva1;
  };

  /**
   * mostra forces the switch even without a range check; otherwise the index must differ from the
   * active one and lie in 0..nAbasTotal-1.
   */
  public void setAbaAtiva(int i, boolean mostra) {

    int botaoAtivoPrim = 0, acaoAnteriorPrim = 0;
    boolean alterouAba = false;
    AreaDeDesenho aDes = null;
    AreaDeDesenho aDesAux = null;


    if ((mostra) || (i != abaAtiva) && (i >= 0) && (i < nAbasTotal)) {

      try {
        // Only logs when the outgoing tab has no area or construction.
        if (vetADD(abaAtiva).getConstrucao().eh_exercicio()) {
          botaoAtivoPrim = 0;
        }

      } catch (Exception erro) {
        String constStr = "-";

        if (vetADD(abaAtiva) != null) {
          constStr = vetADD(abaAtiva).getConstrucao().toString();
        }
        System.out.println("Erro em aba: add(" + abaAtiva + ")=" + vetADD(abaAtiva) + " construção=" + constStr);
      }

      // Remembers the outgoing area so its exercise button list can be rebuilt below.
      if (vetADD(abaAtiva) != null) {
        aDesAux = vetADD(abaAtiva);
      }

      // alterouAba gates all rewiring below; it is true when the wrapped index differs from the
      // active one, or when the single tab is shown with mostra.
      if (nAbasTotal != 0 && ((i % nAbasTotal) != abaAtiva)) {
        alterouAba = true;
      }

      if (nAbasTotal == 1 && mostra) {
        alterouAba = true;
      }



      if (nAbasTotal > 0) {
        // The stored index is wrapped into range, e.g. 5 with 3 tabs gives 2.
        abaAtiva = i % nAbasTotal;
      }

      boolean contemExercicioAtual = false;

      // An exercise construction in the new tab makes the toolbox load the exercise.
      if (vetADD(abaAtiva).getConstrucao().eh_exercicio()) {

        contemExercicioAtual = true;

        if (caixaFerramenta != null) {
          caixaFerramenta.carregaExercicio();
        } else {
          System.err.println("Erro: caixa de ferramentas ainda não definida nas abas");
        }
      }

      ((CardLayout) getLayout()).show(this, (String) vecNomesInternos.elementAt(i));
      repaint();

      Component c = getComponent(i);
      if (c instanceof AreaDeDesenho) {
        aDes = (AreaDeDesenho) c;
        barraDeDesenho.setAreaDeDesenho(aDes);
      }

      try {
        // Any exception from dispatching the peeked event is ignored.
        c.dispatchEvent(queue.peekEvent(java.awt.event.WindowEvent.WINDOW_CLOSED));
      } catch (Exception ex) {
      }

      c.requestFocus();

      if (alterouAba) {

        if (cmp instanceof BelvoZa) {

          // Host, its drawing bar, its construction and the recorder are all pointed at the new
          // area.
          belvoZa.setArea(aDes);
          belvoZa.area_desenho().getBarraDeDesenho().setAreaDeDesenho(aDes);
          belvoZa.area_desenho().getConstrucao().setArea(aDes);
          belvoZa.gravador_leitor().defAreaDesenho(aDes);

        } else {

          belvozaApplet.setArea(aDes);
          belvozaApplet.area_desenho().getBarraDeDesenho().setAreaDeDesenho(aDes);
          belvozaApplet.area_desenho().getConstrucao().setArea(aDes);
          belvozaApplet.gravador_leitor().defAreaDesenho(aDes);
        }

        aDes.getDesenhista().coordX();
        aDes.getDesenhista().coordY();

        ObjetoDinamico.proximo_id2(aDes.proximo_id());




        if (cmp instanceof BelvoZa) {
          belvoZa.area_desenho().botaoEixosCartesianos(belvoZa.area_desenho().eixos);
        } else {
          belvozaApplet.area_desenho().botaoEixosCartesianos(belvozaApplet.area_desenho().eixos);
        }



        // An exercise with an entry list gets its selected-button list rebuilt and loaded into the
        // drawing bar; otherwise the exercise flag is cleared and the bar's default list is
        // restored.
        if (aDes != null && aDes.exercicio() != null &&
            aDes.exercicio().listaEntradas() != null) {

          aDes.getConstrucao().eh_exercicio(true);
          aDes.exercicio().criaVetorListaBotoesSel(aDes.exercicio().listaBotoesSel());

          barraDeDesenho.atualizaBDD(aDes.exercicio().vetorListaBotoesSel(), true);

        } else {

          if (aDes != null) {
            aDes.getConstrucao().eh_exercicio(false);
          }

          if (aDesAux.exercicio() != null &&
              aDesAux.exercicio().listaEntradas() != null) {

            aDesAux.exercicio().criaVetorListaBotoesSel(aDesAux.exercicio().listaBotoesSel());
          }

          if (aDes != null) {
            aDes.getConstrucao().eh_exercicio(false);
          }

          if (barraDeDesenho.padraoListaBotoesSel() != null) {
            barraDeDesenho.atualizaBDD(barraDeDesenho.padraoListaBotoesSel(), false);
          }

        }



        // The primary row is positioned at index 0; the secondary row follows the last primary
        // button if it has secondaries, else the previous primary action, else starts at
        // inicioSecundario; any failure falls back to button 0.
        PainelTopoBDD painelTopo = barraDeDesenho.painelTopo();

        if (painelTopo.pPrinc() != null) {

          painelTopo.pPrinc().PosicionaBotoes(painelTopo.pPrinc().botoesMenus(),
              caixaFerramenta.botoes[0], 0, 0);

          if (painelTopo.pPrinc().secundario != null) {

            int ultAcaoPrim = trataMouse.ultimoBotaoPrimario().botao.acao();
            PainelMenusSecundario pmSec = painelTopo.pSecund();
            BotaoMenus[] btMen = pmSec.botoesMenus();

            try {

              if (caixaFerramenta.botoesPrimarios[ultAcaoPrim].secundarios != null) {
                painelTopo.pPrinc().secundario.botaoPosiciona(caixaFerramenta, trataMouse.botaoUltimoPrim(), ultAcaoPrim);
              } else {

                try {
                  acaoAnteriorPrim = trataMouse.acaoAnteriorPrim();

                  if (acaoAnteriorPrim >= 0) {
                    Botao botaoPrimarioAnterior = caixaFerramenta.botoes[acaoAnteriorPrim];
                    pmSec.PosicionaBotoes(caixaFerramenta.botaoPrimario(botaoPrimarioAnterior).secundarios,
                        caixaFerramenta.botoes[0], 0, acaoAnteriorPrim);
                  } else {
                    int iniSecundario = pmSec.inicioSecundario();
                    pmSec.PosicionaBotoes(pmSec.botoesMenus(),
                        caixaFerramenta.botoes[iniSecundario], iniSecundario, acaoAnteriorPrim);

                  }

                } catch (Exception erro) {
                  System.out.println("Erro: em painel de abas, ultAcaoPrim=" + ultAcaoPrim + " pmSec="
                      + pmSec + " btMen=" + btMen + ": " + erro);
                  pmSec.botaoPosiciona(caixaFerramenta, caixaFerramenta.botoes[0], 0);
                }
              }

            } catch (Exception erro) {
              System.out.println("Erro: em painel de abas, ultAcaoPrim=" + ultAcaoPrim + " pmSec="
                  + pmSec + " btMen=" + btMen + ": " + erro);

              pmSec.botaoPosiciona(caixaFerramenta, caixaFerramenta.botoes[0], 0);
            }

          }
        } else {
          System.err.println("Erro: gerenciamento de abas: em painel de abas não está definido o painel de botões principal!");
        }

        if (aDes != null) {
          aDes.repaint();
        }
      }
    }
  }

  public void first() {
    setAbaAtiva(0, false);
  }

  public void last() {
    setAbaAtiva(nAbasTotal - 1, false);
  }

  /**
   * Wraps around: with 3 tabs, next from tab 2 gives 0; with no tabs the modulo throws
   * ArithmeticException.
   */
  public void next() {
    setAbaAtiva((abaAtiva + 1) % nAbasTotal, false);
  }

  /**
   * Adding nAbasTotal keeps the operand non-negative: with 3 tabs, previous from 0 gives (0 - 1 +
   * 3) % 3 = 2.
   */
  public void previous() {
    setAbaAtiva((abaAtiva - 1 + nAbasTotal) % nAbasTotal, false);
  }

  /**
   * An unknown name gives -1, which setAbaAtiva skips because mostra is false.
   */
  public void show(String name) {
    setAbaAtiva(vecNomesInternos.indexOf(name.intern()), false);
  }

  public void show(Component comp) {

    setAbaAtiva(findComponent(comp), true);
  }

  /**
   * Hit test for the strip: only y within tabH counts, and x plus the scroll offset must fall in
   * [posAba[i], posAba[i+1]); with starts 7, 41, 85 and offset 0, x = 50 gives tab 1.
   */
  int cardAt(int x, int y) {

    if (y <= tabH) {
      int pos = x + offset;
      for (int i = 0; i < nAbasTotal; i++) {
        if (posAba[i] <= pos && pos < posAba[i + 1]) {
          return i;
        }
      }
    }

    return -1;
  }

  public void mouseEntered(MouseEvent ev) {
  }

  public void mousePressed(MouseEvent ev) {
  }

  public void mouseExited(MouseEvent ev) {
  }

  public void mouseReleased(MouseEvent ev) {
  }

  public void mouseClicked(MouseEvent ev) {

    // Modifiers are compared exactly, so only a plain left click or left and right together select
    // a tab; a shift-click is ignored.
    if ((ev.getModifiers() == InputEvent.BUTTON1_MASK)
        || (ev.getModifiers() == (InputEvent.BUTTON1_MASK | InputEvent.BUTTON3_MASK))) {

      int i = cardAt(ev.getX(), ev.getY());
      if (i != -1) {
        setAbaAtiva(i, true);

      }
    }
  }

  public Insets getInsets() {

    // The strip is reserved only while there is more than one tab; with one tab the card fills the
    // panel.
    if (nAbasTotal > 1 && (!nAbasTotalFlag)) {
      return new Insets(tabH + margin, margin, margin, margin);

    } else {
      nAbasTotalFlag = false;
      return new Insets(0, 0, 0, 0);
    }
  }

  /**
   * r rounds half the font height up and tabH is twice r: a height of 13 gives r = 7 and tabH =
   * 14.
   */
  public void setFonteAba(Font fonte) {
    int r, w, h, i;
    double theta;

    fonteAba = fonte;
    fm = getFontMetrics(fonte);
    h = fm.getHeight();
    r = (h + 1) / 2;
    tabH = 2 * r;

    // rounded tab edge: a quarter circle of radius r on each side
    w = (tabN - 2) / 2;
    // With tabN = 12, w = 5; point w is written twice and the write at i = w wins, giving an
    // S-curve through (0, 14), (7, 7) and (14, 0) for r = 7, closed by point 11 at (14, 14).
    for (i = 0; i <= w; i++) {
      theta = (Math.PI * i) / 2.0 / w;
      int x = (int) (r * Math.cos(theta)), y = (int) (r * Math.sin(theta));

      tabLeft[0][i] = y;
      tabLeft[1][i] = x + r;
      tabLeft[0][i + w] = tabH - x;
      tabLeft[1][i + w] = r - y;
    }

    tabLeft[0][2 * w + 1] = tabH;
    tabLeft[1][2 * w + 1] = tabH;

    for (i = 0; i < tabN; i++) {
      tabRight[0][i] = -tabLeft[0][i];
      tabRight[1][i] = tabLeft[1][i];
    }
  }

  /**
   * An open calculator expression in the active area is finished first; the arrays are reallocated
   * only when too short.
   */
  void computeAba() {
    int x, i;
    AreaDeDesenho aDesAux = vetADD(abaAtiva);

    if (aDesAux.calc_aberta) {
      aDesAux.exp().finalizaExpressao();
    }


    if (posAba == null || nAbasTotal >= posAba.length) {

      larguraAba = new int[nAbasTotal + 1];
      posAba = new int[nAbasTotal + 1];
    }

    // Each tab is tabH wider than its label; with tabH 14 and labels 20 and 30 wide, posAba
    // becomes 7, 41, 85.
    x = tabH / 2;

    for (i = 0; i < nAbasTotal; i++) {

      try {
        posAba[i] = x;

        if (vetorNomes.size() > i && vetorNomes.elementAt(i) != "") {
          int w = fm.stringWidth((String) vetorNomes.elementAt(i));
          larguraAba[i] = tabH + w;
        } else {
          int w = fm.stringWidth((String) vecNomesInternos.elementAt(i));
          larguraAba[i] = tabH + w;
        }
        x += larguraAba[i];

      } catch (Exception erro) {
        // A tab whose name cannot be read keeps its start but adds no width.
        continue;
      }
    }

    posAba[nAbasTotal] = x;

    int w = getSize().width;
    // A panel not yet sized uses a width of 800 for the buffer, which is recreated only when too
    // small.
    if (w <= 0) {
      w = 800;
    }

    if (offscreen == null ||
        offscreen.getHeight(this) < tabH ||
        offscreen.getWidth(this) < w) {
      offscreen = createImage(w, tabH);
    }
  }

  /**
   * The strip is recomputed after the CardLayout has laid out the cards.
   */
  public void doLayout() {
    super.doLayout();
    computeAba();
  }

  /**
   * Fills the edge polygon with the background, then outlines only its first tabN - 1 points,
   * leaving the closing segments open.
   */
  void desenhaBordaAba(Graphics g, int dx, int tab[][]) {
    g.translate(dx, 0);
    g.setColor(getBackground());
    g.fillPolygon(tab[0], tab[1], tabN);
    g.setColor(getForeground());

    for (int i = 0; i < tabN - 2; i++) {
      g.drawLine(
          tab[0][i],
          tab[1][i],
          tab[0][i + 1],
          tab[1][i + 1]);
    }

    g.translate(-dx, 0);
  }

  /**
   * x is the label's tab start; the left edge begins half a strip height before it and the
   * mirrored right edge ends half a strip height after x + w.
   */
  void desenhaAba(Graphics g, int x, int n, boolean ativa) {
    int inset = tabH / 2;
    int w = larguraAba[n];

    desenhaBordaAba(g, x - inset, tabLeft);
    desenhaBordaAba(g, x + w + inset, tabRight);

    g.setColor(getBackground());
    g.fillRect(x + inset, 0, w - tabH, tabH);

    g.setColor(getForeground());
    g.drawLine(x + inset, 0, x + w - inset, 0);

    g.setFont(fonteAba);

    if (ativa) {
      g.setColor(corAbaAtivaB);
      g.setFont(fonteAbaA);
    }

    // The display name is used when set, otherwise the internal name.
    if (vetorNomes.size() > n && vetorNomes.elementAt(n) != "") {
      g.drawString((String) vetorNomes.elementAt(n),
          x + inset, tabH - fm.getDescent());
    }
    else if (vecNomesInternos != null && vecNomesInternos.size() > n) {
      g.drawString((String) vecNomesInternos.elementAt(n),
          x + inset, tabH - fm.getDescent());
    }

    if (ativa) {
      g.setColor(getForeground());
    }
  }

  /**
   * Paints directly, without the default clear of the background.
   */
  public void update(Graphics g) {
    paint(g);
  }

  public void paint(Graphics g1) {
    Dimension d = getSize();
    Graphics g = null;
    int width = d.width - 1, height = d.height - 1;
    int half = tabH / 2, i;
    int front = abaAtiva, dalt = 4;
    int rmax = 3;
    Color bgcolor = getParent().getBackground();

    // Nothing is drawn until computeAba has created the buffer.
    if (offscreen == null) {
      return;
    }
    g = offscreen.getGraphics();

    g.setColor(corAbas);
    g.fillRect(0, 0, width + 1, tabH);
    g.setColor(getForeground());

    if (nAbasTotal == 0) {
      g.drawLine(0, tabH, width, tabH);

    } else {
      // scroll the tab strip so that the active tab is visible
      offset = 0;
      try {
        // offmax keeps the active tab's left edge and up to rmax stacked edges in view, offmin
        // keeps its right edge in view; outside that range the middle is taken, clamped to the
        // strip's end.
        int offmax = posAba[front] - half - Math.min(rmax, front) * dalt;
        int offmin = posAba[front + 1] - width + half
            + Math.min(nAbasTotal - front, rmax) * dalt;
        if (offset < offmin || offset > offmax) {
          offset = Math.min(
              Math.max(0, (offmin + offmax) / 2),
              posAba[nAbasTotal] + half - width);
        }
      } catch (Exception errr) {
      }

      // Finds the first tab before the active one whose start lies past the left edge of the view.
      for (i = 0; i < front; i++) {
        if (posAba[i] > offset + half) {
          break;
        }
      }

      // tabs hidden on the left are drawn as stacked edges
      if (i > 0) {
        int j = 0;
        for (int k = Math.max(0, i - rmax); k < i - 1; k++, j += dalt) {
          desenhaBordaAba(g, j, tabLeft);
        }
        desenhaAba(g, j + half, i - 1, false);
      }

      for (int j = i; j < front; j++) {
        desenhaAba(g, posAba[j] - offset, j, false);
      }

      // Mirrors the left-side search for tabs after the active one.
      for (i = nAbasTotal - 1; i > front; i--) {
        if (posAba[i + 1] < offset + width - half) {
          break;
        }
      }

      // tabs hidden on the right are drawn as stacked edges
      if (i < nAbasTotal - 1) {
        int j = width;
        for (int k = Math.min(nAbasTotal - 1, i + rmax); k > i + 1;
             k--, j -= dalt) {
          desenhaBordaAba(g, j, tabRight);
        }
        desenhaAba(g, j - half - larguraAba[i + 1], i + 1, false);
      }

      for (int j = i; j > front; j--) {
        desenhaAba(g, posAba[j] - offset, j, false);
      }

      // Clears the base line under the active tab so it joins its card, then draws the base line
      // on either side.
      g.clearRect(posAba[front] - half - offset + 2, tabH - 1,
          larguraAba[front] + tabH - 1, 1);
      desenhaAba(g, posAba[front] - offset, front, true);
      g.drawLine(
          0, tabH - 1,
          posAba[front] - half - offset + 1, tabH - 1);
      g.drawLine(
          posAba[front + 1] + half - offset - 1, tabH - 1,
          width, tabH - 1);
    }

    // Copies the strip and draws the right, bottom and left borders around the card area.
    g1.drawImage(offscreen, 0, 0, this);
    g1.drawLine(width, tabH, width, height);
    g1.drawLine(width, height, 0, height);
    g1.drawLine(0, height, 0, tabH);
  }

}
