package com.app.peldevik.utility.exceptions

/**
 * Custom exception class to handle exceptions regarding the wait list.
 *
 * @constructor Creates instance of WaitListException with a message of type String.
 * @param message [String] with the exception message.
 * @see Exception
 */
class WaitListException(message: String) : Exception(message) {
    /**
     * The constant is a plain message string, so it can be passed as a message and compared by
     * equality.
     */
    companion object {
        /**
         * Signifies that the customer is not considered reliable.
         */
        public const val UNRELIABLE_CUSTOMER_EXCEPTION: String = "Exception_CustomerIsNotReliable"
    }
}
