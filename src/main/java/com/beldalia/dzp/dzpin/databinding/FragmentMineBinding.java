/*
 * Binds the fragment_mine layout to typed references for its text views, a nested ConstraintLayout
 * named content, five divider views and a ViewStub. inflate creates the tree and passes the root
 * to bind. bind resolves fifteen ids one after another and throws a NullPointerException naming
 * the first one that is not found. The private constructor then stores every view in a final
 * field, so a returned binding never holds a null view.
 */
package com.beldalia.dzp.dzpin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beldalia.dzp.dzpin.R;

public final class FragmentMineBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnAbout;

    @NonNull
    public final TextView btnLogout;

    @NonNull
    public final ConstraintLayout content;

    /**
     * The divider fields are named by position, but bind fills them from the ids view, view2,
     * view3, view4 and view5. firstDivider holds the view with id view, and fifthDivider holds
     * view5.
     */
    @NonNull
    public final View fifthDivider;

    @NonNull
    public final View firstDivider;

    @NonNull
    public final View fourthDivider;

    @NonNull
    public final View secondDivider;

    @NonNull
    public final View thirdDivider;

    @NonNull
    public final TextView tvAcc;

    @NonNull
    public final TextView tvAccType;

    @NonNull
    public final TextView tvAuthenticate;

    @NonNull
    public final TextView tvItrusign;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewStub viewStub;

    /**
     * Parameters follow the field declaration order, with dividers sorted by name, not the lookup
     * order in bind. The call in bind passes each local variable by name, so the two orders do not
     * have to match.
     */
    private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAbout,
            @NonNull TextView btnLogout, @NonNull ConstraintLayout content,
            @NonNull View fifthDivider, @NonNull View firstDivider, @NonNull View fourthDivider,
            @NonNull View secondDivider, @NonNull View thirdDivider, @NonNull TextView tvAcc,
            @NonNull TextView tvAccType, @NonNull TextView tvAuthenticate,
            @NonNull TextView tvItrusign, @NonNull TextView tvName, @NonNull TextView tvTitle,
            @NonNull ViewStub viewStub) {
        this.rootView = rootView;
        this.btnAbout = btnAbout;
        this.btnLogout = btnLogout;
        this.content = content;
        this.fifthDivider = fifthDivider;
        this.firstDivider = firstDivider;
        this.fourthDivider = fourthDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.tvAcc = tvAcc;
        this.tvAccType = tvAccType;
        this.tvAuthenticate = tvAuthenticate;
        this.tvItrusign = tvItrusign;
        this.tvName = tvName;
        this.tvTitle = tvTitle;
        this.viewStub = viewStub;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached by the inflater itself; when attachToParent is true, the
        // addView below does it, and parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        // The id of each lookup is kept so a missing view can be named in the exception.
        int id;
        // The lookup order is btnAbout, btnLogout, content, tvAcc, tvAccType, tvAuthenticate,
        // tvItrusign, tvName, tvTitle, then the five dividers and viewStub. If tvName and viewStub
        // were both missing, the message would name only tvName, because bind stops at the first
        // null.
        missingId: {
            id = R.id.btnAbout;
            TextView btnAbout = rootView.findViewById(id);
            if (btnAbout == null) {
                break missingId;
            }

            id = R.id.btnLogout;
            TextView btnLogout = rootView.findViewById(id);
            if (btnLogout == null) {
                break missingId;
            }

            id = R.id.content;
            ConstraintLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.tvAcc;
            TextView tvAcc = rootView.findViewById(id);
            if (tvAcc == null) {
                break missingId;
            }

            id = R.id.tvAccType;
            TextView tvAccType = rootView.findViewById(id);
            if (tvAccType == null) {
                break missingId;
            }

            id = R.id.tvAuthenticate;
            TextView tvAuthenticate = rootView.findViewById(id);
            if (tvAuthenticate == null) {
                break missingId;
            }

            id = R.id.tvItrusign;
            TextView tvItrusign = rootView.findViewById(id);
            if (tvItrusign == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // From here the divider views are found by the ids view through view5 and stored under
            // the ordinal names. Renaming an id in the layout means changing the matching line
            // here.
            id = R.id.view;
            View firstDivider = rootView.findViewById(id);
            if (firstDivider == null) {
                break missingId;
            }

            id = R.id.view2;
            View secondDivider = rootView.findViewById(id);
            if (secondDivider == null) {
                break missingId;
            }

            id = R.id.view3;
            View thirdDivider = rootView.findViewById(id);
            if (thirdDivider == null) {
                break missingId;
            }

            id = R.id.view4;
            View fourthDivider = rootView.findViewById(id);
            if (fourthDivider == null) {
                break missingId;
            }

            id = R.id.view5;
            View fifthDivider = rootView.findViewById(id);
            if (fifthDivider == null) {
                break missingId;
            }

            id = R.id.viewStub;
            ViewStub viewStub = rootView.findViewById(id);
            if (viewStub == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException. The
            // nested content view is found separately and is a different object from the root.
            return new FragmentMineBinding((ConstraintLayout) rootView, btnAbout, btnLogout,
                    content, fifthDivider, firstDivider, fourthDivider, secondDivider, thirdDivider,
                    tvAcc, tvAccType, tvAuthenticate, tvItrusign, tvName, tvTitle, viewStub);
        }
        // Control arrives here only by a break, with id set to the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
