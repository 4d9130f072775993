/*
 * Declares the Retrofit endpoint that POSTs an AppListRequest as the JSON body to /api/application
 * and emits the server's wrapped list of AppData through an RxJava Observable.
 */
package com.talrafen.previewer.applist.rest;

import com.talrafen.previewer.BaseApiResponse;
import com.talrafen.previewer.applist.rest.entities.AppData;
import com.talrafen.previewer.applist.rest.entities.AppListRequest;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

public interface AppListApi {
    @POST("/api/application")
    Observable<BaseApiResponse<List<AppData>>> getApps(@Body AppListRequest appListRequest);
}
