package com.app.peldevik.model.login;

import java.io.Serializable;

import xe.b_2;

/**
 * No setter or constructor assigns jwt or token; both start as null.
 */
public class TokenJWTModel implements Serializable {
    @b_2("Jwt")
    private String jwt;
    @b_2("Token")
    private String token;

    public String getJwt() {
        return jwt;
    }

    public String getToken() {
        return token;
    }
}
