/*
 * Connects an order-history view to an OrderHistoryModel that it creates itself, passing itself in
 * as the model's callback. A call to getOrderList goes to the model, which answers synchronously
 * through onSuccess or onFailure. Those callbacks hide the progress indicator and then update the
 * view. onResume shows progress but loads nothing, so the indicator stays visible until
 * getOrderList is called or onDestroy hides it.
 */
package com.talrafen.previewer.order_history.presenters;

import com.talrafen.previewer.order_history.interfaces.AppItem;
import com.talrafen.previewer.order_history.interfaces.BaseModel;
import com.talrafen.previewer.order_history.interfaces.BaseView;
import com.talrafen.previewer.order_history.interfaces.Order;
import com.talrafen.previewer.order_history.interfaces.OrderHistoryPresenter;
import com.talrafen.previewer.order_history.model.OrderHistoryModel;

import java.util.Date;
import java.util.List;

public class OrderHistoryPresenterImpl implements OrderHistoryPresenter{

    BaseView view;
    BaseModel model;


    public OrderHistoryPresenterImpl(BaseView view) {
        this.view = view;
        // The model keeps this presenter as its callback target, so both objects reference each
        // other.
        model = new OrderHistoryModel(this);
    }


    @Override
    public void onResume() {
        view.showProgress();
    }

    @Override
    public void onDestroy() {
        view.hideProgress();
    }

    @Override
    public void getOrderList(AppItem app, Date dateFrom, Date dateTo) {
        // With the sample model, onSuccess has already run on the view by the time this call
        // returns.
        model.getOrderList(app, dateFrom, dateTo);
    }

    @Override
    public void onSuccess(List<Order> orders) {
        // Progress is hidden first, then the list is set, then a fixed "success!" message is
        // shown.
        view.hideProgress();
        view.setItems(orders);
        view.showMessage("success!");
    }

    @Override
    public void onFailure(String message) {
        // A failure leaves the view's current items unchanged and shows only the model's message.
        view.hideProgress();
        view.showMessage(message);
    }

    @Override
    public void onOrderClick(Order order) {

    }


}
