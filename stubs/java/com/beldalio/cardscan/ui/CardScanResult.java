// Stand-in for the card scanner library's scan result (com.beldalio cardscan-ui, not served here).
package com.beldalio.cardscan.ui;

/**
 * The card details read by a scan. Any part may be null when it was not read.
 */
public class CardScanResult {
    private final String number;
    private final String expMonth;
    private final String expYear;
    private final String name;

    public CardScanResult(String number, String expMonth, String expYear, String name) {
        this.number = number;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public String getExpMonth() {
        return expMonth;
    }

    public String getExpYear() {
        return expYear;
    }

    public String getName() {
        return name;
    }
}
