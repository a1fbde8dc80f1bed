package app.api;

import java.util.Map;

import retrofit2.Response;

import rj.a0_2;

import zk.l_2;
import zk.o_2;
import zk.q_2;
import zk.u_2;
import zk.y_2;

/**
 * ApiClient.post sends push-notification and password-change paths to postNoResult, and every
 * other path to postWithBody.
 */
public interface ApiService {
    @o_2
    mh.f_2<Response<Object>> postWithBody(@y_2 String pathPart, @zk.a_2 Object request);

    @o_2
    mh.a_2 postNoResult(@y_2 String pathPart, @zk.a_2 Object request);

    @zk.f_2
    mh.f_2<Response<Object>> getWithQuery(@y_2 String pathPart, @u_2 Map<String, String> query);

    @o_2
    @l_2
    mh.f_2<Response<Object>> postWithPart(
            @y_2 String pathPart, @q_2 a0_2.c_2 request);
}
