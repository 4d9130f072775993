/*
 * Shows the order history in a vertical RecyclerView and passes user and lifecycle events to a
 * presenter. onCreate builds the presenter with this activity as its view, hands one list instance
 * to the adapter and then asks the presenter for orders. Orders arrive through setItems, which
 * appends them to that shared list and refreshes the adapter. Clicks travel from the adapter's
 * bound rows to onOrderClick and then on to the presenter.
 */
package com.talrafen.previewer.order_history.views;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrafen.previewer.R;
import com.talrafen.previewer.order_history.interfaces.BaseView;
import com.talrafen.previewer.order_history.interfaces.OnOrderClickListener;
import com.talrafen.previewer.order_history.interfaces.Order;
import com.talrafen.previewer.order_history.interfaces.OrderHistoryPresenter;
import com.talrafen.previewer.order_history.presenters.OrderHistoryPresenterImpl;
import com.talrafen.previewer.order_history.views.adapters.RvOrderHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderHistoryActivity extends Activity implements BaseView, OnOrderClickListener {
    OrderHistoryPresenter orderHistoryPresenter;
    /**
     * This is the same list object the adapter reads, so anything added here appears in the
     * RecyclerView once the adapter is notified.
     */
    List<Order> orderList;
    RvOrderHistoryAdapter adapter;
    RecyclerView ordersRv;




    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_orders_history);

        orderHistoryPresenter = new OrderHistoryPresenterImpl(this);

        orderList = new ArrayList<>();

        adapter = new RvOrderHistoryAdapter(orderList);
        adapter.setListener(this);

        ordersRv = findViewById(R.id.rv_orders_history);
        ordersRv.setAdapter(adapter);
        ordersRv.setItemAnimator(new DefaultItemAnimator());
        ordersRv.setLayoutManager(new LinearLayoutManager(getBaseContext()));

        // The request comes only after the adapter and RecyclerView are ready, so orders delivered
        // through setItems have somewhere to go.
        orderHistoryPresenter.getOrderList(null, null, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        orderHistoryPresenter.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        orderHistoryPresenter.onDestroy();
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void setItems(List<Order> orders) {
        // Appends without clearing, so a second delivery adds its orders after the ones already
        // shown.
        orderList.addAll(orders);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {

        Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onOrderClick(Order order) {
        orderHistoryPresenter.onOrderClick(order);
    }
}
