package kuva;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import kuva.domain.Kuva;
import kuva.domain.Pikseli;
import kuva.grafiikka.KuvaIkkuna;

/**
 * Kuvalinen ohjelma koodin suorituksen visualisointiin
 */
public class Fotari {

    //Esillä oleva kuva
    private static Kuva kuva;

    //Kuvaikkuna, jossa kuva näytetään
    private final KuvaIkkuna ikkuna;

    //Odotusaika (millisekunteina), jota käytetään kuvan avaamisen jälkeen
    private int odotusaika;

    //Lista annetuista komennoista. Tyhjennetään aina kun kuva avataan.
    private static List<String> komennot = new ArrayList<>();

    //Sulkemisen yhteydessä talteen otetut komennot testejä varten.
    private static List<String> palautettavatKomennot;

    //Muuttuja, joka kertoo onko testien suoritustila käynnissä
    private static boolean testMode = false;

    //Fotarin oma instanssi
    private static Fotari ohjain;

    /**
     * Luo uuden Fotarin olion joka vastaa Fotarin suorituksesta
     * @param ikkuna Ikkuna, johon kuva piirretään
     */
    private Fotari(KuvaIkkuna ikkuna) {
        // The window is null in test mode, so every use of ikkuna below is guarded by testMode or
        // by a null check.
        this.ikkuna = ikkuna;
    }

    //Kaikki metodit, jotka saavat tietoa avatusta kuvasta
    /**
     * Hakee esillä olevan kuvan leveyden
     * @return kuvan leveys pikseleinä
     */
    public static int kuvanLeveys() {
        // With no image open this returns 0 after reporting. The bound checks that call it then
        // reject every coordinate, and the whole-image loops run zero times. In test mode the
        // report throws instead.
        if (kuva == null) {
            virhe("Yrität hakea kuvan leveyttä, mutta et ole vielä avannut kuvaa.");
            return 0;
        }
        return kuva.getLeveys();
    }

    /**
     * Hakee esillä olevan kuvan korkeuden
     * @return kuvan korkeus pikseleinä
     */
    public static int kuvanKorkeus() {
        if (kuva == null) {
            virhe("Yrität hakea kuvan korkeutta, mutta et ole vielä avannut kuvaa.");
            return 0;
        }
        return kuva.getKorkeus();
    }

    /**
     * Asettaa pikselin väriksi (r, g, b), missä r on punaisen intensiteetti, g vihreän ja b sinisen
     * @param x pikselin X koordinaatti
     * @param y pikselin Y koordinaatti
     * @param r punaisen intensiteetti
     * @param g vihreän intensiteetti
     * @param b sinisen intensiteetti
     */
    public synchronized static void asetaVari(int x, int y, int r, int g, int b) {
        // The coordinate must satisfy 0 <= x < width and 0 <= y < height, and each channel must be
        // within 0..255. The first failing check reports and nothing is stored.
        if (x < 0 || x >= kuvanLeveys() || y < 0 || y >= kuvanKorkeus()) {
            virhe("Yritit asettaa väriä koordinaattiin " + x + ", " + y + ", mutta sellaista ei löydy kuvasta.");
            return;
        }
        if (r < 0 || r > 255) {
            virhe("Punaisen arvon tulee olla nollasta kahteensataanviiteenkymmeneenviiteen [0-255], nyt yritit arvoa " + r);
            return;
        }
        if (g < 0 || g > 255) {
            virhe("Vihreän arvon tulee olla nollasta kahteensataanviiteenkymmeneenviiteen [0-255], nyt yritit arvoa " + g);
            return;
        }
        if (b < 0 || b > 255) {
            virhe("Sinisen arvon tulee olla nollasta kahteensataanviiteenkymmeneenviiteen [0-255], nyt yritit arvoa " + b);
            return;
        }
        // The change goes into the overlay kept by Kuva, and the loaded base image stays as it was
        // read.
        Pikseli p = new Pikseli(x, y, r, g, b);
        kuva.lisaa(p);
        // In test mode, or after sulje, there is no window to repaint.
        if (! testMode && ohjain != null) ohjain.ikkuna.repaint();
    }



    /**
     * Haetaan pikselin x, y punaisen intensiteetti
     * @param x pikselin x-koordinaatti
     * @param y pikselin y-koordinaatti
     * @return Pikselin punainen intensiteetti (0-255)
     */
    public static int punainen(int x, int y) {
        // An out-of-range read reports and returns 0, so the caller gets the same value as a real
        // zero intensity.
        if (x < 0 || x >= kuvanLeveys() || y < 0 || y >= kuvanKorkeus()) {
            virhe("Yritit hakea väriä koordinaatista " + x + ", " + y + ", mutta sellaista ei löydy kuvasta.");
            return 0;
        }
        return kuva.punainen(x, y);
    }

