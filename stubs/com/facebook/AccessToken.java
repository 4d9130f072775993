// Stand-in for the Facebook SDK: its sign-in service can't be reached here (see README).
package com.facebook;

/**
 * The signed-in user, as the sign-in result gave it.
 */
public class AccessToken {
    private static AccessToken current;

    final String userId;
    final String name;
    final String email;

    public AccessToken(String userId, String name, String email) {
        this.userId = userId;
        this.name = name;
        this.email = email;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }
}
