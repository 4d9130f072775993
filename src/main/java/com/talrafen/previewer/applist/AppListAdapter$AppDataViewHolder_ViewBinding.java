/*
 * Fills an AppDataViewHolder's name, status, payment and icon fields from its item view, and
 * clears them on unbind. Every lookup is required, so a layout that lacks one of these ids fails
 * during construction. unbind drops the target reference, so calling it twice throws
 * IllegalStateException.
 */
package com.talrafen.previewer.applist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrafen.previewer.R;

public class AppListAdapter$AppDataViewHolder_ViewBinding implements Unbinder {
  private AppListAdapter.AppDataViewHolder target;

  @UiThread
  public AppListAdapter$AppDataViewHolder_ViewBinding(AppListAdapter.AppDataViewHolder target,
      View source) {
    this.target = target;

    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'tvAppName'", TextView.class);
    target.tvAppStatus = Utils.findRequiredViewAsType(source, R.id.app_status, "field 'tvAppStatus'", TextView.class);
    target.tvAppPayment = Utils.findRequiredViewAsType(source, R.id.app_payment, "field 'tvAppPayment'", TextView.class);
    // The icon view must be an ImageView, and the other three must be TextViews.
    target.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'ivAppIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppListAdapter.AppDataViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAppName = null;
    target.tvAppStatus = null;
    target.tvAppPayment = null;
    target.ivAppIcon = null;
  }
}
