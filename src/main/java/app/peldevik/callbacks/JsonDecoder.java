/*
 * Decodes a JSON string into the given reflective type, using a new Gson instance on every call.
 */
package app.peldevik.callbacks;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class JsonDecoder {

    public static Object fromJson(String json, Type type) {
        return new Gson().fromJson(json, type);
    }
}
