package belvoza.ig;

import belvoza.io.LinguagemGeometrica;
import belvoza.od.Medida;
import belvoza.od.ObjetoDinamico;
import belvoza.od.ObjetoGeometrico;
import belvoza.od.Rotulo;
import belvoza.od.Texto;
import belvoza.util.FilteredObject;
import belvoza.util.Lista;

import java.awt.Color;
import java.awt.Font;

/** representa um registro de edição para desfazer/refazer: 
 * - registra o objeto alterado (OD ou Lista), 
 * - o tipo de operação 
 * - e os estados de desenho (cor, fonte, valor, espessura, rótulo escondido) 
 */
public class Edicao {

	/**
	 * Shared by all records. It only grows, so conta values are unique per run.
	 */
	private static int contaS=0; /** contador de registros de edição */
	public static int contaS() { return contaS;}
	private int conta=-1; /** número deste registro */
	public int conta() {return conta;}

	/**
	 * Points to the most recently constructed record, whatever its type.
	 */
	private static Edicao ultimaEdicao=null;
	public static Edicao getUltimaEdicao() { return ultimaEdicao; }

	private ObjetoDinamico od=null; /** o OD a ser registrado */
	private Object obj=null; /** objeto registrado (OD ou Lista) */
	/** tipo de alteração: 'i'nsercao, 'e'dicao, 'r'emocao, 'h' esconder, 'R'ecorrencia */
	private char tipo=' ';

	/** guarda estados de desenho, sem que ocorra alteração estrutural */
	private Color rotCor=null;     // para Rotulo, Texto e Medida
	private Color rotCor0=null;
	private Font rotFonte=null;    // para Medida, Texto ou Rotulo
	private Font rotFonte0=null;                                                           
	private String rotValor=null; // para Texto e Rotulo
	private String rotValor0=null; 

	private Color ogCor=null;
	private Color ogCor0=null;
	
	/** cor do OD definida pelo script */
	private Color odColorFromScript=null; 

	/**
	 * -1 marks a thickness that was never recorded.
	 */
	private int ogEspessura=-1;
	private int ogEspessura0=-1;
	private boolean ogRotEscondido=false;
	private boolean ogRotEscondido0=false;

	/**
	 * Set only through secondScript() or by the annotate methods copying it from the paired
	 * record.
	 */
	private boolean secondScript=false; /** indica que a edicao vem de um segundo script */
	public void tipo(char tipo) { this.tipo=tipo; }
	/** marca a edicao como vinda de um segundo script */
	public void secondScript() { secondScript=true; }
	public boolean getSecondScript() { return secondScript; }

	//---------------------------------------------------------
	/** um registro de um estado: OD guarde o objeto
	 * @param tipo char 'e'dita; 'i' nsere; 'r' emove; 'h' ide */
	public Edicao(Object obj, char tipo) {
		// Passes no reference colour, so ogCor0 always comes from Desenhista.cor for ODs recorded
		// here.
		anotaEdicao(obj, tipo, null);
	}
	/** acessa od */

	public ObjetoDinamico od() {return od;}
	/**
	 * Replaces od only; obj keeps the object given at construction.
	 */
	public void od(ObjetoDinamico od) { this.od=od;}
	/** acessa obj */
	public Object obj() { return obj; }
	/** acessa tipo */
	public char tipo() { return tipo; }
	/** acessa odCor */
	public Color odCor() { return od!=null ? od.cor():null;}
	/** acessa rotCor */
	public Color rotCor() { return rotCor; }
	public void rotCor(Color rotCor) { this.rotCor=rotCor; }
	/** acessa rotFonte */
	public Font rotFonte() { return rotFonte; }
	public void rotFonte(Font rotFonte) { this.rotFonte=rotFonte; }
	/** acessa rotValor */
	public String rotValor() { return rotValor; }
	public String rotValor0() { return rotValor0; }
	public void rotValor(String rotValor) { this.rotValor=rotValor; } 
	public Color rotCor0() { return rotCor0; }
	public Font rotFonte0() { return rotFonte0; }

