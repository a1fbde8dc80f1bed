package com.app.peldevik.utility.exceptions

/**
 * Custom exception class to handle exceptions related to upcoming appointments.
 *
 * @param message String containing the exception message.
 * @see Exception
 */
class UpcomingAppointmentsException(message: String) : Exception(message)
