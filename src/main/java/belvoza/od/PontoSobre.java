package belvoza.od;

import belvoza.util.Lista;

import java.awt.Color;

/**
 * Característcas e relações dinâmicas de um ponto definido sobre outro objecto
 * geométrico. Este ponto pode ser móvel sobre o objecto geométrico sobre o qual
 * está definido.
 *
 */
public class PontoSobre extends Ponto
{
    /**
     * Parâmetro que estabelece a posição do ponto sobre o objecto trilho de
     * entre os valores possíveis para ele. Como o modo de expressão da posição
     * do parâmetro é distinto entre os diferentes tipos de objectos, o seu
     * valor é guardado de forma independente do parâmetro
     *
     * @see ObjetoGeometrico
     * @see Rota
     * @see Reta
     */
    protected double alfa;

    /**
     * Ponto móvel sobre o objecto trilho. Este ponto é móvel relativamente ao
     * objecto sobre o qual está definido (trilho). Existe a hipótese deste
     * ponto ser móvel, ou permanecer numa posição fixa sobre o objecto no qual
     * está definido.
     *
     * @see Rota
     * @see Reta
     */
    protected ObjetoGeometrico trilho;

    /**
     * Este ponto é uma cópia do ponto ao qual no caso de se definirem pontos sobre trilhos que sejam circunferências, tem como raio limitar o movimento do ponto dentro do círculo, nas zonas donde o ponto pode movimentar-se o raio é sempre superior ou igual a 1. Caso contrário o ponto ficará numa mesma linha como se o raio fosse zero.
     */
    private Ponto ptSobre;


    /**
     * Este valor estabelece o grau de movimento de um ponto dentro do círculo em que este está definido. Este valor está entre um e zero.
     */
    private double alfaRaio;
    
    public ObjetoDinamico[] getObjectParents(){
		    if (objectParents == null) {
		        objectParents = new ObjetoDinamico[1];
		        objectParents[0] = trilho;
			}
			return objectParents;
		}
		
    private static long cont = 0;
    public PontoSobre() {
        super();
    }

    /**
     * Cria uma instância do objecto geométrico dinâmico correspondente a um
     * ponto definido sobre outro objecto. Este objecto pode ter \'eles seus
     * próprios movimentos de forma repeitar a sua própria natureza.
     * <P>
     * O ponto móvel sobre o objecto trilho é central no controlo das suas
     * características.
     *
     * @param P
     *            ponto móvel sobre o objecto trilho.
     * @param trilho
     *            objecto no qual o ponto está definido e sobre o qual se desloca.
     */
    public PontoSobre(Ponto P, ObjetoGeometrico trilho) {
        super();
        this.trilho = trilho;
        // alfa is taken from P and the point is placed at ponto(alfa), so it lands on the trail
        // rather than at P.
        alfa = alfa(P);
        trilho.insira(this);
        redefina(ponto(alfa));
    }

    public PontoSobre(Ponto P, ObjetoGeometrico trilho, String nome) {
        super();
        this.trilho = trilho;
        this.alfa = this.alfa(P);
        trilho.insira(this);
        super.redefina(this.ponto(alfa));
        if (nome != null)
            super.rotulo(new Rotulo(nome, this, false));
    }
    
	public PontoSobre(Ponto P, ObjetoGeometrico trilho, String nome, boolean visivel) {
        super();
        // ptSobre holds the given P object itself, not a copy.
        if (trilho instanceof CircunferenciaInterior)
        	this.ptSobre = P;

        this.trilho = trilho;
        this.alfa = alfa(P);
        // No position is assigned here, unlike the two-argument constructor. A later mova or
        // atualize places the point.
        trilho.insira(this);
        if (nome != null)
            rotulo(new Rotulo(nome, this, false));
    }

   
   public PontoSobre(double alfa, ObjetoGeometrico trilho, String nome, boolean visivel) {
        super();

        this.trilho = trilho;
        this.alfa = alfa;
        trilho.insira(this);
        if (nome != null)
            rotulo(new Rotulo(nome, this, false));
   }

    public PontoSobre(int id) {
        id(id);
    }
   
    
    public void redefina(Ponto P, ObjetoGeometrico trilho, String nome, boolean visivel) {
        if (trilho instanceof CircunferenciaInterior)
        	this.ptSobre = P;

        this.trilho = trilho;
        this.alfa = alfa(P);
        trilho.insira(this);
        if (nome != null)
            rotulo(new Rotulo(nome, this, false));
    }

    public ObjetoGeometrico trilho() {
        return this.trilho;
    }

    public double alfa() {
        return this.alfa;
    }
    
