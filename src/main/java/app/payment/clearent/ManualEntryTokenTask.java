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

/**
 * Posts manual card data on a background thread and always hands a non-null result to
 * onPostExecute.
 */
public class ManualEntryTokenTask extends AsyncTask<Void, Void, i8.e_2> {
    public xk.c_2 credentials;
    /**
     * Must be a TokenResponseHandler, because onPostExecute casts it.
     */
    public ResponseListener listener = null;
    public ManualEntryRequest request;

    /**
     * Marks the object that carries the target of the response.
     */
    public interface ResponseListener {
    }

  public ManualEntryTokenTask(xk.c_2 credentials,
                              ManualEntryRequest request, ResponseListener listener) {
      super();
      this.credentials = credentials;
      this.request = request;
      this.listener = listener;
    }

    public final HttpsURLConnection openConnection() throws IOException {
        // The fixed path is appended as-is, so a trailing slash on the base gives a double slash.
        URL url = new URL((String)this.credentials.a_5
                + "/rest/v2/mobilejwt/manual");

        HttpsURLConnection connection = (HttpsURLConnection)url.openConnection();
        // Output is enabled for the POST body; the public key goes in a header, not the body.
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestMethod("POST");
        connection.setRequestProperty("public-key", (String)this.credentials.b);
        connection.setRequestProperty("Accept", "application/json");
        return connection;
    }

    /**
     * Returns null if the stream can't be opened or read; each line gets "\n", so text ends with a
     * newline.
     */
    public final String readResponse(HttpsURLConnection connection) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
        } catch (Exception e) {
            Log.e("CLEARENT", e.getMessage(), e);
            return null;
        }

        // Try-with-resources closes the reader on every path.
        try (BufferedReader streamReader = reader) {
            StringBuilder result = new StringBuilder();
            String line;
            while ((line = streamReader.readLine()) != null) {
                result.append(line).append("\n");
            }
            return result.toString();
        } catch (Exception ex) {
            Log.e("CLEARENT", ex.getMessage(), ex);
            return null;
        }
    }

    @Override
    public i8.e_2 doInBackground(Void... params) {
        HttpsURLConnection connection = null;
        // Stays null on exceptions, a null request, or statuses other than 200 and 400, and then
        // becomes the generic error.
        i8.e_2 result = null;
        try {
            connection = openConnection();
            // without a request nothing is sent and the error result is returned
            if (this.request != null) {
                OutputStream outputStream = connection.getOutputStream();
                try (OutputStreamWriter osw = new OutputStreamWriter(outputStream)) {
                    Gson gson = new Gson();
                    // The body is written and flushed before getResponseCode sends the request.
                    osw.write(gson.toJson(this.request));
                    osw.flush();
                    int responseCode = connection.getResponseCode(); // response code
                    if (responseCode == 200) {
                        String response = readResponse(connection);
                        i8.f_2 token = new i8.f_2();
                        // If parsing throws, the empty token made above is kept.
                        try {
                            Gson gson1 = new Gson();

                            token = gson1.fromJson(response, i8.f_2.class);
                        } catch (Exception e) {
                            Log.e("CLEARENT", e.getMessage(), e);
                        }

                        result = new i8.e_2(token);
                    } else if (responseCode == HttpsURLConnection . HTTP_BAD_REQUEST){

                        String response = readResponse(connection);
                        i8.c_2 error = new i8.c_2();
                        try {
                            Gson gson1 = new Gson();
                            error = gson1.fromJson(response, i8.c_2.class);
                        } catch (Exception e) {
                            Log.e("CLEARENT", e.getMessage(), e);
                        }
                        result = new i8.e_2(error);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("CLEARENT", "Failed to call mobile jwt endpoint for manual request", e);
        } finally {
            // Disconnects in finally so the connection is released after failures too; errors here
            // are ignored.
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception ignored) {
                }
            }
        }
        // Fallback error with a fixed message, so this method never returns null.
        if (result == null) {
            i8.c_2 error = new i8.c_2();
            i8.b_2 errorPayload = new i8.b_2();
            i8.a_2 errorDetail = new i8.a_2();
            errorDetail.a = "Failed to create a transaction token";
            errorPayload.a = errorDetail;
            error.b(errorPayload);
            result = new i8.e_2(error);
        }
        return result;
    }

    @Override
    public void onPostExecute(i8.e_2 response) {
        // The cast fails unless the listener is a TokenResponseHandler.
        ve.d_2 presenter = ((TokenResponseHandler) this.listener).presenter;
        g8.a_2 failure = g8.a_2.MANUAL_ENTRY_FAILED;
        if (response != null) {
            i8.f_2 token = response.b;
            // A token wins when both parts are set; with neither, MANUAL_ENTRY_FAILED is reported.
            if (token != null || response.a != null) {
                // A null nested part in either branch throws and ends as MANUAL_ENTRY_FAILED.
                try {
                    if (token != null) {
                        ((h8.b_2) presenter.b).d(token.a().a);
                        return;
                    }
                    ((h8.b_2) presenter.b).e(response.a.a().a.a);
                    return;
                } catch (Exception e) {
                    Log.e("CLEARENT", e.getMessage());
                    ((h8.b_2) presenter.b).c(failure);
                    return;
                }
            }
        }
        ((h8.b_2) presenter.b).c(failure);
    }

}
