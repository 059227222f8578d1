/*
 * Implements ViewBinding by returning the LinearLayout stored in rootView from getRoot, without
 * any child view fields.
 */
package com.beldalia.dzp.dzpin.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AdapterManageBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
