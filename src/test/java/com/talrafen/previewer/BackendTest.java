/*
 * Base for tests that talk to a real local BackendServer. A new server starts before each test and
 * stops after it, so accounts and tokens never carry over between tests. Helpers sign in and check
 * tokens through the app's own Retrofit interfaces and read or write the saved token in default
 * shared preferences. They also wait on the main looper for asynchronous results.
 */
package com.talrafen.previewer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import backend.BackendServer;

import com.talrafen.previewer.login.rest.LoginApi;
import com.talrafen.previewer.login.rest.entities.LogoutCredentials;
import com.talrafen.previewer.login.rest.entities.UserCredentials;
import com.talrafen.previewer.main.rest.UserStatusApi;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs each test against a fresh back-end stand-in on the port that api_url names. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    protected BackendServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new BackendServer(BackendServer.DEFAULT_PORT, BackendServer.DEFAULT_DATA);
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper (frames included) until the condition holds, while requests run in the background. */
    protected static void await(BooleanSupplier condition) {
        // Ten-second limit; a condition still false by then fails the test instead of hanging it.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first lets work posted to the main thread, such as Rx results, run before the
            // check; the sleep below leaves time for request threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected Intent awaitStarted() {
        // One-element array because a lambda may only capture effectively final locals; the lambda
        // both stores the intent and ends the wait. Each call consumes the next started activity,
        // so two calls see two different starts.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Signs in through the app's own LoginApi and saves the token as the app does. */
    protected String signIn(String email, String password) throws Exception {
        String token = ClientUtil.createRestAdapter(app.getString(R.string.api_url)).create(LoginApi.class)
                .authorizeUser(new UserCredentials(email, password)).toBlocking().first().getData();
        saveToken(token);
        return token;
    }

    protected void saveToken(String token) {
        // commit writes synchronously, so the token is on disk before any activity reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(PreferencesUtil.KEY_TKN, token).commit();
    }

    /** Asks the server through the app's own launch check. */
    protected boolean serverKnows(String token) throws Exception {
        return ClientUtil.createRestAdapter(app.getString(R.string.api_url)).create(UserStatusApi.class)
                .verifyToken(new LogoutCredentials(false, null, token)).toBlocking().first().getData();
    }

    protected String savedToken() {
        return PreferenceManager.getDefaultSharedPreferences(app).getString(PreferencesUtil.KEY_TKN, null);
    }
}