	/** acessa ogCor */
	public Color ogCor() { return ogCor;}
	public void ogCor(Color ogCor) { this.ogCor=ogCor; }
	
	/** acessa ogEspessura */
	public int ogEspessura() { return ogEspessura; }
	public void ogEspessura(int ogEspessura) { this.ogEspessura=ogEspessura;}
	/** acessa ogEspessura0 */
	public int ogEspessura0() { return ogEspessura0; }
	public void ogEspessura0(int ogEspessura0) { this.ogEspessura0=ogEspessura0; }
	/** acessa ogRotEscondido */
	public boolean ogRotEscondido() { return ogRotEscondido; }
	public void ogRotEscondido(boolean ogRotEscondido) { this.ogRotEscondido=ogRotEscondido;}
	
	/** acessa odColorFromScript */
	public Color odColorFromScript() { return odColorFromScript; }
	public void odColorFromScript(Color odColorFromScript) { this.odColorFromScript=odColorFromScript;}
	/** acessa ogCor0 */
	public Color ogCor0() { return ogCor0; }
	public void ogCor0(Color ogCor0) { this.ogCor0=ogCor0; }

	static int contD=0;
	/** obtém descrição de um Edicao */
	public static String getObjDescription(Edicao edicao, AreaDeDesenho desenho) {

		String nomeObjeto="",descricao="";
		String vazio="<empty>", semObjeto="<>";
		if (edicao!=null) {
			// A record with no object is shown as "<>", and a null record is shown as "<empty>".
			nomeObjeto=edicao.obj()!=null ? FilteredObject.filterOD2string(edicao.obj(), desenho) : semObjeto;
			String rotCor=FilteredObject.filterColor2reducedPrint(edicao.rotCor());
			String ogCor=FilteredObject.filterColor2reducedPrint(edicao.ogCor);
			String odCorScript=FilteredObject.filterColor2reducedPrint(edicao.odColorFromScript);
			String rotFonte=FilteredObject.filterFont2reducedPrint(edicao.rotFonte);
			
			descricao="change: [rotCor='"+rotCor+"', "+
					"rotFonte="+rotFonte+", "+
					"rotValor='"+edicao.rotValor+"', "+
					"ogCor="+ogCor+", ogEspessura="+edicao.ogEspessura+", "+
					"ogRotEscondido="+edicao.ogRotEscondido+"]";
			// Result shape, for example " 3 - edicao(name): change: [rotCor='...', ...]", where 3
			// is this record's number.
			return " "+edicao.conta+" - "+getNomeOperacao(edicao)+"("+nomeObjeto+"): "+descricao;
		} else {
			return vazio;
		}
	} // getObjDescription

	/** obtem o objeto registrado na edição,
	 * null se a edição for nula */
	public static Object getObjOperacao(Edicao edicao) {
		if (edicao==null) return null;
		else return edicao.obj();
	}
	/** obtem nome da operacao que gerou a edição,
	 * "<>" se a edição for nula */
	public static String getNomeOperacao(Edicao edicao) {
		String vazio="<>"; 
		// A null record is reported on standard output and yields "<>", the same text
		// getObjDescription uses for a missing object.
		if (edicao==null) { System.out.println("Erro: edicao vazia, sem nome portanto"); return vazio; }

		switch (edicao.tipo()) {
		case 'R' : return "recorrencia";
		case 'e' : return "edicao";
		case 'h' : return "esconder";
		case 'i' : return "insercao";
		case 'r' : return "remocao";
		// Any type char outside R, e, h, i, r is shown as undefined rather than rejected.
		default: return "<nao definido>";
		}
	}

