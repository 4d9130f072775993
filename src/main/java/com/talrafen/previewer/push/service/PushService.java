/*
 * Background service that polls for new orders by registering TickEventHandler for time-tick
 * broadcasts and StarterReceiver for boot completion. onCreate resolves startForeground and
 * stopForeground by reflection and falls back to setForeground if they are not found. onStart then
 * calls startForegroundCompat, which registers the receivers. onDestroy calls stopForegroundCompat
 * with the same id and unregisters both receivers, so it expects onStart to have registered them.
 * Binding is not supported.
 */
package com.talrafen.previewer.push.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.talrafen.previewer.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PushService extends Service {
    private static final String TAG = "PUSH_SERVICE";

    private StarterReceiver starter = new StarterReceiver();
    private TickEventHandler tickHandler = new TickEventHandler();
    private NotificationManager notificationManager;
    private Method setForeground;
    private Method startForeground;
    private Method stopForeground;
    /**
     * The argument arrays are reused across calls, and the stop and set arrays are filled in just
     * before each invoke.
     */
    private Object[] setForegroundArgs = new Object[1];
    private Object[] startForegroundArgs = new Object[2];
    private Object[] stopForegroundArgs = new Object[1];
    /**
     * Parameter types passed to getMethod so the lookups match setForeground(boolean),
     * startForeground(int, Notification) and stopForeground(boolean).
     */
    private static final Class<?>[] setForegroundSignatures = new Class[] {
            boolean.class
    };
    private static final Class<?>[] startForegroundSignatures = new Class[] {
            int.class, Notification.class
    };
    private static final Class<?>[] stopForegroundSignatures = new Class[] {
            boolean.class
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(final Intent intent, final int startId) {
        Log.d(TAG, "onStart invoked");

        startForegroundCompat(R.string.foreground_service_started, new Notification());
    }

    private void registerBroadcastReceiver() {
        Log.d(TAG, "register receivers");
        registerReceiver(tickHandler, new IntentFilter(Intent.ACTION_TIME_TICK));
        registerReceiver(tickHandler, new IntentFilter(Intent.ACTION_BOOT_COMPLETED));
        registerReceiver(starter, new IntentFilter(Intent.ACTION_BOOT_COMPLETED));
    }

    public void unregisterBroadcastReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        unregisterReceiver(tickHandler);
        unregisterReceiver(starter);
    }

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate");
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        // Look up the foreground API available on this OS version; fall back to setForeground
        try {
            startForeground = getClass().getMethod("startForeground", startForegroundSignatures);
            stopForeground = getClass().getMethod("stopForeground", stopForegroundSignatures);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, e.getMessage());
            // Both are cleared together, so stopForegroundCompat takes the setForeground path
            // whenever either lookup failed.
            stopForeground = startForeground = null;

            try {
                setForeground = getClass().getMethod("setForeground", setForegroundSignatures);
            } catch (NoSuchMethodException e2) {
                // Reaching this line means neither API exists, and service creation fails. Once
                // onCreate returns, either stopForeground or setForeground is non-null, which
                // stopForegroundCompat relies on.
                throw new IllegalStateException("OS doesn't have Service.startForeground OR Service.setForeground!");
            }
        }
    }

    private void invokeMethod(Method method, Object[] args) {
        try {
            // Invocation errors are logged and swallowed, so callers carry on as if the call
            // succeeded.
            method.invoke(this, args);
        } catch (IllegalAccessException e) {
            Log.e(TAG, e.getMessage());
        } catch (InvocationTargetException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    void startForegroundCompat(int id, Notification notification) {
        Log.d(TAG, "StartForegroundCompat");

        registerBroadcastReceiver();

    }

    void stopForegroundCompat(int id) {
        Log.d(TAG, "stopForegroundCompat");

        if (stopForeground != null) {
            // TRUE is the removeNotification argument, so the foreground notification is removed
            // along with the foreground state.
            stopForegroundArgs[0] = Boolean.TRUE;
            invokeMethod(stopForeground, stopForegroundArgs);
        } else {
            // Without stopForeground, the notification posted under this id is cancelled directly
            // and the service leaves the foreground through setForeground(false).
            notificationManager.cancel(id);
            setForegroundArgs[0] = Boolean.FALSE;
            invokeMethod(setForeground, setForegroundArgs);
        }

    }

    @Override
    public void onDestroy() {
        stopForegroundCompat(R.string.foreground_service_started);
        unregisterBroadcastReceiver();
    }
}
