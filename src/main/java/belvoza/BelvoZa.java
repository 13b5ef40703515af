/*
 * Builds and runs the main AWT window: the constructor creates the menu bar and tab panel, then
 * BarraDeDesenho.monta lays out the drawing bar, the tabs with a first area, and the status line.
 * The active area is held in a field that other code sets through setArea, and every save or
 * export reads the construction or the drawing from it. abrir reads a construction file into a new
 * tab, while arquivo asks for a file name and dispatches on a code to save, script save, HTML
 * applet page, numbered algorithm, PostScript or GIF. Each write reports success or failure on the
 * status line through gravado.
 */
package belvoza;

import belvoza.ig.AreaDeDesenho;
import belvoza.ig.BarraDeDesenho;
import belvoza.ig.BarraDeMenus;
import belvoza.ig.BarraDeStatus;
import belvoza.ig.JanelaArqExistente;
import belvoza.ig.PainelDeAbas;
import belvoza.io.GravadorLeitor;
import belvoza.io.ImagensIO;
import belvoza.io.LinguagemGeometrica;
import belvoza.msg.Bundle;
import belvoza.od.ObjetoDinamico;
import belvoza.od.Ponto;

import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;
import javax.imageio.ImageIO;
import javax.print.DocFlavor;
import javax.print.SimpleDoc;
import javax.print.StreamPrintService;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.HashPrintRequestAttributeSet;

/**
 * Janela principal: barra de desenho, abas com as areas de desenho, menus e linha de status.
 */
public class BelvoZa extends Frame implements FilenameFilter {
  /**
   * Public and created here so that the same status line can be handed to monta and written to by
   * the drawing bar.
   */
  public BarraDeStatus barra_status = new BarraDeStatus();
  private PainelDeAbas painelAbas;
  private BarraDeMenus barraDeMenus;
  private BarraDeDesenho bdd;
  private GravadorLeitor gravadorLeitor = new GravadorLeitor();
  private AreaDeDesenho area;
  /**
   * Step-by-step script flag; executar_passo keeps it, the menu check item and button 53 in
   * agreement.
   */
  private boolean passo = false;
  /**
   * Set in arquivo before the existence check; printPS writes to this path rather than taking one,
   * so arquivo must run first.
   */
  private String nomeArq; // ultimo nome escolhido em arquivo (printPS)

