/*
 * Holds one entry of the application list returned by the server. Gson maps each JSON key named in
 * @SerializedName onto the matching field, and the getters and setters read and write those fields
 * unchanged.
 */
package com.talrafen.previewer.applist.rest.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppData {
    @Expose
    @SerializedName("applicationUrl")
    private String appUrl;

    @Expose
    @SerializedName("applicationToken")
    private String appToken;

    /**
     * Read through isPayed() and written through setIsPayment, so look for both names when tracing
     * this flag.
     */
    @Expose
    @SerializedName("isPayment")
    private boolean isPayed;

    /**
     * Like isPayed, this stays false when the response lacks the key, because Gson leaves the Java
     * default for absent keys.
     */
    @Expose
    @SerializedName("applicationStatus")
    private boolean appStatus;

    /**
     * Kept as the raw string from the JSON; nothing here parses it into a date.
     */
    @Expose
    @SerializedName("endOfPayment")
    private String payedUntil;

    @Expose
    @SerializedName("applicationName")
    private String appName;

    @Expose
    @SerializedName("applicationIcoUrl")
    private String appIconUrl;

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getAppToken() {
        return appToken;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public boolean isPayed() {
        return isPayed;
    }

    public void setIsPayment(boolean isPayed) {
        this.isPayed = isPayed;
    }

    public boolean getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(boolean appStatus) {
        this.appStatus = appStatus;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPayedUntil() {
        return payedUntil;
    }

    public void setPayedUntil(String payedUntil) {
        this.payedUntil = payedUntil;
    }

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public void setAppIconUrl(String appIconUrl) {
        this.appIconUrl = appIconUrl;
    }
}
