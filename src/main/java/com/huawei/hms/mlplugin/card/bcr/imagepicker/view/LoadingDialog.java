/*
 * Shows a progress dialog that uses the plugin's loading theme unless a theme is given, and
 * replaces its content with a custom loading layout sized to wrap its contents.
 */
package com.huawei.hms.mlplugin.card.bcr.imagepicker.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.huawei.hms.mlplugin.card.bcr.R;

/**
 * Loading view
 *
 */
public class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Context context) {
        this(context, R.style.mlkitBcrLoadingTheme);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
    }

    /**
     * Runs from onCreate after the superclass has built the dialog: the back key can cancel it,
     * but touches outside it cannot.
     */
    private void initWindow() {
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.mlkit_bcr_layout_loading);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }
}
