/*
 * Declares the Retrofit calls that ApiClient uses; each takes its URL through @Url, so one method
 * serves any relative path or absolute URL.
 */
package app.api;

import java.util.Map;

import retrofit2.Response;

import io.reactivex.Completable;
import io.reactivex.Observable;
import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {
    @POST
    Observable<Response<Object>> postWithBody(@Url String pathPart, @Body Object request);

    /**
     * A Completable signals only completion or error, so the response body is never delivered.
     */
    @POST
    Completable postNoResult(@Url String pathPart, @Body Object request);

    @GET
    Observable<Response<Object>> getWithQuery(@Url String pathPart, @QueryMap Map<String, String> query);

    @POST
    @Multipart
    Observable<Response<Object>> postWithPart(
            @Url String pathPart, @Part MultipartBody.Part request);
}
