/*
 * Wraps the root of the activity_splash_aty layout, which exposes no child views. inflate only
 * builds the tree, optionally attaches it to a parent, and hands the root to bind.
 */
package com.beldalia.dzp.dzpin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beldalia.dzp.dzpin.R;

public final class ActivitySplashAtyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivitySplashAtyBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashAtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash_aty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashAtyBinding bind(@NonNull View rootView) {
    // With no child lookups to make, the only check is that a root was passed; the cast below also
    // requires that root to be a RelativeLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivitySplashAtyBinding((RelativeLayout) rootView);
  }
}
