/*
 * Tests Fotari's static API against a small PNG written to a temporary folder before each test:
 * opening, reading and setting colours, area and whole-image value lists, closing, and the exact
 * KuvaVirhe messages. Fotari keeps its state between calls, so each test first switches on test
 * mode and resets it through reflection, then works on a freshly written image.
 */
package kuva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FotariTest {

    @Rule
    public TemporaryFolder kansio = new TemporaryFolder();

    //Testikuva 3x2, pikselin (x, y) punainen on 10*x+y, vihreä 50 enemmän ja sininen 100 enemmän
    private String polku;

    /**
     * Calls a private no-argument static method of Fotari by name; the null receiver works because
     * the method is static, and its result is returned as is.
     */
    private static Object kutsu(String metodi) throws Exception {
        Method m = Fotari.class.getDeclaredMethod(metodi);
        m.setAccessible(true);
        return m.invoke(null);
    }

    @Before
    public void setUp() throws Exception {
        kutsu("testMode");
        // Reset clears the image and the commands left by an earlier test, so tests can run in any
        // order.
        kutsu("reset");
        BufferedImage kuva = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 2; y++) {
                int arvo = 10 * x + y;
                kuva.setRGB(x, y, (arvo << 16) | ((arvo + 50) << 8) | (arvo + 100));
            }
        }
        File tiedosto = kansio.newFile("kuva.png");
        // PNG is lossless, so the channel values read back equal those written here.
        ImageIO.write(kuva, "png", tiedosto);
        polku = tiedosto.getPath();
    }

    private static void virhe(String viesti, org.junit.function.ThrowingRunnable komento) {
        // Checks both the exception type and its exact message.
        assertEquals(viesti, assertThrows(KuvaVirhe.class, komento).getMessage());
    }

    @Test
    public void avaaLukeeKuvanKoonJaVarit() {
        Fotari.avaa(polku);
        assertEquals(3, Fotari.kuvanLeveys());
        assertEquals(2, Fotari.kuvanKorkeus());
        assertEquals(21, Fotari.punainen(2, 1));
        assertEquals(71, Fotari.vihrea(2, 1));
        assertEquals(121, Fotari.sininen(2, 1));
    }

    @Test
    public void asetaVariMuuttaaVainAnnetunPikselin() {
        Fotari.avaa(polku);
        Fotari.asetaVari(1, 0, 200, 150, 5);
        assertEquals(200, Fotari.punainen(1, 0));
        assertEquals(150, Fotari.vihrea(1, 0));
        assertEquals(5, Fotari.sininen(1, 0));
        // The neighbouring pixels keep their original red values, 11 at (1,1) and 0 at (0,0).
        assertEquals(11, Fotari.punainen(1, 1));
        assertEquals(0, Fotari.punainen(0, 0));
    }

    @Test
    public void alueenArvotSarakkeittainJaReunallaRajattuna() {
        Fotari.avaa(polku);
        // With r 1 the area around (x, y) covers columns x-r to x+r-1 and rows y-r to y+r-1,
        // listed column by column: here (0,0), (0,1), (1,0), (1,1).
        assertEquals(Arrays.asList(0, 1, 10, 11), Fotari.punaiset(1, 1, 1));
        assertEquals(Arrays.asList(50, 51, 60, 61), Fotari.vihreat(1, 1, 1));
        assertEquals(Arrays.asList(100, 101, 110, 111), Fotari.siniset(1, 1, 1));
        // Coordinates outside the image are dropped, and r 0 gives an empty area.
        assertEquals(Arrays.asList(0), Fotari.punaiset(0, 0, 1));
        assertEquals(Arrays.asList(121), Fotari.siniset(3, 2, 1));
        assertTrue(Fotari.vihreat(1, 1, 0).isEmpty());
    }

    @Test
    public void kaikkiArvotIndeksissaXKertaaKorkeusPlusY() {
        Fotari.avaa(polku);
        // The value at index x*korkeus+y belongs to pixel (x, y): index 2 is (1,0), with red 10.
        assertEquals(Arrays.asList(0, 1, 10, 11, 20, 21), Fotari.punaisetArvot());
        assertEquals(Arrays.asList(50, 51, 60, 61, 70, 71), Fotari.vihreatArvot());
        assertEquals(Arrays.asList(100, 101, 110, 111, 120, 121), Fotari.sinisetArvot());
    }

    @Test
    public void suljeTallentaaKomennotJaKuvanVoiAvataUudelleen() throws Exception {
        Fotari.avaa(polku);
        Fotari.sulje();
        assertEquals(Arrays.asList("avaa", "sammuta"), kutsu("getKomennot"));
        //Ilman testitilaa asetaVari sulkemisen jälkeen ei yritä piirtää suljettua ikkunaa
        Field testitila = Fotari.class.getDeclaredField("testMode");
        testitila.setAccessible(true);
        testitila.set(null, false);
        try {
            Fotari.asetaVari(0, 0, 255, 0, 0);
        } finally {
            testitila.set(null, true);
        }
        assertEquals(255, Fotari.punainen(0, 0));
        // After sulje, a second avaa succeeds, unlike the double avaa checked in the error test.
        Fotari.avaa(polku);
        assertEquals(3, Fotari.kuvanLeveys());
    }

    @Test
    public void virheetHeittavatKuvaVirheen() {
        // Before any avaa, the size queries and sulje each fail with their own message.
        virhe("Yrität hakea kuvan leveyttä, mutta et ole vielä avannut kuvaa.", Fotari::kuvanLeveys);
        virhe("Yrität hakea kuvan korkeutta, mutta et ole vielä avannut kuvaa.", Fotari::kuvanKorkeus);
        virhe("Fotari on jo sammutettu, mutta yrität antaa sille komentoja. Kutsu komentoa vain kerran sen jälkeen kun käyttäjä antaa komennon \"sammuta\".", Fotari::sulje);
        String puuttuva = new File(kansio.getRoot(), "puuttuu.png").getPath();
        virhe("Kuvaa " + puuttuva + " ei löydy.", () -> Fotari.avaa(puuttuva));

        Fotari.avaa(polku);
        virhe("Fotarissa on jo kuva avoimena!", () -> Fotari.avaa(polku));
        // The width is 3, so x 3 lies just past the last column, 2.
        virhe("Yritit asettaa väriä koordinaattiin 3, 0, mutta sellaista ei löydy kuvasta.", () -> Fotari.asetaVari(3, 0, 0, 0, 0));
        virhe("Yritit hakea väriä koordinaatista 0, -1, mutta sellaista ei löydy kuvasta.", () -> Fotari.vihrea(0, -1));
        // Each channel is range-checked separately, and the message names the channel and the
        // rejected value.
        virhe("Punaisen arvon tulee olla nollasta kahteensataanviiteenkymmeneenviiteen [0-255], nyt yritit arvoa 256", () -> Fotari.asetaVari(0, 0, 256, 0, 0));
        virhe("Vihreän arvon tulee olla nollasta kahteensataanviiteenkymmeneenviiteen [0-255], nyt yritit arvoa -1", () -> Fotari.asetaVari(0, 0, 0, -1, 0));
        virhe("Sinisen arvon tulee olla nollasta kahteensataanviiteenkymmeneenviiteen [0-255], nyt yritit arvoa 300", () -> Fotari.asetaVari(0, 0, 0, 0, 300));
        // None of the rejected calls changed pixel (0,0).
        assertEquals(0, Fotari.punainen(0, 0));
    }

}
