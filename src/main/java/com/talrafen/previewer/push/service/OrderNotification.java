package com.talrafen.previewer.push.service;

/**
 * Texts of one new-order notification.
 */
public class OrderNotification {
    private final String ticker;
    private final String title;
    private final String text;

    public OrderNotification(String ticker, String title, String text) {
        this.ticker = ticker;
        this.title = title;
        this.text = text;
    }

    public String getTicker() {
        return ticker;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
