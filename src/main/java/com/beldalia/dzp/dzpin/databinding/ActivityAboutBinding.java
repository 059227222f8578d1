/*
 * Holds typed references to the views of the activity_about layout, so callers can reach them
 * without repeated lookups. inflate builds the layout and passes its root to bind. bind searches
 * for each required child id in a fixed order and constructs the binding only if every one is
 * found. Otherwise it throws a NullPointerException naming the first id it could not find. getRoot
 * returns the top-level ConstraintLayout that the bound views sit under, and each inflate or bind
 * call produces a new binding object.
 */
package com.beldalia.dzp.dzpin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beldalia.dzp.dzpin.R;

public final class ActivityAboutBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final TextView label18;

    @NonNull
    public final TextView label2;

    @NonNull
    public final TextView label21;

    @NonNull
    public final TextView label22;

    @NonNull
    public final TextView label23;

    @NonNull
    public final TextView label24;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView appNameText;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView privacyText;

    @NonNull
    public final TextView versionText;

    @NonNull
    public final TextView agreementText;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded. That is why
     * each public field can be marked NonNull.
     */
    private ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logoImage,
                                 @NonNull TextView label18, @NonNull TextView label2, @NonNull TextView label21,
                                 @NonNull TextView label22, @NonNull TextView label23, @NonNull TextView label24,
                                 @NonNull Toolbar toolbar, @NonNull TextView appNameText,
                                 @NonNull TextView captionText, @NonNull TextView privacyText,
                                 @NonNull TextView versionText, @NonNull TextView agreementText) {
        this.rootView = rootView;
        this.logoImage = logoImage;
        this.label18 = label18;
        this.label2 = label2;
        this.label21 = label21;
        this.label22 = label22;
        this.label23 = label23;
        this.label24 = label24;
        this.toolbar = toolbar;
        this.appNameText = appNameText;
        this.captionText = captionText;
        this.privacyText = privacyText;
        this.versionText = versionText;
        this.agreementText = agreementText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params from, so the layout
        // params declared on the root element are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, and attaching is done by hand below. When attaching,
        // inflate returns the parent instead of the layout root, and bind needs the layout root.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = R.id.iv_logo;
            // findViewById checks the root and then its descendants, and returns the first match
            // or null.
            ImageView logoImage = rootView.findViewById(id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.textView18;
            TextView label18 = rootView.findViewById(id);
            if (label18 == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView label2 = rootView.findViewById(id);
            if (label2 == null) {
                break missingId;
            }

            id = R.id.textView21;
            TextView label21 = rootView.findViewById(id);
            if (label21 == null) {
                break missingId;
            }

            id = R.id.textView22;
            TextView label22 = rootView.findViewById(id);
            if (label22 == null) {
                break missingId;
            }

            id = R.id.textView23;
            TextView label23 = rootView.findViewById(id);
            if (label23 == null) {
                break missingId;
            }

            id = R.id.textView24;
            TextView label24 = rootView.findViewById(id);
            if (label24 == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvAppName;
            TextView appNameText = rootView.findViewById(id);
            if (appNameText == null) {
                break missingId;
            }

            id = R.id.tvCaption;
            TextView captionText = rootView.findViewById(id);
            if (captionText == null) {
                break missingId;
            }

            id = R.id.tvPrivacy;
            TextView privacyText = rootView.findViewById(id);
            if (privacyText == null) {
                break missingId;
            }

            id = R.id.tvVersion;
            TextView versionText = rootView.findViewById(id);
            if (versionText == null) {
                break missingId;
            }

            id = R.id.tvXieyi;
            TextView agreementText = rootView.findViewById(id);
            if (agreementText == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout, and any other root type
            // throws ClassCastException here.
            return new ActivityAboutBinding((ConstraintLayout) rootView, logoImage, label18, label2,
                    label21, label22, label23, label24, toolbar, appNameText, captionText, privacyText,
                    versionText, agreementText);
        }
        // getResourceName gives the full "package:type/name" form, for example
        // "com.beldalia.dzp.dzpin:id/tvXieyi".
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with that resource name, so the first view that could not be resolved
        // shows up in the exception text.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
