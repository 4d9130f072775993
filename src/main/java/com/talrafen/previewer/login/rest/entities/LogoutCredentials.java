/*
 * Holds the Gson-serialized token body that both the logout call and the token check send.
 */
package com.talrafen.previewer.login.rest.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LogoutCredentials {

    /**
     * The JSON key "isApplicationToken" is sent for this field, and "applicationToken" for the one
     * below.
     */
    @SerializedName("isApplicationToken")
    @Expose
    private boolean isAppToken;
    @SerializedName("applicationToken")
    @Expose
    private String appToken;
    @Expose
    private String userToken;

    public LogoutCredentials(){
    }

    /**
     * MainActivity builds this with (false, null, token) to check a stored user token.
     */
    public LogoutCredentials(boolean isAppToken, String appToken, String userToken) {
        this.isAppToken = isAppToken;
        this.appToken = appToken;
        this.userToken = userToken;
    }

    public boolean isAppToken() {
        return isAppToken;
    }

    public void setIsAppToken(boolean isAppToken) {
        this.isAppToken = isAppToken;
    }

    public String getAppToken() {
        return appToken;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
