/*
 * Performs the manual-entry token call on a background thread and delivers the outcome to the card
 * view on the main thread. doInBackground sends the request as JSON in a POST, turning a 200 reply
 * into a token result and a 400 reply into an error result; any other outcome becomes a generic
 * error result. onPostExecute hands the token or the error message to the view held by the
 * listener's presenter, or falls back to a failure code.
 */
package app.payment.clearent;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import kotlin.Pair;
import com.clearent.sdk.ClearentTokenResult;
import com.clearent.sdk.ClearentTransactionTokenResponse;
import com.clearent.sdk.ClearentErrorResponse;
import com.clearent.sdk.ClearentErrorPayload;
import com.clearent.sdk.ClearentErrorDetail;
import com.clearent.sdk.ManualEntryPresenter;
import com.clearent.sdk.ClearentFeedback;
import com.clearent.sdk.ManualEntryListener;

public class ManualEntryTokenTask extends AsyncTask<Void, Void, ClearentTokenResult> {
    /**
     * First is the service base URL, second the public key sent as a header.
     */
    public Pair<String, String> credentials;
    /**
     * Must be a TokenResponseHandler, since onPostExecute casts it to one to reach the presenter.
     */
    public ResponseListener listener = null;
    public ManualEntryRequest request;

    /**
     * Marks the object that carries the target of the response.
     */
    public interface ResponseListener {
    }

  public ManualEntryTokenTask(Pair<String, String> credentials,
                              ManualEntryRequest request, ResponseListener listener) {
      super();
      this.credentials = credentials;
      this.request = request;
      this.listener = listener;
    }

    public final HttpsURLConnection openConnection() throws IOException {
        // Built from the base URL plus a fixed path; no network traffic happens until the output
        // stream or the response code is requested.
        URL url = new URL(this.credentials.getFirst()
                + "/rest/v2/mobilejwt/manual");

        HttpsURLConnection connection = (HttpsURLConnection)url.openConnection();
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestMethod("POST");
        connection.setRequestProperty("public-key", this.credentials.getSecond());
        connection.setRequestProperty("Accept", "application/json");
        return connection;
    }

    public final String readResponse(HttpsURLConnection connection) {
        BufferedReader reader = null;
        try {
            // Replies of 400 and above are read from the error stream, since the input stream
            // throws for them.
            reader = new BufferedReader(new InputStreamReader(connection.getResponseCode() >= 400
                    ? connection.getErrorStream() : connection.getInputStream()));
        } catch (Exception e) {
            Log.e("CLEARENT", e.getMessage(), e);
            return null;
        }

        try (BufferedReader streamReader = reader) {
            StringBuilder result = new StringBuilder();
            String line;
            while ((line = streamReader.readLine()) != null) {
                // Every line, the last included, gets a newline, so a one-line body ok comes back
                // as ok followed by a newline; null means the body could not be read.
                result.append(line).append("\n");
            }
            return result.toString();
        } catch (Exception ex) {
            Log.e("CLEARENT", ex.getMessage(), ex);
            return null;
        }
    }

    @Override
    public ClearentTokenResult doInBackground(Void... params) {
        HttpsURLConnection connection = null;
        ClearentTokenResult result = null;
        try {
            connection = openConnection();
            // without a request nothing is sent and the error result is returned
            if (this.request != null) {
                OutputStream outputStream = connection.getOutputStream();
                try (OutputStreamWriter osw = new OutputStreamWriter(outputStream)) {
                    Gson gson = new Gson();
                    osw.write(gson.toJson(this.request));
                    osw.flush();
                    // Asking for the code sends the written body and waits for the reply, which is
                    // why it follows the flush.
                    int responseCode = connection.getResponseCode(); // response code
                    if (responseCode == 200) {
                        String response = readResponse(connection);
                        ClearentTransactionTokenResponse token = new ClearentTransactionTokenResponse();
                        try {
                            Gson gson1 = new Gson();

                            // If parsing throws, the empty object created above is wrapped
                            // instead, so a 200 reply never ends up as the generic error; a 400
                            // reply is parsed the same way below.
                            token = gson1.fromJson(response, ClearentTransactionTokenResponse.class);
                        } catch (Exception e) {
                            Log.e("CLEARENT", e.getMessage(), e);
                        }

                        result = new ClearentTokenResult(token);
                    } else if (responseCode == HttpsURLConnection . HTTP_BAD_REQUEST){

                        String response = readResponse(connection);
                        ClearentErrorResponse error = new ClearentErrorResponse();
                        try {
                            Gson gson1 = new Gson();
                            error = gson1.fromJson(response, ClearentErrorResponse.class);
                        } catch (Exception e) {
                            Log.e("CLEARENT", e.getMessage(), e);
                        }
                        result = new ClearentTokenResult(error);
                    }
                }
            }
        } catch (Exception e) {
            // Connection, write and read failures are only logged here; the null result is
            // replaced below.
            Log.e("CLEARENT", "Failed to call mobile jwt endpoint for manual request", e);
        } finally {
            if (connection != null) {
                try {
                    // The connection is dropped whether or not the call succeeded, and a failure
                    // to disconnect is ignored.
                    connection.disconnect();
                } catch (Exception ignored) {
                }
            }
        }
        // Reached for a missing request, for any status other than 200 or 400, or after an
        // exception; for example, a 500 reply gets this fixed message.
        if (result == null) {
            ClearentErrorResponse error = new ClearentErrorResponse();
            ClearentErrorPayload errorPayload = new ClearentErrorPayload();
            ClearentErrorDetail errorDetail = new ClearentErrorDetail();
            errorDetail.errorMessage = "Failed to create a transaction token";
            errorPayload.error = errorDetail;
            error.setPayload(errorPayload);
            result = new ClearentTokenResult(error);
        }
        return result;
    }

    @Override
    public void onPostExecute(ClearentTokenResult response) {
        // Runs on the main thread; the view is reached through the presenter that the requester
        // built for this call.
        ManualEntryPresenter presenter = ((TokenResponseHandler) this.listener).presenter;
        ClearentFeedback failure = ClearentFeedback.MANUAL_ENTRY_FAILED;
        if (response != null) {
            ClearentTransactionTokenResponse token = response.tokenResponse;
            if (token != null || response.errorResponse != null) {
                try {
                    // A token is handled before any error, and a token or error with missing
                    // nested payload fields throws into the catch below.
                    if (token != null) {
                        ((ManualEntryListener) presenter.view).handleTransactionToken(token.getPayload().mobileJwt);
                        return;
                    }
                    ((ManualEntryListener) presenter.view).handleManualEntryError(response.errorResponse.getPayload().error.errorMessage);
                    return;
                } catch (Exception e) {
                    Log.e("CLEARENT", e.getMessage());
                    ((ManualEntryListener) presenter.view).handleFeedback(failure);
                    return;
                }
            }
        }
        ((ManualEntryListener) presenter.view).handleFeedback(failure);
    }

}
