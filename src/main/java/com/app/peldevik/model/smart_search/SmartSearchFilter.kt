package com.app.peldevik.model.smart_search

/**
 * Each constant carries the string key used for that filter.
 */
enum class SmartSearchFilter(val key : String) {
    DATE_FILTER("startDate"),
    MIN_PRICE_RANGE_FILTER("minPrice"),
    MAX_PRICE_RANGE_FILTER("maxPrice"),
    ;

    /**
     * This empty companion lets extension functions be declared on SmartSearchFilter.Companion.
     */
    companion object
}
