// Stand-in for the Facebook SDK: its sign-in service can't be reached here (see README).
package com.facebook;

public final class FacebookSdk {

    /**
     * Request code of the sign-in screen's result.
     */
    public static int getCallbackRequestCodeOffset() {
        return 2000;
    }
}