	//---------------------------------------------------------
	/** anota estado de Edicao: OD, rotulo, (ou conjunto de objetos) 
	 * @param corReferencia cor de referência; se nula, usa a cor de desenho do OD */
	private void anotaEdicao(Object obj, char tipo, Color corReferencia) {

		// Numbers records from 0 in creation order (the first gets 0, the next 1), and the newest
		// record replaces the shared last-record reference.
		conta=contaS++; ultimaEdicao=this; // novo Edicao é a última

		this.obj=obj; this.tipo=tipo; 

		// dados a serem desfeitos/refeitos
		if (obj instanceof ObjetoDinamico) { 
			od=(ObjetoDinamico)obj; ogCor=od.cor();
			if (corReferencia == null) {
				corReferencia = Desenhista.cor(od);
			}
			// ogCor0 is the reference colour: the given one or, when null, the colour Desenhista
			// gives this OD. ogCor is the OD's own colour at recording time.
			ogCor0=corReferencia;
			// Only ObjetoGeometrico records the hidden-label state. With no label it is stored as
			// hidden.
			if (od instanceof ObjetoGeometrico) {
				// se não tem rotulo, considera rotulo escondido
				if (((ObjetoGeometrico)od).rotulo()==null) { ogRotEscondido=true;
				} else { ogRotEscondido=((ObjetoGeometrico)od).rotulo().escondido(); }
			}
		} else { 
			// A Lista keeps only obj and tipo; the drawing-state fields keep their initial values.
			if (obj instanceof Lista) {
				// Lista: nada a anotar
			} else {
				// Other types are still recorded, with od left null, after this message.
				System.err.println("Erro: na preparacao para desfaz/refaz, nao eh OD nem Lista: "+
						LinguagemGeometrica.imprimeLG(obj,null));
			}
		}

	}

	//---------------------------------------------------------
	/** anota mudanças do OG ao desfazer 
	 * @param edicao: Edicao com o estado a restaurar
	 * @param edicao1: Edicao que registra o estado atual para refazer */
	static public void anotaEdicaoOG(ObjetoGeometrico og, Edicao edicao, Edicao edicao1) {
		// Any exception is only logged. Steps already done stay applied: the colour may be
		// restored while thickness and label state are not.
		try {
			// cor
			Color cor00=edicao.ogCor0();
			// Colours are compared by reference, not equals, so an equal but distinct Color
			// instance still counts as a change and is reassigned.
			if (cor00!=og.cor()) {
				if (cor00 ==null) cor00=Desenhista.cor(og);
				// The current colour goes into edicao1 before it is overwritten, so redo can put
				// it back.
				edicao1.ogCor(og.cor());
				og.cor(cor00);
			}
			// espessura
			edicao1.ogEspessura(edicao.ogEspessura());
			edicao1.ogEspessura0(edicao.ogEspessura0());
			// secondScript
			if (edicao.getSecondScript()) edicao1.secondScript();
			// restaura espessura inicial
			og.espessura(edicao.ogEspessura0());
		
			// rotulo escondido
			boolean estado=edicao.ogRotEscondido();
			// The hidden flag is restored only when a label exists. With no label, nothing
			// changes, although the constructor recorded such an OG as hidden.
			if ((og.rotulo()!=null) && (estado!=og.rotulo().escondido())) {
				edicao1.ogRotEscondido(og.rotulo().escondido());
				og.rotulo().escondido(estado);
			}
		}
		catch (Exception e) { 
			System.err.println("Erro: em desfaz anotando alteracao de OG "+
					LinguagemGeometrica.imprimeLG(og,null)+": "+e);
			e.printStackTrace();
		}
	} // anotaEdicaoOG

	//---------------------------------------------------------
	/** anota mudanças de rótulo em edicao e edicao1 
	 * @param edicao: Edicao com o estado a restaurar
	 * @param edicao1: Edicao que registra o estado atual para refazer */
	public static void anotaEdicaoRot(Rotulo rot, Edicao edicao, Edicao edicao1) {
		try {
			if (edicao.getSecondScript()) edicao1.secondScript();
			// valor do rotulo
			String valor=edicao.rotValor();
			String valorAtual=rot.valor();
			// valor atual é guardado para refazer
			if ((valor!=null) && (!valor.equals(valorAtual))) {
				edicao1.rotValor(valorAtual); rot.valor(valor);			   
			}
			// fonte
			Font fonte=edicao.rotFonte();
			Font fonteAtual=rot.fonte();
			// altera se nao nula e diferente da atual
			if ((fonte!=null) && (fonte!=fonteAtual)) {
				edicao1.rotFonte(fonteAtual); rot.fonte(fonte);
			}
		}
		catch(Exception e) { 
			System.err.println("Erro: em edi\u00e7\u00e3o anotando altera\u00e7\u00e3o de r\u00f3tulo "+
					LinguagemGeometrica.imprimeLG(rot,null)+": "+e);
		}

	}// anotaEdicaoRot

