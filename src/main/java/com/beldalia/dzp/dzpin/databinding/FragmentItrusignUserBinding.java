/*
 * Binds the fragment_itrusign_user layout to typed view references. inflate creates the tree and
 * hands its root to bind. bind finds contractRecycler and toolbar by id and stores them with the
 * root in final fields. A missing view stops bind with a NullPointerException naming that view's
 * resource.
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

public final class FragmentItrusignUserBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final EasyRecyclerView contractRecycler;

    @NonNull
    public final Toolbar toolbar;

    private FragmentItrusignUserBinding(@NonNull FrameLayout rootView,
            @NonNull EasyRecyclerView contractRecycler, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.contractRecycler = contractRecycler;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentItrusignUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters; the optional addView step then attaches
        // the same root, and bind runs on it in both cases.
        View root = inflater.inflate(R.layout.fragment_itrusign_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentItrusignUserBinding bind(@NonNull View rootView) {
        // The id of each lookup is kept so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.contractRecycler;
            EasyRecyclerView contractRecycler = rootView.findViewById(id);
            if (contractRecycler == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so the layout must declare a FrameLayout at its top
            // or this line throws ClassCastException.
            return new FragmentItrusignUserBinding((FrameLayout) rootView, contractRecycler,
                    toolbar);
        }
        // This point is reached only through a break, so id still holds the last id tried, which
        // is the one that was not found. For example, if contractRecycler exists but toolbar does
        // not, the message names the toolbar id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
