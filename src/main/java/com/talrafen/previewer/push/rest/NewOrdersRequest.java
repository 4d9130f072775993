package com.talrafen.previewer.push.rest;

import com.google.gson.annotations.Expose;

/**
 * Body of the new-orders poll: the signed-in user's token.
 */
public class NewOrdersRequest {

    @Expose
    private String userToken;

    public NewOrdersRequest(String userToken) {
        this.userToken = userToken;
    }
}
