/*
 * Contract for an order source. getOrderList delivers its result through Callback instead of
 * returning it.
 */
package com.talrafen.previewer.order_history.interfaces;

import java.util.Date;
import java.util.List;

public interface BaseModel {

    void getOrderList(AppItem app, Date dateFrom, Date dateEnd);

    interface Callback {
        void onSuccess(List<Order> orders);

        void onFailure(String message);
    }
}
