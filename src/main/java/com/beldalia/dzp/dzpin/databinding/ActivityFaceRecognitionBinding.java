/*
 * Implements ViewBinding by returning its stored ConstraintLayout root from getRoot; no child
 * views are exposed.
 */
package com.beldalia.dzp.dzpin.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityFaceRecognitionBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout root;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
