/*
 * Keeps typed references to the fifteen child views of the activity_create_itrusign_user layout,
 * whose root is a FrameLayout. Callers either inflate the layout with one of the two inflate
 * overloads or hand an existing root to bind; both paths end in bind, which looks up every view by
 * id in a fixed order. The object is built only when all lookups succeed, so every public field is
 * non-null for the binding's life. A missing view instead raises an exception naming its id.
 */
package com.beldalia.dzp.dzpin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.widget.VerifyCodeView;

public final class ActivityCreateItrusignUserBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed root to FrameLayout, so the layout's top element
   * must be that class.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as TextView, so the element with this id may be any TextView subclass. If the layout
   * changes it to a view outside that family, bind fails with ClassCastException.
   */
  @NonNull
  public final TextView btnCaptcha;

  @NonNull
  public final Button btnOk;

  /**
   * Typed as LinearLayout. bind casts whatever view carries this id to that class, so the field
   * type and the layout element must change together.
   */
  @NonNull
  public final LinearLayout clCreateSuccess;

  /**
   * Both this field and llItrusignView are cast to ConstraintLayout during lookup, with the same
   * type rule as the other fields.
   */
  @NonNull
  public final ConstraintLayout llCreate;

  @NonNull
  public final ConstraintLayout llItrusignView;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final TextView textView55;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvItrusign;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUsrMobile;

  /**
   * A project widget class. The lookup casts to it, so the element with this id must be that class
   * or a subclass.
   */
  @NonNull
  public final VerifyCodeView verifyCodeView;

  @NonNull
  public final FrameLayout view10;

  /**
   * Private, so the only way to obtain an instance is bind, after all fifteen arguments have been
   * checked for null.
   */
  private ActivityCreateItrusignUserBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnCaptcha, @NonNull Button btnOk, @NonNull LinearLayout clCreateSuccess,
      @NonNull ConstraintLayout llCreate, @NonNull ConstraintLayout llItrusignView,
      @NonNull TextView textView45, @NonNull TextView textView55, @NonNull Toolbar toolbar,
      @NonNull TextView tvError, @NonNull TextView tvItrusign, @NonNull TextView tvMobile,
      @NonNull TextView tvName, @NonNull TextView tvUsrMobile,
      @NonNull VerifyCodeView verifyCodeView, @NonNull FrameLayout view10) {
    this.rootView = rootView;
    this.btnCaptcha = btnCaptcha;
    this.btnOk = btnOk;
    this.clCreateSuccess = clCreateSuccess;
    this.llCreate = llCreate;
    this.llItrusignView = llItrusignView;
    this.textView45 = textView45;
    this.textView55 = textView55;
    this.toolbar = toolbar;
    this.tvError = tvError;
    this.tvItrusign = tvItrusign;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
    this.tvUsrMobile = tvUsrMobile;
    this.verifyCodeView = verifyCodeView;
    this.view10 = view10;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateItrusignUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped until the caller adds the view to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateItrusignUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent, if given, only shapes the layout
    // params. Attaching happens through addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_create_itrusign_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateItrusignUserBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the search.
    int id;
    // Lookups run in field order, from btnCaptcha through view10, and the block exits at the first
    // null with id still holding the failing id. Example: with the first three views found and
    // llCreate absent, the fourth check breaks out and id is R.id.llCreate.
    missingId: {
      id = R.id.btnCaptcha;
      TextView btnCaptcha = rootView.findViewById(id);
      if (btnCaptcha == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.clCreateSuccess;
      LinearLayout clCreateSuccess = rootView.findViewById(id);
      if (clCreateSuccess == null) {
        break missingId;
      }

      id = R.id.llCreate;
      ConstraintLayout llCreate = rootView.findViewById(id);
      if (llCreate == null) {
        break missingId;
      }

      id = R.id.llItrusignView;
      ConstraintLayout llItrusignView = rootView.findViewById(id);
      if (llItrusignView == null) {
        break missingId;
      }

      id = R.id.textView45;
      TextView textView45 = rootView.findViewById(id);
      if (textView45 == null) {
        break missingId;
      }

      id = R.id.textView55;
      TextView textView55 = rootView.findViewById(id);
      if (textView55 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvItrusign;
      TextView tvItrusign = rootView.findViewById(id);
      if (tvItrusign == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = rootView.findViewById(id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvUsrMobile;
      TextView tvUsrMobile = rootView.findViewById(id);
      if (tvUsrMobile == null) {
        break missingId;
      }

      id = R.id.verifyCodeView;
      VerifyCodeView verifyCodeView = rootView.findViewById(id);
      if (verifyCodeView == null) {
        break missingId;
      }

      id = R.id.view10;
      FrameLayout view10 = rootView.findViewById(id);
      if (view10 == null) {
        break missingId;
      }

      // All fifteen views were found. The root cast still requires the layout's top element to be
      // a FrameLayout.
      return new ActivityCreateItrusignUserBinding((FrameLayout) rootView, btnCaptcha, btnOk,
          clCreateSuccess, llCreate, llItrusignView, textView45, textView55, toolbar, tvError,
          tvItrusign, tvMobile, tvName, tvUsrMobile, verifyCodeView, view10);
    }
    // Translates the failing int id into its package:id/entry name so the message identifies the
    // view, for example package:id/llCreate.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception rather than a null return keeps bind's @NonNull result; no partial binding is
    // ever created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
