/*
 * Supplies the manually entered card fields plus the software name and version sent with them.
 */
package app.payment.clearent;

/**
 * Card data entered manually.
 */
public interface CardData {
    public String getCardNumber ();
    public String getSecurityCode ();
    public String getExpirationDate ();
    public String getSoftwareType ();
    public String getSoftwareTypeVersion ();
}
