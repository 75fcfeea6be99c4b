/*
 * Paints a panel into an off-screen image and checks that both a pixel changed through
 * Kuva.asetaVari and an untouched pixel from the base image come out in their colours.
 */
package kuva.grafiikka;

import static org.junit.Assert.assertEquals;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

import kuva.domain.Kuva;

public class KuvaPiirtoalustaTest {

    @Test
    public void piirtaaMuutetunJaAlkuperaisenPikselin() {
        BufferedImage pohja = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
        pohja.setRGB(0, 0, 0x336699);
        Kuva kuva = new Kuva(pohja);
        kuva.asetaVari(2, 1, 200, 10, 30);

        KuvaPiirtoalusta piirtoalusta = new KuvaPiirtoalusta(kuva);
        piirtoalusta.setSize(4, 3);
        BufferedImage piirretty = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = piirretty.createGraphics();
        piirtoalusta.paint(g);
        g.dispose();

        // getRGB includes alpha bits, so the mask keeps only 0xRRGGBB; 200, 10, 30 is 0xC80A1E.
        assertEquals(0xC80A1E, piirretty.getRGB(2, 1) & 0xFFFFFF);
        assertEquals(0x336699, piirretty.getRGB(0, 0) & 0xFFFFFF);
    }

}
