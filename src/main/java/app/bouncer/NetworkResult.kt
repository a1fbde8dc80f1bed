/*
 * Models three request outcomes: Success carries the response body, Error carries the error body,
 * and Exception carries the thrown Throwable. Every case exposes responseCode.
 */
package app.bouncer

sealed class NetworkResult<out S, out E>(open val responseCode: Int) {

    data class Success<S>(override val responseCode: Int, val body: S) :
        NetworkResult<S, Nothing>(responseCode)

    /**
     * The request classes set responseCode to -1 here when the failure occurred before a status
     * was read.
     */
    data class Exception(override val responseCode: Int, val exception: Throwable) :
        NetworkResult<Nothing, Nothing>(responseCode)

    data class Error<E>(override val responseCode: Int, val error: E) :
        NetworkResult<Nothing, E>(responseCode)

}
