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
     * Looks the filters up by their keys.
     */
    companion object {
        /** The filter whose key is [key], or null when no filter has that key. */
        fun parse(key: String): SmartSearchFilter? = values().firstOrNull { it.key == key }
    }
}
