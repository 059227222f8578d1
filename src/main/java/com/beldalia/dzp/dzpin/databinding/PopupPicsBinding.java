/*
 * Exposes a LinearLayout as the root view of a layout binding, returned through the ViewBinding
 * getRoot method.
 */
package com.beldalia.dzp.dzpin.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PopupPicsBinding implements ViewBinding {

  @NonNull
  private LinearLayout rootLayout;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
