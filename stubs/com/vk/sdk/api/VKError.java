// Stand-in for the VK SDK: its sign-in service can't be reached here (see README).
package com.vk.sdk.api;

public class VKError {
    public final String errorMessage;

    public VKError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
