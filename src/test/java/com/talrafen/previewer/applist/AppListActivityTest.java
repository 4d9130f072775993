/*
 * Drives AppListActivity against the local server. It covers the row contents for a signed-in
 * user, paging by scrolling and pull-to-refresh. It also covers the error layer shown for a
 * refused token and opening a row's preview. Checks wait through await because pages arrive off
 * the main thread.
 */
package com.talrafen.previewer.applist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrafen.previewer.BackendTest;
import com.talrafen.previewer.R;
import com.talrafen.previewer.preview.PreviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppListActivityTest extends BackendTest {

    private AppListActivity open() {
        return Robolectric.buildActivity(AppListActivity.class).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Small steps until the list cannot move further down, which happens once the last row, or the
     * loading row, is on screen.
     */
    private static void scrollToEnd(RecyclerView list) {
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, 8);
        }
    }

    @Test
    public void rowsShowNamePaymentAndStatus() throws Exception {
        signIn("anna@example.com", "anna123");
        RecyclerView list = open().findViewById(R.id.app_list);
        // More than one child means the first two rows are bound, so both view holders read below
        // exist.
        await(() -> list.getChildCount() > 1);
        View paid = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Coffee House", text(paid, R.id.app_name));
        assertEquals("Paid until 2027-02-01", text(paid, R.id.app_payment));
        assertEquals("Complete", text(paid, R.id.app_status));
        View unpaid = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Not paid", text(unpaid, R.id.app_payment));
        assertEquals("Incomplete", text(unpaid, R.id.app_status));
        assertNotNull(((ImageView) paid.findViewById(R.id.app_icon)).getDrawable());
        // Row 3 may be off screen, so the test scrolls to it and waits for its holder. It checks
        // that a row with no name shows the fallback text and still gets an icon drawable.
        list.scrollToPosition(3);
        await(() -> list.findViewHolderForAdapterPosition(3) != null);
        View noIcon = list.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("No name", text(noIcon, R.id.app_name));
        assertNotNull(((ImageView) noIcon.findViewById(R.id.app_icon)).getDrawable());
    }

    @Test
    public void scrollingLoadsTheNextPageUntilAnEmptyOneAndRefreshStartsOver() throws Exception {
        signIn("anna@example.com", "anna123");
        AppListActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.app_list);
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // The first page holds 12 rows; the observer is added only after it arrives, so it records
        // only later insertions.
        await(() -> adapter.getItemCount() == 12 && list.getChildCount() > 0);
        List<String> inserted = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart + "+" + itemCount);
            }
        });

        scrollToEnd(list);
        // Reaching the end adds one loading row at position 12 at once, before the next page
        // returns, so 12 becomes 13.
        assertEquals(13, adapter.getItemCount());
        assertEquals(AppListAdapter.TYPE_LOAD_ANIM, adapter.getItemViewType(12));
        await(() -> adapter.getItemCount() == 14 && adapter.getItemViewType(13) == AppListAdapter.TYPE_ITEM);
        // Exactly one insert event, 12+2, is recorded. The second page's two rows go in after the
        // first twelve and the loading row leaves, so the count goes from 13 to 14, not 15.
        assertEquals(Arrays.asList("12+2"), inserted);

        scrollToEnd(list);
        // The third page is empty, so the count settles back at 14. Scrolling up and back down
        // again must then leave it at 14, because an empty page ends paging.
        await(() -> adapter.getItemCount() == 14);
        list.scrollBy(0, -200);
        scrollToEnd(list);
        assertEquals(14, adapter.getItemCount());

        activity.onRefresh();
        await(() -> adapter.getItemCount() == 12);
        // Refresh drops the loaded rows and fetches from the first page again, so the last insert
        // puts all 12 rows at position 0.
        assertEquals("0+12", inserted.get(inserted.size() - 1));

        // a fling that passes the threshold row in one step still loads the next page
        list.scrollToPosition(0);
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.scrollBy(0, 100000);
        await(() -> adapter.getItemCount() == 14 && adapter.getItemViewType(13) == AppListAdapter.TYPE_ITEM);
    }

    @Test
    public void refusedTokenShowsTheErrorLayer() {
        saveToken("forged");
        AppListActivity activity = open();
        await(() -> activity.findViewById(R.id.tv_err).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.app_list).getVisibility());
    }

    @Test
    public void tappingARowPreviewsItsApp() throws Exception {
        signIn("bob@example.com", "bob123");
        AppListActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.app_list);
        // This account has exactly two apps, so two children means both rows are bound.
        await(() -> list.getChildCount() == 2);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The row's URL travels in the app_url extra. Building PreviewActivity from that same
        // intent checks that its WebView loads it.
        assertEquals("http://localhost:18080/preview/app22", preview.getStringExtra("app_url"));

        PreviewActivity page = Robolectric.buildActivity(PreviewActivity.class, preview).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://localhost:18080/preview/app22", shadowOf(web).getLastLoadedUrl());
    }
}
