/*
 * Checks the order history screen without the local server. One test reads its list of 100 orders
 * with names and costs. The other uses the data-binding click on one order card, which passes the
 * bound order to the listener only while one is set.
 */
package com.talrafen.previewer.order_history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrafen.previewer.R;
import com.talrafen.previewer.databinding.OrderItemBinding;
import com.talrafen.previewer.order_history.interfaces.Order;
import com.talrafen.previewer.order_history.model.OrderImpl;
import com.talrafen.previewer.order_history.views.OrderHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {

    private static String text(View card, int line) {
        // Reads one line of a card by position: the card's first child is a layout whose child 0
        // holds the name and child 1 the cost.
        return ((TextView) ((ViewGroup) ((ViewGroup) card).getChildAt(0)).getChildAt(line)).getText().toString();
    }

    @Test
    public void listShowsEachOrdersNameAndCost() {
        OrderHistoryActivity activity = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
        // Gives posted work 100 ms of simulated time, so the list is filled and laid out and the
        // screen's toast is shown before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = activity.findViewById(R.id.rv_orders_history);
        assertEquals(100, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("order0", text(first, 0));
        // Row 0 reads order0 with cost 0 plus the currency and row 1 reads order1, so rows are
        // numbered from zero in list order.
        assertEquals("0 грн", text(first, 1));
        assertEquals("order1", text(list.findViewHolderForAdapterPosition(1).itemView, 0));
        assertEquals("success!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClickHandsTheBoundOrderToTheListenerWhileOneIsSet() {
        View card = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.order_item, null);
        OrderItemBinding binding = OrderItemBinding.bind(card);
        Order order = new OrderImpl("Shop", "5 грн");
        List<Order> clicked = new ArrayList<>();
        binding.setOrder(order);
        binding.setClick(clicked::add);
        card.performClick();
        // Once the listener is cleared the second click reaches nothing, so exactly one order is
        // recorded, and it is the same instance that was bound.
        binding.setClick(null);
        card.performClick();
        assertEquals(1, clicked.size());
        assertSame(order, clicked.get(0));
        assertEquals("Shop", text(card, 0));
    }
}
