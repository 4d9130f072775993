// Stand-in for the VK SDK: its sign-in service can't be reached here (see README).
package com.vk.sdk.api;

import com.vk.sdk.VKAccessToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The users.get request, answered for the signed-in user from the names of the sign-in result.
 */
public class VKRequest {
    private final VKParameters parameters;

    VKRequest(VKParameters parameters) {
        this.parameters = parameters;
    }

    public void executeWithListener(VKRequestListener listener) {
        VKAccessToken token = VKAccessToken.currentToken();
        if (token == null || !String.valueOf(parameters.get(VKApiConst.OWNER_ID)).equals(token.userId)) {
            listener.onError(new VKError("No signed-in user with this id"));
            return;
        }
        try {
            JSONObject user = new JSONObject().put("first_name", token.firstName).put("last_name", token.lastName);
            listener.onComplete(new VKResponse(new JSONObject().put("response", new JSONArray().put(user))));
        } catch (JSONException e) {
            listener.onError(new VKError(e.getMessage()));
        }
    }

    public abstract static class VKRequestListener {
        public void onComplete(VKResponse response) {
        }

        public void attemptFailed(VKRequest request, int attemptNumber, int totalAttempts) {
        }

        public void onError(VKError error) {
        }
    }
}
