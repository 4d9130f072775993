/*
 * A presenter that also acts as the model's callback, receiving onSuccess and onFailure.
 */
package com.talrafen.previewer.order_history.interfaces;

import java.util.Date;

public interface OrderHistoryPresenter extends BasePresenter, BaseModel.Callback {

    void getOrderList(AppItem app, Date dateFrom, Date dateTo);

    void onOrderClick(Order order);
}
