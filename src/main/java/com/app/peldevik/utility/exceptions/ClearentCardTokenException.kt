package com.app.peldevik.utility.exceptions

/**
 * Custom exception class to handle exceptions related to Clearent card tokens.
 *
 * @param message Exception message
 * @see Exception
 */
class ClearentCardTokenException(message: String) : Exception(message)
