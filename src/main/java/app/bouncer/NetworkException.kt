/*
 * Wraps a NetworkResult in an Exception, so the result can be thrown and caught.
 */
package app.bouncer

class NetworkException(val result: NetworkResult<String, String>) : Exception()