  public BelvoZa() {
    super(BarraDeDesenho.versao);
    barraDeMenus = new BarraDeMenus(this);
    setMenuBar(barraDeMenus);
    painelAbas = new PainelDeAbas(this);
    // barraDeMenus and painelAbas must already exist here, because monta places them and creates
    // the first tab in them.
    bdd = BarraDeDesenho.monta(this, barra_status, barraDeMenus, painelAbas);
    setSize(900, 650);
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        System.exit(0);
      }
    });
  }

  public static void main(String[] args) {
    new BelvoZa().setVisible(true);
  }

  /** Arquivos de script e de construcao (.scr, .txt, .geo). */
  public boolean accept(File dir, String name) {
    // Used only as the open dialog's filter; endsWith is case-sensitive, so a name ending in
    // ".GEO" is not offered.
    return name.endsWith(".scr") || name.endsWith(".txt") || name.endsWith(".geo");
  }

  public PainelDeAbas painelAbas() {
    return painelAbas;
  }

  public GravadorLeitor gravador_leitor() {
    return gravadorLeitor;
  }

  public AreaDeDesenho add_() {
    // Falls back to PainelDeAbas.vetADD() only while setArea has not been called.
    return area != null ? area : PainelDeAbas.vetADD();
  }

  public void setArea(AreaDeDesenho a) {
    area = a;
  }

  public AreaDeDesenho area_desenho() {
    return area;
  }

  public BarraDeMenus getBarraDeMenus() {
    return barraDeMenus;
  }

  public BarraDeDesenho bdd_() {
    return bdd;
  }

  public boolean passo() {
    return passo;
  }

  /** Liga ou desliga a execucao de scripts passo a passo (botao 53 e item do menu). */
  public void executar_passo(boolean b) {
    passo = b;
    // The flag, the menu check item and button 53 are updated together, so the three states never
    // differ after this call.
    barraDeMenus.script_passo.setState(b);
    if (b) bdd.botoes[53].selecione();
    else bdd.botoes[53].deselecione();
  }

  /** Le um arquivo de construcao numa nova aba, com o nome do arquivo. */
  public void abrir() {
    FileDialog fd = new FileDialog(this, Bundle.msg("menuAbrir"), FileDialog.LOAD);
    fd.setFilenameFilter(this);
    fd.setVisible(true);
    // getFile is null when the dialog is cancelled; nothing is opened and no tab is created.
    if (fd.getFile() == null) return;
    File f = new File(fd.getDirectory(), fd.getFile());
    String texto;
    try {
      texto = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    } catch (IOException e) {
      barra_status.imprimaStatus(Bundle.msg("msgArqInexistente", "OBJ", f.getPath()));
      return;
    }
    // novaAba makes the new tab the active one, so abaAtiva() below names this tab and not the one
    // that was showing.
    AreaDeDesenho a = bdd.novaAba(painelAbas, barraDeMenus);
    // Ids are cleared before leia so each opened file is read from a clean id state.
    gravadorLeitor.limpeIDs();
    gravadorLeitor.leia(texto, a);
    painelAbas.nomeArea(f.getName(), painelAbas.abaAtiva());
    a.repaint();
    barra_status.imprimaStatus(Bundle.msg("msgArqAberto", "ARQ", f.getPath()));
  }

  /**
   * Pede um nome de arquivo e grava: 0 construcao, 1 script, 2 applet, 3 algoritmo, 4 PostScript,
   * 5 GIF (os codigos de JanelaArqExistente, que pergunta antes quando o arquivo existe).
   */
  public void arquivo(int codigo) {
    // Indexed by codigo, so only 0..5 are valid; any other value throws
    // ArrayIndexOutOfBoundsException here.
    String[] chaves = {"menuSalvar", "menuScriptSalvar", "menuExportaApplet", "menuExportaAlgoritmo",
        "menuImprimePS", "menuExportaGIF"};
    FileDialog fd = new FileDialog(this, Bundle.msg(chaves[codigo]), FileDialog.SAVE);
    fd.setVisible(true);
    if (fd.getFile() == null) return;
    String nome = nomeArq = new File(fd.getDirectory(), fd.getFile()).getPath();
    // For an existing file, nothing is written here; the path and codigo are handed to
    // JanelaArqExistente and the method returns.
    if (new File(nome).exists()) {
      JanelaArqExistente.setNome(nome);
      new JanelaArqExistente(this, Bundle.msg("msgArqExiste", "ARQ", nome), codigo);
      return;
    }
    if (codigo == 0) grave(nome);
    else if (codigo == 1) {
      String[] a = {nome};
      // Script.gravar returning 1 selects the saved message; any other result selects the
      // not-saved one.
      barra_status.imprimaStatus(Bundle.msgComVar(area.script.gravar(nome) == 1 ? "msgADDscrGravado"
          : "msgADDscrNaoGravado", "ARQ", a));
    } else if (codigo == 2) gereApplet(nome);
    else if (codigo == 3) gereAlgoritmo(nome);
    else if (codigo == 4) printPS(this);
    else geraGif(nome);
  }

  /** Mostra na linha de status se o arquivo nome foi gravado. */
  private void gravado(boolean ok, String nome) {
    barra_status.imprimaStatus(Bundle.msg(ok ? "msgArqGravado" : "msgArqNaoGravado", "ARQ", nome));
  }

  private void escreva(String nome, String texto) {
    try {
      // Files.write creates the file or truncates an existing one before writing the UTF-8 bytes.
      Files.write(Paths.get(nome), texto.getBytes(StandardCharsets.UTF_8));
      gravado(true, nome);
    } catch (IOException e) {
      gravado(false, nome);
    }
  }

  /** Grava a construcao da area ativa e da' o nome do arquivo 'a aba. */
  public void grave(String nome) {
    // A null result from grave means the write failed, so the tab keeps its old name and the
    // failure message is shown.
    boolean ok = gravadorLeitor.grave(nome, area.getConstrucao()) != null;
    if (ok) painelAbas.nomeArea(new File(nome).getName(), painelAbas.abaAtiva());
    gravado(ok, nome);
  }

  /** Pagina HTML com o applet; o parametro construcao leva as linhas (separadas por &#10;). */
  public void gereApplet(String nome) {
    // With a null name grave returns the text; & is escaped first so the entities added later are
    // not escaped again, and each newline becomes &#10; so the whole multi-line construction fits
    // in one attribute value, e.g. a<b on two lines becomes a&lt;b&#10;.
    String c = gravadorLeitor.grave(null, area.getConstrucao()).replace("&", "&amp;")
        .replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "&#10;");
    escreva(nome, "<html>\n<head><title>" + BarraDeDesenho.versao + "</title></head>\n<body>\n"
        + "<applet code=\"belvoza.BelvoZaApplet\" width=\"900\" height=\"600\">\n"
        + "<param name=\"construcao\" value=\"" + c + "\">\n</applet>\n</body>\n</html>\n");
  }

  /** Um passo numerado (o id do objeto) por objeto, com o tipo, o rotulo e os argumentos. */
  public void gereAlgoritmo(String nome) {
    Vector v = area.getConstrucao().objetos();
    String s = Bundle.msg("msgAlgTitulo") + "\n\n";
    for (int i = 0; i < v.size(); i++) {
      ObjetoDinamico od = (ObjetoDinamico) v.elementAt(i);
      String lg = LinguagemGeometrica.imprimeLG(od, area);
      // For a line shaped like {1: Ponto(300, -250) A}, q and f bracket the arguments 300, -250,
      // the type runs from after the first space to q, and the text after f up to the final brace
      // gives the label " A".
      int q = lg.indexOf('('), f = lg.lastIndexOf(')');
      String args = lg.substring(q + 1, f);
      // The exact-class test means only plain Ponto objects read "at (args)"; subclasses such as
      // PontoSobre and every other type read "of args".
      s += od.id() + ". " + lg.substring(lg.indexOf(' ') + 1, q) + lg.substring(f + 1, lg.length() - 1)
          + (od.getClass() == Ponto.class ? " " + Bundle.msg("msgAlgEm") + " (" + args + ")"
          : " " + Bundle.msg("msgAlgDe") + " " + args) + "\n";
    }
    escreva(nome, s);
  }

  /** O desenho da area ativa num arquivo PostScript (o nome escolhido em arquivo). */
  public void printPS(Frame f) {
    // Captured in a final local because the anonymous Printable below needs it.
    final AreaDeDesenho a = area;
    boolean ok = false;
    try (FileOutputStream out = new FileOutputStream(nomeArq)) {
      DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
      // Takes the first PostScript stream factory; if none exists, indexing [0] throws and the
      // catch below records the failure.
      StreamPrintService sps = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(flavor,
          "application/postscript")[0].getPrintService(out);
      Printable desenho = new Printable() {
        public int print(Graphics g, PageFormat pf, int pagina) {
          // Only page 0 exists, so the whole drawing goes on a single page.
          if (pagina > 0) return NO_SUCH_PAGE;
          int w = Math.max(1, a.getWidth()), h = Math.max(1, a.getHeight());
          // Scale fits the area inside the printable region without enlarging: a 900x600 area on a
          // 468x648 region gives min(1, min(0.52, 1.08)) = 0.52.
          double e = Math.min(1, Math.min(pf.getImageableWidth() / w, pf.getImageableHeight() / h));
          Graphics2D g2 = (Graphics2D) g;
          g2.translate(pf.getImageableX(), pf.getImageableY());
          g2.scale(e, e);
          // The clip uses the area's own size because it comes after scale, so it is in drawing
          // coordinates.
          g2.clipRect(0, 0, w, h);
          a.getDesenhista().desenhe(g2, w, h);
          return PAGE_EXISTS;
        }
      };
      sps.createPrintJob().print(new SimpleDoc(desenho, flavor, null), new HashPrintRequestAttributeSet());
      ok = true;
    } catch (Exception e) {
      // Any exception, from opening the file, finding a service or printing, leaves ok false so
      // the failure message is shown.
      System.err.println("Erro: PostScript " + nomeArq + ": " + e);
    }
    gravado(ok, nomeArq);
  }

  /** O desenho da area ativa num arquivo GIF. */
  public void geraGif(String nome) {
    // Math.max keeps both sides at least 1, so an area not yet laid out still yields a 1x1 image
    // instead of failing.
    int w = Math.max(1, area.getWidth()), h = Math.max(1, area.getHeight());
    // Component.createImage returns null when the area is not displayable; the file is then
    // reported as not written.
    Image img = area.createImage(w, h);
    boolean ok = false;
    if (img != null) {
      Graphics g = img.getGraphics();
      area.getDesenhista().desenhe(g, w, h);
      g.dispose();
      int[] pixels = ImagensIO.makePixels(area, img);
      // A null pixel array skips writing, and ok stays false.
      if (pixels != null) {
        BufferedImage bi = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        // The array is read row by row with a scan width of w, so it must hold w*h RGB values.
        bi.setRGB(0, 0, w, h, pixels, 0, w);
        try {
          // ImageIO.write returns false when no GIF writer is available, which is reported as a
          // failure.
          ok = ImageIO.write(bi, "gif", new File(nome));
        } catch (IOException e) {
          ok = false;
        }
      }
    }
    gravado(ok, nome);
  }
}
