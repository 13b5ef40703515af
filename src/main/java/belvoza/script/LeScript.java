package belvoza.script;

import belvoza.BelvoZa;
import belvoza.util.ListaArgumentos;
import belvoza.util.ListaOp;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

/**
 * Le um arquivo de script: a linha de parametros (" tipo:id ...") e uma operacao "codigo LG" por
 * linha.
 */
public class LeScript {
  ListaArgumentos parametros = new ListaArgumentos();
  ListaOp operacoes = new ListaOp();

  LeScript(String nome) throws IOException {
    BufferedReader in = new BufferedReader(new FileReader(nome));
    String linha = in.readLine();
    StringTokenizer st = new StringTokenizer(linha == null ? "" : linha);
    while (st.hasMoreTokens()) {
      String t = st.nextToken();
      Parametro p = new Parametro();
      p.tipo = t.substring(0, t.lastIndexOf(':'));
      p.id = Integer.parseInt(t.substring(t.lastIndexOf(':') + 1));
      parametros.insere(p);
    }
    while ((linha = in.readLine()) != null)
      if (linha.trim().length() > 0) operacoes.insira(0, null, linha, null);
    in.close();
  }

  /** A descricao do botao de script botao (0..3), mostrada como a sua dica. */
  public static void adicionaMensagem(int botao, String descricao, BelvoZa belvoza) {
    belvoza.bdd_().botoes[55 + botao].dica(descricao);
  }
}
