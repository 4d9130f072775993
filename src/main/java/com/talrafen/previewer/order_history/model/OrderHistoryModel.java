/*
 * Serves a fixed in-memory list of sample orders to its presenter. The list is built once in the
 * constructor, and every request hands back that same list through the presenter's onSuccess
 * callback.
 */
package com.talrafen.previewer.order_history.model;

import com.talrafen.previewer.order_history.interfaces.AppItem;
import com.talrafen.previewer.order_history.interfaces.BaseModel;
import com.talrafen.previewer.order_history.interfaces.OrderHistoryPresenter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderHistoryModel implements BaseModel {

    OrderHistoryPresenter presenter;
    /**
     * Fully qualified because this package declares its own, unrelated Order type.
     */
    List<com.talrafen.previewer.order_history.interfaces.Order> orders;

    public OrderHistoryModel(OrderHistoryPresenter presenter) {
        this.presenter = presenter;

        // Fills the list with sample orders
        orders = new ArrayList<>();
        // Builds 100 entries, from "order0" costing "0 грн" through "order99" costing "99 грн".
        for (int i = 0; i < 100; i++) {
            orders.add(new OrderImpl("order" + i, "" + i + " грн"));
        }
    }

    @Override
    public void getOrderList(AppItem app, Date dateFrom, Date dateEnd) {
        // The app and date range are ignored. The callback runs synchronously, before getOrderList
        // returns.
        presenter.onSuccess(orders);
    }
}
