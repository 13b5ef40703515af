package belvoza.util;

/**
 * Dados da plataforma e da maquina virtual, para o registro de erros.
 */
public class Sistema {

  public static String getPlataforma() {
    return System.getProperty("os.name") + " " + System.getProperty("os.version") + " ("
        + System.getProperty("os.arch") + ")";
  }

  public static String getMVVendedor() {
    return System.getProperty("java.vm.vendor");
  }

  public static String getMVVersao() {
    return System.getProperty("java.version");
  }

  /**
   * Verdadeiro com Java 1.1 ou mais recente ("1.1", "1.8", "17"...).
   */
  public static boolean existeSuporteMV() {
    return Double.parseDouble(System.getProperty("java.specification.version")) >= 1.1;
  }
}
