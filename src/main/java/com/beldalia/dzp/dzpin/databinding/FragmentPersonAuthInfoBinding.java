/*
 * Binds the fragment_person_auth_info layout, whose root is a ConstrantLayoutWithKeybord, to typed
 * references for a Button, two ClearEditText inputs, nine TextViews, two plain Views and a
 * ViewStub. inflate builds the tree and passes its root to bind. bind resolves fourteen child ids
 * in a fixed order and throws a NullPointerException with the resource name of the first one that
 * is missing. Only when all are found does it call the private constructor, which sets each final
 * field once.
 */
package com.beldalia.dzp.dzpin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.utils.ClearEditText;
import com.beldalia.dzp.dzpin.widget.ConstrantLayoutWithKeybord;

public final class FragmentPersonAuthInfoBinding implements ViewBinding {

    /**
     * getRoot returns this field with its ConstrantLayoutWithKeybord type, not just as a View, so
     * callers can use that type's own members without a cast.
     */
    @NonNull
    private final ConstrantLayoutWithKeybord rootView;

    @NonNull
    public final Button btnCreateItrusign;

    @NonNull
    public final ClearEditText etEMail;

    @NonNull
    public final ClearEditText etLinkAddr;

    @NonNull
    public final TextView textView42;

    @NonNull
    public final TextView textView60;

    @NonNull
    public final TextView tvAuthType;

    @NonNull
    public final TextView tvBankCard;

    @NonNull
    public final TextView tvIdCard;

    @NonNull
    public final TextView tvItrusign;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final View view18;

    @NonNull
    public final View viewBottom;

    @NonNull
    public final ViewStub viewStub;

    /**
     * Parameter order matches field declaration order. bind passes its locals by name in this same
     * order, even though the lookups themselves are made in a slightly different sequence.
     */
    private FragmentPersonAuthInfoBinding(@NonNull ConstrantLayoutWithKeybord rootView,
            @NonNull Button btnCreateItrusign, @NonNull ClearEditText etEMail,
            @NonNull ClearEditText etLinkAddr, @NonNull TextView textView42,
            @NonNull TextView textView60, @NonNull TextView tvAuthType,
            @NonNull TextView tvBankCard, @NonNull TextView tvIdCard, @NonNull TextView tvItrusign,
            @NonNull TextView tvName, @NonNull TextView tvPhone, @NonNull View view18,
            @NonNull View viewBottom, @NonNull ViewStub viewStub) {
        this.rootView = rootView;
        this.btnCreateItrusign = btnCreateItrusign;
        this.etEMail = etEMail;
        this.etLinkAddr = etLinkAddr;
        this.textView42 = textView42;
        this.textView60 = textView60;
        this.tvAuthType = tvAuthType;
        this.tvBankCard = tvBankCard;
        this.tvIdCard = tvIdCard;
        this.tvItrusign = tvItrusign;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.view18 = view18;
        this.viewBottom = viewBottom;
        this.viewStub = viewStub;
    }

    @Override
    @NonNull
    public ConstrantLayoutWithKeybord getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPersonAuthInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself; the addView step below does so only when
        // asked, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_person_auth_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPersonAuthInfoBinding bind(@NonNull View rootView) {
        // The id of each lookup is kept so a missing view can be named in the exception.
        int id;
        missingId: {
            // The order is btnCreateItrusign, etEMail, etLinkAddr, textView42, textView60,
            // tvAuthType, tvBankCard, tvIdCard, tvItrusign, tvName, tvPhone, view18, viewBottom,
            // viewStub. For example, if both etLinkAddr and tvPhone were missing, the message
            // would name etLinkAddr, and tvPhone would never be checked.
            id = R.id.btnCreateItrusign;
            Button btnCreateItrusign = rootView.findViewById(id);
            if (btnCreateItrusign == null) {
                break missingId;
            }

            id = R.id.etEMail;
            ClearEditText etEMail = rootView.findViewById(id);
            if (etEMail == null) {
                break missingId;
            }

            id = R.id.etLinkAddr;
            ClearEditText etLinkAddr = rootView.findViewById(id);
            if (etLinkAddr == null) {
                break missingId;
            }

            id = R.id.textView42;
            TextView textView42 = rootView.findViewById(id);
            if (textView42 == null) {
                break missingId;
            }

            id = R.id.textView60;
            TextView textView60 = rootView.findViewById(id);
            if (textView60 == null) {
                break missingId;
            }

            id = R.id.tvAuthType;
            TextView tvAuthType = rootView.findViewById(id);
            if (tvAuthType == null) {
                break missingId;
            }

            id = R.id.tvBankCard;
            TextView tvBankCard = rootView.findViewById(id);
            if (tvBankCard == null) {
                break missingId;
            }

            id = R.id.tvIdCard;
            TextView tvIdCard = rootView.findViewById(id);
            if (tvIdCard == null) {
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

            id = R.id.tvPhone;
            TextView tvPhone = rootView.findViewById(id);
            if (tvPhone == null) {
                break missingId;
            }

            // view18 and viewBottom are looked up as plain View, so their layout entries can be
            // any view type without breaking this assignment.
            id = R.id.view18;
            View view18 = rootView.findViewById(id);
            if (view18 == null) {
                break missingId;
            }

            id = R.id.viewBottom;
            View viewBottom = rootView.findViewById(id);
            if (viewBottom == null) {
                break missingId;
            }

            // viewStub is the last lookup; once it succeeds, every required view has been found
            // and construction can go ahead.
            id = R.id.viewStub;
            ViewStub viewStub = rootView.findViewById(id);
            if (viewStub == null) {
                break missingId;
            }

            // The layout's root must be a ConstrantLayoutWithKeybord or one of its subclasses; any
            // other root type makes this cast throw ClassCastException.
            return new FragmentPersonAuthInfoBinding((ConstrantLayoutWithKeybord) rootView,
                    btnCreateItrusign, etEMail, etLinkAddr, textView42, textView60, tvAuthType,
                    tvBankCard, tvIdCard, tvItrusign, tvName, tvPhone, view18, viewBottom,
                    viewStub);
        }
        // Reached only by a break, so id names the view whose lookup returned null, and that name
        // goes into the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
