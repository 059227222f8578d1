/*
 * Exposes a RelativeLayout as the root view of a layout binding, returned through the ViewBinding
 * getRoot method.
 */
package com.beldalia.dzp.dzpin.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutOneMotionStepBinding implements ViewBinding {

  @NonNull
  private RelativeLayout rootLayout;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }
}
