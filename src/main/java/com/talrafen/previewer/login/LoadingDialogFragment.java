/*
 * Shows a loading dialog built from the dialog_loading layout. If the dialog is cancelled anyway,
 * the activity that hosted it is finished.
 */
package com.talrafen.previewer.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.talrafen.previewer.R;

public class LoadingDialogFragment extends DialogFragment {

    private Activity mActivity;

    public static LoadingDialogFragment create() {
        return new LoadingDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The activity is stored because onCancel needs it, so onCancel relies on onCreateDialog
        // having run first.
        mActivity = getActivity();
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_loading, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        // The builder marks the dialog as not cancelable, so back presses and outside taps are not
        // meant to close it.
        builder.setCancelable(false)
                .setView(view);
        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    // Cancelling the loading dialog closes the hosting activity.
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        mActivity.finish();
    }
}
