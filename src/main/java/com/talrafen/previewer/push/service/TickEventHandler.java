/*
 * Rate-limits the broadcasts it receives. When enough time has passed, it posts the stored token
 * to the order endpoint and shows a notification if the server asks for one. The time gate and the
 * cached RestAdapter are per-instance state, so each registered instance keeps its own clock.
 */
package com.talrafen.previewer.push.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talrafen.previewer.BaseApiResponse;
import com.talrafen.previewer.PreferencesUtil;
import com.talrafen.previewer.R;
import com.talrafen.previewer.main.rest.entities.Message;
import com.talrafen.previewer.main.rest.entities.PushResponse;
import com.talrafen.previewer.push.rest.NewOrdersRequest;
import com.talrafen.previewer.push.rest.OrderPushApi;

import java.util.Date;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TickEventHandler extends BroadcastReceiver {
    private static final String TAG = "TICK_HANDLER";
    private long baseTime;
    private RestAdapter rest;
    private static final int REQUEST_PERIOD = 2;

    public TickEventHandler() {
        // Starting the clock at construction means the first request waits a full period rather
        // than going out on the first tick.
        this.baseTime = new Date().getTime();
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (isTimeToRequest()) {
            doPushRequest(context);
        }
    }

    private void doPushRequest(final Context context) {
        OrderPushApi api = getRestAdapter(context).create(OrderPushApi.class);
        String token = PreferencesUtil.loadToken(context);
        api.getNewOrders(new NewOrdersRequest(token), new Callback<BaseApiResponse<PushResponse>>() {
            @Override
            public void success(final BaseApiResponse<PushResponse> result, final Response response) {
                PushResponse data = result.getData();
                // A missing data object and a null notification flag both count as no
                // notification. The message must be present whenever the flag is true, because its
                // fields are read without a check.
                if (data != null && Boolean.TRUE.equals(data.getNotification())) {
                    Message message = data.getMessage();
                    OrderNotification notification = createNotification(message.getTicker(), message.getTitle(), message.getText());
                    NotificationHelper.getInstance().sendNotification(notification, context);
                }
            }

            @Override
            public void failure(final RetrofitError retrofitError) {
            }
        });
    }

    private RestAdapter getRestAdapter(final Context context) {
        // Built once on first use and reused after that, with its endpoint taken from a string
        // resource.
        if (rest == null) {
            rest = new RestAdapter.Builder()
                    .setEndpoint(context.getString(R.string.external_sign_url))
                    .setLogLevel(RestAdapter.LogLevel.FULL)
                    .build();
        }
        return rest;
    }

    private OrderNotification createNotification(String ticker, String title, String text) {
        return new OrderNotification(ticker, title, text);
    }

    // True once REQUEST_PERIOD intervals of 55 seconds have passed since the last reset
    private boolean isTimeToRequest() {
        final long current = new Date().getTime();
        // Integer division counts whole 55000 ms intervals. With ticks a minute apart, 60000 ms
        // gives 1 and no request, while 120000 ms gives 2, so the request goes out and the clock
        // restarts from the current time. That works out to roughly one request every two minutes.
        if ((current - baseTime) / (55 * 1000) >= REQUEST_PERIOD) {
            baseTime = current;
            return true;
        }
        return false;
    }
}
