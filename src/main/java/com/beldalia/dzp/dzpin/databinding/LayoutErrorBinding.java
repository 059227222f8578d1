/*
 * Exposes a ConstraintLayout as the root view of a layout binding, returned through the
 * ViewBinding getRoot method.
 */
package com.beldalia.dzp.dzpin.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutErrorBinding implements ViewBinding {

  @NonNull
  private ConstraintLayout rootLayout;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
