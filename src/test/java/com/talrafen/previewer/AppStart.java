/*
 * Runs the app end to end on the JVM. It starts the local BackendServer and launches MainActivity,
 * then follows each activity the current screen starts until two seconds pass with no new one. It
 * then prints the final screen's class and its visible texts. The server stops in finally, so its
 * port is free for the next run even if a step throws.
 */
package com.talrafen.previewer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.talrafen.previewer.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The app's start (README): the back-end stand-in, then the launcher activity in its host,
 * Robolectric, which starts each activity that the app asks for and prints the screen it ends on.
 * Not a test: the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = new BackendServer(BackendServer.DEFAULT_PORT, BackendServer.DEFAULT_DATA);
        server.start();
        try {
            Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Two-second quiet window; each newly started activity resets it, so a chain of
            // screens that hand off quickly is followed to its end.
            long quietUntil = System.currentTimeMillis() + 2000;
            while (System.currentTimeMillis() < quietUntil) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Intent next = shadowOf(screen.getApplication()).getNextStartedActivity();
                // Intents with no component, such as an implicit view intent, are skipped, because
                // no activity class can be built from them.
                if (next != null && next.getComponent() != null) {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    screen = Robolectric.buildActivity(type, next).setup().get();
                    quietUntil = System.currentTimeMillis() + 2000;
                }
                Thread.sleep(10);
            }
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            print(screen.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        // A hidden view ends the walk for its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint instead, so an empty form still shows what each field
            // asks for.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
