package com.app.peldevik.model.clearent

import app.payment.clearent.CardData

/***************************Clearent Card***********************************/

class ClearentCreditCardModel : CardData {
    /**
     * Card Number used for credit card in the transaction.
     */
    private var card: String? = null

    /**
     * Security code for the transaction.
     */
    private var csc: String? = null

    /**
     * Credit card expiration date used for the transaction.
     */
    private var expirationDateMMYY: String? = null
    /**
     * Software Type for the transaction.
     */
    private var softwareType: String? = null
    /**
     *Software Version for the transaction.
     */
    private var softwareTypeVersion: String? = null

    /**
     * Each override returns its private field unchanged, so it yields null until the matching
     * setter below has run.
     */
    override fun getSoftwareTypeVersion(): String? = softwareTypeVersion

    override fun getSecurityCode(): String? = csc

    override fun getCardNumber(): String? = card

    override fun getExpirationDate(): String? = expirationDateMMYY

    override fun getSoftwareType(): String? = softwareType


    /**
     * Setters store whatever they receive, including null; no length or format rule is applied to
     * the number, code or date here.
     */
    fun setCard(card: String?) {
        this.card = card
    }


    fun setCsc(csc: String?) {
        this.csc = csc
    }


    fun setExpirationDateMMYY(expirationDateMMYY: String?) {
        this.expirationDateMMYY = expirationDateMMYY
    }


    fun setSoftwareType(softwareType: String?) {
        this.softwareType = softwareType
    }


    fun setSoftwareTypeVersion(softwareTypeVersion: String?) {
        this.softwareTypeVersion = softwareTypeVersion
    }
}
