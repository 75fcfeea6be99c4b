/*
 * Shows a Kuva in a Swing panel by building a full RGB image from its per-pixel colour getters on
 * every repaint, so colour changes made to the same Kuva appear at the next paint.
 */
package kuva.grafiikka;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import kuva.domain.Kuva;

//Piirtoalusta, joka piirtää kuvan muutettuine pikseleineen ikkunaan
public class KuvaPiirtoalusta extends JPanel {

    private final Kuva kuva;

    //Konstruktori
    public KuvaPiirtoalusta(Kuva kuva) {
        this.kuva = kuva;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        //Jokainen pikseli piirretään siinä värissä, jonka kuva siitä kertoo
        BufferedImage nakyma = new BufferedImage(kuva.getLeveys(), kuva.getKorkeus(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < kuva.getLeveys(); x++) {
            for (int y = 0; y < kuva.getKorkeus(); y++) {
                // Packs the channels as 0xRRGGBB; for 200, 10, 30 this gives 0xC80A1E.
                nakyma.setRGB(x, y, (kuva.punainen(x, y) << 16) | (kuva.vihrea(x, y) << 8) | kuva.sininen(x, y));
            }
        }
        g.drawImage(nakyma, 0, 0, null);
    }

}
