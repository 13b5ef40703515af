/*
 * Shared colours and fonts read by the window classes; every field is public, static and
 * non-final, so an assignment anywhere changes what all later readers get.
 */
package belvoza.ig;

import java.awt.Color;
import java.awt.Font;

/**
 * Cores e fontes comuns das janelas (mesma paleta azul da calculadora).
 */
public class Configuracoes {

  /**
   * Colours are RGB triples in the blue family used across the windows.
   */
  public static Color fundoTitulo = new Color(40, 110, 200);
  public static Color fundo_menu_primario = new Color(40, 90, 200);
  public static Color fundo_menu_secundario = new Color(60, 90, 150);
  public static Color fundo_azul_escuro = new Color(20, 60, 140);
  public static Color fundo_azul_claro = new Color(100, 150, 220);
  // fundoTopo: fundo claro e texto sobre azul; fundoInvTopo: texto sobre fundo claro
  public static Color fundoTopo = new Color(230, 240, 255);
  public static Color fundoInvTopo = new Color(20, 50, 120);
  public static Color fundoJPP = new Color(60, 130, 200);
  public static Color frenteJPP = Color.white;

  /**
   * Each ftA font is Arial and each ftD font is Dialog; the rest of the name gives the style and
   * point size, for example ftAPlain10 is Arial, plain, 10 points.
   */
  public static Font ftAPlain8 = new Font("Arial", Font.PLAIN, 8);
  public static Font ftAPlain10 = new Font("Arial", Font.PLAIN, 10);
  public static Font ftAPlain11 = new Font("Arial", Font.PLAIN, 11);
  /**
   * Botao uses this font for its labels.
   */
  public static Font ftABold10 = new Font("Arial", Font.BOLD, 10);
  public static Font ftDPlain10 = new Font("Dialog", Font.PLAIN, 10);
  public static Font fonteJPP = new Font("Dialog", Font.PLAIN, 11);
  public static Font fonteJPPTit = new Font("Dialog", Font.BOLD, 11);
}