    /**
     * Haetaan pikselin x, y vihreän intensiteetti
     * @param x pikselin x-koordinaatti
     * @param y pikselin y-koordinaatti
     * @return Pikselin vihreä intensiteetti (0-255)
     */
    public static int vihrea(int x, int y) {
        if (x < 0 || x >= kuvanLeveys() || y < 0 || y >= kuvanKorkeus()) {
            virhe("Yritit hakea väriä koordinaatista " + x + ", " + y + ", mutta sellaista ei löydy kuvasta.");
            return 0;
        }
        return kuva.vihrea(x, y);
    }

    /**
     * Haetaan pikselin x, y sinisen intensiteetti
     * @param x pikselin x-koordinaatti
     * @param y pikselin y-koordinaatti
     * @return Pikselin sininen intensiteetti (0-255)
     */
    public static int sininen(int x, int y) {
        if (x < 0 || x >= kuvanLeveys() || y < 0 || y >= kuvanKorkeus()) {
            virhe("Yritit hakea väriä koordinaatista " + x + ", " + y + ", mutta sellaista ei löydy kuvasta.");
            return 0;
        }
        return kuva.sininen(x, y);
    }

    /**
     * Hakee kaikki punaiset arvot määritellyn pisteen ympäriltä.
     *
     * Hakee ympäriltä siis neliön muotoisen alueen, jonka sivu on 2*etaisyys. Etäisyys 0 palauttaa tyhjän listan,
     * etäisyys yksi hakee neliön, jonka sivu on 2 pikseliä jne.
     * @param xPiste alueen keskipisteen x-koordinaatti
     * @param yPiste alueen keskipisteen y-koordinaatti
     * @param kuinkaKaukaa etäisyys keskipisteestä
     * @return Punaiset arvot ArrayListinä. Esim. etaisyys 1 sisältää 4 arvoa jne.
     */
    public static ArrayList<Integer> punaiset(int xPiste, int yPiste, int kuinkaKaukaa) {
        ArrayList<Integer> punaiset = new ArrayList<>();
        // The upper bounds are exclusive, so the area runs from point-k to point+k-1 on each axis.
        // For (5, 5) with distance 1, x and y each take 4 and 5, which gives 4 values with the
        // centre in the lower-right cell. Near the edges the area is clipped and fewer values come
        // back, and a distance of 0 or less gives an empty list. Values are listed column by
        // column.
        for (int x = Math.max(0, xPiste - kuinkaKaukaa); x < Math.min(kuvanLeveys(), xPiste + kuinkaKaukaa); x++) {
            for (int y = Math.max(0, yPiste - kuinkaKaukaa); y < Math.min(kuvanKorkeus(), yPiste + kuinkaKaukaa); y++) {
                punaiset.add(punainen(x, y));
            }
        }
        return punaiset;
    }

    /**
     * Hakee kaikki vihreät arvot määritellyn pisteen ympäriltä.
     *
     * Hakee ympäriltä siis neliön muotoisen alueen, jonka sivu on 2*etaisyys. Etäisyys 0 palauttaa tyhjän listan,
     * etäisyys yksi hakee neliön, jonka sivu on 2 pikseliä jne.
     * @param xPiste alueen keskipisteen x-koordinaatti
     * @param yPiste alueen keskipisteen y-koordinaatti
     * @param kuinkaKaukaa etäisyys keskipisteestä
     * @return Vihreät arvot ArrayListinä. Esim. etaisyys 1 sisältää 4 arvoa jne.
     */
    public static ArrayList<Integer> vihreat(int xPiste, int yPiste, int kuinkaKaukaa) {
        ArrayList<Integer> vihreat = new ArrayList<>();
        // Same area and order as in punaiset.
        for (int x = Math.max(0, xPiste - kuinkaKaukaa); x < Math.min(kuvanLeveys(), xPiste + kuinkaKaukaa); x++) {
            for (int y = Math.max(0, yPiste - kuinkaKaukaa); y < Math.min(kuvanKorkeus(), yPiste + kuinkaKaukaa); y++) {
                vihreat.add(vihrea(x, y));
            }
        }
        return vihreat;
    }

