/*
 * Provides typed access to the seven named views of the face authentication layout. inflate builds
 * the tree from the layout resource and hands its root to bind, which resolves each child by id in
 * a fixed order. The private constructor keeps the root and the found views in final fields for
 * callers to read, and getRoot returns the displayable view. If an id is absent, bind throws a
 * NullPointerException naming the first one missing and no binding is created.
 */
package com.beldalia.dzp.dzpin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.beldalia.dzp.dzpin.R;

public final class FragmentFaceAuthenBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts its argument to FrameLayout, so the layout must have one at the
   * top.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final Button authSuccessButton;

  @NonNull
  public final ConstraintLayout authSuccessLayout;

  @NonNull
  public final ConstraintLayout faceAuthLayout;

  /**
   * Bound to R.id.guidelineAuthSuccess. The view under that id must be a ConstraintLayout
   * Guideline.
   */
  @NonNull
  public final Guideline authSuccessGuideline;

  @NonNull
  public final ImageView faceAuthImage;

  /**
   * Bound to R.id.textView53.
   */
  @NonNull
  public final TextView caption53Text;

  @NonNull
  public final TextView faceHintText;

  /**
   * Private, so instances come only through bind, after every lookup has succeeded.
   */
  private FragmentFaceAuthenBinding(@NonNull FrameLayout rootLayout,
      @NonNull Button authSuccessButton, @NonNull ConstraintLayout authSuccessLayout,
      @NonNull ConstraintLayout faceAuthLayout, @NonNull Guideline authSuccessGuideline,
      @NonNull ImageView faceAuthImage, @NonNull TextView caption53Text,
      @NonNull TextView faceHintText) {
    this.rootLayout = rootLayout;
    this.authSuccessButton = authSuccessButton;
    this.authSuccessLayout = authSuccessLayout;
    this.faceAuthLayout = faceAuthLayout;
    this.authSuccessGuideline = authSuccessGuideline;
    this.faceAuthImage = faceAuthImage;
    this.caption53Text = caption53Text;
    this.faceHintText = faceHintText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentFaceAuthenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives the root its layout parameters. It is
    // added to the parent below only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_face_authen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaceAuthenBinding bind(@NonNull View rootView) {
    // Looks up every required view; leaves the block with the id of the first missing one.
    int id;
    // Lookups run in the order written. If R.id.clFaceAuth is absent, btnAuthSuccess and
    // clAuthSuccess are found first, then id holds R.id.clFaceAuth when the break fires, and that
    // name is reported.
    missingId: {
      id = R.id.btnAuthSuccess;
      Button authSuccessButton = rootView.findViewById(id);
      if (authSuccessButton == null) {
        break missingId;
      }

      id = R.id.clAuthSuccess;
      ConstraintLayout authSuccessLayout = rootView.findViewById(id);
      if (authSuccessLayout == null) {
        break missingId;
      }

      id = R.id.clFaceAuth;
      ConstraintLayout faceAuthLayout = rootView.findViewById(id);
      if (faceAuthLayout == null) {
        break missingId;
      }

      id = R.id.guidelineAuthSuccess;
      Guideline authSuccessGuideline = rootView.findViewById(id);
      if (authSuccessGuideline == null) {
        break missingId;
      }

      id = R.id.ivFaceAuth;
      ImageView faceAuthImage = rootView.findViewById(id);
      if (faceAuthImage == null) {
        break missingId;
      }

      id = R.id.textView53;
      TextView caption53Text = rootView.findViewById(id);
      if (caption53Text == null) {
        break missingId;
      }

      id = R.id.tvFaceHint;
      TextView faceHintText = rootView.findViewById(id);
      if (faceHintText == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The cast requires rootView to be a
      // FrameLayout.
      return new FragmentFaceAuthenBinding((FrameLayout) rootView, authSuccessButton,
          authSuccessLayout, faceAuthLayout, authSuccessGuideline, faceAuthImage, caption53Text,
          faceHintText);
    }
    // The resource name of the failing id makes the exception message readable instead of showing
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
