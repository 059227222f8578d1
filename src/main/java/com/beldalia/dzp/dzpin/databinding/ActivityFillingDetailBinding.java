/*
 * Binds the filling detail layout, activity_filling_detail, to typed view references; it holds
 * five buttons, a scrolling edit area, eleven text inputs and a list. inflate builds the layout,
 * optionally attaches it to a parent, and hands the root to bind. bind looks up all thirty-seven
 * child views by id in one fixed sequence. It leaves at the first null and throws with that id's
 * name, or else passes every view to the private constructor. Construction happens only after all
 * lookups succeed, so no binding holds a null child view.
 */
package com.beldalia.dzp.dzpin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.utils.ClearEditText;

public final class ActivityFillingDetailBinding implements ViewBinding {
    /**
     * bind casts the root to RelativeLayout, so the layout's top element must be a RelativeLayout
     * or a subclass, otherwise ClassCastException is thrown.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final Button btnFinish;

    @NonNull
    public final Button btnRecall;

    @NonNull
    public final Button btnSubmit;

    /**
     * A separate view from btnSubmit, looked up from its own id btnSubmit1; both must exist in the
     * layout.
     */
    @NonNull
    public final Button btnSubmit1;

    @NonNull
    public final Button btnUpdate;

    /**
     * Looked up from id clEdit as a NestedScrollView. An element of another class with that id
     * throws ClassCastException in bind.
     */
    @NonNull
    public final NestedScrollView clEdit;

    /**
     * Typed as ClearEditText from the project's utils package. It is the only input here not
     * declared as a plain EditText, so the layout must declare that class for et_amount.
     */
    @NonNull
    public final ClearEditText etAmount;

    @NonNull
    public final EditText etBirthday;

    @NonNull
    public final EditText etBusinessScene;

    @NonNull
    public final EditText etCoreCompany;

    @NonNull
    public final EditText etDate;

    @NonNull
    public final EditText etFzb;

    @NonNull
    public final EditText etNs;

    @NonNull
    public final EditText etPerson;

    @NonNull
    public final EditText etProfit;

    /**
     * Filled from id et_remark_22, camel-cased into the field name like the other snake-case ids
     * here.
     */
    @NonNull
    public final EditText etRemark22;

    @NonNull
    public final EditText etState;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivFzb;

    @NonNull
    public final ImageView ivNs;

    @NonNull
    public final ImageView ivProfit;

    /**
     * Declared as a plain View, so any view class with id lineBottom satisfies the lookup.
     */
    @NonNull
    public final View lineBottom;

    /**
     * Filled from id ll_bottom. R.id constants are shared across the app's layouts, so the same id
     * name used in another layout resolves to this same number.
     */
    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llChange;

    @NonNull
    public final LinearLayout llFzb;

    @NonNull
    public final LinearLayout llNs;

    @NonNull
    public final LinearLayout llProfit;

    @NonNull
    public final LinearLayout llRemark22;

    @NonNull
    public final LinearLayout llSubmit;

    /**
     * Only the view is bound. A RecyclerView shows no items until an adapter and a layout manager
     * are set on it, and neither is set here.
     */
    @NonNull
    public final RecyclerView recyclerAll;

    /**
     * rlFzb, rlNs and rlProfit are RelativeLayouts looked up after the LinearLayouts ll_fzb, ll_ns
     * and ll_profit. Each id is a separate view, so every member of both groups must be present.
     */
    @NonNull
    public final RelativeLayout rlFzb;

    @NonNull
    public final RelativeLayout rlNs;

    @NonNull
    public final RelativeLayout rlProfit;

