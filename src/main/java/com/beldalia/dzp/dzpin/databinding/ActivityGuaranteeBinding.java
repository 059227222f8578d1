package com.beldalia.dzp.dzpin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.beldalia.dzp.dzpin.R;

/**
 * Holds the toolbar, progress bar, scroll view and detail texts of activity_guarantee under a
 * LinearLayout root. The error ViewStub viewStub is looked up by id, not held here.
 */
public final class ActivityGuaranteeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvApplicationDate;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvBankRemark;

  @NonNull
  public final TextView tvBankRemarkLabel;

  @NonNull
  public final TextView tvCdate;

  @NonNull
  public final TextView tvContractStatus;

  @NonNull
  public final TextView tvCreditInstitution;

  @NonNull
  public final TextView tvCreditRemark;

  @NonNull
  public final TextView tvCreditRemarkLabel;

  @NonNull
  public final TextView tvInvoiceStatus;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView tvProofStatus;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvSellerName;

  @NonNull
  public final TextView tvSpec;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTransport;

  @NonNull
  public final TextView tvWithdrawAmount;

  private ActivityGuaranteeBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull ScrollView scrollView, @NonNull Toolbar toolbar, @NonNull TextView tvAddress,
      @NonNull TextView tvApplicationDate, @NonNull TextView tvArea, @NonNull TextView tvBankName,
      @NonNull TextView tvBankRemark, @NonNull TextView tvBankRemarkLabel,
      @NonNull TextView tvCdate, @NonNull TextView tvContractStatus,
      @NonNull TextView tvCreditInstitution, @NonNull TextView tvCreditRemark,
      @NonNull TextView tvCreditRemarkLabel, @NonNull TextView tvInvoiceStatus,
      @NonNull TextView tvOrderId, @NonNull TextView tvProduct, @NonNull TextView tvProofStatus,
      @NonNull TextView tvQuantity, @NonNull TextView tvSellerName, @NonNull TextView tvSpec,
      @NonNull TextView tvStatus, @NonNull TextView tvTotal, @NonNull TextView tvTransport,
      @NonNull TextView tvWithdrawAmount) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvApplicationDate = tvApplicationDate;
    this.tvArea = tvArea;
    this.tvBankName = tvBankName;
    this.tvBankRemark = tvBankRemark;
    this.tvBankRemarkLabel = tvBankRemarkLabel;
    this.tvCdate = tvCdate;
    this.tvContractStatus = tvContractStatus;
    this.tvCreditInstitution = tvCreditInstitution;
    this.tvCreditRemark = tvCreditRemark;
    this.tvCreditRemarkLabel = tvCreditRemarkLabel;
    this.tvInvoiceStatus = tvInvoiceStatus;
    this.tvOrderId = tvOrderId;
    this.tvProduct = tvProduct;
    this.tvProofStatus = tvProofStatus;
    this.tvQuantity = tvQuantity;
    this.tvSellerName = tvSellerName;
    this.tvSpec = tvSpec;
    this.tvStatus = tvStatus;
    this.tvTotal = tvTotal;
    this.tvTransport = tvTransport;
    this.tvWithdrawAmount = tvWithdrawAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuaranteeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuaranteeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching follows the flag so the returned view is
    // always the root.
    View root = inflater.inflate(R.layout.activity_guarantee, parent, false);
    // A true flag with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuaranteeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = (TextView) rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvApplicationDate;
      TextView tvApplicationDate = (TextView) rootView.findViewById(id);
      if (tvApplicationDate == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView tvArea = (TextView) rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      TextView tvBankName = (TextView) rootView.findViewById(id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvBankRemark;
      TextView tvBankRemark = (TextView) rootView.findViewById(id);
      if (tvBankRemark == null) {
        break missingId;
      }

      id = R.id.tvBankRemarkLabel;
      TextView tvBankRemarkLabel = (TextView) rootView.findViewById(id);
      if (tvBankRemarkLabel == null) {
        break missingId;
      }

      id = R.id.tvCdate;
      TextView tvCdate = (TextView) rootView.findViewById(id);
      if (tvCdate == null) {
        break missingId;
      }

      id = R.id.tvContractStatus;
      TextView tvContractStatus = (TextView) rootView.findViewById(id);
      if (tvContractStatus == null) {
        break missingId;
      }

      id = R.id.tvCreditInstitution;
      TextView tvCreditInstitution = (TextView) rootView.findViewById(id);
      if (tvCreditInstitution == null) {
        break missingId;
      }

      id = R.id.tvCreditRemark;
      TextView tvCreditRemark = (TextView) rootView.findViewById(id);
      if (tvCreditRemark == null) {
        break missingId;
      }

      id = R.id.tvCreditRemarkLabel;
      TextView tvCreditRemarkLabel = (TextView) rootView.findViewById(id);
      if (tvCreditRemarkLabel == null) {
        break missingId;
      }

      id = R.id.tvInvoiceStatus;
      TextView tvInvoiceStatus = (TextView) rootView.findViewById(id);
      if (tvInvoiceStatus == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      TextView tvOrderId = (TextView) rootView.findViewById(id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvProduct;
      TextView tvProduct = (TextView) rootView.findViewById(id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.tvProofStatus;
      TextView tvProofStatus = (TextView) rootView.findViewById(id);
      if (tvProofStatus == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView tvQuantity = (TextView) rootView.findViewById(id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tvSellerName;
      TextView tvSellerName = (TextView) rootView.findViewById(id);
      if (tvSellerName == null) {
        break missingId;
      }

      id = R.id.tvSpec;
      TextView tvSpec = (TextView) rootView.findViewById(id);
      if (tvSpec == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = (TextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = (TextView) rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTransport;
      TextView tvTransport = (TextView) rootView.findViewById(id);
      if (tvTransport == null) {
        break missingId;
      }

      id = R.id.tvWithdrawAmount;
      TextView tvWithdrawAmount = (TextView) rootView.findViewById(id);
      if (tvWithdrawAmount == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ActivityGuaranteeBinding((LinearLayout) rootView, progressBar, scrollView, toolbar,
          tvAddress, tvApplicationDate, tvArea, tvBankName, tvBankRemark, tvBankRemarkLabel,
          tvCdate, tvContractStatus, tvCreditInstitution, tvCreditRemark, tvCreditRemarkLabel,
          tvInvoiceStatus, tvOrderId, tvProduct, tvProofStatus, tvQuantity, tvSellerName, tvSpec,
          tvStatus, tvTotal, tvTransport, tvWithdrawAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
