/*
 * Records error reports in a log that is kept in memory and rewritten in full to a file, one
 * report at a time. define stores the object, exception, message and method name of a failure, and
 * keeps the object as gl when it is a GravadorLeitor. msgErroCrt then writes the report. In applet
 * mode it prints the header once and then the body to standard output. Otherwise it counts the
 * error against the active tab when reading was complete and calls montaLog, which adds a body to
 * strArquivoLogAtual and writes the whole text to the file. define should come first, since
 * montaCorpoLog returns only a notice while obj is null.
 */
package belvoza.io;

import belvoza.ig.AreaDeDesenho;
import belvoza.ig.BarraDeDesenho;
import belvoza.ig.Construcao;
import belvoza.ig.PainelDeAbas;
import belvoza.msg.Bundle;
import belvoza.util.CaixaFerramenta;
import belvoza.util.Sistema;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.StringTokenizer;

public class MsgErros {

    /**
     * Holds the entire log text built so far: a header once, followed by one body per reported
     * error.
     */
    private static String strArquivoLogAtual = "";

    private static final String msgErrErr = "Erro: msg_erros: ";

    /**
     * One error count per tab, indexed by the tab's abaAtiva() value in msgErroCrt.
     */
    private static int numErrosGravados[] = new int[PainelDeAbas.TAM()];
    static {
        for (int a = 0; a < PainelDeAbas.TAM(); a++) {
            numErrosGravados[a] = 0;
        }
    }

    /**
     * While true, errors are not counted per tab and the construction is not serialized into the
     * log.
     */
    private static boolean leituraIncompleta = true;

    private static boolean houveErro = false;

    private static String strMet = "";

    private static String msgStr;

    private static String strData[];

    private static Object obj;

    private static Exception excp;

    private static GravadorLeitor gl = null;

    public static boolean houveErro() {
        return houveErro;
    }

    public static void leituraIncompleta(boolean valor) {
        leituraIncompleta = valor;
    }

    public static boolean leituraIncompleta() {
        return leituraIncompleta;
    }

    private static String montaCabecalhoLog() {
        // Building the header is what marks that an error has happened, in applet mode as well as
        // when writing the file.
        houveErro = true;
        String sub = "\n";
        String cabecalho = sub;
        sub = " +------------------------------------------------------------------------\n";
        cabecalho = cabecalho + sub;

        sub = " |  " + "--- Sistema ---" + "\n";
        cabecalho = cabecalho + sub;

        sub = " |  Plataforma :  " + Sistema.getPlataforma() + "\n";
        cabecalho = cabecalho + sub;

        sub = " |  MV Vendedor:  " + Sistema.getMVVendedor() + "\n";
        cabecalho = cabecalho + sub;

        sub = " |  MV Versao: " + Sistema.getMVVersao() + "\n";
        cabecalho = cabecalho + sub;
        sub = " |  Existe suporte MV  " + Sistema.existeSuporteMV() + "\n";
        cabecalho = cabecalho + sub;

        sub = " +  ----" + "\n";
        cabecalho = cabecalho + sub;
        sub = " |  Java: Vendedor:  " + System.getProperty("java.vendor") + "\n";
        cabecalho = cabecalho + sub;
        sub = " |  URL:  " + System.getProperty("java.vendor.url") + "\n";
        cabecalho = cabecalho + sub;
        sub = " |  Java Versao:  " + System.getProperty("java.version") + "\n";
        cabecalho = cabecalho + sub;
        sub = " |  Java Class (versao):  " + System.getProperty("java.class.version") + "\n";
        cabecalho = cabecalho + sub;
        sub = " |  OS (nome):  " + System.getProperty("os.name") + "\n";
        cabecalho = cabecalho + sub;
        sub = " |  OS (arquitetura):  " + System.getProperty("os.arch") + "\n";
        cabecalho = cabecalho + sub;
        sub = " |  OS (versao):  " + System.getProperty("os.version") + "\n";
        cabecalho = cabecalho + sub;
        sub = " +------------------------------------------------------------------------\n";
        cabecalho = cabecalho + sub;
        // Uses strData[0] and strData[1], which msgErroCrt fills before any header is built.
        cabecalho = "\n\n" + " +========================================================================+\n" + " |  " + "belvoZa" +
                " - log file\n" + " |  " + BarraDeDesenho.versao + "\n" + " |  " + strData[0] + " / " + strData[1] + " \n" +
                " |  " + cabecalho + " \n" + " +=============================================================================+\n";
        return cabecalho;
    }

