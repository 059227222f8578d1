/*
 * Implements ViewBinding by returning its one ConstraintLayout field, rootView, from getRoot. It
 * holds no child view references.
 */
package com.beldalia.dzp.dzpin.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityBankcardBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
