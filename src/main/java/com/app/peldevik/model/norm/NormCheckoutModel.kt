/*
 * Gson-mapped checkout summary that combines the client, the business and any card on file with
 * the amounts due, the processor name key, the reservation type and the booleans that flag card
 * saving, identity verification and hidden gratuity.
 */
package com.app.peldevik.model.norm

import com.app.peldevik.model.scheduling.BusinessDetailModel
import com.app.peldevik.model.scheduling.summary.DefaultCardModel
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Totals are BigDecimal so decimal amounts parse without binary floating-point rounding; the
 * strings, totals and flags have no defaults, so Gson cannot use a no-arg constructor and may
 * leave missing values null or false despite the non-null types.
 */
data class NormCheckoutModel(
        @SerializedName(value = "Client")
        var clientModel: NormCheckoutClientModel? = null,

        @SerializedName(value = "TodaysTotal")
        var todaysTotal: BigDecimal,

        @SerializedName(value = "ReservationTotal")
        var reservationTotal: BigDecimal,

        @SerializedName(value = "Business")
        var businessDetailModel: BusinessDetailModel? = null,

        @SerializedName(value = "CreditCardOnFile")
        var creditCardOnFile: DefaultCardModel? = null,

        @SerializedName(value = "ProcessorNameKey")
        var processorName: String,

        @SerializedName(value = "ReservationType")
        var reservationType: String,

        @SerializedName(value = "CanSaveCard")
        var canSaveCard: Boolean,

        @SerializedName(value = "IdentityVerificationRequired")
        var identityVerificationRequired: Boolean,

        @SerializedName(value = "IsHideGratuity")
        var isHideGratuity: Boolean
)
