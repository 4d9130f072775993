// Stand-in for the VK SDK: its sign-in service can't be reached here (see README).
package com.vk.sdk.api;

public class VKApiConst {
    public static final String OWNER_ID = "owner_id";
}
