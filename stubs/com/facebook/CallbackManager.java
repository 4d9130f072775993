// Stand-in for the Facebook SDK: its sign-in service can't be reached here (see README).
package com.facebook;

import android.content.Intent;

/**
 * Hands the sign-in screen's result to the handler that LoginManager.registerCallback set.
 */
public class CallbackManager {

    public interface ResultHandler {
        void onActivityResult(int resultCode, Intent data);
    }

    private ResultHandler handler;

    public void setResultHandler(ResultHandler handler) {
        this.handler = handler;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != FacebookSdk.getCallbackRequestCodeOffset() || handler == null) {
            return false;
        }
        handler.onActivityResult(resultCode, data);
        return true;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
