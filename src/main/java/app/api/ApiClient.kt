/*
 * Binds ApiConfig to the fixed base URL of the booking API.
 */
package app.api

class ApiClient : ApiConfig("https://api.booking.example/")