    /**
     * This is the androidx.appcompat Toolbar, not the platform one, so the layout must use the
     * AppCompat class for id toolbar.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvFzb;

    @NonNull
    public final TextView tvNs;

    @NonNull
    public final TextView tvProfit;

    /**
     * Private, so instances come only from bind after all thirty-seven lookups succeed. The
     * argument order must match the call in bind, since many parameters share a type and a swap
     * would still compile.
     */
    private ActivityFillingDetailBinding(@NonNull RelativeLayout rootView, @NonNull Button btnFinish,
            @NonNull Button btnRecall, @NonNull Button btnSubmit, @NonNull Button btnSubmit1,
            @NonNull Button btnUpdate, @NonNull NestedScrollView clEdit, @NonNull ClearEditText etAmount,
            @NonNull EditText etBirthday, @NonNull EditText etBusinessScene, @NonNull EditText etCoreCompany,
            @NonNull EditText etDate, @NonNull EditText etFzb, @NonNull EditText etNs, @NonNull EditText etPerson,
            @NonNull EditText etProfit, @NonNull EditText etRemark22, @NonNull EditText etState,
            @NonNull ImageView ivBack, @NonNull ImageView ivFzb, @NonNull ImageView ivNs,
            @NonNull ImageView ivProfit, @NonNull View lineBottom, @NonNull LinearLayout llBottom,
            @NonNull LinearLayout llChange, @NonNull LinearLayout llFzb, @NonNull LinearLayout llNs,
            @NonNull LinearLayout llProfit, @NonNull LinearLayout llRemark22, @NonNull LinearLayout llSubmit,
            @NonNull RecyclerView recyclerAll, @NonNull RelativeLayout rlFzb, @NonNull RelativeLayout rlNs,
            @NonNull RelativeLayout rlProfit, @NonNull Toolbar toolbar, @NonNull TextView tvFzb,
            @NonNull TextView tvNs, @NonNull TextView tvProfit) {
        this.root = rootView;
        this.btnFinish = btnFinish;
        this.btnRecall = btnRecall;
        this.btnSubmit = btnSubmit;
        this.btnSubmit1 = btnSubmit1;
        this.btnUpdate = btnUpdate;
        this.clEdit = clEdit;
        this.etAmount = etAmount;
        this.etBirthday = etBirthday;
        this.etBusinessScene = etBusinessScene;
        this.etCoreCompany = etCoreCompany;
        this.etDate = etDate;
        this.etFzb = etFzb;
        this.etNs = etNs;
        this.etPerson = etPerson;
        this.etProfit = etProfit;
        this.etRemark22 = etRemark22;
        this.etState = etState;
        this.ivBack = ivBack;
        this.ivFzb = ivFzb;
        this.ivNs = ivNs;
        this.ivProfit = ivProfit;
        this.lineBottom = lineBottom;
        this.llBottom = llBottom;
        this.llChange = llChange;
        this.llFzb = llFzb;
        this.llNs = llNs;
        this.llProfit = llProfit;
        this.llRemark22 = llRemark22;
        this.llSubmit = llSubmit;
        this.recyclerAll = recyclerAll;
        this.rlFzb = rlFzb;
        this.rlNs = rlNs;
        this.rlProfit = rlProfit;
        this.toolbar = toolbar;
        this.tvFzb = tvFzb;
        this.tvNs = tvNs;
        this.tvProfit = tvProfit;
    }

