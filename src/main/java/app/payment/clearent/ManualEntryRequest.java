/*
 * Holds the card fields and software details that Gson writes as the token call's JSON body. Only
 * the card number and expiration date can be read back, for the required-field check.
 */
package app.payment.clearent;

import com.google.gson.annotations.SerializedName;

/**
 * The request for manual entry token.
 */
public class ManualEntryRequest {
    /**
     * The JSON keys come from these annotations, so renaming a field leaves the body unchanged but
     * editing an annotation changes what the server receives.
     */
    @SerializedName("card")
    private String cardNumber;
    @SerializedName("exp-date")
    private String expirationDate;
    @SerializedName("csc")
    private String securityCode;
    @SerializedName("software-type")
    private String softwareType;
    @SerializedName("software-type-version")
    private String softwareTypeVersion;
    
    /**
     * @return the card number
     */
    public String getCardNumber(){
		return this.cardNumber;
    }
    
    /**
     * @return the expiration date
     */
    public String getExpirationDate(){
		return  this.expirationDate;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public void setExpirationDate(String expiration) {
        this.expirationDate = expiration;
    }

    public void setSoftwareType(String softwareType) {
        this.softwareType = softwareType;
    }

    public void setSoftwareTypeVersion(String softwareTypeVersion) {
        this.softwareTypeVersion = softwareTypeVersion;
    }
    
}
