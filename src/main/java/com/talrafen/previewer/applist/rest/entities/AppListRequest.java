/*
 * Carries the values sent as the JSON body of AppListApi.getApps: a skip and take pair for paging,
 * an application token and a user token, an isApplicationToken flag, and an OS type. Callers build
 * it with one of the constructors and may adjust fields through the setters before sending.
 */
package com.talrafen.previewer.applist.rest.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppListRequest {
    @Expose
    @SerializedName("skip")
    private int offset;

    @Expose
    @SerializedName("take")
    private int qty;

    @Expose
    @SerializedName("applicationToken")
    private String appToken;

    @Expose
    private String userToken;

    @Expose
    @SerializedName("isApplicationToken")
    private boolean isAppToken;

    /**
     * The initialiser runs for every constructor, so the request carries 1 unless setOsType is
     * called.
     */
    @Expose
    @SerializedName("osType")
    private int osType = 1;

    public AppListRequest() {
    }

    public AppListRequest(int offset, int qty, String appToken, String userToken, boolean isAppToken) {
        this.offset = offset;
        this.qty = qty;
        this.appToken = appToken;
        this.userToken = userToken;
        this.isAppToken = isAppToken;
    }

    /**
     * Leaves offset and qty at 0, so both skip and take are sent as 0 by this constructor.
     */
    public AppListRequest(boolean isAppToken, String appToken, String userToken) {
        this.isAppToken = isAppToken;
        this.appToken = appToken;
        this.userToken = userToken;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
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

    public boolean isAppToken() {
        return isAppToken;
    }

    public void setIsAppToken(boolean isAppToken) {
        this.isAppToken = isAppToken;
    }

    public int getOsType() {
        return osType;
    }

    public void setOsType(int osType) {
        this.osType = osType;
    }
}
