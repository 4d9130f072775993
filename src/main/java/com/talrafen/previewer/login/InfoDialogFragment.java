/*
 * Shows a cancelable alert with the R.string.txt_info text and a single OK button. create()
 * returns a fresh instance, and the fragment handles the button itself by dismissing the dialog.
 */
package com.talrafen.previewer.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.talrafen.previewer.R;

public class InfoDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    public static InfoDialogFragment create() {
        return new InfoDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getActivity() is the builder's context, so this must run while the fragment is attached.
        return new AlertDialog.Builder(getActivity())
                .setCancelable(true)
                .setMessage(getString(R.string.txt_info))
                .setPositiveButton("OK", this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dismiss();
    }
}
