package com.talrafen.previewer.main.rest.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Push payload: a notification flag plus its Message.
 */
public class PushResponse {

    /**
     * A boxed Boolean, so a missing key stays null instead of reading as false.
     */
    @SerializedName("Notification")
    @Expose
    private Boolean Notification;
    @SerializedName("Message")
    @Expose
    private Message Message;

    public PushResponse() {
    }

    public PushResponse(Boolean Notification, Message Message) {
        this.Notification = Notification;
        this.Message = Message;
    }

    public Boolean getNotification() {
        return Notification;
    }

    public void setNotification(Boolean Notification) {
        this.Notification = Notification;
    }

    public Message getMessage() {
        return Message;
    }

    public void setMessage(Message Message) {
        this.Message = Message;
    }
}
