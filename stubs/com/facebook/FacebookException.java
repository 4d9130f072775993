// Stand-in for the Facebook SDK: its sign-in service can't be reached here (see README).
package com.facebook;

public class FacebookException extends RuntimeException {
}
