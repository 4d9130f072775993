/*
 * Renders the app list for a RecyclerView from a list it shares with its caller, drawing null
 * entries as progress rows and AppData entries as item rows. getItemViewType picks the row kind,
 * and onCreateViewHolder inflates the matching layout and attaches the click listener to item rows
 * only. onBindViewHolder fills in name, payment, status and icon. The adapter keeps the caller's
 * list and never changes it, so the caller must notify the adapter after each change.
 */
package com.talrafen.previewer.applist;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrafen.previewer.R;
import com.talrafen.previewer.applist.rest.entities.AppData;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_LOAD_ANIM = 1;

    /**
     * Set on every item row view when it is created. Progress rows get no listener.
     */
    private View.OnClickListener mListener;
    private List<AppData> mDataList;

    public AppListAdapter(@NonNull View.OnClickListener listener, @NonNull List<AppData> dataList) {
        mListener = listener;
        mDataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Only TYPE_ITEM and TYPE_LOAD_ANIM are handled. Any other view type leaves the holder
        // null, and the check below throws.
        switch (viewType) {
            case TYPE_ITEM:
                viewHolder = new AppDataViewHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.item_app, parent, false));
                viewHolder.itemView.setOnClickListener(mListener);
                break;

            case TYPE_LOAD_ANIM:
                viewHolder = new ProgressViewHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.item_progess, parent, false));
                break;
        }
        if (viewHolder == null) {
            throw new IllegalStateException();
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Progress rows hold no data, so only item rows are bound.
        if (holder instanceof AppDataViewHolder) {
            AppDataViewHolder viewHolder = (AppDataViewHolder) holder;
            AppData data = mDataList.get(position);
            String name = data.getAppName();
            // A null or empty name is shown as the label_no_name text.
            if (name == null || name.isEmpty()) {
                name = viewHolder.tvAppName.getContext()
                        .getString(R.string.label_no_name);
            }
            viewHolder.tvAppName.setText(name);
            String payment;
            // Paid apps show the paid label and the paid-until value, joined by one space. Unpaid
            // apps show only the unpaid label.
            if (data.isPayed()) {
                payment = String.format("%s %s",
                        viewHolder.tvAppPayment.getContext().getString(R.string.label_paid),
                        data.getPayedUntil());
            } else {
                payment = viewHolder.tvAppPayment.getContext().getString(R.string.label_unpaid);
            }
            viewHolder.tvAppPayment.setText(payment);
            String status;
            int iconRes;
            // The status flag picks both the label and the icon drawn to the left of the status
            // text.
            if (data.getAppStatus()) {
                status = viewHolder.tvAppStatus.getContext()
                        .getString(R.string.label_complete);
                iconRes = R.drawable.ic_finished;
            } else {
                status = viewHolder.tvAppStatus.getContext()
                        .getString(R.string.label_incomplete);
                iconRes = R.drawable.ic_unfinished;
            }
            viewHolder.tvAppStatus.setText(status);
            viewHolder.tvAppStatus.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);

            // A null icon URL is passed as a null Uri instead of being parsed. app_icon serves as
            // both the placeholder and the error image, and the image is scaled to fit inside the
            // view.
            Picasso.with(viewHolder.ivAppIcon.getContext())
                    .load(data.getAppIconUrl() == null ? null : Uri.parse(data.getAppIconUrl()))
                    .error(R.drawable.app_icon)
                    .placeholder(R.drawable.app_icon)
                    .fit()
                    .centerInside()
                    .into(viewHolder.ivAppIcon);
        }
    }

    @Override
    public int getItemCount() {
        // The count includes any null placeholder, so the progress row takes up a position.
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries are progress placeholders.
        if (mDataList.get(position) != null) {
            return TYPE_ITEM;
        } else {
            return TYPE_LOAD_ANIM;
        }
    }

    public static class AppDataViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.app_name)
        TextView tvAppName;
        @BindView(R.id.app_status)
        TextView tvAppStatus;
        @BindView(R.id.app_payment)
        TextView tvAppPayment;
        @BindView(R.id.app_icon)
        ImageView ivAppIcon;

        public AppDataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }
}
