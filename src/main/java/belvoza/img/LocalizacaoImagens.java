/*
 * Exposes the fully qualified name of the instance's runtime class through one public field.
 */
package belvoza.img;

public class LocalizacaoImagens {

    public String nome = getClass().getName();
}
