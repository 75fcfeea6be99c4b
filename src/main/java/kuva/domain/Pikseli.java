package kuva.domain;

//Yksi muutettu pikseli: sen koordinaatit ja värien intensiteetit
public class Pikseli {

    //Pikselin koordinaatit
    private final int x;
    private final int y;

    //Punaisen, vihreän ja sinisen intensiteetti (0-255)
    private final int red;
    private final int green;
    private final int blue;

    /**
     * Luo uuden pikselin annettuun koordinaattiin annetulla värillä
     * @param x pikselin X koordinaatti
     * @param y pikselin Y koordinaatti
     * @param red punaisen intensiteetti
     * @param green vihreän intensiteetti
     * @param blue sinisen intensiteetti
     */
    public Pikseli(int x, int y, int red, int green, int blue) {
        // Values are stored as given. Neither the coordinates nor the 0-255 range are checked
        // here, and the fields are final, so a pixel never changes after creation.
        this.x = x;
        this.y = y;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }

}
