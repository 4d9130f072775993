/*
 * Operations a presenter calls to show progress, orders and messages.
 */
package com.talrafen.previewer.order_history.interfaces;

import java.util.List;

public interface BaseView {

    void showProgress();

    void hideProgress();

    void setItems(List<Order> items);

    void showMessage(String message);

}