	//---------------------------------------------------------
	/** anota mudanças de texto em edicao e edicao1 */
	public static void anotaEdicaoRot(Texto txt, Edicao edicao, Edicao edicao1) {
		try {
			if (edicao.getSecondScript()) edicao1.secondScript();
			// valor do texto
			String valor=edicao.rotValor();
			String valorAtual=txt.textoExp();
			// valor atual é guardado para refazer
			if ((valor!=null) && (!valor.equals(valorAtual))) {
				edicao1.rotValor(valorAtual); txt.textoExp(valor);			   
			}
			// cor
			Color cor=edicao.rotCor();
			Color corAtual=txt.cor();
			// altera sempre que diferente, mesmo para nula
			if (cor!=corAtual) { 
				edicao1.rotCor(corAtual); txt.cor(cor); 
			}
			// fonte
			Font fonte=edicao.rotFonte();
			Font fonteAtual=txt.fonte();
			// altera se nao nula e diferente da atual
			if ((fonte!=null) && (fonte!=fonteAtual)) {
				edicao1.rotFonte(fonteAtual); txt.fonte(fonte); 
			}
		}
		catch(Exception e) { 
			System.err.println("Erro: em edi\u00e7\u00e3o anotando altera\u00e7\u00e3o de texto "+
					LinguagemGeometrica.imprimeLG(txt,null)+": "+e);
		}
	}// anotaEdicaoRot

	//---------------------------------------------------------
	/** anota mudanças de medida em edicao e edicao1 */
	public static void anotaEdicaoRot(Medida med, Edicao edicao, Edicao edicao1) {
		try {
			if (edicao.getSecondScript()) edicao1.secondScript();

			// cor
			Color cor=edicao.rotCor();
			Color corAtual=med.cor();
			// altera se nao nula e diferente da atual
			if ((cor!=null) && (cor!=corAtual)) { 
				edicao1.rotCor(corAtual); med.cor(cor); 
			}
			// fonte
			Font fonte=edicao.rotFonte();
			Font fonteAtual=med.fonte();
			// altera se nao nula e diferente da atual
			if ((fonte!=null) && (fonte!=fonteAtual)) {
				edicao1.rotFonte(fonteAtual); med.fonte(fonte);
			}
		}
		catch(Exception e) { 
			System.err.println("Erro: em edi\u00e7\u00e3o anotando altera\u00e7\u00e3o de medida "+
					LinguagemGeometrica.imprimeLG(med,null)+": "+e);
		}
	}// anotaEdicaoRot

	//---------------------------------------------------------
	/** anota mudanças de cor do OD em edicao e edicao1 */
	public static void anotaEdicaoCor(ObjetoDinamico od, Edicao edicao, Edicao edicao1) {
		try {
			// anotando desfazendo. cor atual para refazer.
			if (od instanceof Rotulo) {
				Color cor=edicao.rotCor();
				// Both branches read the recorded colour from rotCor; only where the current
				// colour is saved differs.
				if ((cor!=null) && (cor!=od.cor())) { 
					edicao1.rotCor(od.cor()); od.cor(cor);
				}
			} else {
				Color cor=edicao.rotCor();
				if ((cor!=null) && (cor!=od.cor())) { 
					// For non-Rotulo ODs the current colour is saved in ogCor, which is the field
					// anotaRefazCor reads in its matching branch.
					edicao1.ogCor(od.cor()); od.cor(cor);
				}
			}		
		}
		catch(Exception e) { 
			System.err.println("Erro: em edi\u00e7\u00e3o anotando altera\u00e7\u00e3o de cor de OD "+
					LinguagemGeometrica.imprimeLG(od,null)+": "+e);
		}
	} // anotaEdicaoCor

