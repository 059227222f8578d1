/*
 * Implements ViewBinding by returning its stored LinearLayout root from getRoot; it exposes no
 * child views.
 */
package com.beldalia.dzp.dzpin.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityFillingAddFileBinding implements ViewBinding {
    @NonNull
    private LinearLayout root;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
