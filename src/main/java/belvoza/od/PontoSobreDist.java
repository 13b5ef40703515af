/*
 * Places a point on a coordinate axis at a distance, given by a Medida, from the origin of the
 * drawing area's Cartesian axes. The private ponto() scales the measure's value and offsets the
 * origin along x or y according to eh_eixo_x. The constructors, redefina, redefina2, mova and
 * atualize all position the point through it. Because mova and atualize ignore any requested
 * position, the point follows the measure and the axes rather than a drag.
 */
package belvoza.od;

import belvoza.ig.AreaDeDesenho;
import belvoza.ig.Desenhista;
import belvoza.util.Lista;

import java.awt.Color;

public class PontoSobreDist extends PontoSobre {

    /**
     * Shared alfa value, assigned by the four-argument constructor and by redefina2.
     */
    private static double const_dist = 0.7;

    private Medida dist;

    private Perpendicular perp;

    public ObjetoDinamico[] getObjectParents() {
        if (objectParents == null) {
            objectParents = new ObjetoDinamico[2];
            objectParents[0] = dist;
            objectParents[1] = trilho;
        }
        return objectParents;
    }

    /**
     * True offsets from the origin along x, false along y; defaults to true.
     */
    private boolean eh_eixo_x = true;

    /**
     * Supplies the unit scale and the origin used by ponto(); when it is null, ponto() returns
     * null.
     */
    AreaDeDesenho area_de_desenho;

    public PontoSobreDist(int id) {
        id(id);
    }

    public PontoSobreDist() {
        super();
    }

    public PontoSobreDist(boolean eh_eixo_x, ObjetoGeometrico trilho,
            Medida distancia, AreaDeDesenho area_de_desenho) {
        super();

        this.trilho = trilho;
        this.eh_eixo_x = eh_eixo_x;
        this.alfa = PontoSobreDist.const_dist;
        this.dist = distancia;
        this.area_de_desenho = area_de_desenho;
        super.redefina(this.ponto());
        
		  cor(Desenhista.corPontoIntersecao());

    }

    public PontoSobreDist(boolean eh_eixo_x, ObjetoGeometrico trilho,
            Medida dist, String nome, AreaDeDesenho area_de_desenho) {
        super();

        this.trilho = trilho;
        this.eh_eixo_x = eh_eixo_x;
        this.dist = dist;
        this.area_de_desenho = area_de_desenho;
        super.redefina(this.ponto());
        super.rotulo(new Rotulo(nome, this, false));
        
		  cor(Desenhista.corPontoIntersecao());

    }

    public PontoSobreDist(boolean eh_eixo_x, ObjetoGeometrico trilho,
            Medida dist, String nome, boolean visivel, AreaDeDesenho area_de_desenho) {
        super();

        this.trilho = trilho;
        this.eh_eixo_x = eh_eixo_x;
        this.dist = dist;
        this.area_de_desenho = area_de_desenho;
        // Adding this point to the measure's list, as redefina and redefina2 also do, ties it to
        // the measure; the other two constructors skip this step.
        this.dist.lista().insira(this);
        this.redefina(this.ponto());
        rotulo(new Rotulo(nome, this, false));
        
		  cor(Desenhista.corPontoIntersecao());

    }

    public boolean eh_eixo_x() {
        return eh_eixo_x;
    }

    public Medida dist() {
        return dist;
    }

    public Perpendicular perp() {
        return perp;
    }

    public void perp(Perpendicular p) {
        perp = p;
    }

    public void defAreaDeDesenho(AreaDeDesenho a) {
        area_de_desenho = a;
    }

    /**
     * Worked case: origin (100,200), a Valor of 3 and dist_unidade 50 give valor 150, so eh_eixo_x
     * true yields (250,200) and false yields (100,350). A MedidaArea value is divided by
     * dist_unidade instead, and any other Medida is used unscaled.
     */
    private Ponto ponto() {
        try {
            double valor = dist.valor();

            if (dist instanceof Valor) {
                valor *= area_de_desenho.dist_unidade();

            } else if (dist instanceof MedidaArea) {
                valor /= area_de_desenho.dist_unidade();
            }
            Ponto orig = area_de_desenho.eixosCartesianos().origem();
            double x = orig.x();
            double y = orig.y();
            if (eh_eixo_x)
                x += valor;
            else
                y += valor;
            return new Ponto(x, y);
        } catch (NullPointerException erro) {
            System.out.println("PSD: " + id() + " dist=" + dist);
            return null;
        }
    }
    
    public void redefina(boolean eh_eixo_x, ObjetoGeometrico trilho,
            Medida dist, String nome, boolean visivel, AreaDeDesenho area_de_desenho) {

        this.trilho = trilho;
        this.eh_eixo_x = eh_eixo_x;
        this.dist = dist;
        this.area_de_desenho = area_de_desenho;
        this.dist.lista().insira(this);
        this.redefina(this.ponto());
        rotulo(new Rotulo(nome, this, false));
        
		  cor(Desenhista.corPontoIntersecao());

    }

    public void redefina2(Color cor, boolean visivel, boolean id_visivel,
            Lista lst, double alfa, ObjetoGeometrico trilho, Medida d,
            boolean e_x) {
        this.trilho = trilho;
        // The alfa argument is not used; alfa is reset to const_dist, and the position comes from
        // the measure.
        this.alfa = PontoSobreDist.const_dist;
        this.dist = d;
        this.dist.lista().insira(this);
        this.eh_eixo_x = e_x;
        Ponto p = ponto();
        super.redefina(cor, visivel, id_visivel, lst, p.x(), p.y());
    }

    /**
     * The requested position is discarded, so dragging cannot move the point off the spot that the
     * measure defines.
     */
    public void mova(Ponto novo_pt) {
        super.mova(ponto());
    }

    public void atualize() {
        super.mova(ponto());

    }
}
