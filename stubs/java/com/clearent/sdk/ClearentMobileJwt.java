// Stand-in for the Clearent payment SDK (not served here): the mobile JWT that stands for a card in a transaction.
package com.clearent.sdk;

public class ClearentMobileJwt {
    public String jwt;
    public String lastFour;

    public ClearentMobileJwt() {
    }

    public ClearentMobileJwt(String jwt, String lastFour) {
        this.jwt = jwt;
        this.lastFour = lastFour;
    }
}
