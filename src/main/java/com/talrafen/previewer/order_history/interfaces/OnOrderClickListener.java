/*
 * Receives the order that was clicked in an order list.
 */
package com.talrafen.previewer.order_history.interfaces;

public interface OnOrderClickListener {

    void onOrderClick(Order order);
}
