/*
 * Plain mutable Order that holds a product name and a cost as strings; each getter returns what
 * the constructor or setter stored. The cost is display text, such as a number followed by its
 * currency.
 */
package com.talrafen.previewer.order_history.model;

import com.talrafen.previewer.order_history.interfaces.Order;

public class OrderImpl implements Order {
    private String productName;
    private String cost;

    public OrderImpl(String productName, String cost) {
        this.productName = productName;
        this.cost = cost;
    }

    @Override
    public String getProductName() {
        return productName;
    }

    @Override
    public void setProductName(String productName) {
        this.productName = productName;
    }

    @Override
    public String getCost() {
        return cost;
    }

    @Override
    public void setCost(String cost) {
        this.cost = cost;
    }
}
