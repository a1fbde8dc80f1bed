package com.app.peldevik.utility.exceptions

/**
 * Custom exception class to handle exceptions related to user preferences.
 *
 * @constructor Creates an instance of UserPreferencesException with a message of type String.
 * @param message [String] with the exception message.
 * @see Exception
 */
class UserPreferencesException(message: String) : Exception(message)
