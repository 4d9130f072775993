/*
 * Declares the Retrofit endpoints for signing in with credentials, signing in through an external
 * account, and signing out. Each call returns an RxJava Observable that wraps the server's
 * response envelope.
 */
package com.talrafen.previewer.login.rest;

import com.talrafen.previewer.BaseApiResponse;
import com.talrafen.previewer.BaseOAuthApiResponse;
import com.talrafen.previewer.login.rest.entities.LogoutCredentials;
import com.talrafen.previewer.login.rest.entities.UserCredentials;
import com.talrafen.previewer.login.rest.entities.UserExternalCredentials;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

public interface LoginApi{

    @POST("/api/account/login")
    Observable<BaseApiResponse<String>> authorizeUser(@Body UserCredentials credentials);

    /**
     * The path has no /api prefix, unlike the other two calls here, and it matches the one
     * OauthApi declares.
     */
    @POST("/account/externallogin")
    Observable<BaseOAuthApiResponse<String>> authorizeUserWithOAuth(@Body UserExternalCredentials credentials);

    @POST("/api/account/logout")
    Observable<BaseApiResponse<Void>> logOut(@Body LogoutCredentials credentials);
}
