package belvoza.ig;

import belvoza.msg.Bundle;
import belvoza.od.Circunferencia;
import belvoza.od.Ponto;
import belvoza.od.PontoIntersecao;
import belvoza.od.PontoSobre;

/** Classe utilit&aacute;ria para localizar circunfer&ecirc;ncias
 *  associadas a pontos.
 */
public class UtilCrt
{
  /**
   * Set only when ptSobreDefCircunferencia fails. A later successful call leaves the previous
   * message in place.
   */
  public static String msgErro = null;

  public UtilCrt(){}

  /** Retorna array com circunferencia(s) que definem (uniquivocamente)
   *  um objeto, se este for um v&eacute;rtice! Caso contr&aacute;rio,
   *  retorna null.
   */
  public static Circunferencia[] ptSobreInterCircunferencia(Ponto V)
  {
    // Stays null for any other kind of point. It has length 2 when both defining objects are
    // circles and 1 when only one is.
    Circunferencia[] C = null;

    if( V instanceof PontoIntersecao)
    {
      if (     ((PontoIntersecao)V).ogPtI1()
	       instanceof Circunferencia
            && ((PontoIntersecao)V).ogPtI2()
	       instanceof Circunferencia
          )
      {
	C = new Circunferencia[2];
	C[0] = (Circunferencia) ((PontoIntersecao)V).ogPtI1();
	C[1] = (Circunferencia) ((PontoIntersecao)V).ogPtI2();
      }
      else
      if(    ((PontoIntersecao)V).ogPtI1()
	     instanceof Circunferencia )
      {
	C = new Circunferencia[1];
	C[0] = (Circunferencia) ((PontoIntersecao)V).ogPtI1();
      }
      else
      if(    ((PontoIntersecao)V).ogPtI2()
	     instanceof Circunferencia )
      {
	C = new Circunferencia[1];
	C[0] = (Circunferencia) ((PontoIntersecao)V).ogPtI2();
      }
    }

    // A point on a circle yields its track as a one-element array.
    if ( V instanceof PontoSobre)
      if ( ((PontoSobre)V).trilho() instanceof Circunferencia )
      {
	C = new Circunferencia[1];
	C[0] = (Circunferencia) ((PontoSobre)V).trilho();
      }

    return C;
  }




  /** Procura a circunfer&ecirc;ncia comum definida pelos dois v&eacute;rtices,
      ou aquela cujo centro &eacute; o outro v&eacute;rtice. Caso n&atilde;o
      exista, retorna null.
      <p>
      <B>ATEN&Ccedil;&Atilde;O:</B> o m&eacute;todo atualiza vari&aacute;vel global
      UtilCrt.msgErro com mensagem.
  */
  public static Circunferencia ptSobreDefCircunferencia(Ponto V1, Ponto V2,
						  String[] variaveis)
  {
    Circunferencia[] C1 = ptSobreInterCircunferencia(V1);
    Circunferencia[] C2 = ptSobreInterCircunferencia(V2);

    if( C1 != null && C2 != null)
    {
      // Each pair is tested in this order, all by identity: a shared circle, then C1[j].A() being
      // V2, then C2[k].A() being V1. The first match returns.
      for(int j=0; j < C1.length; j++)
	for(int k=0; k < C2.length; k++ )
	{
	  if (C1[j] == C2[k])
	  {
	    return C1[j];
	  }
	  else
	    if ( C1[j].A()==V2)
	      return C1[j];
	    else
	    if (C2[k].A()==V1)
	      return C2[k];
	}

      // se nao achou
      msgErro = Bundle.msgComVar("msgADDarco2",
				 "OBJ",variaveis);
    }
    else
    if (C1 != null)
    {
      for(int j=0; j < C1.length; j++)
	if (  C1[j].A()==V2 )
	  return C1[j];

      msgErro = Bundle.msgComVar("msgADDarco3",
				 "OBJ",variaveis);

    }
    else
    if (C2 != null)
    {
      for(int k=0; k < C2.length; k++ )
	if (C2[k].A()==V1)
	  return C2[k];

      msgErro = Bundle.msgComVar("msgADDarco4",
				 "OBJ",variaveis);
    }
    else
      msgErro = Bundle.msgComVar("msgADDarco1","OBJ",variaveis);

    return null;
  }

}  // ****************************************************************
