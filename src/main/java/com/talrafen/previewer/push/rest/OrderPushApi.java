package com.talrafen.previewer.push.rest;

import com.talrafen.previewer.BaseApiResponse;
import com.talrafen.previewer.main.rest.entities.PushResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;

public interface OrderPushApi {

    /**
     * The path "/" posts to the root of the RestAdapter's endpoint URL (Retrofit refuses an empty
     * path). The result arrives through the callback rather than as a return value.
     */
    @Headers("Content-Type: application/json")
    @POST("/")
    void getNewOrders(@Body NewOrdersRequest request,
                      Callback<BaseApiResponse<PushResponse>> ordersCallback);
}
