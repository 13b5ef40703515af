/*
 * Records a script while values are built, saves it, and replays it with Interpretador against
 * another selected measure. The file also checks that a script button is enabled only when it has
 * a file, and that a bad script line is logged. All tests share the first drawing area of one
 * window, and area() clears it before use.
 */
package belvoza.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import belvoza.BelvoZa;
import belvoza.ig.AreaDeDesenho;
import belvoza.ig.BarraDeDesenho;
import belvoza.ig.PainelDeAbas;
import belvoza.io.GravadorLeitor;
import belvoza.od.Medida;
import belvoza.od.ObjetoDinamico;
import belvoza.od.Valor;
import belvoza.util.CaixaFerramenta;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class ScriptTest {
  private static BelvoZa j;

  @BeforeClass
  public static void janela() throws Exception {
    File log = File.createTempFile("log", ".txt");
    log.deleteOnExit();
    CaixaFerramenta.logErros = log.getPath();
    // Tabs are static, so a window already made by another test class is reused.
    if (PainelDeAbas.vetADD(0) == null) new BelvoZa(); // uma janela so' por JVM
    j = PainelDeAbas.vetADD(0).janelaMae();
  }

  /** A primeira area, vazia. */
  private static AreaDeDesenho area() {
    AreaDeDesenho a = PainelDeAbas.vetADD(0);
    a.limpe();
    return a;
  }

  private static ObjetoDinamico ultimo(AreaDeDesenho a) {
    Vector v = a.getConstrucao().objetos();
    return (ObjetoDinamico) v.lastElement();
  }

  /** Constroi as linhas em a, como um arquivo aberto. */
  private static GravadorLeitor leia(AreaDeDesenho a, String... linhas) {
    GravadorLeitor gl = new GravadorLeitor();
    gl.defAreaDesenho(a);
    // Lines are fed one at a time, the way an opened file would be.
    for (String l : linhas) gl.leiaLinha(l, a);
    return gl;
  }

  @Test
  public void gravaEExecuta() throws Exception {
    AreaDeDesenho a = area();
    GravadorLeitor gl = leia(a, "{1: Ponto(0, 0) A}", "{2: Ponto(100, 0) B}", "{3: Distancia(1, 2)}");
    Medida d = (Medida) ultimo(a);
    // Only objects passed to escrever between inicie and pare are recorded, each with code 12.
    a.script.inicie();
    gl.leiaLinha("{4: Valor(2 + 3 x 4)}", a); // como a calculadora
    a.script.escrever(12, ultimo(a));
    gl.leiaLinha("{5: Valor(#3 x 2)}", a); // a medida 3 vira parametro
    a.script.escrever(12, ultimo(a));
    a.script.pare();
    File f = File.createTempFile("scr", ".scr");
    f.deleteOnExit();
    assertEquals(1, a.script.gravar(f.getPath()));
    String txt = new String(Files.readAllBytes(f.toPath()));
    // The file starts with the measure the script needs as a parameter, followed by the code-12
    // lines.
    assertTrue(txt, txt.startsWith(" Distancia:" + d.id() + "\n12 {"));

    // outra medida (CD = 50 pixels) selecionada: o script a usa
    leia(a, "{6: Ponto(0, 50) C}", "{7: Ponto(50, 50) D}", "{8: Distancia(6, 7)}");
    Medida d2 = (Medida) ultimo(a);
    int n = a.getConstrucao().contaObjetos();
    // With no measure selected, the script's parameter has no match and nothing is built.
    new Interpretador(j, a, f.getPath()).run(); // nada selecionado: nada e' construido
    assertEquals(n, a.getConstrucao().contaObjetos());
    a.selecione(d2, true);
    // With d2 selected, both values are rebuilt: 2 + 3 x 4 = 14, and d2 x 2 = 2 since CD = 50
    // pixels is 1 unit.
    new Interpretador(j, a, f.getPath()).run();
    assertEquals(n + 2, a.getConstrucao().contaObjetos());
    Valor v = (Valor) ultimo(a);
    assertEquals(2, v.valor(), 1e-9); // CD = 1 unidade (AB daria 4)
    // The new value depends on d2, so it follows CD.
    assertTrue(d2.lista().pertence(v));
    Vector obj = a.getConstrucao().objetos();
    assertEquals(14, ((Valor) obj.elementAt(obj.size() - 2)).valor(), 1e-9);
  }

  @Test
  public void botaoDeScriptSoComArquivo() throws Exception {
    BarraDeDesenho bdd = j.bdd_();
    File f = File.createTempFile("scr", ".scr");
    f.deleteOnExit();
    // Button 55 gets a file and button 56 an empty name.
    bdd.nomeArqBotoesScr(0, f.getPath());
    bdd.nomeArqBotoesScr(1, "");
    // Enablement is decided again here, as on a tab change.
    bdd.atualizaBDD(bdd.padraoListaBotoesSel(), false); // como numa troca de aba
    assertTrue(bdd.botoes[55].isEnabled());
    assertFalse(bdd.botoes[56].isEnabled());
  }

  @Test
  public void linhaErradaVaiParaOLog() throws Exception {
    File f = File.createTempFile("scr", ".scr");
    f.deleteOnExit();
    Files.write(f.toPath(), "\nzz {1: Valor(1 + 1)}\n12 {2: Valor(3)}\n".getBytes());
    AreaDeDesenho a = area();
    new Interpretador(j, a, f.getPath()).run();
    assertEquals(1, a.getConstrucao().contaObjetos());
    assertEquals(3, ((Valor) ultimo(a)).valor(), 1e-9);
    String log = new String(Files.readAllBytes(new File(CaixaFerramenta.logErros).toPath()));
    assertTrue(log.contains("zz {1"));
  }
}
