/*
 * Marks every request as sending and accepting JSON before passing it on.
 */
package app.api

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

internal class JsonHeadersInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val headers = request.headers.newBuilder()
        // add appends, so a header of the same name already on the request is kept as well.
        headers.add("Accept", "application/json")
        headers.add("Content-Type", "application/json")
        request = request.newBuilder().headers(headers.build()).build()

        return chain.proceed(request)
    }

}
