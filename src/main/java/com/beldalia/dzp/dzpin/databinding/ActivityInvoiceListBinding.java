package com.beldalia.dzp.dzpin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beldalia.dzp.dzpin.R;

/**
 * Holds the title bar, remark and picture grid of activity_invoice_list under a LinearLayout
 * root.
 */
public final class ActivityInvoiceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChange;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerInvoice;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvRemark;

  private ActivityInvoiceListBinding(@NonNull LinearLayout rootView, @NonNull Button btnChange,
      @NonNull Button btnEdit, @NonNull ImageView ivBack, @NonNull RecyclerView recyclerInvoice,
      @NonNull TextView tvCaption, @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.btnEdit = btnEdit;
    this.ivBack = ivBack;
    this.recyclerInvoice = recyclerInvoice;
    this.tvCaption = tvCaption;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvoiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching follows the flag so the returned view is
    // always the root.
    View root = inflater.inflate(R.layout.activity_invoice_list, parent, false);
    // A true flag with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvoiceListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btnChange;
      Button btnChange = (Button) rootView.findViewById(id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      Button btnEdit = (Button) rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recyclerInvoice;
      RecyclerView recyclerInvoice = (RecyclerView) rootView.findViewById(id);
      if (recyclerInvoice == null) {
        break missingId;
      }

      id = R.id.tvCaption;
      TextView tvCaption = (TextView) rootView.findViewById(id);
      if (tvCaption == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = (TextView) rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ActivityInvoiceListBinding((LinearLayout) rootView, btnChange, btnEdit, ivBack,
          recyclerInvoice, tvCaption, tvRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