    public double alfaRaio(){
    	return this.alfaRaio;
    }


    public void redefina(Color cor, boolean visivel, boolean id_visivel,
            Lista lst, double alfa, ObjetoGeometrico trilho){
        this.trilho = trilho;
        this.alfa = alfa;
        if(trilho instanceof CircunferenciaInterior)
        			this.ptSobre = ponto(this.alfa);
        this.trilho.insira(this);
        Ponto p = ponto(this.alfa);
        super.redefina(cor, visivel, id_visivel, lst, p.x(), p.y());
    }


    
    /**
     * Only valid when trilho is a CircunferenciaInterior, because every cast below fails
     * otherwise. p is the point on the circle at alfa, and it is pulled toward the centre by
     * sqrt(alfaRaio). Since mova sets alfaRaio to (d/r)^2, this restores distance d. Example:
     * r=10, d=5 gives alfaRaio=0.25 and the point at half the radius.
     */
    public Ponto redefinaPtSobre(){
    		Ponto p = this.ponto(alfa);
    		if(this.ptSobre == null)
    			this.ptSobre = p;
    		
    		//p -> posicao atual do ponto
    		//ptSobre -> antiga posicao do ponto - futura posicao local do ponto
    		
    		double x =((CircunferenciaInterior)this.trilho()).C().x()+Math.sqrt(alfaRaio)*(p.x()-((CircunferenciaInterior)this.trilho()).C().x());
    		double y =((CircunferenciaInterior)this.trilho()).C().y()+Math.sqrt(alfaRaio)*(p.y()-((CircunferenciaInterior)this.trilho()).C().y());
    		// Squared distances are compared, so no root is needed. A result beyond the radius is
    		// replaced by ptSobre scaled onto the circle, at factor r/|ptSobre-C|.
    		if(
    			(x-((CircunferenciaInterior)this.trilho()).C().x())*(x-((CircunferenciaInterior)this.trilho()).C().x())+
    			(y-((CircunferenciaInterior)this.trilho()).C().y())*(y-((CircunferenciaInterior)this.trilho()).C().y())
    			
    			> 	
    			
    			((CircunferenciaInterior)this.trilho()).raio()*((CircunferenciaInterior)this.trilho()).raio()
    			)
    		{
    			double s_utilVector = (ptSobre.x()-((CircunferenciaInterior)this.trilho()).C().x())*(ptSobre.x()-((CircunferenciaInterior)this.trilho()).C().x())
    								+ (ptSobre.y()-((CircunferenciaInterior)this.trilho()).C().y())*(ptSobre.y()-((CircunferenciaInterior)this.trilho()).C().y());
    			s_utilVector=Math.sqrt(s_utilVector);
    			s_utilVector=((CircunferenciaInterior)this.trilho()).raio()/s_utilVector;
    			x = ((CircunferenciaInterior)this.trilho()).C().x()+s_utilVector*(ptSobre.x()-((CircunferenciaInterior)this.trilho()).C().x());
    			y = ((CircunferenciaInterior)this.trilho()).C().y()+s_utilVector*(ptSobre.y()-((CircunferenciaInterior)this.trilho()).C().y());
    		}
    		this.ptSobre.redefina(x, y);
    		super.mova(x,y);
    		return this.ptSobre;
    }
    
    public void redefina2(Color cor, boolean visivel, boolean id_visivel,
            Lista lst, double alfa, double alfaRaio, ObjetoGeometrico trilho){
    		// alfaRaio must be set before delegating, because redefinaPtSobre reads it.
    		this.alfaRaio = alfaRaio;
    		redefina2(cor, visivel, id_visivel,
    		            lst, alfa, trilho);
    }
    

    public void redefina2(Color cor, boolean visivel, boolean id_visivel,
            Lista lst, double alfa, ObjetoGeometrico trilho){
        this.trilho = trilho;
        this.alfa = alfa;
        if(this.trilho instanceof CircunferenciaInterior){
        	this.ptSobre = this.redefinaPtSobre();

        	super.redefina(cor, visivel, id_visivel, lst, ptSobre.x(), ptSobre.y());	
        }else{
        	Ponto p = this.ponto(this.alfa);
        	if(p != null)
        		super.redefina(cor, visivel, id_visivel, lst, p.x(), p.y());
        }
        
    }

