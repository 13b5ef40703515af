/*
 * Thread whose start() also logs and calls resume() only if crtProcesso was already true;
 * otherwise it sets the flag.
 */
package belvoza.util;


public class Processo extends Thread {
   public boolean crtProcesso = false;

    public final void start() {
	super.start();
	System.out.println("[Processo] start: "
	    +" processo="+this
	    +" crtProcesso="+crtProcesso);
	try {
	    if (crtProcesso) resume();
	    else {
		crtProcesso = true;
	    }
	} catch(Exception e) {
	    e.printStackTrace();
	}
    }
}
