/*
 * Binds the activity_textview layout: a LinearLayout root holding a back ImageView, a toolbar and
 * a TextView with id tv_file_text. inflate creates the tree without attaching it, attaches it only
 * on request, and passes the root to bind. bind resolves the three children in a fixed order and
 * throws on the first one that is missing. The field tvFileText maps to the snake_case id
 * tv_file_text, so renaming that id means changing the lookup in bind as well.
 */
package com.beldalia.dzp.dzpin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.beldalia.dzp.dzpin.R;

public final class ActivityTextviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvFileText;

  private ActivityTextviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull Toolbar toolbar, @NonNull TextView tvFileText) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.tvFileText = tvFileText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Form for callers with no parent: nothing is attached, and the root is left for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // This is the only snake_case id here; the other ids match their field names exactly.
      id = R.id.tv_file_text;
      TextView tvFileText = (TextView) rootView.findViewById(id);
      if (tvFileText == null) {
        break missingId;
      }

      return new ActivityTextviewBinding((LinearLayout) rootView, ivBack, toolbar, tvFileText);
    }
    // This point is reached only through a break, so id names the first view that findViewById did
    // not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
