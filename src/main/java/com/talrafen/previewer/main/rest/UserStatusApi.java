/*
 * Declares the Retrofit call that asks the server whether a user token is still valid. The reply's
 * Boolean data carries the answer.
 */
package com.talrafen.previewer.main.rest;

import com.talrafen.previewer.BaseApiResponse;
import com.talrafen.previewer.login.rest.entities.LogoutCredentials;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

public interface UserStatusApi {

    @POST("/api/Account/Check")
    Observable<BaseApiResponse<Boolean>> verifyToken(@Body LogoutCredentials credentials);
}
