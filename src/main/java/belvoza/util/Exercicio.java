package belvoza.util;

import belvoza.ig.AreaDeDesenho;
import belvoza.ig.Botao;
import belvoza.ig.JanelaExercicio;
import belvoza.ig.PainelDeAbas;
import belvoza.ig.WarningDialog;
import belvoza.io.LinguagemGeometrica;
import belvoza.msg.Bundle;
import belvoza.od.ObjetoDinamico;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Exercicio de uma area: objetos de entrada, respostas e botoes permitidos.
 */
public class Exercicio {
  private AreaDeDesenho area;
  private JanelaExercicio janela;
  private Lista entradas = new Lista(), respostas = new Lista();
  private boolean criado = false; // OK aceito: a area e' um exercicio
  private String listaBotoesSel = "";
  private Vector vetorListaBotoesSel = new Vector();

  /** Abre a janela de criacao do exercicio da area a. */
  public Exercicio(AreaDeDesenho a) {
    area = a;
    janela = new JanelaExercicio(a.janelaMae(), a.belvozaApplet, a, this);
  }

  public JanelaExercicio janela() {
    return janela;
  }

  /** As entradas, ou null enquanto o exercicio nao foi aceito. */
  public Lista listaEntradas() {
    return criado ? entradas : null;
  }

  /** As acoes dos botoes permitidos, separadas por espacos. */
  public String listaBotoesSel() {
    return listaBotoesSel;
  }

  public void criaVetorListaBotoesSel(String s) {
    vetorListaBotoesSel = new Vector();
    for (StringTokenizer st = new StringTokenizer(s); st.hasMoreTokens();)
      vetorListaBotoesSel.addElement(Integer.valueOf(st.nextToken()));
  }

  public Vector vetorListaBotoesSel() {
    return vetorListaBotoesSel;
  }

  /** Os botoes marcados; um secundario leva tambem o seu primario (que o mostra). */
  public void listaBotoesSelecionados(Botao[] botoes, Vector sec) {
    CaixaFerramenta cf = area.getBarraDeDesenho().caixaFerramenta();
    boolean[] m = new boolean[CaixaFerramenta.NBOTOES];
    for (int i = 0; i < botoes.length; i++)
      m[botoes[i].acao()] = true;
    for (int i = 0; i < sec.size(); i++) {
      Botao b = (Botao) sec.elementAt(i);
      m[b.acao()] = true;
      m[cf.botaoPrimario(b).botao.acao()] = true;
    }
    String s = "";
    for (int i = 0; i < m.length; i++)
      if (m[i]) s += i + " ";
    listaBotoesSel = s.trim();
  }

  /** Aceita o exercicio se tem entradas e respostas: so os botoes escolhidos ficam habilitados. */
  public boolean esconda() {
    if (entradas.vazia() || respostas.vazia()) {
      new WarningDialog(Bundle.msg("msgExercVazio"));
      return false;
    }
    criado = true;
    criaVetorListaBotoesSel(listaBotoesSel);
    area.getConstrucao().eh_exercicio(true);
    if (area == PainelDeAbas.vetADD())
      area.getBarraDeDesenho().atualizaBDD(vetorListaBotoesSel, true);
    return true;
  }

  /**
   * Envia (POST) a construcao, as entradas, as respostas e os botoes ao endereco end_post do
   * applet: 0 se o servidor responde 200, -2 se nao foi possivel alcanca-lo, -1 noutra resposta.
   */
  public int enviarConstrucaoExercicio() {
    String end = area.belvozaApplet.str_param_end_post;
    String corpo = "construcao=" + cod(area.gravador().grave(null, area.getConstrucao()))
        + "&entradas=" + cod(ids(entradas)) + "&respostas=" + cod(ids(respostas))
        + "&botoes=" + cod(listaBotoesSel);
    int r;
    try {
      HttpURLConnection c = (HttpURLConnection) new URL(end).openConnection();
      c.setConnectTimeout(10000);
      c.setRequestMethod("POST");
      c.setDoOutput(true);
      c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      OutputStream o = c.getOutputStream();
      o.write(corpo.getBytes(StandardCharsets.UTF_8));
      o.close();
      r = c.getResponseCode() == 200 ? 0 : -1;
    } catch (IOException e) {
      r = -2;
    }
    if (r == 0) area.launchesImportantMessage(null, Bundle.msg("msgExercEnviado"));
    else new WarningDialog(Bundle.msg("msgExercNaoEnviado") + " " + end);
    return r;
  }

  private static String cod(String s) {
    return URLEncoder.encode(s, StandardCharsets.UTF_8);
  }

  private static String ids(Lista l) {
    String s = "";
    for (ObjetoDinamico od = l.primeiro(); od != null; od = l.proximo())
      s += od.id() + " ";
    return s.trim();
  }

  public void jAtualizaResposta(AreaDeDesenho a) {
    insira(respostas, a);
  }

  public void jRemoveResposta(AreaDeDesenho a) {
    remova(respostas, a);
  }

  public void jAtualizaEntrada(AreaDeDesenho a) {
    insira(entradas, a);
  }

  public void jRemoveEntrada() {
    remova(entradas, area);
  }

  /** Os objetos selecionados de a entram em l (e deixam de estar selecionados). */
  private void insira(Lista l, AreaDeDesenho a) {
    Vector v = Lista.lista2Vector(a.selecionados());
    for (int i = 0; i < v.size(); i++)
      l.insira((ObjetoDinamico) v.elementAt(i));
    a.deselecione();
    mostre();
  }

  /** Os objetos selecionados de a saem de l. */
  private void remova(Lista l, AreaDeDesenho a) {
    Vector v = Lista.lista2Vector(a.selecionados());
    for (int i = 0; i < v.size(); i++)
      l.remova((ObjetoDinamico) v.elementAt(i));
    mostre();
  }

  private void mostre() {
    janela.textEntrada.setText(texto(entradas));
    janela.textResposta.setText(texto(respostas));
  }

  private String texto(Lista l) {
    String s = "";
    for (ObjetoDinamico od = l.primeiro(); od != null; od = l.proximo())
      s += LinguagemGeometrica.imprimeLG(od, area) + "\n";
    return s;
  }

  /** Descarta o exercicio: a area volta a ter todos os botoes. */
  public void limpar() {
    entradas = new Lista();
    respostas = new Lista();
    criado = false;
    listaBotoesSel = "";
    vetorListaBotoesSel = new Vector();
    area.getConstrucao().eh_exercicio(false);
    if (area == PainelDeAbas.vetADD())
      area.getBarraDeDesenho().atualizaBDD(area.getBarraDeDesenho().padraoListaBotoesSel(), false);
  }
}
