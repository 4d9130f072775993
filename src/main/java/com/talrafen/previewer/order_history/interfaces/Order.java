/*
 * Order as the order-history view sees it: a product name and a cost string.
 */
package com.talrafen.previewer.order_history.interfaces;

public interface Order {
    String getProductName();

    void setProductName(String productName);

    String getCost();

    void setCost(String subscriptionString);
}
