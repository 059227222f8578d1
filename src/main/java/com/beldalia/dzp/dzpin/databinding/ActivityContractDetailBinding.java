/*
 * Holds direct references to the views of the activity_contract_detail layout so callers can reach
 * them without repeated lookups. Both inflate overloads inflate the layout and hand the result to
 * bind, and a caller can also pass an already inflated root to bind directly. bind resolves ten
 * child views by id in a fixed order. The object is built only when every one is found, so each
 * public field is non-null for the life of the binding; otherwise bind throws an exception naming
 * the first absent id.
 */
package com.beldalia.dzp.dzpin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.utils.ClearEditText;

public final class ActivityContractDetailBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot. bind casts the passed root to ConstraintLayout,
   * so the layout's top element must be that class or the cast throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ClearEditText etCaptcha;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final TextView textView44;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCaptcha;

  @NonNull
  public final TextView tvMobile;

  /**
   * Holds the stub object itself. Once the stub is inflated, the platform replaces it in the
   * hierarchy, so this field does not lead to the inflated content.
   */
  @NonNull
  public final ViewStub viewStub;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityContractDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnApply,
      @NonNull ConstraintLayout clBottom, @NonNull ClearEditText etCaptcha,
      @NonNull PDFView pdfView, @NonNull TextView textView44, @NonNull Toolbar toolbar,
      @NonNull TextView tvCaptcha, @NonNull TextView tvMobile, @NonNull ViewStub viewStub,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.clBottom = clBottom;
    this.etCaptcha = etCaptcha;
    this.pdfView = pdfView;
    this.textView44 = textView44;
    this.toolbar = toolbar;
    this.tvCaptcha = tvCaptcha;
    this.tvMobile = tvMobile;
    this.viewStub = viewStub;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContractDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes are dropped until the caller attaches the view somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContractDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets parent supply layout params for the
    // root while attachment stays under this method's control. A true attachToParent needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_contract_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContractDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the search.
    int id;
    // The labeled block works as a jump. Each failed lookup breaks out with id still holding the
    // id that failed, so the code after the block knows which view was absent. Example: if
    // btnApply and clBottom are found but etCaptcha is not, id equals R.id.etCaptcha when the
    // block is left.
    missingId: {
      id = R.id.btnApply;
      // findViewById returns the generic view type, so a layout element of a class other than
      // Button fails here with ClassCastException rather than being reported as missing.
      Button btnApply = rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.etCaptcha;
      ClearEditText etCaptcha = rootView.findViewById(id);
      if (etCaptcha == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.textView44;
      TextView textView44 = rootView.findViewById(id);
      if (textView44 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCaptcha;
      TextView tvCaptcha = rootView.findViewById(id);
      if (tvCaptcha == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = rootView.findViewById(id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.viewStub;
      ViewStub viewStub = rootView.findViewById(id);
      if (viewStub == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed.
      return new ActivityContractDetailBinding((ConstraintLayout) rootView, btnApply, clBottom,
          etCaptcha, pdfView, textView44, toolbar, tvCaptcha, tvMobile, viewStub, webView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // reads like package:id/etCaptcha.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise that bind makes to its
    // callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
