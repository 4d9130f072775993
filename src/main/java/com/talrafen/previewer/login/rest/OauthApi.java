/*
 * Declares the Retrofit endpoint for external-account sign-in, with the same path and signature as
 * the matching method in LoginApi.
 */
package com.talrafen.previewer.login.rest;

import com.talrafen.previewer.BaseOAuthApiResponse;
import com.talrafen.previewer.login.rest.entities.UserExternalCredentials;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

public interface OauthApi {
    @POST("/account/externallogin")
    Observable<BaseOAuthApiResponse<String>> authorizeUserWithOAuth(@Body UserExternalCredentials credentials);
}
