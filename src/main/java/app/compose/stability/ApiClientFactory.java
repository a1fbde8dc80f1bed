package app.compose.stability;

import com.google.gson.Gson;

import java.util.ArrayList;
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

import retrofit2.BuiltInConverters;
import retrofit2.CompletableFutureCallAdapterFactory;
import retrofit2.DefaultCallAdapterFactory;
import retrofit2.OptionalConverterFactory;
import retrofit2.Platform;
import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Api client factory.
 */

public final class ApiClientFactory implements Factory {



    /**
     * Builds a Retrofit instance with the user factories wrapped by the built-in ones, adding Java
     * 8 factories only when the platform has those types.
     */
    public static Retrofit createService(ApiConfig config, OkHttpClient okHttpClient) {
        Objects.requireNonNull(config);
        AppSession.requireNonNullParameter(okHttpClient, "okHttpClient");

        Platform platform = Platform.PLATFORM;

        List converterFactories = new ArrayList<>();
        List callAdapterFactories = new ArrayList<>();

        String baseUrlString = config.baseUrl;
        Objects.requireNonNull(baseUrlString, "baseUrl == null");
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        urlBuilder.parse(null, baseUrlString);

        HttpUrl bazUrl = urlBuilder.build();
        List<String> pathSegments = bazUrl.pathSegments;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + bazUrl);
        } else
        {
            Gson gson = new Gson();
            converterFactories.add(new GsonConverterFactory(gson));

            callAdapterFactories.add(new RxJava2CallAdapterFactory(null, false));

            Executor callbackExecutor = platform.defaultCallbackExecutor();
            List callAdapterFactories2 = new ArrayList<>(callAdapterFactories);
            DefaultCallAdapterFactory executorFactory = new DefaultCallAdapterFactory(callbackExecutor);
            // The first factory that accepts a return type wins, so the Rx adapter is tried before
            // the default adapters.
            callAdapterFactories2.addAll(platform.hasJava8Types ?
                    Arrays.asList(
                            CompletableFutureCallAdapterFactory.INSTANCE,
                            executorFactory
                    ) :
                    Collections.singletonList(executorFactory)
            );
            // Capacity is exact: built-ins first, then Gson, then Optional when supported; e.g. 1
            // + 1 + 1 = 3 with Java 8 types.
            List converterFactories2 = new ArrayList<>(1 + converterFactories.size() + (platform.hasJava8Types ? 1 : 0));
            converterFactories2.add(new BuiltInConverters());
            converterFactories2.addAll(converterFactories);
            converterFactories2.addAll(
                    platform.hasJava8Types ?
                            Collections.singletonList(OptionalConverterFactory.INSTANCE) :
                            Collections.emptyList()
            );


            // The lists are wrapped unmodifiable so the factory chains cannot change after the
            // client is built.
            return new Retrofit(okHttpClient, bazUrl, Collections.unmodifiableList(converterFactories2),
                    Collections.unmodifiableList(callAdapterFactories2), callbackExecutor, false
            );
        }
    }

}
