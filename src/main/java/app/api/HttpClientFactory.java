/*
 * Builds the app's OkHttpClient with 30-second read and write timeouts and retry on connection
 * failure. It then attaches five more interceptors that share the given NetworkModule, and two of
 * them also receive the Context.
 */
package app.api;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpClientFactory {

    public static OkHttpClient createHttpClient(NetworkModule appSession, Context context) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.writeTimeout(30L, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);

        boolean isDebugBuild = !"Consumer_release".contains("release");

        if (isDebugBuild) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }

        // OkHttp runs application interceptors in the order they are added, each wrapping the rest
        // of the chain. Responses therefore pass back through them in reverse, so the token-save
        // interceptor sees the response first and the auth-header interceptor sees it last.
        AuthHeaderInterceptor authHeaderInterceptor = new AuthHeaderInterceptor(appSession);
        builder.addInterceptor(authHeaderInterceptor);
        JsonHeadersInterceptor jsonHeadersInterceptor = new JsonHeadersInterceptor();
        builder.addInterceptor(jsonHeadersInterceptor);
        ErrorStatusInterceptor errorInterceptor = new ErrorStatusInterceptor(appSession, context);
        builder.addInterceptor(errorInterceptor);
        ConnectivityInterceptor connectivityInterceptor = new ConnectivityInterceptor(appSession, context);
        builder.addInterceptor(connectivityInterceptor);
        TokenSaveInterceptor tokenSaveInterceptor = new TokenSaveInterceptor(appSession);
        builder.addInterceptor(tokenSaveInterceptor);

        OkHttpClient client = builder.build();

        return client;
    }
}
