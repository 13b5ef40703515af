package belvoza.od;

import belvoza.ig.Desenhista;
import belvoza.util.Lista;

import java.awt.Color;

/**
 * Objeto geometrico dinamico para pontos médios.
 *
 * O ponto médio de dois pontos é um ponto que está a meio do trajecto
 * entre os dois pontos.
 *
 */

public class PontoMedio extends Ponto
{

    /**
     * Pontos extremos do onjeto ponto médio.
     */
    private Ponto pt1, pt2;

    /* ---------------------------------------------------------------- */
    public ObjetoDinamico[] getObjectParents()
    {
        // The parents array is built on the first call and kept. Endpoints assigned later by
        // redefina do not appear in it.
        if (objectParents == null) {
            objectParents = new ObjetoDinamico[2];
            objectParents[0] = pt1;
            objectParents[1] = pt2;
          }
        return objectParents;
    }
    /* ---------------------------------------------------------------- */

    /**
     * Devolve o primeiro ponto que define o segmento, sobre o qual o ponto
     * médio se reflete. A distinção entre os dois pontos que definem o
     * segmento é estabelecida na altura da construção do ponto médio.
     *
     * @return primeiro ponto sobre o qual o ponto médio se reflete.
     */

    public Ponto pt1() {
	return pt1;
    }


    /**
     * Devolve o segundo ponto que define o segmento, sobre o qual o ponto
     * médio se reflete. A distinção entre os dois pontos que definem o
     * segmento é estabelecida na altura da construção do ponto médio.
     *
     * @return segundo ponto sobre o qual o ponto médio se reflete.
     */

    public Ponto pt2() {
	return pt2;
    }


    /**
     * Construtor por omissão da classe. Este construtor serve de base à
     * construção dinâmica do objecto a partir de uma vista textual guardada
     * num ficheiro.
     */
    public PontoMedio() {
	super();
    }
    
    /**
     * Construtor da classe. Gera um ponto médio entre dois pontos. Estabelece
     * as relações de dependência entre os pontos analisados e o ponto médio
     * resultante.
     *
     * @param p1
     *            1o. ponto do segmento.
     * @param p2
     *            2o. ponto do segmento.
     */
    public PontoMedio(Ponto p1, Ponto p2){
        
        this.pt1 = p1;
        this.pt2 = p2;
        // Both endpoints are told about this point before atualize2 runs, and the fields are set
        // before that as well, because x() and y() read pt1 and pt2.
        p1.insira(this);
        p2.insira(this);
        atualize2();
        cor(Desenhista.corPontoIntersecao());
    }
    
    public PontoMedio(Ponto p1, Ponto p2, String nome, boolean visivel){

        this.pt1 = p1;
        this.pt2 = p2;
        p1.insira(this);
        p2.insira(this);
        atualize2();
        rotulo(new Rotulo(nome, this, visivel));
        cor(Desenhista.corPontoIntersecao());
    }

    /**
     * pt1 and pt2 stay null here, so x() and y() return 0 until a redefina supplies the endpoints.
     */
    public PontoMedio(int id) {
        id(id);
    }

    /**
     * This registers with both endpoints but, unlike the constructors, does not call atualize2.
     */
    public void redefina(Ponto p1, Ponto p2, String nome, boolean visivel){
        this.pt1 = p1;
        this.pt2 = p2;
        p1.insira(this);
        p2.insira(this);
        rotulo(new Rotulo(nome, this, visivel));
        cor(Desenhista.corPontoIntersecao());
    }

    /**
     * The coordinates are never stored. Each call takes the mean of the endpoints, e.g. pt1=(2,4)
     * and pt2=(6,0) give (4,2). While either endpoint is null the result is 0.
     */
    public double x(){
        if(pt1!=null && pt2!=null)
            return (pt1.x()+pt2.x())/2;
        else
            return 0;
    }

    public double y(){
        if(pt1!=null && pt2!=null)
            return (pt1.y()+pt2.y())/2;
        else
            return 0;
    }

    public ObjetoDinamico od1(){
        return pt1;
    }

    public ObjetoDinamico od2(){
        return pt2;
    }

    public void redefina(double x, double y){
        super.redefina(x, y);
    }

    public void redefina(Ponto pt){
        super.redefina(pt);
    }

    public void redefina(Color cor, boolean visivel, boolean id_visivel,
            Lista lst, Ponto p1, Ponto p2){
        // Unlike the constructors, this does not register the point with p1 or p2.
        super.redefina(cor, visivel, id_visivel, lst);
        this.pt1 = p1;
        this.pt2 = p2;
        atualize2();
    }

    /**
     * Redefine o objecto que não esta definido.
     */
    public void redefina2(Color cor, boolean visivel, boolean id_visivel,
            Lista lst, Ponto p1, Ponto p2){
        super.redefina(cor, visivel, id_visivel, lst);
        this.pt1 = p1;
        this.pt2 = p2;
        atualize2();
    }

    public ObjetoGeometrico[] objetos(){
        ObjetoGeometrico objs[] = new ObjetoGeometrico[2];
        objs[0] = pt1;
        objs[1] = pt2;
        return objs;
    }

    public double distancia(Ponto p){
        return Math.sqrt( (p.x()-this.x())*(p.x()-this.x())
                + (p.y()-this.y())*(p.y()-this.y()) );
    }

    @Override
    public void atualize() {
        // The position needs no recomputation because x() and y() are derived on demand. Only
        // measures and the label are refreshed. With a null endpoint nothing changes at all.
        if(pt1!=null && pt2!=null){
            if(pt1.definido() && pt2.definido()){
                definido(true);
						Lista medidas = medidas();
						for (ObjetoDinamico od=medidas.primeiro(); od!=null; od=medidas.proximo()) od.atualize();                
                if (rotulo() != null)
									rotulo().atualize();
						}else
                    definido(false);
        }
    }

    @Override
    public void atualize2() {
        this.atualize();
    }
    
    
	    
}
