/*
 * Receives one request's outcome: a body, error text or null, with a flag for success.
 */
package app.api;

public interface ResponseHandler {
    void onResult(Object result, boolean success);
}
