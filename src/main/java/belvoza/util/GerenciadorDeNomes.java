/*
 * Generates default labels for geometric objects and tracks which labels are in use. The name
 * counters are static, so all instances share them and each new instance resets them, while the
 * table of used labels belongs to the instance. gereNome advances the counter for the object's
 * kind until it finds a name absent from the table, which insiraRotulo and removaRotulo keep
 * current, so a name is skipped only once it has been registered.
 */
package belvoza.util;

import belvoza.ig.AreaDeDesenho;
import belvoza.od.Circunferencia;
import belvoza.od.ObjetoDinamico;
import belvoza.od.Ponto;
import belvoza.od.Reta;
import belvoza.od.Segmento;
import belvoza.od.SemiReta;

import java.util.Hashtable;

public class GerenciadorDeNomes {

	/**
	 * Number of candidates tried before falling back to an underscore name.
	 */
	private static final int LIMITE = 200; 
	private AreaDeDesenho add;
	private Hashtable hash_rotulos = new Hashtable();

	private static String sobrenome_ponto;
	private static String sobrenome_reta;
	/**
	 * ip and ir index the letter tables for points and lines; ic and is number circles and
	 * segments; cont_outros numbers the fallback names.
	 */
	private static int ip; // indice da letra de ponto
	private static int ic, is, cont_outros, ir; //Contadores das letras de circunf. e retas
	private static String prefixoRetas = "s", prefixoCircunferencias = "c";
	private static String[] nomes_ponto = {"A", "B", "C", "D", "E", "F", "G", "H",
		"I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
		"W", "X", "Y", "Z"};
	private static String[] nomes_reta = {"r", "s", "t", "u", "v", "w", "x", "y",
		"z", "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m",
		"n", "o", "p", "q"};

    public static final int PONTO = 0;
	public static final int CIRCUNFERENCIA = 1;
	public static final int RETA = 2;
    public static final int SEMIRETA = 3;
    public static final int SEGMENTO = 4;

	/**
	 * Segmento and SemiReta are tested before Reta, so an object matching several of these types
	 * gets the segment or ray name; other objects get an empty string.
	 */
	public String gereNome(ObjetoDinamico od){
        if(od instanceof Ponto) return gereNome( PONTO,od);
		else if(od instanceof Circunferencia) return gereNome( CIRCUNFERENCIA, od);
        else if(od instanceof Segmento) return gereNome( SEGMENTO, od);
        else if(od instanceof SemiReta) return gereNome( SEMIRETA, od);
		else if(od instanceof Reta) return gereNome( RETA, od);
        else return "";
	}

    /**
     * Resets the shared counters, so names restart at A, r, c0 and s0.
     */
    public GerenciadorDeNomes(AreaDeDesenho add) {
        this.add = add;
        sobrenome_ponto = "";
        sobrenome_reta = "";
        ip = 0;
        ir = 0;
        is = 0;
        ic = 0;
        cont_outros = 0;
    }

	public static int ip() { return ip; }

	/**
	 * Steps the point letter back so the next point reuses it; it stays at zero and does not undo
	 * a suffix raised by a wrap.
	 */
	public static void decrementeIP(){ if(ip>0) ip--;}


    /**
     * The object is ignored; only the type picks the name.
     */
    public String gereNome( int tipo, ObjetoDinamico od) {
        return gereNome( tipo);
    }

    /**
     * Points run A..Z, then A1..Z1, A2 and so on: after Z, ip reaches 26, wraps to 0 and the
     * suffix becomes 1, so the next name is A1. Lines and rays share r..q with the same suffixing;
     * circles are c0, c1, ..., segments s0, s1, .... A type outside the constants leaves the
     * candidate empty.
     */
    public String gereNome(int tipo) {
        String letra = "";
        boolean nao_tem = false;
        for (int cnt = 0; !nao_tem && cnt < LIMITE; cnt++)
		{
			switch (tipo) {
			case PONTO:
				letra = nomes_ponto[ip] + sobrenome_ponto;
				ip++;
				if (ip >= nomes_ponto.length) {
					ip = 0;
					if (sobrenome_ponto.equals(""))
						sobrenome_ponto = Integer.toString(1);
					else
						sobrenome_ponto = Integer.toString(Integer
								.parseInt(sobrenome_ponto) + 1);
				}
				break;
			case CIRCUNFERENCIA:
				letra = prefixoCircunferencias + Integer.toString(ic);
				ic++;
				break;
			case RETA:
            case SEMIRETA:
				letra = nomes_reta[ir] + sobrenome_reta;
				ir++;
				if (ir >= nomes_reta.length) {
					ir = 0;
					if (sobrenome_reta.equals(new String("")))
						sobrenome_reta = Integer.toString(1);
					else
						sobrenome_reta = Integer.toString(Integer
								.parseInt(sobrenome_reta) + 1);
				}

				break;
            case SEGMENTO:
				letra = prefixoRetas + Integer.toString(is);
				is++;
				break;
			}

            // nome ainda nao usado como rotulo
			if (!hash_rotulos.containsKey(letra)) {
                return letra;
            }
		}
		// Reached after LIMITE registered candidates, giving _0, _1 and so on.
		return "_" + Integer.toString(cont_outros++);
	}

    /**
     * A lookup that throws, as with a null label in the Hashtable, counts as not present.
     */
    public boolean contemRotulo(String letra) {
		try {
			if (!hash_rotulos.containsKey(letra)){
                return false;
            } 
            else{
                return true;
            }
		} catch (Exception e) {
			return false;
		}
	}


	public void insiraRotulo(String letra, ObjetoDinamico od) {
		try {// Retirar duplicata
            if (hash_rotulos.containsKey(letra)){
                try {
                    // Re-registering a label points it at the new object; the same object leaves
                    // the table unchanged.
                    if (((ObjetoDinamico)hash_rotulos.get(letra))!=od) {
                        hash_rotulos.put(letra, od);
                    }
                } catch(Exception e2) {e2.printStackTrace();}
            } else hash_rotulos.put(letra, od);
		} catch (Exception e) {
            // A null label is not registered; the labels already in the table stay.
		}

	}

	public void removaRotulo(String letra) {
		try {
            // Removing an absent label does nothing; the exception from a null label is ignored.
            hash_rotulos.remove(letra);
		} catch (Exception e){}
	}


}
