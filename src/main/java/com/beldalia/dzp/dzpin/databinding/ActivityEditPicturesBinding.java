/*
 * Gives typed access to the fifteen child views of the activity_edit_pictures layout, whose root
 * is a FrameLayout. Both inflate overloads inflate that layout and defer to bind. bind resolves
 * each view by id in a fixed order and builds the object only when none is missing; otherwise it
 * throws an exception naming the first absent id. Several field names differ from the ids they
 * come from, such as cbAllChecked, which comes from cb_allChecked.
 */
package com.beldalia.dzp.dzpin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.widget.TouchImageView;

public final class ActivityEditPicturesBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to FrameLayout, so the layout's top element must be
   * that class.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so any element kind satisfies the lookup, but callers get no subtype
   * methods without their own cast. The same holds for verticalLine.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final CheckBox cbAllChecked;

  /**
   * Despite its name, this field is a ConstraintLayout; the GridView is photoGrid.
   */
  @NonNull
  public final ConstraintLayout gridView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView ivBack;

  /**
   * A project widget class. The lookup casts to it, so the element with this id must be that class
   * or a subclass.
   */
  @NonNull
  public final TouchImageView ivPreview;

  @NonNull
  public final GridView photoGrid;

  @NonNull
  public final FrameLayout preView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvPicType;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final View verticalLine;

  /**
   * Holds the stub object itself. After the stub is inflated, the platform removes it from the
   * hierarchy, so the field does not reach the inflated content.
   */
  @NonNull
  public final ViewStub viewStub;

  /**
   * Private, so instances come only from bind, which has checked each of the fifteen views for
   * null.
   */
  private ActivityEditPicturesBinding(@NonNull FrameLayout rootView, @NonNull View bottomLine,
      @NonNull CheckBox cbAllChecked, @NonNull ConstraintLayout gridView,
      @NonNull ImageView imgDelete, @NonNull ImageView ivBack, @NonNull TouchImageView ivPreview,
      @NonNull GridView photoGrid, @NonNull FrameLayout preView, @NonNull Toolbar toolbar,
      @NonNull TextView tvCancel, @NonNull TextView tvEdit, @NonNull TextView tvPicType,
      @NonNull TextView tvRemark, @NonNull View verticalLine, @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.cbAllChecked = cbAllChecked;
    this.gridView = gridView;
    this.imgDelete = imgDelete;
    this.ivBack = ivBack;
    this.ivPreview = ivPreview;
    this.photoGrid = photoGrid;
    this.preView = preView;
    this.toolbar = toolbar;
    this.tvCancel = tvCancel;
    this.tvEdit = tvEdit;
    this.tvPicType = tvPicType;
    this.tvRemark = tvRemark;
    this.verticalLine = verticalLine;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPicturesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until the caller puts the view
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPicturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and done separately, so parent only provides layout params. A true
    // attachToParent requires a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.activity_edit_pictures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPicturesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the search.
    int id;
    // The block is left at the first null lookup, with id holding that view's id. Example: if
    // bottomLine is found and cb_allChecked is not, id is R.id.cb_allChecked and no later view is
    // checked.
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      // The id resource uses the underscore spelling, so a missing view is reported as
      // cb_allChecked, not by the field name. The same applies to img_delete, tv_cancel, tv_edit,
      // tv_picType and tv_remark.
      id = R.id.cb_allChecked;
      CheckBox cbAllChecked = rootView.findViewById(id);
      if (cbAllChecked == null) {
        break missingId;
      }

      id = R.id.gridView;
      // The element with id gridView must be a ConstraintLayout. A GridView under this id would
      // fail the implicit cast with ClassCastException.
      ConstraintLayout gridView = rootView.findViewById(id);
      if (gridView == null) {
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

      id = R.id.photoGrid;
      GridView photoGrid = rootView.findViewById(id);
      if (photoGrid == null) {
        break missingId;
      }

      id = R.id.preView;
      FrameLayout preView = rootView.findViewById(id);
      if (preView == null) {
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

      id = R.id.tv_picType;
      TextView tvPicType = rootView.findViewById(id);
      if (tvPicType == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      View verticalLine = rootView.findViewById(id);
      if (verticalLine == null) {
        break missingId;
      }

      id = R.id.viewStub;
      ViewStub viewStub = rootView.findViewById(id);
      if (viewStub == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast fails unless the layout's top
      // element is a FrameLayout.
      return new ActivityEditPicturesBinding((FrameLayout) rootView, bottomLine, cbAllChecked,
          gridView, imgDelete, ivBack, ivPreview, photoGrid, preView, toolbar, tvCancel, tvEdit,
          tvPicType, tvRemark, verticalLine, viewStub);
    }
    // The resource name uses the id's own spelling, for example package:id/tv_remark, which helps
    // match the message to the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
