/*
 * Gson data holder for a push payload: a "Notification" flag plus a nested Message. The keys are
 * capitalized to match the JSON.
 */
package com.talrafen.previewer.main.rest.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PushResponse {

    /**
     * This field is a Boolean wrapper, so a missing key leaves it null rather than false.
     */
    @SerializedName("Notification")
    @Expose
    private Boolean notification;
    @SerializedName("Message")
    @Expose
    private Message message;

    public PushResponse() {
    }

    public PushResponse(Boolean notification, Message message) {
        this.notification = notification;
        this.message = message;
    }

    public Boolean getNotification() {
        return notification;
    }

    public void setNotification(Boolean notification) {
        this.notification = notification;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }
}