	//---------------------------------------------------------
	/** anota refazer da mudança do OG em edicao e edicao1 para refazer */
	public static void anotaRefazOG(ObjetoGeometrico og, Edicao edicao, Edicao edicao1) {
		try {
			// cor
			Color cor=edicao1.ogCor();
			if (cor!=og.cor()) {
				// A null recorded colour stands for the OD's default drawing colour.
				if (cor==null) cor=Desenhista.cor(og); // nulo refere a cor-padrão
				edicao.ogCor(og.cor()); og.cor(cor); // para desfazer proximo
			}

			// espessura
			int espessura=edicao1.ogEspessura(); edicao.ogEspessura(espessura);
			edicao.ogEspessura0(edicao1.ogEspessura0());
			// secondScript
			if (edicao1.getSecondScript()) edicao.secondScript();
			// define espessura final
			og.espessura(espessura);

			// rotulo escondido
			boolean escondeR=edicao1.ogRotEscondido();
			// As in undo, the hidden flag is only touched when the OG has a label.
			if ((og.rotulo()!=null) && (escondeR!=og.rotulo().escondido())) { 
				edicao.ogRotEscondido(og.rotulo().escondido()); og.rotulo().escondido(escondeR); 
			}
		}
		catch (Exception e) { 
			System.err.println("Erro: em refaz anotando altera\u00e7\u00e3o de OG "+
					LinguagemGeometrica.imprimeLG(og,null)+": "+e);
		}
	} // anotaRefazOG

	//---------------------------------------------------------
	/** anota alteração no objeto e registra em edicao-refazer*/
	public static void anotaRefazRot(Rotulo rot, Edicao edicao, Edicao edicao1) {
		try {
			// The second-script flag is copied to the paired record in each method, so it stays
			// with the edit across repeated undo and redo.
			if (edicao1.getSecondScript()) edicao.secondScript();
			// valor do rotulo
			String valor=edicao1.rotValor();
			String valorAtual=rot.valor();
			// guarda o valor atual para desfazer
			if ((valor!=null) && (!valor.equals(valorAtual))) { 
				edicao.rotValor(valorAtual); rot.valor(valor);		   
			}
			Font fonte=edicao1.rotFonte(); Font fonteAtual=rot.fonte();
			// define fonte
			if ((fonte!=null) && (fonte!=fonteAtual)) {
				edicao.rotFonte(fonteAtual); rot.fonte(fonte);
			}
		}
		catch(Exception e) { 
			System.err.println("Erro: em refaz anotando altera\u00e7\u00e3o de r\u00f3tulo "+
					LinguagemGeometrica.imprimeLG(rot,null)+": "+e);
		}

	}// anotaRefazRot

	//---------------------------------------------------------
	/** anota alteração no objeto e registra em edicao-refazer*/
	public static void anotaRefazRot(Texto txt, Edicao edicao, Edicao edicao1) {
		try {
			if (edicao1.getSecondScript()) edicao.secondScript();
			// valor do texto
			String valor=edicao1.rotValor();
			String valorAtual=txt.textoExp();
			// guarda o valor atual para desfazer
			if ((valor!=null) && (!valor.equals(valorAtual))) { 
				edicao.rotValor(valorAtual); txt.textoExp(valor);			   
			}
			// cor
			Color cor=edicao1.rotCor();
			Color corAtual=txt.cor();
			// altera sempre que diferente, mesmo para nula
			if (cor!=corAtual) {
				edicao.rotCor(corAtual); txt.cor(cor); 
			}
			// fonte
			Font fonte=edicao1.rotFonte();
			Font fonteAtual=txt.fonte();
			// define fonte
			if ((fonte!=null) && (fonte!=fonteAtual)) { 
				edicao.rotFonte(fonteAtual); txt.fonte(fonte); 
			}
		}
		catch(Exception e) { 
			System.err.println("Erro: em refaz anotando alteracao de texto "+
					LinguagemGeometrica.imprimeLG(txt,null)+": "+e);
		}
	}// anotaRefazRot

