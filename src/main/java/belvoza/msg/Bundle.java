package belvoza.msg;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Textos mostrados ao usuario, lidos de belvoza/msg/Mensagens.properties. Uma chave
 * desconhecida devolve a propria chave.
 */
public class Bundle {

  private static final ResourceBundle mensagens = ResourceBundle.getBundle("belvoza.msg.Mensagens");

  public static String msg(String chave) {
    try {
      return mensagens.getString(chave);
    } catch (MissingResourceException e) {
      return chave;
    }
  }

  public static String msg(String chave, String variavel, String valor) {
    return msg(chave).replace("{" + variavel + "}", valor);
  }

  /**
   * Troca as ocorrencias de {variavel}, na ordem, por valores[0], valores[1], ... Com menos
   * ocorrencias que valores, a ultima recebe os restantes unidos por ", ".
   */
  public static String msgComVar(String chave, String variavel, String[] valores) {
    String texto = msg(chave), marca = "{" + variavel + "}";
    int i = 0, pos = 0;
    while (i < valores.length && (pos = texto.indexOf(marca, pos)) >= 0) {
      String v = valores[i++];
      if (texto.indexOf(marca, pos + marca.length()) < 0)
        while (i < valores.length) v = v + ", " + valores[i++];
      texto = texto.substring(0, pos) + v + texto.substring(pos + marca.length());
      pos += v.length();
    }
    return texto;
  }
}
