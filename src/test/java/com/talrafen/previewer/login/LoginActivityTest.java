/*
 * Drives LoginActivity against the local server. It covers email sign-in by the button and by the
 * keyboard's Go action, and field checks that stop a request. It also covers a server that is
 * down, the helper buttons and stored email, and sign-out. For sign-out, the KEY_DO_LOGOUT extra
 * makes the screen drop the saved token both locally and on the server.
 */
package com.talrafen.previewer.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.talrafen.previewer.BackendTest;
import com.talrafen.previewer.PreferencesUtil;
import com.talrafen.previewer.R;
import com.talrafen.previewer.applist.AppListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends BackendTest {

    private LoginActivity open(Intent intent) {
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private LoginActivity submit(String email, String password) {
        // Each call opens a fresh activity, so calls in one test share no field state.
        LoginActivity activity = open(null);
        ((EditText) activity.findViewById(R.id.login_email)).setText(email);
        ((EditText) activity.findViewById(R.id.login_pwd)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    private void awaitToast(int text) {
        String expected = app.getString(text);
        // The resource string is resolved once; the lambda compares it with the latest toast on
        // every loop until they match or the wait times out.
        await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void goodCredentialsSaveTheTokenStoreTheEmailAndOpenTheAppList() {
        LoginActivity activity = submit("anna@example.com", "anna123");
        assertEquals(AppListActivity.class.getName(), awaitStarted().getComponent().getClassName());
        // Opening the list also finishes the login screen. The email is awaited rather than
        // asserted because it may be stored after the list opens.
        assertTrue(activity.isFinishing());
        assertTrue(savedToken() != null);
        await(() -> "anna@example.com".equals(PreferencesUtil.loadMail(activity)));
    }

    @Test
    public void wrongPasswordSentWithTheImeGoActionIsRefused() {
        LoginActivity activity = open(null);
        ((EditText) activity.findViewById(R.id.login_email)).setText("anna@example.com");
        EditText password = activity.findViewById(R.id.login_pwd);
        password.setText("wrong");
        // The Go action on the password field submits the form the same way the button does.
        password.onEditorAction(EditorInfo.IME_ACTION_GO);
        awaitToast(R.string.err_sign_in);
        // A refused password must leave no started activity and no saved token.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(savedToken());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() {
        submit("", "anna123");
        // These toasts are asserted without await, which shows that empty fields are rejected on
        // the main thread before any request.
        assertEquals(app.getString(R.string.toast_email_empty), ShadowToast.getTextOfLatestToast());
        submit("anna@example.com", "");
        assertEquals(app.getString(R.string.toast_password_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void serverDownShowsServiceUnavailable() {
        // Stopping the server first makes the connection fail, which must show the
        // service-unavailable message, not the wrong-credentials one.
        server.stop();
        submit("anna@example.com", "anna123");
        awaitToast(R.string.err_service_unavailable);
    }

    @Test
    public void helpersShowInfoOpenThePolicyClearFieldsAndFillTheStoredEmail() {
        // The first activity serves only as a Context for saving the email; the second reads it at
        // start and fills the field.
        LoginActivity first = open(null);
        PreferencesUtil.saveMail(first, "bob@example.com");
        LoginActivity activity = open(null);
        EditText email = activity.findViewById(R.id.login_email);
        EditText password = activity.findViewById(R.id.login_pwd);
        assertEquals("bob@example.com", email.getText().toString());

        password.setText("secret");
        activity.findViewById(R.id.icDelEmail).performClick();
        activity.findViewById(R.id.icDelPass).performClick();
        assertEquals("", email.getText().toString());
        assertEquals("", password.getText().toString());

        // The policy link starts an ACTION_VIEW intent for a document, not an activity of the app.
        activity.findViewById(R.id.text_police).performClick();
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertTrue(policy.getData().toString().endsWith("Privacy_Policy.pdf"));

        activity.findViewById(R.id.btn_info).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        info.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !info.isShowing());
    }

    @Test
    public void signOutFromTheAppListForgetsTheTokenOnBothSides() throws Exception {
        String token = signIn("anna@example.com", "anna123");
        PreferencesUtil.saveMail(open(null), "anna@example.com");
        AppListActivity list = Robolectric.buildActivity(AppListActivity.class).setup().get();
        // The log-out menu item starts LoginActivity with KEY_DO_LOGOUT set; opening that intent
        // performs the sign-out.
        shadowOf(list).clickMenuItem(R.id.action_log_out);
        Intent logout = awaitStarted();
        assertTrue(logout.getBooleanExtra(LoginActivity.KEY_DO_LOGOUT, false));

        LoginActivity activity = open(logout);
        EditText email = activity.findViewById(R.id.login_email);
        await(() -> savedToken() == null);
        assertEquals("anna@example.com", email.getText().toString());
        // The server must no longer accept the old token after sign-out.
        assertFalse(serverKnows(token));
    }

    @Test
    public void signOutWithTheServerDownStillForgetsTheTokenAndUnlocksTheFields() {
        saveToken("token");
        PreferencesUtil.saveMail(open(null), "anna@example.com");
        // With the server down the sign-out request fails, yet the token is still cleared, the
        // email field ends enabled and the stored email is still filled in.
        server.stop();
        LoginActivity activity = open(new Intent(app, LoginActivity.class).putExtra(LoginActivity.KEY_DO_LOGOUT, true));
        EditText email = activity.findViewById(R.id.login_email);
        await(() -> savedToken() == null);
        assertTrue(email.isEnabled());
        assertEquals("anna@example.com", email.getText().toString());
    }
}
