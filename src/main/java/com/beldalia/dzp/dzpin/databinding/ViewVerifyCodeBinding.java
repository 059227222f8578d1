/*
 * Exposes a RelativeLayout as the binding's root view, the one member the ViewBinding interface
 * requires.
 */
package com.beldalia.dzp.dzpin.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewVerifyCodeBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