    /**
     * Hakee kaikki sinisen arvot määritellyn pisteen ympäriltä.
     *
     * Hakee ympäriltä siis neliön muotoisen alueen, jonka sivu on 2*etaisyys. Etäisyys 0 palauttaa tyhjän listan,
     * etäisyys yksi hakee neliön, jonka sivu on 2 pikseliä jne.
     * @param xPiste alueen keskipisteen x-koordinaatti
     * @param yPiste alueen keskipisteen y-koordinaatti
     * @param kuinkaKaukaa etäisyys keskipisteestä
     * @return Sinsiset arvot ArrayListinä. Esim. etaisyys 1 sisältää 4 arvoa jne.
     */
    public static ArrayList<Integer> siniset(int xPiste, int yPiste, int kuinkaKaukaa) {
        ArrayList<Integer> siniset = new ArrayList<>();
        // Same area and order as in punaiset.
        for (int x = Math.max(0, xPiste - kuinkaKaukaa); x < Math.min(kuvanLeveys(), xPiste + kuinkaKaukaa); x++) {
            for (int y = Math.max(0, yPiste - kuinkaKaukaa); y < Math.min(kuvanKorkeus(), yPiste + kuinkaKaukaa); y++) {
                siniset.add(sininen(x, y));
            }
        }
        return siniset;
    }

    /**
     * Hakee kaikki nykyisen kuvan punaiset arvot
     * @return Kaikki punaiset arvot ArrayListinä. Kuva luetaan sarakkeittain vasemmalta oikealle, kukin sarake
     * ylhäältä alas.
     */
    public static ArrayList<Integer> punaisetArvot() {
        ArrayList<Integer> arvot = new ArrayList<>();
        // The value for (x, y) lands at index x*height + y. For a 2x3 image the order is (0,0),
        // (0,1), (0,2), (1,0), and so on.
        for (int x = 0; x < kuvanLeveys(); x++) {
            for (int y = 0; y < kuvanKorkeus(); y++) {
                arvot.add(punainen(x, y));
            }
        }
        return arvot;
    }

    /**
     * Hakee kaikki nykyisen kuvan vihreät arvot
     * @return Kaikki vihreät arvot ArrayListinä. Kuva luetaan sarakkeittain vasemmalta oikealle, kukin sarake
     * ylhäältä alas.
     */
    public static ArrayList<Integer> vihreatArvot() {
        ArrayList<Integer> arvot = new ArrayList<>();
        for (int x = 0; x < kuvanLeveys(); x++) {
            for (int y = 0; y < kuvanKorkeus(); y++) {
                arvot.add(vihrea(x, y));
            }
        }
        return arvot;
    }

    /**
     * Hakee kaikki nykyisen kuvan siniset arvot
     * @return Kaikki siniset arvot ArrayListinä. Kuva luetaan sarakkeittain vasemmalta oikealle, kukin sarake
     * ylhäältä alas.
     */
    public static ArrayList<Integer> sinisetArvot() {
        ArrayList<Integer> arvot = new ArrayList<>();
        for (int x = 0; x < kuvanLeveys(); x++) {
            for (int y = 0; y < kuvanKorkeus(); y++) {
                arvot.add(sininen(x, y));
            }
        }
        return arvot;
    }

    /**
     * Avaa annetun kuvan Fotariin.
     *
     * Jos kuvaa ei voida lukea, heitetään KuvaVirhe -poikkeus. Jos kuva on jo avoinna, annetaan virhe.
     * @param kuvanPolku  Avattavan kuvan polku.
     */
    public static void avaa(String kuvanPolku) {
        // The log is replaced and restarted with "avaa" on every call, even one that is then
        // refused because an image is already open.
        komennot = new ArrayList<>();
        komennot.add("avaa");

        // Only one image can be open at a time, so sulje must run before the next avaa.
        if (ohjain != null) {
            virheKaynnissa();
            return;
        }
        // Any failure while loading, not only a missing file, is reported with the same "not
        // found" message.
        try {
            kuva = new Kuva(kuvanPolku);
        } catch (Exception ex) {
            throw new KuvaVirhe("Kuvaa " + kuvanPolku + " ei löydy.");
        }
        KuvaIkkuna ikkuna = null;
        if (! testMode) {
            ikkuna = new KuvaIkkuna(kuva);
            // The window is built later on the Swing event thread, so its frame may not exist yet.
            // odota waits for it.
            SwingUtilities.invokeLater(ikkuna);
        }
        ohjain = new Fotari(ikkuna);
        // A new instance starts with odotusaika 0, so this first wait lasts only until the frame
        // exists.
        odota();
    }

