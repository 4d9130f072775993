/*
 * Starts PushService with an explicit intent and holds the action string that order notifications
 * put on the intent they open.
 */
package com.talrafen.previewer.push;

import android.content.Context;
import android.content.Intent;

import com.talrafen.previewer.push.service.PushService;

public class PushHelper {

    public static final String ORDER_ACTION = "new_order_received";

    public static void startPushServiceInBackground(Context context) {
        final Intent service = new Intent(context, PushService.class);
        context.startService(service);
    }
}
