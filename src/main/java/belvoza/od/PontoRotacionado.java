/*
 * Places a point at the image of Pr turned about the centre Pc by the angle that
 * Arco.anguloDinamico() yields. The full constructors and the five-argument redefina store the
 * three parents, compute the position through the static rotacao, and register this point as a
 * dependent of Pc, Pr and Arco's points um, dois and tres. When a parent changes, atualize reruns
 * rotacao, writes the result straight into x and y, and then refreshes the label.
 */
package belvoza.od;

import belvoza.ig.Desenhista;
import belvoza.util.Lista;

import java.awt.Color;

/**
 * Objecto geométrico dinâmico para representação de pontos gerados a partir
 * de uma rotação de um ponto original em torno de outro.
 *
 * @see Ponto
 *
 */

public class PontoRotacionado extends Ponto
{

	/**
	 * Ponto em torno do qual é efectuada a rotação
	 */

	private Ponto Pc;
	
	/**
	 * Ponto móvel, objecto da rotação
	 */

	private Ponto Pr;

	/**
	 * Distância que estabelece a medida do ângulo com que será efectuada
	 * a rotação.
	 */

	private Distancia Arco;

	/* ---------------------------------------------------------------- */
	public ObjetoDinamico[] getObjectParents(){
		// The array is built once, from the fields as they stand on the first call; later redefina
		// calls leave it as it is because it is no longer null.
		if (objectParents == null) {
			objectParents = new ObjetoDinamico[3];
			objectParents[0] = Pc;
			objectParents[1] = Pr;
			objectParents[2] = Arco;
		}
		return objectParents;
	}
	/* ---------------------------------------------------------------- */
	private double[] rotacao() {
		return rotacao(Pr(), Pc(), Arco());
	}

	/**
	 * Shifts Pr so that Pc becomes the origin, applies the rotation matrix and shifts back; for
	 * example Pr=(2,1), Pc=(1,1) and an angle of PI/2 give x=1, y=0, c=0, s=1, hence (1,2).
	 */
	public static double[] rotacao(Ponto Pr, Ponto Pc, Distancia Arco) {
		double sol[] = new double[2];

		// Only a missing Pr yields null; a null Pc or Arco raises NullPointerException further
		// down.
		if(Pr==null) return null;
		double x = Pr.x();
		double y = Pr.y();

		double a_teta = Arco.anguloDinamico();
		double c = Math.cos(a_teta) , s = Math.sin(a_teta);

		double x0 = Pc.x() , y0 = Pc.y();
		x -= x0;
		y -= y0;

		sol[0] = x * c - y * s + x0;
		sol[1] = x * s + y * c + y0;
		return sol;
	}


	/**
	 * Construtor por omissão da classe de pontos rotacionados. Este
	 * construtor serve de base à construção de um ponto rotacionado cujas
	 * as caracteríticas definidoras serão passadas posteriormente.
	 */
	public PontoRotacionado() {
		super();
	}

	public PontoRotacionado(int id) {
		id(id);
	}
	
	public PontoRotacionado(Distancia Arco, Ponto Pc, Ponto Pr){
		this.Arco = Arco;
		this.Pc = Pc;
		this.Pr = Pr;
		double[] p = this.rotacao();
		super.redefina(new Ponto(p[0], p[1]));
		Pc.insira(this);
		Pr.insira(this);
		Arco.um().insira(this);
		Arco.dois().insira(this);
		Arco.tres().insira(this);
                cor(Desenhista.corPontoIntersecao());
	}
	
	public PontoRotacionado(Distancia Arco, Ponto Pc, Ponto Pr, String nome){
		this.Arco = Arco;
		this.Pc = Pc;
		this.Pr = Pr;
		double[] p = this.rotacao();
		super.redefina(new Ponto(p[0], p[1]));
		Pc.insira(this);
		Pr.insira(this);
		Arco.um().insira(this);
		Arco.dois().insira(this);
		Arco.tres().insira(this);
        cor(Desenhista.corPontoIntersecao());
		super.rotulo(new Rotulo(nome, this, false));
	}
	
	
	public PontoRotacionado(Distancia Arco, Ponto Pc, Ponto Pr, String nome, boolean visivel){
		this.Arco = Arco;
		this.Pc = Pc;
		this.Pr = Pr;
		double[] p = this.rotacao();
		super.redefina(new Ponto(p[0], p[1]));
		Pc.insira(this);
		Pr.insira(this);
		Arco.um().insira(this);
		Arco.dois().insira(this);
		Arco.tres().insira(this);
        cor(Desenhista.corPontoIntersecao());
		rotulo(new Rotulo(nome, this, visivel));
	}
	
	public void redefina(Distancia Arco, Ponto Pc, Ponto Pr, String nome, boolean visivel){
		this.Arco = Arco;
		this.Pc = Pc;
		this.Pr = Pr;
		double[] p = this.rotacao();
		super.redefina(new Ponto(p[0], p[1]));
		Pc.insira(this);
		Pr.insira(this);
		Arco.um().insira(this);
		Arco.dois().insira(this);
		Arco.tres().insira(this);
        cor(Desenhista.corPontoIntersecao());
		rotulo(new Rotulo(nome, this, visivel));
	}

	
	public void atualizaRot() {
		// Marks the point as updated, then refreshes the label when there is one.
		atualizado(true);
		if (rotulo() != null)
			rotulo().atualize();
	}

	public void atualize(){
		try{
			// A null result makes p[0] throw NullPointerException, which the catch absorbs, so x,
			// y and the label keep their previous values.
			double[] p = this.rotacao();

			x = p[0];
			y = p[1];

			atualizaRot();
		}catch(NullPointerException e){}
	}


	public Ponto Pc(){
		return this.Pc;
	}

	public Ponto Pr(){
		return this.Pr;
	}

	public Distancia Arco(){
		return this.Arco;
	}


	public void redefina(Color cor, boolean visivel, boolean id_visivel,
			Lista lst, Ponto Pc, Ponto Pr, Distancia Arco){

		// Restores the appearance state through the superclass and stores the parents; it
		// registers only with Arco's three points and does not recompute the position.
		super.redefina(cor, visivel, id_visivel, lst);
		this.Pc = Pc;
		this.Pr = Pr;
		this.Arco = Arco;
		Arco.um().insira(this);
		Arco.dois().insira(this);
		Arco.tres().insira(this);	
	}

	public void redefina2(Color cor, boolean visivel, boolean id_visivel,
			Lista lst, Distancia Arco, Ponto Pc, Ponto Pr){

		// The parameter order here is Arco, Pc, Pr, unlike redefina; this variant only stores the
		// parents, with no registration and no recalculation.
		super.redefina(cor, visivel, id_visivel, lst);
		this.Pc = Pc;
		this.Pr = Pr;
		this.Arco = Arco;
	}
}
