/*
 * Implements ViewBinding by returning the ConstraintLayout held in rootView from getRoot; the
 * class declares no child view fields.
 */
package com.beldalia.dzp.dzpin.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CommonActivityLivenessMotionBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
