// Stand-in for the VK SDK: its sign-in service can't be reached here (see README).
package com.vk.sdk;

import android.app.Activity;
import android.content.Intent;

import com.vk.sdk.api.VKError;

/**
 * Starts the sign-in screen and takes its result: RESULT_OK carries the user in the extras below.
 */
public class VKSdk {
    public static final int REQUEST_CODE = 3000;
    public static final String ACTION_LOGIN = "com.vk.sdk.LOGIN";
    public static final String EXTRA_SCOPE = "scope";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_FIRST_NAME = "first_name";
    public static final String EXTRA_LAST_NAME = "last_name";

    public static void login(Activity activity, String... scope) {
        activity.startActivityForResult(new Intent(ACTION_LOGIN).putExtra(EXTRA_SCOPE, scope), REQUEST_CODE);
    }

    /**
     * Takes only its own request code; false leaves the result to the caller.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data,
                                           VKCallback<VKAccessToken> callback) {
        if (requestCode != REQUEST_CODE) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            VKAccessToken.setCurrentToken(new VKAccessToken(data.getStringExtra(EXTRA_USER_ID),
                    data.getStringExtra(EXTRA_EMAIL), data.getStringExtra(EXTRA_FIRST_NAME),
                    data.getStringExtra(EXTRA_LAST_NAME)));
            callback.onResult(VKAccessToken.currentToken());
        } else {
            callback.onError(new VKError("Sign-in did not complete"));
        }
        return true;
    }

    public static boolean isLoggedIn() {
        return VKAccessToken.currentToken() != null;
    }

    public static void logout() {
        VKAccessToken.setCurrentToken(null);
    }
}
