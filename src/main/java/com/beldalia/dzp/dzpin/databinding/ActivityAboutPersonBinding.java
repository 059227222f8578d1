/*
 * Holds typed references to the five views of the activity_about_person layout. inflate builds
 * that layout and passes its root to bind, which looks up each id in turn. The binding is returned
 * only when every view is found; otherwise bind throws a NullPointerException naming the first
 * missing id. getRoot exposes the LinearLayout root.
 */
package com.beldalia.dzp.dzpin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beldalia.dzp.dzpin.R;

public final class ActivityAboutPersonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final TextView dialog;

    @NonNull
    public final RecyclerView recyclerAbout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvCaption;

    /**
     * Private, so only bind creates instances, and only after all five lookups succeed.
     */
    private ActivityAboutPersonBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
                                       @NonNull TextView dialog, @NonNull RecyclerView recyclerAbout,
                                       @NonNull Toolbar toolbar, @NonNull TextView tvCaption) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.dialog = dialog;
        this.recyclerAbout = recyclerAbout;
        this.toolbar = toolbar;
        this.tvCaption = tvCaption;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutPersonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutPersonBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always done manually, because inflate would otherwise return the parent
        // rather than the layout root that bind expects.
        View root = inflater.inflate(R.layout.activity_about_person, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent set to true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutPersonBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = R.id.btnOk;
            // The lookups run in a fixed order, and the first one that returns null ends the block
            // with id still holding that view's id.
            Button btnOk = rootView.findViewById(id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.dialog;
            TextView dialog = rootView.findViewById(id);
            if (dialog == null) {
                break missingId;
            }

            id = R.id.recycler_about;
            RecyclerView recyclerAbout = rootView.findViewById(id);
            if (recyclerAbout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvCaption;
            TextView tvCaption = rootView.findViewById(id);
            if (tvCaption == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ActivityAboutPersonBinding((LinearLayout) rootView, btnOk, dialog, recyclerAbout,
                    toolbar, tvCaption);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the numeric id into its "package:id/name" form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
