package com.app.schedulicity.model.waitlist

import com.app.peldevik.model.account.ClientCreditCardModel
import com.google.gson.annotations.SerializedName
import com.app.peldevik.model.waitlist.ServiceWaitListModel

/**
 * The generated toString, equals and hashCode include every field, including creditCardModel.
 * Callers that omit the last two flags send them as true.
 */
data class WaitListRequestModel(
  /**
   * This property is the key of the business.
   */
  @SerializedName("BusinessKey")
  private val businessKey: String,

  /**
   * This is a ServiceWaitlistModel object for an appointment reservation subscription.
   */
  @SerializedName("ServiceWaitlistModel")
  private val serviceWaitListModel: ServiceWaitListModel,

  /**
   * This is a ClientCreditCardModel object for a credit card associated with a clients account.
   */
  @SerializedName("CreditCardModel")
  private val creditCardModel: ClientCreditCardModel?,

  /**
   * This property determines whether the client has altered their information in an associated appointment.
   */
  @SerializedName("ClientInfoUpdated")
  private val clientInfoUpdated: Boolean = true,

  /**
   * This property indicates that the client has acknowledged a service waiver/liability release.
   */
  @SerializedName("ServiceWaiverAcknowledged")
  private val serviceWaiverAcknowledged: Boolean = true
)
