package belvoza.util;

import belvoza.ig.AreaDeDesenho;
import belvoza.io.LinguagemGeometrica;
import belvoza.od.Distancia;
import belvoza.od.Medida;
import belvoza.od.MedidaArea;
import belvoza.od.ObjetoDinamico;
import belvoza.od.ObjetoGeometrico;
import belvoza.od.Rotulo;
import belvoza.od.Texto;
import belvoza.od.Valor;

import java.awt.Color;
import java.awt.Font;

/** Aqui se colocam métodos de filtrar objetos (ou partes) para composicao de
 *  cópias.
 */
public class FilteredObject {
   /** Filter a color into reduced syntax for printing
    */
    public static String filterColor2reducedPrint(Color c)
    {
        // Alpha is not printed; pure red gives "RGB(255,0,0)".
        if (c==null) return "";
        return "RGB("+c.getRed()+","+c.getGreen()+","+c.getBlue()+")";
    }
    
   /*
    * Filter a font into reduced syntax for printing
    */
    public static String filterFont2reducedPrint(Font fon)
    {
        if (fon==null) return "";
        String estilo;
        // Size is left out; a bold italic Serif font gives "Font(Serif, bolditalic)".
        if (!fon.isBold())
            estilo = fon.isItalic()?"italic":"plain";
        else estilo = fon.isItalic()?"bolditalic":"bold";
        return "Font("+fon.getFamily()+", "+estilo+")";
    }
    
   /*Filter a dynamic object into its textual form
    * in Linguagem Geométrica (LG).
    */
    public static String filterOD2string(Object o_od, AreaDeDesenho areaDesenho)
    {
        // Anything that is not an ObjetoDinamico, null included, gives "".
        if (!(o_od instanceof ObjetoDinamico)) return "";
        ObjetoDinamico od = (ObjetoDinamico) o_od;
        // Anything neither geometric nor a Medida is cast to Rotulo, so any other type throws
        // ClassCastException.
        if (od instanceof ObjetoGeometrico)
            return LinguagemGeometrica.imprimeLG( od,areaDesenho);
        else if (od instanceof Medida) {
            // The specific measure types are tested before falling back to the generic
            // Medida.emString.
            if (od instanceof Distancia)
                return ((Distancia)od).emString(areaDesenho);
            else if (od instanceof MedidaArea)
                return ((MedidaArea)od).emString(areaDesenho);
            else if (od instanceof Texto)
                return ((Texto)od).emString();
            else if (od instanceof Valor)
                return ((Valor)od).emString(areaDesenho);
            else return ((Medida)od).emString();
        } else return ((Rotulo)od).emString();
    }
}
