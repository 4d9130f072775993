/*
 * Checks where the launch screen routes. It opens the app list only when the server confirms a
 * saved token. It opens login when there is no token, when the server refuses the token, or when
 * the server cannot be reached.
 */
package com.talrafen.previewer.main;

import static org.junit.Assert.assertEquals;

import com.talrafen.previewer.BackendTest;
import com.talrafen.previewer.applist.AppListActivity;
import com.talrafen.previewer.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends BackendTest {

    private String launchOpens() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for the first activity the launch starts, because the choice may follow a server
        // answer.
        return awaitStarted().getComponent().getClassName();
    }

    @Test
    public void noSavedTokenOpensLogin() {
        assertEquals(LoginActivity.class.getName(), launchOpens());
    }

    @Test
    public void tokenTheServerKnowsOpensTheAppList() throws Exception {
        signIn("anna@example.com", "anna123");
        assertEquals(AppListActivity.class.getName(), launchOpens());
    }

    @Test
    public void tokenTheServerRefusesOpensLogin() {
        saveToken("forged");
        assertEquals(LoginActivity.class.getName(), launchOpens());
    }

    @Test
    public void serverDownOpensLogin() throws Exception {
        signIn("anna@example.com", "anna123");
        server.stop();
        assertEquals(LoginActivity.class.getName(), launchOpens());
    }
}
