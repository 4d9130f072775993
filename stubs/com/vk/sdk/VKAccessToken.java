// Stand-in for the VK SDK: its sign-in service can't be reached here (see README).
package com.vk.sdk;

/**
 * The signed-in user, as the sign-in result gave it.
 */
public class VKAccessToken {
    private static VKAccessToken current;

    public final String userId;
    public final String email;
    public final String firstName;
    public final String lastName;

    VKAccessToken(String userId, String email, String firstName, String lastName) {
        this.userId = userId;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public static VKAccessToken currentToken() {
        return current;
    }

    static void setCurrentToken(VKAccessToken token) {
        current = token;
    }
}
