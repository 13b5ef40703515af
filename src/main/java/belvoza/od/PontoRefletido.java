package belvoza.od;

import belvoza.ig.Desenhista;
import belvoza.util.Lista;

import java.awt.Color;

/**
 * Caracterísitcas e relações dinâmicas de um ponto gerado através da
 * reflexão de um outro ponto em relação a uma reta.
 * <P>
 * Uma vez gerado, o ponto refletido depende estreitamente do ponto ao qual
 * está associado e da reta relativamente à qual a reflexão se concretiza.
 *
 */
public class PontoRefletido extends Ponto
{

/* ---------------------------------------------------------------- */
    public ObjetoDinamico[] getObjectParents()
    {
        // The array is built once, so P and R assigned later by redefina are not reflected in it.
        if (objectParents == null) {
            objectParents = new ObjetoDinamico[2];
            objectParents[0] = P;
            objectParents[1] = R;
          }
        return objectParents;
    }
/* ---------------------------------------------------------------- */
    /**
     * Ponto original para o qual o ponto refletido é gerado.
     */

    private Ponto P;


    /**
     * Reta relativamente à qual o ponto original é refletido.
     */

    private Reta R;

    /**
     * A and B give the line. k places the foot of the perpendicular from P at B + k(A - B), and
     * the reflection is 2*foot - P. Example: A=(2,0), B=(0,0), P=(1,3) gives k=0.5 and (1,-3).
     */
    public static double[] reflexao(Ponto P, Reta R) {
    		try {
    		double[] sol;
    		sol = new double[2];
    		
    		double a,b,c,d,k;
    		a = R.A().x();
    		b = R.B().x();
    		c = R.A().y();
    		d = R.B().y();

    		// If A and B coincide the divisor is zero, which yields NaN coordinates rather than an
    		// exception.
    		k = ((a-b)*(P.x()-b) + (c-d)*(P.y()-d))/((a-b)*(a-b)+(c-d)*(c-d));

    		sol[0] = 2*(k*(a-b)+b)-P.x();
    		sol[1] = 2*(k*(c-d)+d)-P.y();

            return sol;
    		} catch (Exception e) { }
         return null;
    }
    
    public double[] reflexao() {
        return reflexao(P(), R());
    }


    public PontoRefletido() {
        super();
    }

    public PontoRefletido(int id) {
        id(id);
    }

    /**
     * Contrói um obejto ponto refletido de acordo com um ponto original e
     * uma reta relativamente a qual o reflexo é gerado.
     *
     * Este construtor tem como característica o facto de o ponto original e
     * a reta serem passados como parâmetros de construção. Por esse facto,
     * são estabelecidas automaticamente as relações de dependência deste
     * ponto, relativamente aos objectos geometricos passado em parâmetro.
     *
     * @param R
     *            reta em relação à qual o reflexo é gerado.
     * @param P
     *            ponto original de cuja reflexão resulta este ponto.
     */
    public PontoRefletido(Reta R, Ponto P){
        this.P = P;
        this.R = R;
        // R and P must be non-null here, because a null result from reflexao fails at sol[0].
        double[] sol = this.reflexao();
        super.redefina(new Ponto(sol[0], sol[1]));
        R.insira(this);
        P.insira(this);
        cor(Desenhista.corPontoIntersecao());
    }

    public PontoRefletido(Reta R, Ponto P, String nome){
        this.P = P;
        this.R = R;
        double[] sol = this.reflexao();
        super.redefina(new Ponto(sol[0], sol[1]));
        R.insira(this);
        P.insira(this);
        super.rotulo(new Rotulo(nome, this, false));
        cor(Desenhista.corPontoIntersecao());
    }

    public PontoRefletido(Reta R, Ponto P, String nome, boolean visivel){
        this.P = P;
        this.R = R;
        double[] sol = this.reflexao();
        super.redefina(new Ponto(sol[0], sol[1]));
        R.insira(this);
        P.insira(this);
        rotulo(new Rotulo(nome, this, visivel));
        cor(Desenhista.corPontoIntersecao());
    }

    public void redefina(Reta R, Ponto P, String nome, boolean visivel){
        this.P = P;
        this.R = R;
        double[] sol = this.reflexao();
        super.redefina(new Ponto(sol[0], sol[1]));
        R.insira(this);
        P.insira(this);
        rotulo(new Rotulo(nome, this, visivel));
        cor(Desenhista.corPontoIntersecao());
    }

    @Override
    public void mova(Ponto P){

    }

    public void atualize(){
        double[] sol = this.reflexao();
    		// On a null reflection the point keeps its last position.
    		if (sol != null)
        	super.mova(new Ponto(sol[0],sol[1]));
    }


    public void redefina2(Color cor, boolean visivel, boolean id_visivel,
            Lista lst, Reta R, Ponto P){
        // No reflection is computed and no dependencies are registered here. The next atualize
        // places the point.
        super.redefina(cor, visivel, id_visivel, lst);
        this.P = P;
        this.R = R;
    }

    /**
     * Devolve o ponto original que foi submetido à reflexão.
     *
     * @return ponto original.
     */

    public Ponto P() {
        return this.P;
    }


    /**
     * Devolve a reta relativamente à qual o ponto original foi refletido.
     *
     * @return reta que reflete o ponto original.
     */

    public Reta R() {
        return this.R;
    }

}
