/*
 * Asks for the next page when the user scrolls down near the end of the list. It reads positions
 * from the layout manager and the row count from the adapter, then calls onLoad on its listener,
 * which decides whether a request actually starts.
 */
package com.talrafen.previewer.applist;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AppListScrollListener extends RecyclerView.OnScrollListener {
    private final LoadRequestListener mListener;
    private AppListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    public AppListScrollListener(@NonNull LoadRequestListener listener,
                                 @NonNull AppListAdapter adapter,
                                 @NonNull LinearLayoutManager layoutManager) {
        mListener = listener;
        mAdapter = adapter;
        mLayoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Upward scrolls and scrolls with no vertical movement never trigger a load.
        if (dy > 0) {
            // For example, with 24 rows the load fires once row 21 or a later row is fully
            // visible, asking for 12 items at offset 24.
            if (mLayoutManager.findLastCompletelyVisibleItemPosition()
                    >= mAdapter.getItemCount() - AppListActivity.VISIBLE_THRESHOLD) {
                mListener.onLoad(AppListActivity.DEFAULT_APP_QTY, mAdapter.getItemCount(), false);
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
