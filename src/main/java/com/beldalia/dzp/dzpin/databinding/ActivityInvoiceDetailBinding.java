package com.beldalia.dzp.dzpin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.widget.TouchImageView;

/**
 * Holds the picture page and its full-size preview of activity_invoice_detail under a FrameLayout
 * root. The toolbar is looked up by id, not held here.
 */
public final class ActivityInvoiceDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView picImage;

  @NonNull
  public final FrameLayout previewFrame;

  @NonNull
  public final TouchImageView previewImage;

  @NonNull
  public final ScrollView scrollView;

  private ActivityInvoiceDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView backImage,
      @NonNull TextView caption, @NonNull ImageView picImage, @NonNull FrameLayout previewFrame,
      @NonNull TouchImageView previewImage, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.caption = caption;
    this.picImage = picImage;
    this.previewFrame = previewFrame;
    this.previewImage = previewImage;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching follows the flag so the returned view is
    // always the root.
    View root = inflater.inflate(R.layout.activity_invoice_detail, parent, false);
    // A true flag with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvoiceDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.backImage;
      ImageView backImage = (ImageView) rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = (TextView) rootView.findViewById(id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.picImage;
      ImageView picImage = (ImageView) rootView.findViewById(id);
      if (picImage == null) {
        break missingId;
      }

      id = R.id.previewFrame;
      FrameLayout previewFrame = (FrameLayout) rootView.findViewById(id);
      if (previewFrame == null) {
        break missingId;
      }

      id = R.id.previewImage;
      TouchImageView previewImage = (TouchImageView) rootView.findViewById(id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new ActivityInvoiceDetailBinding((FrameLayout) rootView, backImage, caption, picImage,
          previewFrame, previewImage, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
