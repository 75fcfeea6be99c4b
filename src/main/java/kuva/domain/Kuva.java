package kuva.domain;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.imaging.ImageReadException;
import org.apache.commons.imaging.Imaging;

//Kuva, jonka pikseleitä voidaan muuttaa pohjakuvan päälle
public class Kuva {

    //Kuva, jonka päälle pikselit piirretään
    private BufferedImage pohjaKuva;

    //Avain on X-koordinaatti ja arvo on mappi, josta sitten löytyy Pikseli annetun Y-koordinaatin perusteella
    private Map<Integer, Map<Integer, Pikseli>> pikselit;

    /**
     * Luo uuden kuvan annetusta kuvasta
     * @param pohjaKuva Kuva-olion pohjakuva, jonka päälle muutetut pikselit tallennetaan
     */
    public Kuva(BufferedImage pohjaKuva) {
        // pikselit holds only changed pixels, keyed by x then y, and pohjaKuva itself is never
        // written.
        this.pohjaKuva = pohjaKuva;
        this.pikselit = new HashMap<>();
    }

    public Kuva(String kuvanPolku) throws ImageReadException, IOException {
        // Loading goes through Apache Commons Imaging, and its exceptions propagate to the caller.
        this(Imaging.getBufferedImage(new File(kuvanPolku)));
    }

    public int getLeveys() {
        return pohjaKuva.getWidth();
    }

    public int getKorkeus() {
        return pohjaKuva.getHeight();
    }

    public BufferedImage getPohjaKuva() {
        return pohjaKuva;
    }

    public int punainen(int x, int y) {
        //Muutettu pikseli ohittaa pohjakuvan arvon
        if (pikselit.containsKey(x) && pikselit.get(x).containsKey(y))
            return pikselit.get(x).get(y).getRed();

        int rgb = pohjaKuva.getRGB(x, y);
        // getRGB gives a packed ARGB int. For 0xFF336699 red is 0x33 = 51, green 0x66 = 102 and
        // blue 0x99 = 153.
        return (rgb >> 16) & 0xFF;
    }

    public int vihrea(int x, int y) {
        //Muutettu pikseli ohittaa pohjakuvan arvon
        if (pikselit.containsKey(x) && pikselit.get(x).containsKey(y))
            return pikselit.get(x).get(y).getGreen();

        int rgb = pohjaKuva.getRGB(x, y);
        return (rgb >> 8) & 0xFF;
    }

    public int sininen(int x, int y) {
        //Muutettu pikseli ohittaa pohjakuvan arvon
        if (pikselit.containsKey(x) && pikselit.get(x).containsKey(y))
            return pikselit.get(x).get(y).getBlue();

        int rgb = pohjaKuva.getRGB(x, y);
        return (rgb >> 0) & 0xFF;
    }

    public synchronized void lisaa(Pikseli p) {
        // Stores a new Pikseli built from the values of p rather than p itself.
        asetaVari(p.getX(), p.getY(), p.getRed(), p.getGreen(), p.getBlue());
    }

    public void asetaVari(int x, int y, int r, int g, int b) {
        // The column map is created on the first write to x, and a later write to the same (x, y)
        // replaces the earlier one.
        if (! pikselit.containsKey(x)) pikselit.put(x, new HashMap<>());
        pikselit.get(x).put(y, new Pikseli(x, y, r, g, b));
    }

}
