/*
 * Turns a view click into a numbered callback: onClick passes the view and the source id fixed at
 * construction to the Listener, so one listener can tell several click sources apart.
 */
package com.talrafen.previewer.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public interface Listener {
        public void _internalCallbackOnClick(int sourceId, android.view.View callbackArg0);
    }

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View view0) {
        mListener._internalCallbackOnClick(mSourceId, view0);
    }
}
