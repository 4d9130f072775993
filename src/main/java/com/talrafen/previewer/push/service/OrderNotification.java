package com.talrafen.previewer.push.service;

import com.talrafen.previewer.main.rest.entities.Message;

/**
 * Texts of one new-order notification: the push answer's Message.
 */
public class OrderNotification extends Message {

    public OrderNotification(String ticker, String title, String text) {
        super(ticker, title, text);
    }
}
