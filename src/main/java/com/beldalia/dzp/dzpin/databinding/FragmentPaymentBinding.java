/*
 * Binds the fragment_payment layout to typed references for a submit Button, a ClearEditText, two
 * TextViews and two plain Views, under a ConstraintLayout root. inflate creates the tree and
 * defers to bind. bind resolves six ids in order and throws a NullPointerException naming the
 * first one that is missing. Otherwise it builds an instance whose final fields all hold non-null
 * views.
 */
package com.beldalia.dzp.dzpin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.utils.ClearEditText;

public final class FragmentPaymentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final ClearEditText etPaymentMount;

    /**
     * Despite its name, this field is filled from the view with id view8, not from an id called
     * secondDivider.
     */
    @NonNull
    public final View secondDivider;

    @NonNull
    public final TextView textView49;

    @NonNull
    public final TextView tvPaymentState;

    @NonNull
    public final View view16;

    /**
     * Parameters are ordered by field name, so secondDivider comes before textView49 here even
     * though bind looks it up last.
     */
    private FragmentPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit,
            @NonNull ClearEditText etPaymentMount, @NonNull View secondDivider,
            @NonNull TextView textView49, @NonNull TextView tvPaymentState,
            @NonNull View view16) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.etPaymentMount = etPaymentMount;
        this.secondDivider = secondDivider;
        this.textView49 = textView49;
        this.tvPaymentState = tvPaymentState;
        this.view16 = view16;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the explicit addView step. A null parent is allowed only when
        // attachToParent is false, since parent is dereferenced otherwise.
        View root = inflater.inflate(R.layout.fragment_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPaymentBinding bind(@NonNull View rootView) {
        // The id of each lookup is kept so a missing view can be named in the exception.
        int id;
        // Lookups run btnSubmit, etPaymentMount, textView49, tvPaymentState, view16, view8. If
        // etPaymentMount and view8 were both absent, the exception names only etPaymentMount.
        missingId: {
            id = R.id.btnSubmit;
            Button btnSubmit = rootView.findViewById(id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.etPaymentMount;
            ClearEditText etPaymentMount = rootView.findViewById(id);
            if (etPaymentMount == null) {
                break missingId;
            }

            id = R.id.textView49;
            TextView textView49 = rootView.findViewById(id);
            if (textView49 == null) {
                break missingId;
            }

            id = R.id.tvPaymentState;
            TextView tvPaymentState = rootView.findViewById(id);
            if (tvPaymentState == null) {
                break missingId;
            }

            id = R.id.view16;
            View view16 = rootView.findViewById(id);
            if (view16 == null) {
                break missingId;
            }

            // The id view8 is the last lookup. Its result becomes the secondDivider field, so a
            // layout change to view8 affects that field.
            id = R.id.view8;
            View secondDivider = rootView.findViewById(id);
            if (secondDivider == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; a layout whose root has any other type throws
            // ClassCastException here rather than a NullPointerException.
            return new FragmentPaymentBinding((ConstraintLayout) rootView, btnSubmit,
                    etPaymentMount, secondDivider, textView49, tvPaymentState, view16);
        }
        // id still holds the value set just before the failed lookup, so the message always names
        // the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
