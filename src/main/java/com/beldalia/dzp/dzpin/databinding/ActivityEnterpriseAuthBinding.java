/*
 * Binds the enterprise authentication layout to typed view references. inflate builds
 * activity_enterprise_auth, optionally adds it to a parent, and hands the root to bind. bind looks
 * up six child views by id in a fixed order and either returns a binding holding them or throws,
 * naming the first absent id. Callers reach the root through getRoot and the children through the
 * final public fields.
 */
package com.beldalia.dzp.dzpin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.widget.NumberProgressbar;

/**
 * 企业认证
 * ActivityEnterpriseAuthBinding
 */
public final class ActivityEnterpriseAuthBinding implements ViewBinding {
    /**
     * bind casts the root to ConstraintLayout, so a layout with another top element throws
     * ClassCastException there.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Filled from id flFragment.
     */
    @NonNull
    public final FrameLayout fragmentLayout;

    @NonNull
    public final NumberProgressbar numberProgressbar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View topView;

    @NonNull
    public final TextView tvTitle;

    /**
     * Refers to the stub itself. After the stub is inflated it is removed from the hierarchy, so
     * this reference no longer shows anything.
     */
    @NonNull
    public final ViewStub viewStub;

    private ActivityEnterpriseAuthBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout fragmentLayout,
            @NonNull NumberProgressbar numberProgressbar, @NonNull Toolbar toolbar, @NonNull View topView,
            @NonNull TextView tvTitle, @NonNull ViewStub viewStub) {
        this.root = rootView;
        this.fragmentLayout = fragmentLayout;
        this.numberProgressbar = numberProgressbar;
        this.toolbar = toolbar;
        this.topView = topView;
        this.tvTitle = tvTitle;
        this.viewStub = viewStub;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityEnterpriseAuthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEnterpriseAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params for the root, but attach stays false because inflating
        // with attach true returns the parent rather than the layout root that bind needs. A true
        // attachToParent therefore requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_enterprise_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEnterpriseAuthBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that was not found.
        int id;
        missingId: {
            id = R.id.flFragment;
            FrameLayout fragmentLayout = rootView.findViewById(id);
            if (fragmentLayout == null) {
                break missingId;
            }

            id = R.id.numberProgressbar;
            NumberProgressbar numberProgressbar = rootView.findViewById(id);
            if (numberProgressbar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.topView;
            View topView = rootView.findViewById(id);
            if (topView == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewStub;
            ViewStub viewStub = rootView.findViewById(id);
            if (viewStub == null) {
                break missingId;
            }

            return new ActivityEnterpriseAuthBinding((ConstraintLayout) rootView, fragmentLayout,
                    numberProgressbar, toolbar, topView, tvTitle, viewStub);
        }
        // Converts the numeric id into its package:type/entry resource name for the message.
        // Checks run in order, so if several views are missing only the first is named, such as
        // flFragment ahead of toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
