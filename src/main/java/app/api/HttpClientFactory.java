package app.api;

import android.content.Context;

import bj.m_2;

import java.util.concurrent.TimeUnit;

import rj.b0_2;

public final class HttpClientFactory implements ei.a_2 {

    public static b0_2 createHttpClient(AppSession appSession, Context context) {

        b0_2.a_2 builder = new b0_2.a_2();
        // Both settings use the same 30-second value. Change them together to keep them in step.
        builder.a(30L, TimeUnit.SECONDS);
        builder.A = sj.c_2.b("timeout", 30L, TimeUnit.SECONDS);
        builder.f = true;

        // Body-level logging is added only when this check says the build is not a release build.
        boolean isDebugBuild = !m_2.J("Consumer_release", "release", false, 2);

        if (isDebugBuild) {
            fk.a_2 loggingInterceptor = new fk.a_2(null, 1);
            loggingInterceptor.b = fk.a_2.a_3.BODY;
            builder.c.add(loggingInterceptor);
        }

        // Interceptors are appended in order after the optional logger, so reordering these lines
        // changes which one sees each request first.
        AuthHeaderInterceptor authHeaderInterceptor = new AuthHeaderInterceptor(appSession);
        builder.c.add(authHeaderInterceptor);
        JsonHeadersInterceptor jsonHeadersInterceptor = new JsonHeadersInterceptor();
        builder.c.add(jsonHeadersInterceptor);
        ErrorStatusInterceptor errorInterceptor = new ErrorStatusInterceptor(appSession, context);
        builder.c.add(errorInterceptor);
        ConnectivityInterceptor connectivityInterceptor = new ConnectivityInterceptor(appSession, context);
        builder.c.add(connectivityInterceptor);
        TokenSaveInterceptor tokenSaveInterceptor = new TokenSaveInterceptor(appSession);
        builder.c.add(tokenSaveInterceptor);

        b0_2 client = new b0_2(builder);

        return client;
    }
}