    /**
     * Odottaa ohjaimen odotusajan verran, jotta kuva ehtii piirtyä.
     */
    private static void odota() {
        odota(ohjain.odotusaika);
    }

    /**
     * Katkaisee suorituksen hetkeksi, jotta kuva ehtii piirtymään.
     *
     * Aluksi odotetaan annettu aika, jonka jälkeen odotetaan niin kauan että ikkuna on luotu,
     * ja piirretään se uudelleen.
     * @param millisekuntia Pakollinen odotus millisekunteina
     */
    private static void odota(int millisekuntia) {
        // Test mode never sleeps and never touches the window.
        if (testMode) return;
        try {
            // An interrupt ends the sleep early and is dropped.
            Thread.sleep(millisekuntia);
        } catch (InterruptedException ex) {
        }
        // Polls every 25 ms, with no time limit, until the event thread has created the frame.
        while (ohjain.ikkuna == null || ohjain.ikkuna.getFrame() == null) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException ex) {
            }
        }
        ohjain.ikkuna.getFrame().repaint();
    }

    /**
     * Asettaa ohjaimen odotusajan, jos Fotari on käynnissä.
     * @param millisekuntia Odotusaika milisekunteina
     */
    private static void asetaOdotusaika(int millisekuntia) {
        // Only a running instance is changed. The value is lost at sulje, because avaa creates a
        // new instance.
        if (ohjain != null) {
            ohjain.odotusaika = millisekuntia;
        }
    }

    /**
     * Sulkee käynnissä olevan instanssin. Jos kuvaa ei ole avoinna, annetaan virhe.
     *
     * Ohjelman sulkemisen jälkeen sen voi taas avata antamalla komennon Fotari.avaa().
     */
    public static void sulje() {
        // The command is logged before the running check, so virheEiKaynnissa finds "sammuta" in
        // the log when nothing is open.
        komennot.add("sammuta");
        if (ohjain == null) {
            virheEiKaynnissa();
            return;
        }
        //Odotetaan, että edeltävien komentojen muutokset ehtivät näkyä ennen sulkemista.
        odota(4000);

        // The log from avaa up to this sulje is kept for getKomennot, and a fresh list collects
        // any later commands.
        palautettavatKomennot = komennot;
        komennot = new ArrayList<>();
        if (! testMode) ohjain.ikkuna.getFrame().dispose();
        // Clearing ohjain allows the next avaa. kuva is left as it was, so the read methods still
        // answer from the last image.
        ohjain = null;
    }

    private static void virhe(String virheviesti) {
        // In test mode an error throws KuvaVirhe. Otherwise a modal dialog shows the message, and
        // the caller then carries on with its fallback value.
        if (testMode) throw new KuvaVirhe(virheviesti);
        JOptionPane.showMessageDialog(null, virheviesti);
    }

    private static void virheEiKaynnissa() {
        if (testMode) {
            // In test mode the message depends on whether "sammuta" is in the current log.
            if (komennot.contains("sammuta"))
                throw new KuvaVirhe("Fotari on jo sammutettu, mutta yrität antaa sille komentoja. Kutsu komentoa vain kerran sen jälkeen kun käyttäjä antaa komennon \"sammuta\".");
            throw new KuvaVirhe("Fotarin tulee olla käynnissä komennon suorittamiseen. Käytä komentoa \"Fotari.avaa(\"kuva\");\" Fotarin käynnistämiseen, missä \"kuva\" on avattavan kuvan nimi.");
        }
        JOptionPane.showMessageDialog(null, "Fotarin tulee olla käynnissä komennon suorittamiseen. Käytä komentoa \"Fotari.avaa(\"kuva\");\" Fotarin käynnistämiseen, missä \"kuva\" on avattavan kuvan nimi.");
    }

    private static void virheKaynnissa() {
        if (testMode) throw new KuvaVirhe("Fotarissa on jo kuva avoimena!");
        JOptionPane.showMessageDialog(null, "Fotarissa on jo kuva avoimena!");
    }

    /**
     * Turns test mode on for the rest of the run, and reset does not turn it off.
     */
    private static void testMode() {
        testMode = true;
    }

    /**
     * Drops all static state except testMode. komennot starts again as an empty list.
     */
    private static void reset() {
        ohjain = null;
        komennot = new ArrayList<>();
        palautettavatKomennot = null;
        kuva = null;
    }

    /**
     * Returns the log saved by the most recent sulje, or null if none has been saved since startup
     * or reset.
     */
    private static List<String> getKomennot() {
        return palautettavatKomennot;
    }

}
