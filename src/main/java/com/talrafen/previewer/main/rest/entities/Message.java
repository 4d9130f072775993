package com.talrafen.previewer.main.rest.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Text of a push notification, carried inside PushResponse.
 */
public class Message {

    @SerializedName("Ticker")
    @Expose
    private String Ticker;
    @SerializedName("Title")
    @Expose
    private String Title;
    @SerializedName("Text")
    @Expose
    private String Text;

    public Message(){
    }

    public Message(String Ticker, String Title, String Text) {
        this.Ticker = Ticker;
        this.Title = Title;
        this.Text = Text;
    }

    public String getTicker() {
        return Ticker;
    }

    public void setTicker(String Ticker) {
        this.Ticker = Ticker;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getText() {
        return Text;
    }

    public void setText(String Text) {
        this.Text = Text;
    }
}
