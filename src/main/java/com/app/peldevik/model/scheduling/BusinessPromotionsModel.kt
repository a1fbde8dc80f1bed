package com.app.schedulicity.model.scheduling

/**
 * The promotions a business offers, as the extras step lists them; null when none came back.
 */
data class BusinessPromotionsModel(val promotions: List<PromotionModel>? = null)
