package com.app.peldevik.utility.exceptions

/**
 * Custom exception class to handle exceptions related to account packages.
 *
 * @param message Exception message
 * @see Exception
 */
class AccountPackagesException(message: String) : Exception(message)
