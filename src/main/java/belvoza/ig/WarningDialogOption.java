/*
 * Pops up a top-level window with a message and Ok and Cancel buttons. Its width grows with the
 * length of the message. Cancel only retitles the window and closes it. Ok, by click or by Enter
 * while it has focus, may first remove content from the tab panel given to the three-argument
 * constructor. The window shows itself from inside the constructor.
 */
package belvoza.ig;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class WarningDialogOption extends Frame implements KeyListener, FocusListener
{   private static final int LARG=150;
    private static final int ALT=100;
    private static final Font fonteWD = new Font("Arial",Font.BOLD,10);
    String      comentario=null;

    protected      Button      ok;
    protected      Button      cancel;
    Panel           p1= new Panel(new FlowLayout());;

    Component      c1=null;
    Component      c2=null;

     /**
      * Lets a caller give Ok the focus so that pressing Enter confirms.
      */
     public void focusOK(){ ok.requestFocus(); }

    // largura proporcional ao tamanho do comentario
    private void  setSize()
    {setSize(LARG+6*comentario.length(),ALT);}

    // ************************************************************
    public WarningDialogOption(Component        c1, Component        c2,
                               String comentario )
    {
        // The one-argument constructor builds the window and makes it visible before c1 and c2 are
        // stored.
        this(comentario);
        this.c1 = c1;
        this.c2 = c2;
    }
    public WarningDialogOption(String comentario )
    {
       super();
        setLayout(new BorderLayout());
        this.setBackground( BarraDeDesenho.fundo_azul_claro );
        this.setForeground( Color.white );
        this.setFont(fonteWD);

        this.comentario = comentario;

        ok = new Button("Ok");
        cancel = new Button("Cancelar");
        // Only Ok gets key and focus listeners, so Enter acts on Ok and Cancel answers only to its
        // action event.
        ok.addFocusListener(this);
        ok.addKeyListener(this);

        ok.addActionListener( new ActionListener() {
          public void actionPerformed(ActionEvent ev)
          {
             botaoOk();
          } } );

        cancel.addActionListener( new ActionListener() {
          public void actionPerformed(ActionEvent ev) {
            botaoCancel();
          } });

        p1.add(ok); p1.add(cancel);

        Container p2 =  new Panel(new FlowLayout());
        p2.add( new Label(comentario) );
        this.add("Center", p2);
        this.add("South",p1);

        // Width is 150 plus 6 pixels per character of the message; a 20-character message gives a
        // window of 270 by 100.
        setSize();
        this.setVisible(true);
    }
    // ************************************************************

    public void botaoOk()
    {   this.setTitle("OK");

        // c1 must be a PainelDeAbas, and only the three-argument constructor sets it; without it
        // OK only closes. With c2 only that drawing area is removed, otherwise every tab is removed.
        if (c2!=null)
          ((PainelDeAbas)c1).remove((AreaDeDesenho) c2);
        else if (c1!=null)
          ((PainelDeAbas)c1).removeAll();

        fecha();
    }

    /**
     * Hides the window and then disposes it, so the same window is not meant to be shown again.
     */
    protected void fecha()
    {
        this.setVisible(false);
        this.dispose();
    }

    public void botaoCancel()
    {    	this.setTitle("Cancelar");    fecha();
    }

    /**
     * These listeners are attached only to ok, so the cast always sees that button, and Enter
     * behaves like a click.
     */
    public synchronized void keyPressed(KeyEvent ev)
    {
       if (ev.getKeyCode() == KeyEvent.VK_ENTER)
         if ((Button) ev.getSource() == ok)
             botaoOk();
    }

    /**
     * The same Enter test as keyPressed, applied to typed-key events.
     */
    public void keyTyped(KeyEvent ev)
    {
       if (ev.getKeyCode() == KeyEvent.VK_ENTER)
         if ((Button) ev.getSource() == ok)
             botaoOk();
    }

    public final void keyReleased(KeyEvent ev){}
    public void focusGained(FocusEvent arg0) { }
    public void focusLost(FocusEvent arg0) { }

}