	//---------------------------------------------------------
	/** anota alteração no objeto e registra em edicao-refazer*/
	public static void anotaRefazRot(Medida med, Edicao edicao, Edicao edicao1) {
		try {
			if (edicao1.getSecondScript()) edicao.secondScript();
			// cor
			Color cor=edicao1.rotCor();
			Color corAtual=med.cor();
			// altera se nao nula e diferente da atual
			if ((cor!=null) && (cor!=corAtual)) {
				edicao.rotCor(corAtual); med.cor(cor);
			}
			// fonte
			Font fonte=edicao1.rotFonte();
			Font fonteAtual=med.fonte();
			// define fonte
			if ((fonte!=null) && (fonte!=fonteAtual)) { 
				edicao.rotFonte(fonteAtual); med.fonte(fonte); 
			}
		}
		catch(Exception e) { 
			System.err.println("Erro: em refaz anotando altera\u00e7\u00e3o de medida "+
					LinguagemGeometrica.imprimeLG(med,null)+": "+e);
		}
	}// anotaRefazRot

	//---------------------------------------------------------
	/** anota alteração de cor no objeto e registra em edicao-refazer*/
	public static void anotaRefazCor(ObjetoDinamico od, Edicao edicao, Edicao edicao1) {
		try {
			if (edicao1.getSecondScript()) edicao.secondScript();
			if (od instanceof Rotulo) {
				Color cor=edicao1.rotCor();
				if ((cor!=null) && (cor!=od.cor())) { 
					edicao.rotCor(od.cor()); od.cor(cor);
				}
			} else {
				// Reads ogCor here, unlike the Rotulo branch, which reads rotCor.
				Color cor=edicao1.ogCor(); if ((cor!=null) && (cor!=od.cor())) { 
					edicao.ogCor(od.cor()); od.cor(cor);
				}
			}
		}
		catch(Exception e) { 
			System.err.println("Erro: em edi\u00e7\u00e3o anotando altera\u00e7\u00e3o de cor de OD "+
					LinguagemGeometrica.imprimeLG(od,null)+": "+e);
		}
	} // anotaRefazCor

	//---------------------------------------------------------
	/** lista dados do objeto */
	public void lista() {
		String oDescricao=LinguagemGeometrica.imprimeLG(od,null);
		// Expects od to be set: this fallback and the later od.cor() call dereference it, so a
		// record made for a Lista cannot be listed.
		if ((oDescricao==null) || "".equals(oDescricao)) oDescricao="<"+od+","+od.id()+">";
		if ((oDescricao==null) || "".equals(oDescricao)) oDescricao=""+od;

		System.out.println("Lista edi\u00e7\u00e3o de "+oDescricao);

		Rotulo rotulo=null;
		System.out.println(" - rotCor="+rotCor+" -> "+od.cor());
		if (od instanceof Medida) {
			Medida med=(Medida)od;		
			System.out.println(" - rotFonte="+rotFonte+" <- "+med.fonte());
			System.out.println(" - rotCor="+rotCor+", ogCor="+ogCor+" <- "+med.cor());
		} else {
			if (od instanceof Rotulo) {
				rotulo=(Rotulo)od;
				System.out.println(" - rotFonte="+rotFonte+" <- "+rotulo.fonte());
				System.out.println(" - rotValor="+rotValor+" <- "+rotulo.valor());
			} else {  // não Medida nem Rotulo
			if (od instanceof ObjetoGeometrico) {
				rotulo=((ObjetoGeometrico)od).rotulo();
				System.out.println(" - ogEspessura ="+ogEspessura+" <- "+((ObjetoGeometrico)od).espessura());
				System.out.println(" - ogRotEscondido ="+ogRotEscondido+" <- "+
						(rotulo!=null ? ""+rotulo.escondido() : "rot="+rotulo));
			}
			}
		}
		if (rotulo!=null) {
			System.out.println(" - rotFonte="+rotFonte+" <- "+rotulo.fonte());
			System.out.println(" - rotCor="+rotCor+" <- "+rotulo.cor());
		} else {
			System.out.println(" - rotCor="+rotCor+" <- rot="+rotulo);
			System.out.println(" - rotFonte="+rotFonte+" <- rot="+rotulo);
		}

	} //lista

}
