/*
 * Callback asking for qty items starting at offset, with a flag saying whether it is a refresh.
 */
package com.talrafen.previewer.applist;

public interface LoadRequestListener {
    void onLoad(int qty, int offset, boolean isRefreshing);
}
