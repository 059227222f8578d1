/*
 * Provides typed access to the two named views of the filling layout, a list and a toolbar under a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind. bind finds both
 * views by id, throws a NullPointerException naming the first one absent, and otherwise returns a
 * binding holding both.
 */
package com.beldalia.dzp.dzpin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.beldalia.dzp.dzpin.R;

public final class FragmentFillingBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Bound to R.id.listView.
   */
  @NonNull
  public final EasyRecyclerView itemListView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentFillingBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull EasyRecyclerView itemListView, @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.itemListView = itemListView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentFillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so the parent only supplies layout parameters. It gains the root below
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_filling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFillingBinding bind(@NonNull View rootView) {
    // Looks up every required view; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      // listView is checked before toolbar, so when both are absent the message names listView.
      id = R.id.listView;
      EasyRecyclerView itemListView = rootView.findViewById(id);
      if (itemListView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentFillingBinding((ConstraintLayout) rootView, itemListView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
