/*
 * Converts between AWT images, int pixel arrays, byte arrays and files. makePixels reads an
 * image's pixels into an int array through a PixelGrabber, img builds an image back from such an
 * array, and copyPixels and rowFlipPixels reorder pixel arrays. convInt2Byte splits an int into
 * four big-endian bytes and convByte2Int joins them again. The file readers and writers build on
 * that pair, either as raw bytes or as eight lowercase hex digits per int through criaHexa and
 * converteHexaParaByte. I/O and conversion failures are printed to the console rather than thrown,
 * and the readers then return null or a partly filled array.
 */
package belvoza.io;

import belvoza.ig.AreaDeDesenho;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;

public class ImagensIO {

    /**
     * Decides which path valorByte takes for a non-hex character: when true it throws and catches
     * an exception to print a message, otherwise it stays silent; both paths return -1.
     */
    private static boolean listaMsgErroExercicio = true;

    private static int altura = 50;

    private static int largura = 50;

    public static Image img(Component btnImg, int largura, int altura, int[] pixels) {
        // The array is read from offset 0 with a scan width of largura, so each image row is
        // largura consecutive entries.
        return btnImg.createImage(new MemoryImageSource(largura, altura, pixels, 0, largura));
    }

    /**
     * Walks rows and columns from the last to the first, reading index c*largura + l; for a 2x2
     * array [a,b,c,d] the result is [d,b,c,a].
     */
    public static int[] copyPixels(int[] pixels, int largura, int altura) {
        int resultado[] = new int[largura * altura];
        int cont = 0;
        for (int l = altura - 1; l >= 0; l--) {
            for (int c = largura - 1; c >= 0; c--) {
                resultado[cont++] = pixels[c * largura + l];
            }
        }
        return resultado;
    }

