/*
 * Checks the push flow. A launch with a saved token starts PushService, and the service registers
 * a TickEventHandler for time ticks. A tick far enough past the handler's base time polls the
 * server for new orders and posts a notification. Tapping that notification reopens the launch
 * screen.
 */
package com.talrafen.previewer.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.talrafen.previewer.BackendTest;
import com.talrafen.previewer.main.MainActivity;
import com.talrafen.previewer.push.service.PushService;
import com.talrafen.previewer.push.service.TickEventHandler;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;

public class PushTest extends BackendTest {
    private NotificationManager notifications;
    private TickEventHandler handler;

    @Before
    public void launchSignedIn() throws Exception {
        signIn("anna@example.com", "anna123");
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(PushService.class.getName(), service.getComponent().getClassName());
        // The launch only started the service's intent; the test builds the service and starts it
        // with that same intent.
        Robolectric.buildService(PushService.class, service).create().startCommand(0, 1);
        // The handler is found among the registered receivers by its ACTION_TIME_TICK filter.
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            if (receiver.intentFilter.hasAction(Intent.ACTION_TIME_TICK)) {
                handler = (TickEventHandler) receiver.broadcastReceiver;
            }
        }
    }

    /** A time tick, after the handler's clock was moved back by the given seconds. */
    private void tick(long secondsLate) throws Exception {
        // Moving the private baseTime back by reflection makes a tick look that many seconds late
        // without real waiting. The tests use 110 seconds to pass the period and 100 to stay short
        // of it.
        Field baseTime = TickEventHandler.class.getDeclaredField("baseTime");
        baseTime.setAccessible(true);
        baseTime.setLong(handler, baseTime.getLong(handler) - secondsLate * 1000);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
    }

    private void settle() throws Exception {
        // Half a second of real time with the looper running, so a request that should not happen
        // would have had time to show its result.
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void aTickPastThePeriodPostsTheNewOrderThatOpensTheLaunchScreen() throws Exception {
        tick(110);
        await(() -> shadowOf(notifications).size() == 1);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("New order", notification.extras.getString(Notification.EXTRA_TITLE));
        // The text joins the app name and the order cost with a comma.
        assertEquals("Coffee House, 5 грн", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(PushHelper.ORDER_ACTION, tap.getAction());
    }

    @Test
    public void noRequestBeforeThePeriodAndNoNotificationOnceAllAreReported() throws Exception {
        tick(100);
        settle();
        assertEquals(0, shadowOf(notifications).size());
        tick(110);
        await(() -> shadowOf(notifications).size() == 1);
        tick(110);
        await(() -> shadowOf(notifications).size() == 2);
        // The first two late ticks each add one notification; the third must add none once both
        // orders are reported, so the count stays at 2.
        tick(110);
        settle();
        assertEquals(2, shadowOf(notifications).size());
    }
}
