/*
 * Opens a non-resizable Swing window titled with the image's width and height as its preferred
 * size, and places a KuvaPiirtoalusta drawing surface for the image in it once run() is called.
 */
package kuva.grafiikka;

import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JFrame;

import kuva.domain.Kuva;

//Sovelluksen graafinen käyttöliittymä
public class KuvaIkkuna implements Runnable {

    /**
     * Stays null until run() executes, so getFrame() returns null and repaint() throws
     * NullPointerException before then.
     */
    private JFrame frame;

    private final Kuva kuva;

    //Konstruktori
    public KuvaIkkuna(Kuva kuva) {
        this.kuva = kuva;
    }

    public int leveys() {
        return kuva.getLeveys();
    }

    public int korkeus() {
        return kuva.getKorkeus();
    }

    @Override
    public void run() {
        frame = new JFrame("Fotari");
        //Käyttöliittymän ikkunan koko
        frame.setPreferredSize(new Dimension(kuva.getLeveys(), kuva.getKorkeus()));

        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        frame.setResizable(false);

        createComponents(frame.getContentPane());

        // pack() sizes the frame from the preferred size set above before it becomes visible.
        frame.pack();

        frame.setVisible(true);
        //Käyttöliittymän ikkuna on aina pinnalla
        frame.setAlwaysOnTop(true);
    }

    private void createComponents(Container container) {

        KuvaPiirtoalusta piirtoalusta = new KuvaPiirtoalusta(kuva);
        container.add(piirtoalusta);

    }

    public JFrame getFrame() {
        return frame;
    }

    public Kuva getKuva() {
        return kuva;
    }

    public void repaint() {
        frame.repaint();
    }

}
