/*
 * Receiver whose only work is to pass its context to PushHelper, which starts the push service in
 * the background; the intent is ignored.
 */
package com.talrafen.previewer.push.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talrafen.previewer.push.PushHelper;

/**
 * Starts the push service when its broadcast arrives.
 */
public class StarterReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushHelper.startPushServiceInBackground(context);
    }
}
