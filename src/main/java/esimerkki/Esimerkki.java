/*
 * Opens the image given as the first argument, prints its size and corner colour, paints a red
 * square around the centre and prints red values back before closing; every Fotari call here needs
 * the image opened first.
 */
package esimerkki;

import java.awt.Point;

import kuva.Fotari;
import kuva.domain.Suunta;

//Esimerkkiohjelma: avaa annetun kuvan, tulostaa sen tietoja ja piirtää siihen polun
public class Esimerkki {

    public static void main(String[] args) {
        Fotari.avaa(args[0]);

        int leveys = Fotari.kuvanLeveys();
        int korkeus = Fotari.kuvanKorkeus();
        System.out.println("Kuvan koko: " + leveys + " x " + korkeus);
        System.out.println("Pikselin (0, 0) punainen: " + Fotari.punainen(0, 0)
                + ", vihreä: " + Fotari.vihrea(0, 0) + ", sininen: " + Fotari.sininen(0, 0));

        //Kuljetaan keskeltä neliön muotoinen polku ja maalataan jokainen askel punaiseksi
        int sivu = Math.min(leveys, korkeus) / 4;
        Point kohta = new Point(leveys / 2, korkeus / 2);
        Suunta suunta = Suunta.OIKEA;
        // The first turn makes OIKEA into YLOS, so the path runs up, left, down and right and ends
        // back at the centre; a sivu of 0 skips the loop, so i % 0 is never evaluated.
        for (int i = 0; i < 4 * sivu; i++) {
            if (i % sivu == 0) suunta = suunta.vasen();
            kohta = suunta.liiku(kohta);
            Fotari.asetaVari(kohta.x, kohta.y, 255, 0, 0);
        }

        System.out.println("Punaiset arvot keskipisteen ympäriltä: " + Fotari.punaiset(leveys / 2, korkeus / 2, 2));
        System.out.println("Punaisia arvoja on kaikkiaan " + Fotari.punaisetArvot().size());

        Fotari.sulje();
    }

}
