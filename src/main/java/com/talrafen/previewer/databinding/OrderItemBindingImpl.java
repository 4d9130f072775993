/*
 * Binds one order row: a CardView root with two TextViews that show the order's product name and
 * cost, and a card click that reports the current order to the listener. The setters record what
 * changed in mDirtyFlags and request a rebind. executeBindings later takes and clears the flags
 * and updates only the views that depend on the changed values. Clicks go through an
 * OnClickListener with source id 1 that calls back into _internalCallbackOnClick.
 */
package com.talrafen.previewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talrafen.previewer.BR;
import com.talrafen.previewer.generated.callback.OnClickListener;
import com.talrafen.previewer.order_history.interfaces.OnOrderClickListener;
import com.talrafen.previewer.order_history.interfaces.Order;

public class OrderItemBindingImpl extends OrderItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 marks the click listener as changed, bit 2 the order, and bit 4 a full rebind. The
     * initial -1 sets every bit until the constructor's invalidateAll replaces it with 4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private final View.OnClickListener mCallback1;

    public OrderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout must yield exactly three bound views, which are collected into the bindings
        // array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private OrderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields are tracked, so onFieldChange never has anything to react to.
        super(bindingComponent, root, 0);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.setRootTag(root);
        // One listener object is created here. It reads mClick and mOrder at click time, so a
        // later listener change needs no view update.
        this.mCallback1 = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, leaving only the full-rebind bit, which still
            // satisfies every check in executeBindings.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * BR.click and BR.order are also the ids passed to notifyPropertyChanged. Any other id returns
     * false and changes nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.click == variableId) {
            this.setClick((OnOrderClickListener) variable);
        } else if (BR.order == variableId) {
            this.setOrder((Order) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setClick(@Nullable OnOrderClickListener click) {
        this.mClick = click;
        synchronized (this) {
            // Only bit 1 is set, and 1 & 6 is 0, so a new listener alone refreshes no text. The
            // click path picks it up the next time the card is tapped.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    public void setOrder(@Nullable Order order) {
        this.mOrder = order;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.order);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setter that runs during the update
            // marks a further rebind and its change is kept.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Order order = this.mOrder;
        long dirtyFlagsDep0;
        String orderProductName = null;
        String orderCost = null;
        // Mask 6 covers the order bit and the full-rebind bit. For example, after setOrder the
        // flags are 2, and 2 & 6 = 2, so both texts refresh. With a null order, null is passed to
        // both TextViews.
        dirtyFlagsDep0 = dirtyFlags & 6L;
        if (dirtyFlagsDep0 != 0L) {
            if (order != null) {
                orderProductName = order.getProductName();
                orderCost = order.getCost();
            }
        }

        // The card listener is attached only on a full rebind, which the constructor always
        // triggers through invalidateAll.
        if ((dirtyFlags & 4L) != 0L) {
            this.mboundView0.setOnClickListener(this.mCallback1);
        }

        if (dirtyFlagsDep0 != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, orderProductName);
            TextViewBindingAdapter.setText(this.mboundView2, orderCost);
        }

    }

    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        OnOrderClickListener click = this.mClick;
        Order order = this.mOrder;
        // Without a listener the click does nothing; with one, the order is passed even when it is
        // null.
        if (click != null) {
            click.onOrderClick(order);
        }

    }
}
