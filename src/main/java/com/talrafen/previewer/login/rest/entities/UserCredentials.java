/*
 * Carries the email and password of an email sign-in, both marked @Expose so Gson writes them into
 * the request.
 */
package com.talrafen.previewer.login.rest.entities;

import com.google.gson.annotations.Expose;

/**
 * Email sign-in payload.
 */
public class UserCredentials {

    @Expose
    private String email;
    @Expose
    private String password;

    public UserCredentials(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
