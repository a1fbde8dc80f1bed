/*
 * Holds a business's details as Gson maps them from capitalized JSON keys. Every constructor
 * parameter has a default, so a field left unset reads 0, false or null. Most fields are
 * read-only, but isAllowEmail and removeCreditCard are vars that callers can change after parsing.
 * Two helpers build display text from the stored fields: a comma-joined address and a phone number
 * grouped as (XXX) XXX-XXXX.
 */
package com.app.peldevik.model.scheduling

import java.io.Serializable
import java.util.regex.Pattern

import com.google.gson.annotations.SerializedName
import com.app.schedulicity.model.scheduling.LocationModel

/**
 * As a data class, its equals, hashCode and copy cover every constructor field, including the two
 * vars, so changing isAllowEmail or removeCreditCard changes equality and the hash.
 */
data class BusinessDetailModel constructor(
    @SerializedName(value = "FavoritesCount") val favoritesCount: Int = 0,
    @SerializedName(value = "StateProvinceID") val stateProvinceID: Int = 0,
    @SerializedName(value = "IsActive") val isIsActive: Boolean = false,
    @SerializedName(value = "WorkshopCancellationPolicy") val workshopCancellationPolicy: String? = null,
    @SerializedName(value = "PostalCode") val postalCode: String? = null,
    @SerializedName(value = "HasSmsEnabled") val isHasSmsEnabled: Boolean = false,
    @SerializedName(value = "ClassCancellationPolicy") val classCancellationPolicy: String? = null,
    @SerializedName(value = "ShowSavePaymentToClientPolicy") val showPaymentToClientPolicy: Boolean = false,
    @SerializedName(value = "Image") val businessImage: BusinessImageModel? = null,
    @SerializedName(value = "CreditCardOnFile") val hasCreditCardOnFile: Boolean = false,
    @SerializedName(value = "StatusNameKey") val statusNameKey: String? = null,
    @SerializedName(value = "AllowEmail") var isAllowEmail: Boolean = false,
    @SerializedName(value = "Phone") val phone: String? = null,
    @SerializedName(value = "WorkshopDialectID") val workshopDialectID: Int = 0,
    @SerializedName(value = "IsFillMyBookActive") val isFillMyBookActive: Boolean = false,
    @SerializedName(value = "RemoveCreditCard") var removeCreditCard: Boolean = false,
    @SerializedName(value = "BusinessName") val businessName: String? = null,
    @SerializedName(value = "BusinessConsumer") val isBusinessConsumer: Boolean = false,
    @SerializedName(value = "Address2") val address2: String? = null,
    @SerializedName(value = "Address1") val address1: String? = null,
    @SerializedName(value = "City") val city: String? = null,
    @SerializedName(value = "AppointmentCancellationPolicy") val appointmentCancellationPolicy: String? = null,
    @SerializedName(value = "BusinessAddress") val businessAddress: String? = null,
    @SerializedName(value = "BusinessKey") val businessKey: String? = null,
    @SerializedName(value = "PaymentProcessorNameKey") val paymentProcessorNameKey: String? = null,
    @SerializedName(value = "CanProcessCard") val canProcessCard: Boolean = false,
    @SerializedName(value = "HasAutoBilling") val isHasAutoBilling: Boolean = false,
    @SerializedName(value = "StateProvinceAbbreviation") val stateProvinceAbbreviation: String? = null,
    @SerializedName(value = "TimeZoneCode") val timeZoneCode: String? = null,
    @SerializedName(value = "ClientID") val clientId: Int = 0,
    @SerializedName(value = "ToggleFavorite") val toggleFavorite: Boolean = false,
    @SerializedName(value = "IsFaved") val isFaved: Boolean = false,
    @SerializedName(value = "SpecialOfferVisible") val isSpecialOfferVisible: Boolean = false,
    @SerializedName(value = "BusinessID") val businessID: Int = 0,
    @SerializedName(value = "Location") val location: LocationModel? = null
) : Serializable {
    // Custom Helpers
    fun getFullAddress(): String = "${address1}, ${city}, ${stateProvinceAbbreviation} ${postalCode}"

    // Reformats phone only when it is exactly ten characters long. Any other value, including null
    // or an empty string, is returned as stored.
    fun getFormattedPhone(): String? {
        var formattedStringBuilder: StringBuilder
        // For a null phone, phone?.length is null and null == 10 is false, so a null phone skips
        // to the plain return.
        if (phone?.length == 10) {
            // Captures three digits, three more digits, then every remaining digit, so 5551234567
            // splits into 555, 123 and 4567.
            val compile = Pattern.compile("(\\d{3})(\\d{3})(\\d+)")
            val phoneNumber = StringBuilder()
            // append returns the same builder, so formattedStringBuilder and phoneNumber are one
            // object that holds the characters of phone for the matcher.
            formattedStringBuilder = phoneNumber.append(phone)
            val matcher = compile.matcher(formattedStringBuilder)

            // The pattern is not anchored, so this formats the first run of seven or more digits
            // wherever it starts, for example 5551234567 becomes (555) 123-4567. If there is no
            // such run, replaceFirst returns the text unchanged.
            return matcher.replaceFirst("($1) $2-$3")
        }

        return phone
    }
}
