// Stand-in for the acquiring (card payment + Google Pay) SDK: a saved card.
package model;

public final class CardData {
    private final String id;
    private final String number;
    private final String expiry;

    public CardData(String id, String number, String expiry) {
        this.id = id;
        this.number = number;
        this.expiry = expiry;
    }

    public String getId() {
        return id;
    }

    /** The masked card number, e.g. "411111******1111". */
    public String getNumber() {
        return number;
    }

    /** "MMYY". */
    public String getExpiry() {
        return expiry;
    }
}