    /**
     * Returns the same view bind received, cast to RelativeLayout, so it is the tree every field
     * belongs to.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityFillingDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root receives no container layout params and is left
        // detached for the caller to place, for example with setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFillingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Giving the parent lets it generate layout params for the root, while attach stays false
        // so inflate returns the root itself rather than the parent. A true attachToParent
        // therefore needs a non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.activity_filling_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFillingDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that was not found.
        int id;
        missingId: {
            id = R.id.btnFinish;
            // findViewById checks rootView and then its descendants. The result is cast to the
            // local's type, so a mismatched class with this id throws ClassCastException here,
            // outside the missing-id path.
            Button btnFinish = rootView.findViewById(id);
            if (btnFinish == null) {
                break missingId;
            }

            id = R.id.btnRecall;
            Button btnRecall = rootView.findViewById(id);
            if (btnRecall == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            Button btnSubmit = rootView.findViewById(id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.btnSubmit1;
            Button btnSubmit1 = rootView.findViewById(id);
            if (btnSubmit1 == null) {
                break missingId;
            }

            id = R.id.btnUpdate;
            Button btnUpdate = rootView.findViewById(id);
            if (btnUpdate == null) {
                break missingId;
            }

            id = R.id.clEdit;
            NestedScrollView clEdit = rootView.findViewById(id);
            if (clEdit == null) {
                break missingId;
            }

            id = R.id.et_amount;
            ClearEditText etAmount = rootView.findViewById(id);
            if (etAmount == null) {
                break missingId;
            }

            id = R.id.et_birthday;
            EditText etBirthday = rootView.findViewById(id);
            if (etBirthday == null) {
                break missingId;
            }

            id = R.id.et_business_scene;
            EditText etBusinessScene = rootView.findViewById(id);
            if (etBusinessScene == null) {
                break missingId;
            }

            id = R.id.et_core_company;
            EditText etCoreCompany = rootView.findViewById(id);
            if (etCoreCompany == null) {
                break missingId;
            }

            id = R.id.et_date;
            EditText etDate = rootView.findViewById(id);
            if (etDate == null) {
                break missingId;
            }

            id = R.id.et_fzb;
            EditText etFzb = rootView.findViewById(id);
            if (etFzb == null) {
                break missingId;
            }

            id = R.id.et_ns;
            EditText etNs = rootView.findViewById(id);
            if (etNs == null) {
                break missingId;
            }

            id = R.id.et_person;
            EditText etPerson = rootView.findViewById(id);
            if (etPerson == null) {
                break missingId;
            }

            id = R.id.et_profit;
            EditText etProfit = rootView.findViewById(id);
            if (etProfit == null) {
                break missingId;
            }

            id = R.id.et_remark_22;
            EditText etRemark22 = rootView.findViewById(id);
            if (etRemark22 == null) {
                break missingId;
            }

            id = R.id.et_state;
            EditText etState = rootView.findViewById(id);
            if (etState == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_fzb;
            ImageView ivFzb = rootView.findViewById(id);
            if (ivFzb == null) {
                break missingId;
            }

            id = R.id.iv_ns;
            ImageView ivNs = rootView.findViewById(id);
            if (ivNs == null) {
                break missingId;
            }

            id = R.id.iv_profit;
            ImageView ivProfit = rootView.findViewById(id);
            if (ivProfit == null) {
                break missingId;
            }

            // Fetched as View, so this step can fail only when the id is absent, never on class.
            id = R.id.lineBottom;
            View lineBottom = rootView.findViewById(id);
            if (lineBottom == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = rootView.findViewById(id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_change;
            LinearLayout llChange = rootView.findViewById(id);
            if (llChange == null) {
                break missingId;
            }

            id = R.id.ll_fzb;
            LinearLayout llFzb = rootView.findViewById(id);
            if (llFzb == null) {
                break missingId;
            }

            id = R.id.ll_ns;
            LinearLayout llNs = rootView.findViewById(id);
            if (llNs == null) {
                break missingId;
            }

            id = R.id.ll_profit;
            LinearLayout llProfit = rootView.findViewById(id);
            if (llProfit == null) {
                break missingId;
            }

            id = R.id.ll_remark_22;
            LinearLayout llRemark22 = rootView.findViewById(id);
            if (llRemark22 == null) {
                break missingId;
            }

            id = R.id.ll_submit;
            LinearLayout llSubmit = rootView.findViewById(id);
            if (llSubmit == null) {
                break missingId;
            }

            id = R.id.recycler_all;
            RecyclerView recyclerAll = rootView.findViewById(id);
            if (recyclerAll == null) {
                break missingId;
            }

            id = R.id.rl_fzb;
            RelativeLayout rlFzb = rootView.findViewById(id);
            if (rlFzb == null) {
                break missingId;
            }

            id = R.id.rl_ns;
            RelativeLayout rlNs = rootView.findViewById(id);
            if (rlNs == null) {
                break missingId;
            }

            id = R.id.rl_profit;
            RelativeLayout rlProfit = rootView.findViewById(id);
            if (rlProfit == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_fzb;
            TextView tvFzb = rootView.findViewById(id);
            if (tvFzb == null) {
                break missingId;
            }

            id = R.id.tv_ns;
            TextView tvNs = rootView.findViewById(id);
            if (tvNs == null) {
                break missingId;
            }

            id = R.id.tv_profit;
            TextView tvProfit = rootView.findViewById(id);
            if (tvProfit == null) {
                break missingId;
            }

            // Every local here is non-null, since each lookup that returned null left the block.
            // The cast to RelativeLayout happens only at this point, so a wrong root type is
            // reported after all child lookups have passed.
            return new ActivityFillingDetailBinding((RelativeLayout) rootView, btnFinish, btnRecall,
                    btnSubmit, btnSubmit1, btnUpdate, clEdit, etAmount, etBirthday, etBusinessScene,
                    etCoreCompany, etDate, etFzb, etNs, etPerson, etProfit, etRemark22, etState,
                    ivBack, ivFzb, ivNs, ivProfit, lineBottom, llBottom, llChange, llFzb, llNs,
                    llProfit, llRemark22, llSubmit, recyclerAll, rlFzb, rlNs, rlProfit, toolbar,
                    tvFzb, tvNs, tvProfit);
        }
        // Resolves the numeric id to a package:type/entry name for the message. With lookups in
        // the listed order, a layout missing both et_date and tv_profit reports only et_date.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of inflate or bind never receive a
        // partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
