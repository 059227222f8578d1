/*
 * Binds the activity_edit_remark layout, whose root is a ConstraintLayout, to five typed view
 * fields. The inflate overloads inflate the layout and call bind. bind finds each child by id and
 * returns a binding only when all five exist; otherwise it throws an exception naming the first id
 * it could not find.
 */
package com.beldalia.dzp.dzpin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beldalia.dzp.dzpin.R;

public final class ActivityEditRemarkBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires the layout's top element to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvRemarkTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityEditRemarkBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etRemark, @NonNull ImageView ivBack, @NonNull Toolbar toolbar,
      @NonNull TextView tvRemarkTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etRemark = etRemark;
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.tvRemarkTitle = tvRemarkTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are ignored until the caller attaches the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; addView below does, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditRemarkBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the search.
    int id;
    // Checks run in the order btnSubmit, etRemark, ivBack, toolbar, tvRemarkTitle. Example: if
    // btnSubmit is found and etRemark is missing, the block exits with id equal to R.id.etRemark,
    // and ivBack is never looked up.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etRemark;
      EditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvRemarkTitle;
      TextView tvRemarkTitle = rootView.findViewById(id);
      if (tvRemarkTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed.
      return new ActivityEditRemarkBinding((ConstraintLayout) rootView, btnSubmit, etRemark, ivBack,
          toolbar, tvRemarkTitle);
    }
    // Turns the failing id into a name such as package:id/etRemark for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