    public void mova(Ponto novo_pt){
    	if(this.trilho instanceof CircunferenciaInterior){

    		// A point built without a ptSobre cannot be moved on an inner circle.
    		if(this.ptSobre==null) return;

    		//pr=posicao atual do ponto extremo/rotativo
    		//ptSobre=a antiga posicao do ponto extremo/rotativo - fica guardada para ser usada no caso do adendo nao ser necessario
    		//novo_pt=nova posicao
    		CircunferenciaInterior circ = (CircunferenciaInterior)this.trilho;
    		
    		// The order matters. alfaRaio and alfa are both taken from novo_pt before
    		// redefinaPtSobre, which reads them.
    		this.ptSobre.redefina(novo_pt.x(),novo_pt.y());
    		alfaRaio = (novo_pt.distancia(circ.C())/circ.raio())*(novo_pt.distancia(circ.C())/circ.raio());
    		this.alfa = this.alfa(novo_pt);
    		this.redefinaPtSobre();
    	
    	}else{
    		this.alfa = this.alfa(novo_pt);    		
    		super.mova(this.ponto(this.alfa));
    	}

    }

    public void atualize() {
      if(trilho instanceof CircunferenciaInterior)
    	  this.mova(this.ptSobre);
      else
    	if(trilho instanceof Reta) {
    		Ponto A = ((Reta)trilho).A();
    		// On a line alfa scales the step from A: A=(0,0), delta (4,2), alfa=0.5 gives (2,1).
    		super.mova(A.x() + alfa * ((Reta)trilho).deltaX(), A.y() + alfa * ((Reta)trilho).deltaY());
    	} else
          super.mova(this.ponto(this.alfa));     
    }

    /**
     * Devolve o ponto definido sobre o objecto trilho no valor instantâneo de
     * alfa.
     *
     * @param alfa
     *            posição do ponto sobre o objecto trilho.
     * @return ponto correspondente ao valor de alfa.
     */
    public Ponto ponto(double alfa) {
        // TRATAR DE OUTROS TRILHOS...
        if (trilho instanceof Circunferencia)
            return ((Circunferencia) trilho).pontoDinamico(alfa);
        else if (trilho instanceof Reta){
				Reta r = (Reta) trilho;
				try{
					return r.pontoDinamico(alfa);
				}catch(NullPointerException E){
				}
			}
        else
            if (trilho instanceof Segmento)
                return ((Segmento) trilho).pontoDinamico(alfa);
        return null;
    }

    /**
     * Modifica o valor do parâmetro alfa associado ao objecto dinâmico que é o
     * ponto móvel sobre o objecto geométrico trilho.
     *
     * @param novo_alfa
     *            novo valor do parâmetro do ponto móvel sobre o objecto
     *            geométrico trilho.
     */
    public void alfa(double novo_alfa) {
        alfa = novo_alfa;
    }

    /**
     * Devolve o valor angular associado ao ponto a que o método é aplicado
     * tendo em conta o ponto passado como parâmetro.
     *
     * @param x
     *            abcissa do ponto definido num referencial designado por
     *            referencial (0, 1, 0, 1, lt, lb)
     * @param y
     *            ordenada do ponto definido num referencial designado por
     *            referencial (0,1,0,1,lt, lb).
     * @return Valor do ângulo definido entre o ponto origem e a posição do ponto
     *         definido pelos parâmetros x e y. O angulo está definido
     *         pelo arco positivo entre 0 e 2PI.
     */
    public double angulo(int x, int y) {
        double ang;
        y = -y;
        // asin yields an angle in [0, pi/2]. The sign and quadrant tests below map it into [0,
        // 2pi).
        ang = Math.asin(Math.sqrt((y() - y) * (y() - y))
                / Math.sqrt((x - x()) * (x - x()) + (y - y()) * (y - y())));
        if (y < this.y)
            ang *= -1;
        if (ang >= 0) {
            if (x > this.x)
                ;
            else
                ang = Math.PI - ang;
        } else {
            if (x > this.x)
                ang = 2 * Math.PI + ang;
            else
                ang = Math.PI - ang;
        }
        return ang;
    }

    /**
     * Calcula o valor do (x,y) na reta a partir do qual se calcula o valor
     * angula do ponto definido por P. Obtem a projecçã o do ponto relativamente
     * à reta.
     *
     * @param P
     *            ponto cnjo o valor angula se calcula.
     * @return distância calculada pela função. Em princípio entre 0 e 1.
     * @see Ponto
     */
    public double alfa(Ponto P) {
        // TRATAR DE TRILHOS...
        if (trilho instanceof Circunferencia) {
            return ((Circunferencia) trilho).angulo(P);
        }if (trilho instanceof Reta) {
			return ((Reta) trilho).alfa(P);
	
		}else
            if (trilho instanceof Segmento)
				return ((Segmento)trilho).alfa(P);
        // Unsupported trails give alfa 0.
        return 0;
    }

}
