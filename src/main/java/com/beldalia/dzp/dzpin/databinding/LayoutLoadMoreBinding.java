/*
 * Exposes a FrameLayout as the root view of a layout binding, returned through the ViewBinding
 * getRoot method.
 */
package com.beldalia.dzp.dzpin.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutLoadMoreBinding implements ViewBinding {

  @NonNull
  private FrameLayout rootLayout;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }
}
