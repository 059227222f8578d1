/*
 * Binds the fragment_guarantee layout to typed view references. inflate builds the view tree and
 * passes its root to bind. bind looks up an EasyRecyclerView and a Toolbar by id and keeps them,
 * with the root, in final fields. If either view is missing, bind throws a NullPointerException
 * that names the id, so a returned instance always holds non-null views.
 */
package com.beldalia.dzp.dzpin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.beldalia.dzp.dzpin.R;

public final class FragmentGuaranteeBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final EasyRecyclerView guaranteeListView;

    @NonNull
    public final Toolbar toolbar;

    private FragmentGuaranteeBinding(@NonNull FrameLayout rootView,
            @NonNull EasyRecyclerView guaranteeListView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.guaranteeListView = guaranteeListView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGuaranteeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and attaching is done by hand below, so bind
        // receives the inflated root whichever way the flag is set. When attachToParent is true,
        // parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_guarantee, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGuaranteeBinding bind(@NonNull View rootView) {
        // The id of each lookup is kept so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.guaranteeListView;
            EasyRecyclerView guaranteeListView = rootView.findViewById(id);
            if (guaranteeListView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // The layout's root must be a FrameLayout; any other root type makes this cast throw
            // ClassCastException instead of returning a binding.
            return new FragmentGuaranteeBinding((FrameLayout) rootView, guaranteeListView,
                    toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
