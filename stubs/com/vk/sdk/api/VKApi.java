// Stand-in for the VK SDK: its sign-in service can't be reached here (see README).
package com.vk.sdk.api;

public class VKApi {

    public static VKApiUsers users() {
        return new VKApiUsers();
    }

    public static class VKApiUsers {
        public VKRequest get(VKParameters parameters) {
            return new VKRequest(parameters);
        }
    }
}
