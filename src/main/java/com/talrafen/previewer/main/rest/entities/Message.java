/*
 * Gson data holder for a notification's ticker, title and text. It is nested inside PushResponse,
 * and a public no-arg constructor plus setters let Gson fill it in.
 */
package com.talrafen.previewer.main.rest.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Message {

    /**
     * The JSON keys are capitalized ("Ticker", "Title", "Text"), so these names must match the
     * payload exactly.
     */
    @SerializedName("Ticker")
    @Expose
    private String ticker;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Text")
    @Expose
    private String text;

    public Message(){
    }

    public Message(String ticker, String title, String text) {
        this.ticker = ticker;
        this.title = title;
        this.text = text;
    }

    public String getTicker() {
        return ticker;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
