/*
 * Implements ViewBinding by handing back the RelativeLayout held in rootView from getRoot, with no
 * child view fields.
 */
package com.beldalia.dzp.dzpin.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FillingitemBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