    /**
     * Builds one line per declared method of the named class; for houveErro here that line is
     * "public static boolean houveErro()". An unknown class name gives an empty string.
     */
    public static String listaMetodos(String strClass) {
        String argMetodos = "";
        try {
            Method mt[] = (Class.forName(strClass)).getDeclaredMethods();
            for (int i = 0; i < mt.length; i++) {
                Method m = mt[i];
                Class pType[] = m.getParameterTypes();
                Class rType = m.getReturnType();
                String nomeMetodo = m.getName();
                argMetodos = argMetodos + Modifier.toString(m.getModifiers()) + " " + rType.getName() + " " + nomeMetodo + "(";
                for (int j = 0; j < pType.length; j++) {
                    if (j > 0) {
                        argMetodos = argMetodos + ", ";
                    }
                    argMetodos = argMetodos + pType[j].getName();
                }
                argMetodos = argMetodos + ")\n";
            }
        }
        catch (ClassNotFoundException e) {
            ;
        }
        return argMetodos;
    }

    private static String montaCorpoLog() {
        // Without a stored object there is nothing to describe, so a notice is returned instead of
        // a report.
        if (obj == null) {
            return "(erro em \"montaCorpoLog()\", obj. vazio)";
        }

        String str = "";
        String strExercicio = "";
        String sub = obj.toString();
        // Only the text before the first '|' of the object's toString is kept; "Ponto|A" gives
        // "Ponto", and an empty string leaves sub empty.
        StringTokenizer st = new StringTokenizer(sub, "|");
        if (st.hasMoreTokens()) {
            sub = st.nextToken();
        }
        AreaDeDesenho add = null;
        Construcao crt = null;
        boolean eh_exercicio = false;
        String stm = "";
        try {
            if (gl != null) {
                add = gl.area_desenho();
            }
            if (add != null) {
                crt = add.getConstrucao();
                if (crt != null) {
                    eh_exercicio = crt.eh_exercicio();
                }
                else {
                    stm = "Erro: msg_erros: add!=null, mas crt==null";
                }
            }
            else {
                stm = "Erro: msg_erros: add=null";
            }
        }
        catch (Exception e) {
            System.err.println("Erro: msg_erros: nao foi possivel pegar add (" + add + ") ou crt (" + crt + "): " + e);
        }
        // A construction that is an exercise adds nothing to the log.
        if (add != null && crt != null && eh_exercicio) {
            return strExercicio;
        }

        // After a complete read, the construction written out by gl.grave goes after this report's
        // heading, because sub is put in front of str below.
        if (!leituraIncompleta) {
            if (gl != null && add != null) {
                str = str + gl.grave(null, crt);
            }
        }
        String complemento = "";
        if (complemento == null || complemento.length() <= 0) {
            complemento = "";
        }
        else {
            complemento = " - " + complemento + "\n";
        }
        String nomeCompleto = "";
        String nome;
        try {
            PainelDeAbas pde;

            if (add.belvozaApplet != null) {
                pde = add.belvozaApplet.painelAbas();
            }
            else {
                pde = add.janelaMae().painelAbas();
            }

            // If add is null or no tab panel can be reached, the exception lands in the catch and
            // the tab is shown as "<>".
            nome = "" + PainelDeAbas.vetorNomes(pde.abaAtiva());
        }
        catch (Exception e) {
            nome = "<>";
        }
        // The report line has the form "+ object / tab / method", followed by "- message".
        sub = "\n -------------------------------------------------------------------------------\n + " + sub + " / "
                + nome + " / " + strMet + " \n - " + msgStr + "\n" + complemento +
                " -------------------------------------------------------------------------------\n";
        str = sub + str;
        return str;
    }

