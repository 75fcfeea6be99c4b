/*
 * Checks that each Suunta moves a Point one step, with YLOS adding one to y, and that the left and
 * right turns cycle through the four directions.
 */
package kuva.domain;

import static org.junit.Assert.assertEquals;

import java.awt.Point;

import org.junit.Test;

public class SuuntaTest {

    @Test
    public void liikkuuAskeleenSuuntaansa() {
        Point mista = new Point(3, 3);
        assertEquals(new Point(3, 4), Suunta.YLOS.liiku(mista));
        assertEquals(new Point(3, 2), Suunta.ALAS.liiku(mista));
        assertEquals(new Point(2, 3), Suunta.VASEN.liiku(mista));
        assertEquals(new Point(4, 3), Suunta.OIKEA.liiku(mista));
        assertEquals(new Point(3, 3), Suunta.PAIKALLAAN.liiku(mista));
    }

    @Test
    public void kaantyyVasemmalleJaOikealle() {
        // Four left turns from YLOS pass VASEN, ALAS and OIKEA and return to YLOS; right turns run
        // the other way.
        assertEquals(Suunta.VASEN, Suunta.YLOS.vasen());
        assertEquals(Suunta.ALAS, Suunta.VASEN.vasen());
        assertEquals(Suunta.OIKEA, Suunta.ALAS.vasen());
        assertEquals(Suunta.YLOS, Suunta.OIKEA.vasen());
        assertEquals(Suunta.OIKEA, Suunta.YLOS.oikea());
        assertEquals(Suunta.ALAS, Suunta.OIKEA.oikea());
        assertEquals(Suunta.VASEN, Suunta.ALAS.oikea());
        assertEquals(Suunta.YLOS, Suunta.VASEN.oikea());
        // PAIKALLAAN turns into VASEN either way.
        assertEquals(Suunta.VASEN, Suunta.PAIKALLAAN.vasen());
        assertEquals(Suunta.VASEN, Suunta.PAIKALLAAN.oikea());
    }

}
