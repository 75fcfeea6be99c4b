package kuva.domain;

import java.awt.Point;

/**
 * Liikkumissuunta
 */
public enum Suunta {

    YLOS,
    ALAS,
    VASEN,
    OIKEA,
    PAIKALLAAN;

    /**
     * Laskee uuden koordinaatin siitä, mistä siirrytään yhden askeleen annettuun suuntaan.
     *
     * Suunnan PAIKALLAAN kohdalla koordinaatti ei muutu
     * @param mista Koordinaatti, josta lähdetään
     * @return Koordinaatti, missä ollaan yhden askeleen jälkeen
     */
    public Point liiku(Point mista) {
        switch(this) {
            case YLOS:
                // YLOS adds 1 to y and ALAS subtracts 1. From (3, 3), YLOS gives (3, 4) and ALAS
                // gives (3, 2).
                return new Point(mista.x, mista.y+1);
            case ALAS:
                return new Point(mista.x, mista.y-1);
            case VASEN:
                return new Point(mista.x-1, mista.y);
            case OIKEA:
                return new Point(mista.x+1, mista.y);
        }
        // PAIKALLAAN returns a new Point with the same coordinates, never mista itself.
        return new Point(mista.x, mista.y);
    }

    /**
     * Palauttaa seuraavan vasemman kännön suunnan.
     * @return Suunta, mihin käännytään vasemmalle kännettäessä
     */
    public Suunta vasen() {
        // Left turns cycle YLOS, VASEN, ALAS, OIKEA and back to YLOS. oikea goes the other way, so
        // vasen().oikea() returns the start for the four moving directions.
        switch(this) {
            case YLOS:
                return VASEN;
            case ALAS:
                return OIKEA;
            case VASEN:
                return ALAS;
            case OIKEA:
                return YLOS;
        }
        // PAIKALLAAN turns to VASEN.
        return VASEN;
    }

    /**
     * Palauttaa seuraavan oikean kännön suunnan.
     * @return Suunta, mihin käännytään oikealle kännettäessä
     */
    public Suunta oikea() {
        switch(this) {
            case YLOS:
                return OIKEA;
            case ALAS:
                return VASEN;
            case VASEN:
                return YLOS;
            case OIKEA:
                return ALAS;
        }
        // As in vasen, PAIKALLAAN gives VASEN.
        return VASEN;
    }

}
