/*
 * Binds the file list layout to typed references for its twelve child views. inflate builds
 * activity_file_list, optionally attaches it to a parent, and passes the root to bind. bind looks
 * up each view by id in a fixed order, throws naming the first id not found, and otherwise
 * constructs the binding. The root and every field are final and set once, so a binding stays tied
 * to the single view tree it was bound from.
 */
package com.beldalia.dzp.dzpin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.widget.TouchImageView;

/**
 * 文件列表
 * ActivityFileListBinding
 */
public final class ActivityFileListBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the inflated root to LinearLayout, so the layout's top
     * element must be one.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final CheckBox cbAllChecked;

    @NonNull
    public final ImageView imgDelete;

    @NonNull
    public final ImageView ivBack;

    /**
     * Typed as the project's TouchImageView, so the layout must declare that class for id
     * ivPreview, or the lookup fails with ClassCastException.
     */
    @NonNull
    public final TouchImageView ivPreview;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llImg;

    @NonNull
    public final GridView photoGrid;

    /**
     * Filled from id rl_list and looked up as a LinearLayout, so that element must be a
     * LinearLayout or a subclass.
     */
    @NonNull
    public final LinearLayout rlList;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvEdit;

    @NonNull
    public final TextView tvTitle;

    private ActivityFileListBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAllChecked,
            @NonNull ImageView imgDelete, @NonNull ImageView ivBack, @NonNull TouchImageView ivPreview,
            @NonNull LinearLayout llBottom, @NonNull LinearLayout llImg, @NonNull GridView photoGrid,
            @NonNull LinearLayout rlList, @NonNull Toolbar toolbar, @NonNull TextView tvCancel,
            @NonNull TextView tvEdit, @NonNull TextView tvTitle) {
        this.root = rootView;
        this.cbAllChecked = cbAllChecked;
        this.imgDelete = imgDelete;
        this.ivBack = ivBack;
        this.ivPreview = ivPreview;
        this.llBottom = llBottom;
        this.llImg = llImg;
        this.photoGrid = photoGrid;
        this.rlList = rlList;
        this.toolbar = toolbar;
        this.tvCancel = tvCancel;
        this.tvEdit = tvEdit;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityFileListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root has no container layout params and stays detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFileListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent lets it generate layout params for the root, while attach stays false
        // so inflate returns the root itself. When attachToParent is true the parent must be
        // non-null, since addView is then called on it.
        View root = inflater.inflate(R.layout.activity_file_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFileListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that was not found.
        int id;
        missingId: {
            id = R.id.cb_allChecked;
            // findViewById searches rootView and all its descendants and returns the first match.
            // A view of another class with this id throws ClassCastException here instead of
            // taking the missing-id path.
            CheckBox cbAllChecked = rootView.findViewById(id);
            if (cbAllChecked == null) {
                break missingId;
            }

            id = R.id.img_delete;
            ImageView imgDelete = rootView.findViewById(id);
            if (imgDelete == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivPreview;
            TouchImageView ivPreview = rootView.findViewById(id);
            if (ivPreview == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = rootView.findViewById(id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_img;
            LinearLayout llImg = rootView.findViewById(id);
            if (llImg == null) {
                break missingId;
            }

            id = R.id.photoGrid;
            GridView photoGrid = rootView.findViewById(id);
            if (photoGrid == null) {
                break missingId;
            }

            id = R.id.rl_list;
            LinearLayout rlList = rootView.findViewById(id);
            if (rlList == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_edit;
            TextView tvEdit = rootView.findViewById(id);
            if (tvEdit == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ActivityFileListBinding((LinearLayout) rootView, cbAllChecked, imgDelete,
                    ivBack, ivPreview, llBottom, llImg, photoGrid, rlList, toolbar, tvCancel,
                    tvEdit, tvTitle);
        }
        // Resolves the id to a full package:type/entry name for the message. Because lookups run
        // in the listed order, a layout lacking both tv_cancel and tv_title reports only
        // tv_cancel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
