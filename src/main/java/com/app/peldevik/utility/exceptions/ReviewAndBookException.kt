package com.app.peldevik.utility.exceptions

/**
 * Custom exception class for the review and book process.
 *
 * @constructor Creates instance of ReviewAndBookException
 * @param message [String] with the exception message.
 * @param type   The stage of the booking process the exception belongs to.
 * @see Exception
 */
class ReviewAndBookException(message: String, val type: BookingType) : Exception(message) {

    /**
     * The different stages of the review and book process.
     */
    enum class BookingType {
        /**
         * Callers can branch on type to tell a failure before booking from one during booking.
         */
        PRE_BOOKING,
        BOOKING
    }
}
