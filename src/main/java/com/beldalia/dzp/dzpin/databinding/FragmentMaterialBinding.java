/*
 * Binds the fragment_material layout to typed references for a RelativeLayout header, a Toolbar,
 * an EasyRecyclerView and a ViewStub, with a ConstraintLayout root. inflate creates the views and
 * defers to bind. bind resolves each id in turn and fails fast with a NullPointerException at the
 * first one that cannot be found. Every field is final and set once in the private constructor, so
 * callers only get a binding from inflate or bind.
 */
package com.beldalia.dzp.dzpin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.beldalia.dzp.dzpin.R;

public final class FragmentMaterialBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout rlHead;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final EasyRecyclerView typeListView;

    @NonNull
    public final ViewStub viewStub;

    private FragmentMaterialBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout rlHead, @NonNull Toolbar toolbar,
            @NonNull EasyRecyclerView typeListView, @NonNull ViewStub viewStub) {
        this.rootView = rootView;
        this.rlHead = rlHead;
        this.toolbar = toolbar;
        this.typeListView = typeListView;
        this.viewStub = viewStub;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMaterialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches on its own; if attachToParent is true, the root is added to
        // parent here, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_material, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMaterialBinding bind(@NonNull View rootView) {
        // The id of each lookup is kept so a missing view can be named in the exception.
        int id;
        // Lookups run in the order rlHead, toolbar, typeListView, viewStub. If both toolbar and
        // viewStub are absent, only the toolbar id appears in the message, because the first
        // failed lookup breaks out of the block and the later lookups never run.
        missingId: {
            id = R.id.rlHead;
            RelativeLayout rlHead = rootView.findViewById(id);
            if (rlHead == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.typeListView;
            EasyRecyclerView typeListView = rootView.findViewById(id);
            if (typeListView == null) {
                break missingId;
            }

            id = R.id.viewStub;
            ViewStub viewStub = rootView.findViewById(id);
            if (viewStub == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; a layout with any other root type throws
            // ClassCastException here.
            return new FragmentMaterialBinding((ConstraintLayout) rootView, rlHead, toolbar,
                    typeListView, viewStub);
        }
        // id holds the id whose lookup returned null, and getResourceName turns it into a readable
        // resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
