/*
 * Holds typed references to the views of the activity_bank_addr layout, including the
 * ClearEditText field. inflate builds that layout and hands its root to bind, which resolves each
 * id in order. bind returns a binding only when all six views exist, and otherwise throws a
 * NullPointerException that names the first missing id. getRoot returns the LinearLayout root.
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
import com.beldalia.dzp.dzpin.utils.ClearEditText;

public final class ActivityBankAddrBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final TextView dialog;

    @NonNull
    public final ClearEditText etKey;

    @NonNull
    public final RecyclerView recyclerBank;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances exist only after bind has found every view, which keeps each field
     * non-null.
     */
    private ActivityBankAddrBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
                                    @NonNull TextView dialog, @NonNull ClearEditText etKey,
                                    @NonNull RecyclerView recyclerBank, @NonNull Toolbar toolbar,
                                    @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.dialog = dialog;
        this.etKey = etKey;
        this.recyclerBank = recyclerBank;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBankAddrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBankAddrBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root itself. Attaching
        // happens below when requested.
        View root = inflater.inflate(R.layout.activity_bank_addr, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBankAddrBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = R.id.btnOk;
            Button btnOk = rootView.findViewById(id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.dialog;
            TextView dialog = rootView.findViewById(id);
            if (dialog == null) {
                break missingId;
            }

            id = R.id.etKey;
            // findViewById is generic, so assigning the result casts it. A view with this id that
            // is not a ClearEditText throws ClassCastException here rather than taking the
            // missing-view path.
            ClearEditText etKey = rootView.findViewById(id);
            if (etKey == null) {
                break missingId;
            }

            id = R.id.recyclerBank;
            RecyclerView recyclerBank = rootView.findViewById(id);
            if (recyclerBank == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ActivityBankAddrBinding((LinearLayout) rootView, btnOk, dialog, etKey,
                    recyclerBank, toolbar, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name of the id left by the failed lookup is appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
