/*
 * Read-only holder for the two strings under the JSON keys Jwt and Token; it has no setters, so
 * values arrive through Gson deserialization.
 */
package com.app.peldevik.model.login;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class TokenJWTModel implements Serializable {
    @SerializedName("Jwt")
    private String jwt;
    @SerializedName("Token")
    private String token;

    public String getJwt() {
        return jwt;
    }

    public String getToken() {
        return token;
    }
}