    private static void montaLog() {
        String arquivo = CaixaFerramenta.logErros;
        String sub = "";
        if (strArquivoLogAtual == "") {
            strArquivoLogAtual = sub;
        }
        // FileWriter without append truncates the file, so the entire accumulated text is
        // written every time; the writer is closed whether or not that succeeds.
        try (BufferedWriter bw = new BufferedWriter(new FileWriter(arquivo))) {
            // The header is built only on the first write, while the accumulated text is still
            // empty.
            if (strArquivoLogAtual == "") {
                strArquivoLogAtual = montaCabecalhoLog();
            }
            strArquivoLogAtual = strArquivoLogAtual + montaCorpoLog();
            bw.write(strArquivoLogAtual);
        }
        catch (Exception e) {
            sub = "erro ao tentar gravar o arquivo " + arquivo + " " + e.toString();
            // A failed write is reported on the console through the message bundle and not
            // rethrown.
            msgErroLeituraEscrita(sub, arquivo);
            System.out.println("\n\n[MsgLog] " + sub);
            e.printStackTrace();
        }
    }

    private static void msgErroLeituraEscrita(String erro, String nome) {
        String sub;
        String vetor[] = new String[1];
        vetor[0] = nome;
        // Fills the OBJ variable of the "msgArqInexistente" bundle message with the file name.
        sub = Bundle.msgComVar("msgArqInexistente", "OBJ", vetor);
        System.out.println("[Msg] " + erro + ": " + sub);
    }

    public static void define(Object obj, Exception e, String m, String met) {
        MsgErros.obj = obj;
        // gl is replaced only by a GravadorLeitor; any other object is still stored in obj, but gl
        // keeps its earlier value.
        if (obj instanceof GravadorLeitor) {
            gl = (GravadorLeitor)obj;
        }
        else {
            System.err.println("MsgErros: n\u00e3o corretamente 'define': " + obj);
        }
        MsgErros.excp = e;
        MsgErros.msgStr = m;
        MsgErros.strMet = met;
    }

    // Erros de Construcao (CRT)
    public static void msgErroCrt(AreaDeDesenho add) {
        try {
            String str = "";
            // gl is taken from add only when no GravadorLeitor has been set, and it then stays for
            // later calls.
            if (gl == null && add != null) {
                gl = add.gravador();
            }
            // Must precede any header building, which reads strData.
            strData = CaixaFerramenta.dataHora();
            // In applet mode nothing goes to a file and no tab count changes; the header is
            // printed once, then each body.
            if (Construcao.eh_applet()) {
                if (strArquivoLogAtual == "") {
                    strArquivoLogAtual = montaCabecalhoLog();
                    System.out.println(strArquivoLogAtual);
                }
                System.out.println(montaCorpoLog());
                return;
            }

            // so contabiliza o erro na aba ativa se a leitura foi completa
            if (!leituraIncompleta) {
                // add.belvozaApplet and add.janelaMae() each lead to the tab panel; if either step
                // throws, pda stays null and nothing is counted.
                PainelDeAbas pda = null;
                try {
                    if (add.belvozaApplet != null) {
                        pda = add.belvozaApplet.painelAbas();
                    }
                    else {
                        pda = add.janelaMae().painelAbas();
                    }
                }
                catch (Exception e) {
                    ;
                }
                if (pda != null) {
                    numErrosGravados[pda.abaAtiva()]++;
                }
            }
            // Reached for every non-applet report, whether or not the tab count changed.
            montaLog();

        }
        catch (Exception e) {
            // Any failure while reporting prints the stored message and its stack trace rather
            // than propagating.
            System.err.println(msgErrErr + ":  -> " + msgStr);
            e.printStackTrace();
        }
    }

}
