package com.talrafen.previewer.push.rest;

import com.talrafen.previewer.BaseApiResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;

public interface OrderPushApi {

    /**
     * An empty path posts to the RestAdapter's endpoint URL itself. The result arrives through the
     * callback rather than as a return value.
     */
    @Headers("Content-Type: application/json")
    @POST("")
    void getNewOrders(@Body NewOrdersRequest request,
                      Callback<BaseApiResponse<NewOrdersData>> ordersCallback);
}
