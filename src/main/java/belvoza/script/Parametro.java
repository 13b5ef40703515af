package belvoza.script;

import belvoza.od.ObjetoDinamico;

/**
 * Parametro de um script: um objeto usado mas nao construido durante a gravacao.
 */
public class Parametro {
  public String tipo;
  public int id;
  public ObjetoDinamico odP;
  public ObjetoDinamico odO;
}
