package com.talrafen.previewer.login.rest.entities;

import com.google.gson.annotations.Expose;

/**
 * External sign-in payload; accountType is the number of an AccountTypes value.
 */
public class UserExternalCredentials {

    @Expose
    private String email;
    @Expose
    private String name;
    @Expose
    private String accountType;
    @Expose
    private String key;

    public UserExternalCredentials(String email, String name, String accountType, String key) {
        this.email = email;
        this.name = name;
        this.accountType = accountType;
        this.key = key;
    }
}
