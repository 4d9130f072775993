/*
 * Checks sign-in through the Google account picker, Facebook and VK. Each test clicks a provider
 * button and feeds a result to the activity that click started. It then reads the account the
 * local server recorded to see the email, name and account type the app sent. The Facebook and VK
 * sessions must also end on sign-out, and cancelled results must send nothing.
 */
package com.talrafen.previewer.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.gson.JsonObject;
import com.talrafen.previewer.BackendTest;
import com.talrafen.previewer.R;
import com.talrafen.previewer.applist.AppListActivity;
import com.vk.sdk.VKSdk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class SocialLoginTest extends BackendTest {

    /** Clicks the provider's button and hands the intent it started the given result. */
    private LoginActivity signInWith(int button, int resultCode, Intent result) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(button).performClick();
        // The click starts the provider's screen for a result; only that start's intent is reused,
        // so the test's result is routed back to it.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Clears that start so that awaitStarted later sees only the activity opened after
        // sign-in.
        shadowOf(app).clearNextStartedActivities();
        shadowOf(activity).receiveResult(started.intent, resultCode, result);
        return activity;
    }

    private JsonObject awaitSignedIn(String email) {
        assertEquals(AppListActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertNotNull(savedToken());
        // The server's stored record for that email, as JSON, used to check the fields the app
        // sent.
        return server.account(email);
    }

    private void signOut() {
        // Opening LoginActivity with KEY_DO_LOGOUT performs the sign-out; setup alone runs it, so
        // the built activity is not kept.
        Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra(LoginActivity.KEY_DO_LOGOUT, true)).setup();
    }

    @Test
    public void googleAccountSignsInWithTypeOne() {
        signInWith(R.id.gp_login_button, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "gina@example.com"));
        assertEquals("1", awaitSignedIn("gina@example.com").get("accountType").getAsString());
    }

    @Test
    public void facebookSignsInWithNameAndTypeTwoAndSignsOut() {
        signInWith(R.id.fb_login_button, Activity.RESULT_OK, new Intent()
                .putExtra(LoginManager.EXTRA_ID, "77").putExtra(LoginManager.EXTRA_NAME, "Fay Fox")
                .putExtra(LoginManager.EXTRA_EMAIL, "fay@example.com"));
        JsonObject account = awaitSignedIn("fay@example.com");
        assertEquals("2", account.get("accountType").getAsString());
        // The name is stored as given in the Facebook result extra.
        assertEquals("Fay Fox", account.get("name").getAsString());
        signOut();
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void vkSignsInWithFullNameAndTypeFourAndSignsOut() {
        signInWith(R.id.vk_login_button, Activity.RESULT_OK, new Intent()
                .putExtra(VKSdk.EXTRA_USER_ID, "42").putExtra(VKSdk.EXTRA_EMAIL, "vera@example.com")
                .putExtra(VKSdk.EXTRA_FIRST_NAME, "Vera").putExtra(VKSdk.EXTRA_LAST_NAME, "Volk"));
        JsonObject account = awaitSignedIn("vera@example.com");
        assertEquals("4", account.get("accountType").getAsString());
        // The VK name is the first and last names joined by a single space.
        assertEquals("Vera Volk", account.get("name").getAsString());
        signOut();
        assertFalse(VKSdk.isLoggedIn());
    }

    @Test
    public void cancelledSignInsSendNothing() {
        signInWith(R.id.fb_login_button, Activity.RESULT_CANCELED, null);
        signInWith(R.id.vk_login_button, Activity.RESULT_CANCELED, null);
        // An always-true await idles the looper once, so any posted work runs before the checks.
        await(() -> true);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(savedToken());
    }
}
