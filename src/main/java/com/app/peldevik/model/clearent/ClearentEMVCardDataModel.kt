/*
 * Serializable holder pairing a card JWT string with the card's last four digits.
 */
package com.app.peldevik.model.clearent

import java.io.Serializable

data class ClearentEMVCardDataModel(
    val cardJWT: String,
    private val cardLastFour: String  //last four digits
): Serializable
