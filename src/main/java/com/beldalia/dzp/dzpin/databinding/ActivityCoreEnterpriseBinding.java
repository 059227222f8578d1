/*
 * Gives typed access to the views of the activity_core_enterprise layout, whose top element must
 * be a LinearLayout. Both inflate overloads inflate that layout and pass the result to bind. bind
 * finds five child views by id and either returns a new binding or throws for the first view it
 * cannot find.
 */
package com.beldalia.dzp.dzpin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beldalia.dzp.dzpin.R;

public final class ActivityCoreEnterpriseBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires the layout root to be a LinearLayout, or it
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView dialog;

  @NonNull
  public final RecyclerView recyclerCompany;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityCoreEnterpriseBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull TextView dialog, @NonNull RecyclerView recyclerCompany, @NonNull Toolbar toolbar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.dialog = dialog;
    this.recyclerCompany = recyclerCompany;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoreEnterpriseBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied until the caller places the
    // view in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoreEnterpriseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here and done by addView below, so parent, when given, only
    // supplies layout params. Passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_core_enterprise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoreEnterpriseBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the search.
    int id;
    // Lookup order is btnOk, dialog, recyclerCompany, toolbar, tvTitle. If both dialog and tvTitle
    // are missing, only dialog is reported, because the block is left at the first failure with id
    // still set to R.id.dialog.
    missingId: {
      id = R.id.btnOk;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.dialog;
      TextView dialog = rootView.findViewById(id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.recyclerCompany;
      RecyclerView recyclerCompany = rootView.findViewById(id);
      if (recyclerCompany == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null views.
      return new ActivityCoreEnterpriseBinding((LinearLayout) rootView, btnOk, dialog,
          recyclerCompany, toolbar, tvTitle);
    }
    // Converts the int id into its resource name for the message, for example package:id/dialog.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