    public static int[] makePixels(Component btnImg, Image icone_referencia) {
        // getHeight and getWidth return -1 while the image's size is not yet known, which the
        // checks below rely on.
        int altura = icone_referencia.getHeight(btnImg);
        int largura = icone_referencia.getWidth(btnImg);
        if (largura < 0 || altura < 0) {
            // casos de Ponto: a imagem ainda nao existe se nao foi feito
            // ADD.paint, portanto h,w = -1
            if (btnImg instanceof AreaDeDesenho) {
                ((AreaDeDesenho)btnImg).repaint();
                // Asks for the size again after the repaint request; if it is still negative, the
                // method gives up below.
                altura = icone_referencia.getHeight(btnImg);
                largura = icone_referencia.getWidth(btnImg);
            }
            if (largura < 0 || altura < 0) {
                System.out.println("\n[IIO] ERRO: falha ao fazer 'makePixels'! Não foi feito \"ADD.paint\"? Altura/largura não definidas: "
                        + largura + "," + altura + "\n");
                // Callers get null, not an empty array, when the size stays unknown.
                return null;
            }

        }
        int pixelsResultado[] = new int[largura * altura];
        // pw is the same array as pixelsResultado, so what the grabber writes is what the method
        // returns.
        int pw[] = pixelsResultado;

        PixelGrabber pg = new PixelGrabber(icone_referencia, 0, 0, largura, altura, pw, 0, largura);
        try {
            // grabPixels blocks until the grab ends; ALLBITS in the status means the whole image
            // was delivered.
            if (pg.grabPixels() && (pg.status() & ImageObserver.ALLBITS) != 0) {
                btnImg.createImage(new MemoryImageSource(largura, altura, pw, 0, largura));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned even if the grab failed or threw, in which case the entries it did not fill are
        // still 0.
        return pixelsResultado;
    }

    /**
     * Returns null unless the array holds exactly largura*altura entries.
     */
    private static int[] rowFlipPixels(int[] pixelsReferencia, int largura, int altura) {
        int resultado[] = null;
        if (largura * altura == pixelsReferencia.length) {
            resultado = new int[largura * altura];
            int cont = 0;
            for (int l = altura - 1; l >= 0; l--) {
                for (int c = largura - 1; c >= 0; c--) {
                    // Reading l*largura + c from the end reverses the whole array: 2x2 [a,b,c,d]
                    // becomes [d,c,b,a], a half turn of a row-major image.
                    resultado[cont++] = pixelsReferencia[l * largura + c];
                }
            }
        }
        return resultado;
    }

    // ------------------------------------------------------------------
    // ---- Conversao vetor int para byte ----
    // toma vetor int e retorna:
    // vetor de bytes
    public static byte[] convVetInt2Byte(int vetIn[]) {
        // Each int becomes four bytes, most significant first, so the output is four times as
        // long: [0x06f800dc] gives {0x06,0xf8,0x00,0xdc}.
        int tam = vetIn.length;
        byte vetOut[] = new byte[tam * 4];
        byte aux[] = new byte[4];
        int cont = 0;
        for (int i = 0; i < tam; i++) {
            aux = convInt2Byte(vetIn[i]);
            vetOut[cont] = aux[0];
            vetOut[cont + 1] = aux[1];
            vetOut[cont + 2] = aux[2];
            vetOut[cont + 3] = aux[3];
            cont = cont + 4;
        }
        return vetOut;
    }

    // ------------------------------------------------------------------
    // ---- Conversão Int para Byte ----
    // toma:
    // inteiro
    // retorna:
    // um vetor de bytes
    public static byte[] convInt2Byte(int v) {
        byte aux[] = new byte[4];
        // Shifting and masking take one byte at a time, highest first; 0x06f800dc gives
        // {0x06,0xf8,0x00,0xdc}.
        aux[0] = (byte)((v >> 24) & 0xff);
        aux[1] = (byte)((v >> 16) & 0xff);
        aux[2] = (byte)((v >> 8) & 0xff);
        aux[3] = (byte)((v) & 0xff);
        return aux;
    }

    // ------------------------------------------------------------------
    // ---- Conversão Byte para Int ----
    // toma:
    // um vetor de bytes
    // retorna:
    // inteiro
    public static int convByte2Int(byte vet[]) {
        // The 0xff masks stop sign extension: byte 0xf8 is -8 in Java and, unmasked, would set
        // every upper bit of the result.
        return ((vet[0] & 0xff) << 24) + ((vet[1] & 0xff) << 16) + ((vet[2] & 0xff) << 8) + ((vet[3] & 0xff) << 0);
    }

    // ------------------------------------------------------------------
    // ---- Conversão vetor Byte para Int ----
    // toma:
    // vetor de bytes
    // retorna:
    // vetor de inteiros
    public static int[] convVetByte2Int(byte vetIn[]) {
        byte aux[] = new byte[4];
        int tam = vetIn.length;
        int cont = 0;
        // The result has one slot per input byte, so only the first length/4 entries are filled
        // and the rest stay 0.
        int vetInt[] = new int[tam];
        // Stopping when fewer than four bytes remain drops a trailing group of one to three bytes.
        for (int i = 0; i + 4 <= tam; i = i + 4) {
            for (int j = 0; j < 4; j++) {
                aux[j] = vetIn[i + j];
            }
            vetInt[cont] = convByte2Int(aux);
            cont++;
        }
        return vetInt;
    }

    // ---- Elabora um arquivo com a imagem ----
    // Recebe o vetor a ser convertido
    public static void gravaArquivoInt(String arquivoSaida, int vet[]) {
        try {
            File file = new File(arquivoSaida);
            // The file holds nothing but four big-endian bytes per int, so its length is
            // 4*vet.length, the layout leiaArquivoInt reads back.
            FileOutputStream out = new FileOutputStream(file);
            for (int i = 0; i < vet.length; i++) {
                out.write(convInt2Byte(vet[i]));
            }
            out.close();
        }
        catch (Exception e) {
            System.out.println("[ImagensIO.gravaArquivoInt] ERRO: n\u00edo foi poss\u00ed\u00advel gravar " + arquivoSaida + ", " + e.toString());
        }

    }

    // ---- Le um arquivo e converte para vetor int ----
    public static int[] leiaArquivoInt(String arquivoEntrada) {
        int resultado[] = null;
        try {
            File file = null;
            file = new File(arquivoEntrada);

            FileInputStream in = new FileInputStream(file);
            // The file length is cast to int and sizes both the byte buffer and the result array.
            int tam = (int)file.length();
            byte vIn[] = new byte[tam];
            System.out.println("[ImagensIO.leiaArquivoInt] #vet=" + tam);
            // One slot per byte: only the first tam/4 entries receive ints, and if the loop below
            // throws, this partly filled array is still returned.
            resultado = new int[tam];
            in.read(vIn, 0, tam);
            in.close();
            byte aux4Bytes[] = new byte[4];
            int cont = 0;
            // A length that is not a multiple of 4 overflows vIn on the last group and stops
            // reading there; the file is already closed.
            for (int i = 0; i < tam; i = i + 4) {
                for (int j = 0; j < 4; j++) {
                    aux4Bytes[j] = vIn[i + j];
                }
                resultado[cont++] = convByte2Int(aux4Bytes);
            }
        }
        catch (Exception e) {
            System.out.println("[ImagensIO.leiaArquivoInt] ERRO: n\u00edo foi poss\u00ed\u00advel ler " + arquivoEntrada + ", " + e.toString());
            e.printStackTrace();
        }
        return resultado;
    }

    // ---- convBytes2Char ----
    public static char convByte2Char(byte vet[]) {
        // The first byte becomes the high half of the char: {0x00,0x41} gives 'A'.
        int valor = ((vet[0] & 0xff) << 8) + (vet[1] & 0xff);
        return (char)valor;
    }

    // ---- convChar2Int ----
    public static int convChar2Int(char vet[]) {
        return ((vet[0] & 0xff) << 8) + ((vet[1] & 0xff) << 0);
    }

    // ---- Elabora um arquivo HEXA com a imagem ----
    // Recebe o vetor a ser convertido
    public static void gravaArquivoChar(String nomeArquivo, int vet[]) {
        try {
            FileWriter saida = new FileWriter(nomeArquivo);
            BufferedWriter bsaida = new BufferedWriter(saida);
            for (int i = 0; i < vet.length; i++) {
                // Each int becomes eight hex digits with no separator or line break, so the whole
                // file is one line.
                bsaida.write(criaHexa(convInt2Byte(vet[i])));
            }
            bsaida.close();
        }
        catch (Exception e) {
            System.out.println("[ImagensIO.gravaArquivoChar] ERRO: n\u00edo foi poss\u00ed\u00advel gravar " + nomeArquivo + ", " + e.toString());
        }
    }

    // ---- Le um arquivo HEXA e converte para vetor int ----
    public static int[] leiaArquivoChar(String nomeArquivo) {
        int resultado[] = null;
        try {
            String linhaStr = "";
            FileReader leitura = new FileReader(nomeArquivo);
            BufferedReader bleitura = new BufferedReader(leitura);
            // está no formato "06f800dc"
            int tam = 0;
            String aux = "";
            int cont = 0;
            // Lines are joined without their breaks, so digits split over several lines are read
            // as one string.
            while ((aux = bleitura.readLine()) != null) {
                tam = tam + aux.length();
                linhaStr = linhaStr + aux;
            }
            bleitura.close();
            byte vIn[] = converteHexaParaByte(linhaStr);
            // tam counts hex characters, so the array has two slots per byte, and only the first
            // tam/8 receive ints.
            resultado = new int[tam];
            byte aux4Bytes[] = new byte[4];
            cont = 0;
            // tam/2 is the number of decoded bytes: for "06f800dc", tam is 8, i takes only 0, and
            // resultado[0] becomes 0x06f800dc.
            for (int i = 0; i < tam / 2; i = i + 4) {
                for (int j = 0; j < 4; j++) {
                    aux4Bytes[j] = vIn[i + j];
                }
                resultado[cont++] = convByte2Int(aux4Bytes);
            }
        }
        catch (Exception e) {
            System.out.println("[ImagensIO.gravaArquivoChar] ERRO: não foi possível gravar " + nomeArquivo + ", " + e.toString());
            e.printStackTrace();
            // Any failure, including a short final group, makes the method return null rather than
            // a partial array.
            return null;
        }
        return resultado;
    }

    // --- METODOS DE CONVERSAO DE BYTE PARA HEXA E VICE-VERSA ---
    private static char vetorHexa[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    private static int valorByte(char caracterHexa) {
        try {
            // Accepts digits and both letter cases; for 'c' or 'C' the result is 12.
            if ('0' <= caracterHexa && caracterHexa <= '9') {
                return caracterHexa - '0';
            }
            else if ('a' <= caracterHexa && caracterHexa <= 'f') {
                return caracterHexa - 'a' + 10;
            }
            else if ('A' <= caracterHexa && caracterHexa <= 'F') {
                return caracterHexa - 'A' + 10;
            }
            else {
                // A throw here is caught just below, which prints the character and returns -1.
                if (listaMsgErroExercicio) {
                    throw new IllegalArgumentException("Caractere HEXA inválido: " + caracterHexa);
                }
                else {
                    return -1;
                }
            }
        }
        catch (Exception e) {
            System.out.println("Caractere HEXA inválido: " + caracterHexa);
            return -1;
        }
    }

    // converte byte para hexadecimal
    public static String criaHexa(byte vetorBytes[]) {
        // Each byte becomes two characters; the capacity given is only an initial size, and the
        // buffer grows as needed.
        StringBuffer saida = new StringBuffer(vetorBytes.length);
        for (int bytes = 0; bytes < vetorBytes.length; bytes++) {
            // Masking before the unsigned shift keeps the sign bits out: byte 0xf8 gives 15 and 8,
            // written as "f8".
            int numeroBaixo = (vetorBytes[bytes] & 0xf0) >>> 4;
            int numeroAlto = vetorBytes[bytes] & 0x0f;
            saida.append(vetorHexa[numeroBaixo]);
            saida.append(vetorHexa[numeroAlto]);
        }
        return saida.toString();
    }

    // converte hexadecimal para byte
    public static byte[] converteHexaParaByte(String hexaString) {
        String erroChar0 = "";
        int caractereHexaBaixo, caractereHexaAlto, erros = 0, naoConv = 0;
        char erroChar;
        boolean erro = false;
        int tamVet = hexaString.length();
        // One byte per pair of characters; with an odd length the last character has no partner
        // and is dropped.
        byte byteArray[] = new byte[tamVet / 2];
        int indiceHexa = 0, indice = 0;
        try {
            while (indiceHexa < tamVet) { // indice se refere às linhas ou sub-strings; indiceHexa aos caracteres por linha de 2
                try {
                    erro = false;
                    caractereHexaBaixo = valorByte(hexaString.charAt(indiceHexa));
                    // With an odd length, reading the partner of the last character throws, and
                    // the inner catch skips that pair.
                    caractereHexaAlto = valorByte(hexaString.charAt(indiceHexa + 1));
                    // A pair with an invalid character leaves its byte at 0 and is counted;
                    // decoding carries on with the next pair.
                    if (caractereHexaBaixo == -1) {
                        erroChar = hexaString.charAt(indiceHexa);
                        erro = true;
                        naoConv++;
                        erros++;
                        if (erros == 1) {
                            // Only the first error is described, with its character index and the
                            // code of the bad character.
                            erroChar0 = "(1: " + indiceHexa + "," + ((int)erroChar) + ") = [" + ((int)erroChar) + "," +
                                    hexaString.charAt(indiceHexa + 1) + "]";
                        }
                    }
                    if (caractereHexaAlto == -1) {
                        erroChar = hexaString.charAt(indiceHexa + 1);
                        erro = true;
                        naoConv++;
                        erros++;
                        if (erros == 1) {
                            erroChar0 = "(2: " + indiceHexa + "," + ((int)erroChar) + ") = [" + hexaString.charAt(indiceHexa) + "," +
                                    ((int)erroChar) + "]";
                        }
                    }
                    if (!erro) {
                        byteArray[indice] = (byte)((caractereHexaBaixo << 4) | caractereHexaAlto);
                    }
                }
                catch (Exception e) {
                }
                indiceHexa = indiceHexa + 2;
                indice++;
            }
        }
        catch (Exception e) {

        }
        // A single summary line goes to standard error after the whole string is processed.
        if (erros > 0) {
            System.err
                    .println("Erro em Imagem: na conversão de HEXA para BYTE: " + naoConv + "!\nPrimeiro erro em: " + erroChar0);
        }
        return byteArray;
    }

}
