/*
 * Base binding for the order_item layout. It holds the Order whose values are shown and the
 * OnOrderClickListener that receives clicks, while the subclass implements the setters that store
 * a value and schedule the view update. All the static inflate and bind overloads end in
 * DataBindingUtil with R.layout.order_item, and they use the default DataBindingComponent when the
 * caller passes none. Callers inflate or bind first, then call setOrder and setClick.
 */
package com.talrafen.previewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talrafen.previewer.R;
import com.talrafen.previewer.order_history.interfaces.OnOrderClickListener;
import com.talrafen.previewer.order_history.interfaces.Order;

@SuppressWarnings("unchecked")
public abstract class OrderItemBinding extends ViewDataBinding {
  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot decides whether the new view is added to root; when it is false, root still
    // supplies the layout params.
    return DataBindingUtil.inflate(inflater, R.layout.order_item, root, attachToRoot, component);
  }

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return DataBindingUtil.inflate(inflater, R.layout.order_item, null, false, component);
  }

  public static OrderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static OrderItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated order_item layout; the result is cast to this
    // binding type.
    return (OrderItemBinding)bind(component, view, R.layout.order_item);
  }

  @Bindable
  protected Order mOrder;

  @Bindable
  protected OnOrderClickListener mClick;

  protected OrderItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setOrder(@Nullable Order order);

  @Nullable
  public Order getOrder() {
    return mOrder;
  }

  public abstract void setClick(@Nullable OnOrderClickListener click);

  @Nullable
  public OnOrderClickListener getClick() {
    return mClick;
  }
}
