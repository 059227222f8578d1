/*
 * Shows one non-cancelable progress dialog with a message. Both fields are static, so every
 * LoadingDialog instance shares the same dialog. show reuses that dialog for the same context and
 * rebuilds it for a different one. dismiss clears it, so the next show builds a fresh dialog.
 */
package com.beldalia.dzp.dzpin.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalia.dzp.dzpin.R;

import java.lang.ref.WeakReference;

public class LoadingDialog {
    /**
     * Compared by identity in show; once cleared, get() returns null, which differs from any
     * passed context, so show rebuilds the dialog.
     */
    private static WeakReference<Context> contextRef;
    private static Dialog dialog;

    private static Dialog createDialog(Context context, String msg) {

        contextRef = new WeakReference<>(context);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_progress, null, false);
        LinearLayout layout = view.findViewById(R.id.root);
        TextView text = view.findViewById(R.id.tvMsg);
        text.setText(msg);

        Dialog dialog = new Dialog(context, R.style.loading_dialog);
        // Not cancelable, so back presses do not close it; only dismiss removes it.
        dialog.setCancelable(false);
        dialog.setContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return dialog;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

    }

    public void show(Context context, String msg) {
        if (dialog != null) {
            if (context != contextRef.get()) {
                dismiss();
                dialog = createDialog(context, msg);
            }

            // For the same context, a dialog already showing is left alone and a new msg is not
            // applied. A hidden one is shown again with its original text.
            if (dialog.isShowing()) {
                return;
            }
        } else {
            dialog = createDialog(context, msg);
        }

        dialog.show();
    }

}
