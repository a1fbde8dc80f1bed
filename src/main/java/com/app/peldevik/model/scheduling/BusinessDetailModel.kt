package com.app.peldevik.model.scheduling

import java.io.Serializable
import java.util.regex.Pattern

import xe.b_2

/**
 * Every field defaults to 0, false or null; only isAllowEmail and removeCreditCard can change
 * after construction.
 */
data class BusinessDetailModel constructor(
    @b_2(value = "FavoritesCount") val favoritesCount: Int = 0,
    @b_2(value = "StateProvinceID") val stateProvinceID: Int = 0,
    @b_2(value = "IsActive") val isIsActive: Boolean = false,
    @b_2(value = "WorkshopCancellationPolicy") val workshopCancellationPolicy: String? = null,
    @b_2(value = "PostalCode") val postalCode: String? = null,
    @b_2(value = "HasSmsEnabled") val isHasSmsEnabled: Boolean = false,
    @b_2(value = "ClassCancellationPolicy") val classCancellationPolicy: String? = null,
    @b_2(value = "ShowSavePaymentToClientPolicy") val showPaymentToClientPolicy: Boolean = false,
    @b_2(value = "Image") val businessImage: BusinessImageModel? = null,
    @b_2(value = "CreditCardOnFile") val hasCreditCardOnFile: Boolean = false,
    @b_2(value = "StatusNameKey") val statusNameKey: String? = null,
    @b_2(value = "AllowEmail") var isAllowEmail: Boolean = false,
    @b_2(value = "Phone") val phone: String? = null,
    @b_2(value = "WorkshopDialectID") val workshopDialectID: Int = 0,
    @b_2(value = "IsFillMyBookActive") val isFillMyBookActive: Boolean = false,
    @b_2(value = "RemoveCreditCard") var removeCreditCard: Boolean = false,
    @b_2(value = "BusinessName") val businessName: String? = null,
    @b_2(value = "BusinessConsumer") val isBusinessConsumer: Boolean = false,
    @b_2(value = "Address2") val address2: String? = null,
    @b_2(value = "Address1") val address1: String? = null,
    @b_2(value = "City") val city: String? = null,
    @b_2(value = "AppointmentCancellationPolicy") val appointmentCancellationPolicy: String? = null,
    @b_2(value = "BusinessAddress") val businessAddress: String? = null,
    @b_2(value = "BusinessKey") val businessKey: String? = null,
    @b_2(value = "PaymentProcessorNameKey") val paymentProcessorNameKey: String? = null,
    @b_2(value = "CanProcessCard") val canProcessCard: Boolean = false,
    @b_2(value = "HasAutoBilling") val isHasAutoBilling: Boolean = false,
    @b_2(value = "StateProvinceAbbreviation") val stateProvinceAbbreviation: String? = null,
    @b_2(value = "TimeZoneCode") val timeZoneCode: String? = null,
    @b_2(value = "ClientID") val clientId: Int = 0,
    @b_2(value = "ToggleFavorite") val toggleFavorite: Boolean = false,
    @b_2(value = "IsFaved") val isFaved: Boolean = false,
    @b_2(value = "SpecialOfferVisible") val isSpecialOfferVisible: Boolean = false,
    @b_2(value = "BusinessID") val businessID: Int = 0,
    @b_2(value = "Location") val location: LocationModel? = null
) : Serializable {
    // Custom Helpers
    fun getFullAddress(): String = "${address1}, ${city}, ${stateProvinceAbbreviation} ${postalCode}"

    // Formats only a phone of exactly 10 characters; null or any other length is returned
    // unchanged.
    fun getFormattedPhone(): String? {
        var formattedStringBuilder: StringBuilder
        if (phone?.length == 10) {
            // The first group takes three digits, the second three more, the third the rest, so
            // 1234567890 becomes (123) 456-7890.
            val compile = Pattern.compile("(\\d{3})(\\d{3})(\\d+)")
            val phoneNumber = StringBuilder()
            formattedStringBuilder = phoneNumber.append(phone)
            val matcher = compile.matcher(formattedStringBuilder)

            // Only the first match is rewritten; text with no run of seven or more digits comes
            // back as is.
            return matcher.replaceFirst("($1) $2-$3")
        }

        return phone
    }
}
