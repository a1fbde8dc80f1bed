package com.app.peldevik.utility.exceptions

/**
 * Custom exception class to handle exceptions related to group bookings.
 *
 * @param message Exception message
 * @see Exception
 */
class RenteNiaException(message: String) : Exception(message)
