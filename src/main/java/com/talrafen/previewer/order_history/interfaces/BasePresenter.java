/*
 * Lifecycle hooks that a view forwards to its presenter.
 */
package com.talrafen.previewer.order_history.interfaces;

public interface BasePresenter {
    void onResume();

    void onDestroy();
}
