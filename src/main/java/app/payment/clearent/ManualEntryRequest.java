package app.payment.clearent;

/**
 * The request for manual entry token.
 */
public class ManualEntryRequest {
    /**
     * The task sends this whole object as its JSON body, so every field set here goes out.
     */
    @xe.b_2("card")
    private String cardNumber;
    @xe.b_2("exp-date")
    private String expirationDate;
    @xe.b_2("csc")
    private String securityCode;
    @xe.b_2("software-type")
    private String softwareType;
    @xe.b_2("software-type-version")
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

    /**
     * Only card number and expiration date can be read back; the other fields are write-only here.
     */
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
