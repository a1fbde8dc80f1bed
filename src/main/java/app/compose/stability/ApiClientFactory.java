/*
 * Builds a Retrofit client from an ApiConfig base URL and an OkHttpClient, using Gson for bodies
 * and RxJava 2 call adapters. createService does the checks and the building. The factory object
 * holds two providers; each get pulls a config and a client from them and passes both to
 * createService, so every get builds a new Retrofit.
 */
package app.compose.stability;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import app.prefs.AppSession;
import config.ApiConfig;
import dagger.internal.Factory;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Api client factory.
 */

public final class ApiClientFactory implements Factory {



    public static Retrofit createService(ApiConfig config, OkHttpClient okHttpClient) {
        Objects.requireNonNull(config);
        Objects.requireNonNull(okHttpClient, "okHttpClient");

        String baseUrlString = config.baseUrl;
        Objects.requireNonNull(baseUrlString, "baseUrl == null");
        // HttpUrl.get throws IllegalArgumentException for a string that is not a valid http or
        // https URL, and it does so before the slash check runs.
        HttpUrl baseUrl = HttpUrl.get(baseUrlString);
        List<String> pathSegments = baseUrl.pathSegments();
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        } else
        {
            return new Retrofit.Builder().client(okHttpClient).baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        }
    }

    /** Where the factory gets the API configuration. */
    public javax.inject.Provider<ApiConfig> configProvider;
    /** Where the factory gets the HTTP client. */
    public javax.inject.Provider<OkHttpClient> okHttpClientProvider;

    public ApiClientFactory(javax.inject.Provider<ApiConfig> configProvider, javax.inject.Provider<OkHttpClient> okHttpClientProvider) {
        this.configProvider = configProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    /**
     * Builds a new Retrofit from the current configuration and client.
     */
    @Override
    public Retrofit get() {
        return createService(configProvider.get(), okHttpClientProvider.get());
    }

}
