/*
 * Binds each Order in a caller-supplied list to an order_item row through data binding and gives
 * every row the same click listener. The list is held by reference, so its owner adds items and
 * calls notifyDataSetChanged to refresh. setListener should run before rows bind, because binding
 * reads the listener at that moment.
 */
package com.talrafen.previewer.order_history.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrafen.previewer.R;
import com.talrafen.previewer.databinding.OrderItemBinding;
import com.talrafen.previewer.order_history.interfaces.OnOrderClickListener;
import com.talrafen.previewer.order_history.interfaces.Order;

import java.util.List;

public class RvOrderHistoryAdapter extends RecyclerView.Adapter<RvOrderHistoryAdapter.RvViewHolder> {
    List<Order> orderList;
    OnOrderClickListener clickListener;

    public RvOrderHistoryAdapter(@NonNull List<Order> orders) {
        orderList = orders;
    }
    @Override
    public RvViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_item, parent, false);

        return new RvViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RvViewHolder holder, final int position) {

        holder.binding.setOrder(orderList.get(position));
        // A row bound before setListener gets a null listener and keeps it until it is rebound.
        holder.binding.setClick(clickListener);

    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    public class RvViewHolder extends RecyclerView.ViewHolder{
        OrderItemBinding binding;
        public RvViewHolder(final View itemView) {
            super(itemView);
            binding = OrderItemBinding.bind(itemView);
        }



    }

    public void setListener(OnOrderClickListener clickListener){

        this.clickListener = clickListener;
    }
}
