package kuva;

/**
 * It is unchecked, so Fotari throws it without a throws clause.
 */
class KuvaVirhe extends RuntimeException {

    /**
     * Luo kuvavirheen olion, joka kertoo käyttäjälle, että Fotarin kanssa koskettiin jotain virheellistä
     * @param message Käyttäjälle näytettävan virheilmoituksen viesti
     */
    public KuvaVirhe(String message) {
        super(message);
    }

}
