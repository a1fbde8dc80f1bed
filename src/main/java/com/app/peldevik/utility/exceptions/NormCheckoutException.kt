package com.app.peldevik.utility.exceptions

/**
 * Custom exception class to handle exceptions related to the Norm checkout.
 *
 * @param message Exception message
 * @see Exception
 */
class NormCheckoutException(message: String) : Exception(message)
