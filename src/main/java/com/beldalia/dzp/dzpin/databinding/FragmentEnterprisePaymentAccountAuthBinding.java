/*
 * Provides typed access to the views of the enterprise payment account authentication layout.
 * inflate builds the view tree from its layout resource and passes the root to bind. bind resolves
 * twenty-nine child views by id in a fixed order, and the private constructor stores them with the
 * root in final fields. Callers read the public fields and display getRoot. When any id is absent,
 * no binding is created, and a NullPointerException names the first absent id in lookup order.
 */
package com.beldalia.dzp.dzpin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.utils.ClearEditText;

public final class FragmentEnterprisePaymentAccountAuthBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts its argument to FrameLayout, so the layout's top element
   * must be a FrameLayout or a subclass.
   */
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * This field, paymentButton and submitButton are bound to R.id.btnAuth, R.id.btnPayment and
   * R.id.btnSubmit.
   */
  @NonNull
  public final Button authButton;

  @NonNull
  public final Button paymentButton;

  @NonNull
  public final Button submitButton;

  /**
   * Bound to R.id.clBankApply.
   */
  @NonNull
  public final ConstraintLayout bankApplyLayout;

  /**
   * Bound to R.id.clBankEdit but assigned as a ScrollView, so the view carrying that id must be a
   * ScrollView for bind to succeed.
   */
  @NonNull
  public final ScrollView bankEditScrollView;

  /**
   * Bound to R.id.clSubmitSuccess.
   */
  @NonNull
  public final ConstraintLayout submitSuccessLayout;

  /**
   * Bound to R.id.etBankAccount. The view must be a ClearEditText or a subclass.
   */
  @NonNull
  public final ClearEditText bankAccountEditText;

  /**
   * Bound to R.id.etCompanyName but held only as a TextView, so editing methods specific to
   * EditText are not reachable through this field.
   */
  @NonNull
  public final TextView companyNameText;

  /**
   * Bound to R.id.ivPayment.
   */
  @NonNull
  public final ImageView paymentImage;

  /**
   * Bound to R.id.ivScanBankCard. Because the variable in bind is typed AppCompatImageView, a
   * plain ImageView under that id makes the assignment throw ClassCastException.
   */
  @NonNull
  public final AppCompatImageView scanBankCardImage;

  /**
   * Bound to R.id.ivSubmitSuccess.
   */
  @NonNull
  public final ImageView submitSuccessImage;

  /**
   * This field and caption52Text are bound to R.id.textView26 and R.id.textView52.
   */
  @NonNull
  public final TextView caption26Text;

  @NonNull
  public final TextView caption52Text;

  /**
   * This field and the text fields that follow map one-to-one onto the tv-prefixed ids of the same
   * stem, for example bankText to R.id.tvBank and queryStateText to R.id.tvQueryState.
   */
  @NonNull
  public final TextView bankText;

  @NonNull
  public final TextView bankAccountText;

  @NonNull
  public final TextView bankChooseText;

  /**
   * Bound to R.id.tvBankCode and typed AppCompatTextView, so the view under that id must be an
   * AppCompatTextView or a subclass.
   */
  @NonNull
  public final AppCompatTextView bankCodeText;

  @NonNull
  public final TextView branchBankNameText;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView cityCaptionText;

  @NonNull
  public final TextView payHintText;

  @NonNull
  public final TextView provinceText;

  @NonNull
  public final TextView provinceCaptionText;

  @NonNull
  public final TextView queryText;

  @NonNull
  public final TextView queryStateText;

  /**
   * The four separator fields are plain View and are bound to R.id.view11, R.id.view14, R.id.view7
   * and R.id.view9. Any view type satisfies them.
   */
  @NonNull
  public final View separatorView11;

  @NonNull
  public final View separatorView14;

  @NonNull
  public final View separatorView7;

  @NonNull
  public final View separatorView9;

  /**
   * Private, so the only way to obtain an instance is through bind or inflate. Both guarantee that
   * no argument is null.
   */
  private FragmentEnterprisePaymentAccountAuthBinding(@NonNull FrameLayout rootLayout,
      @NonNull Button authButton, @NonNull Button paymentButton, @NonNull Button submitButton,
      @NonNull ConstraintLayout bankApplyLayout, @NonNull ScrollView bankEditScrollView,
      @NonNull ConstraintLayout submitSuccessLayout, @NonNull ClearEditText bankAccountEditText,
      @NonNull TextView companyNameText, @NonNull ImageView paymentImage,
      @NonNull AppCompatImageView scanBankCardImage, @NonNull ImageView submitSuccessImage,
      @NonNull TextView caption26Text, @NonNull TextView caption52Text, @NonNull TextView bankText,
      @NonNull TextView bankAccountText, @NonNull TextView bankChooseText,
      @NonNull AppCompatTextView bankCodeText, @NonNull TextView branchBankNameText,
      @NonNull TextView cityText, @NonNull TextView cityCaptionText, @NonNull TextView payHintText,
      @NonNull TextView provinceText, @NonNull TextView provinceCaptionText,
      @NonNull TextView queryText, @NonNull TextView queryStateText,
      @NonNull View separatorView11, @NonNull View separatorView14, @NonNull View separatorView7,
      @NonNull View separatorView9) {
    this.rootLayout = rootLayout;
    this.authButton = authButton;
    this.paymentButton = paymentButton;
    this.submitButton = submitButton;
    this.bankApplyLayout = bankApplyLayout;
    this.bankEditScrollView = bankEditScrollView;
    this.submitSuccessLayout = submitSuccessLayout;
    this.bankAccountEditText = bankAccountEditText;
    this.companyNameText = companyNameText;
    this.paymentImage = paymentImage;
    this.scanBankCardImage = scanBankCardImage;
    this.submitSuccessImage = submitSuccessImage;
    this.caption26Text = caption26Text;
    this.caption52Text = caption52Text;
    this.bankText = bankText;
    this.bankAccountText = bankAccountText;
    this.bankChooseText = bankChooseText;
    this.bankCodeText = bankCodeText;
    this.branchBankNameText = branchBankNameText;
    this.cityText = cityText;
    this.cityCaptionText = cityCaptionText;
    this.payHintText = payHintText;
    this.provinceText = provinceText;
    this.provinceCaptionText = provinceCaptionText;
    this.queryText = queryText;
    this.queryStateText = queryStateText;
    this.separatorView11 = separatorView11;
    this.separatorView14 = separatorView14;
    this.separatorView7 = separatorView7;
    this.separatorView9 = separatorView9;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the view that bind received, already cast to FrameLayout.
    return rootLayout;
  }

  @NonNull
  public static FragmentEnterprisePaymentAccountAuthBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters during inflation, but attach stays false here. Adding
    // happens below only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_enterprise_payment_account_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates all lookups to bind, so inflating a layout that lacks a required id fails the same
    // way as binding it directly.
    return bind(root);
  }

  @NonNull
  public static FragmentEnterprisePaymentAccountAuthBinding bind(@NonNull View rootView) {
    // Looks up every required view; leaves the block with the id of the first missing one.
    int id;
    // The check order follows the statements below, not numeric id order. For instance, if both
    // view14 and view7 are absent, view14 is looked up first, so its name is the one reported.
    missingId: {
      id = R.id.btnAuth;
      Button authButton = rootView.findViewById(id);
      if (authButton == null) {
        break missingId;
      }

      id = R.id.btnPayment;
      Button paymentButton = rootView.findViewById(id);
      if (paymentButton == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.clBankApply;
      ConstraintLayout bankApplyLayout = rootView.findViewById(id);
      if (bankApplyLayout == null) {
        break missingId;
      }

      id = R.id.clBankEdit;
      ScrollView bankEditScrollView = rootView.findViewById(id);
      if (bankEditScrollView == null) {
        break missingId;
      }

      id = R.id.clSubmitSuccess;
      ConstraintLayout submitSuccessLayout = rootView.findViewById(id);
      if (submitSuccessLayout == null) {
        break missingId;
      }

      id = R.id.etBankAccount;
      ClearEditText bankAccountEditText = rootView.findViewById(id);
      if (bankAccountEditText == null) {
        break missingId;
      }

      id = R.id.etCompanyName;
      TextView companyNameText = rootView.findViewById(id);
      if (companyNameText == null) {
        break missingId;
      }

      id = R.id.ivPayment;
      ImageView paymentImage = rootView.findViewById(id);
      if (paymentImage == null) {
        break missingId;
      }

      id = R.id.ivScanBankCard;
      AppCompatImageView scanBankCardImage = rootView.findViewById(id);
      if (scanBankCardImage == null) {
        break missingId;
      }

      id = R.id.ivSubmitSuccess;
      ImageView submitSuccessImage = rootView.findViewById(id);
      if (submitSuccessImage == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView caption26Text = rootView.findViewById(id);
      if (caption26Text == null) {
        break missingId;
      }

      id = R.id.textView52;
      TextView caption52Text = rootView.findViewById(id);
      if (caption52Text == null) {
        break missingId;
      }

      id = R.id.tvBank;
      TextView bankText = rootView.findViewById(id);
      if (bankText == null) {
        break missingId;
      }

      id = R.id.tvBankAccount;
      TextView bankAccountText = rootView.findViewById(id);
      if (bankAccountText == null) {
        break missingId;
      }

      id = R.id.tvBankChoose;
      TextView bankChooseText = rootView.findViewById(id);
      if (bankChooseText == null) {
        break missingId;
      }

      id = R.id.tvBankCode;
      AppCompatTextView bankCodeText = rootView.findViewById(id);
      if (bankCodeText == null) {
        break missingId;
      }

      id = R.id.tvBranchBankName;
      TextView branchBankNameText = rootView.findViewById(id);
      if (branchBankNameText == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView cityText = rootView.findViewById(id);
      if (cityText == null) {
        break missingId;
      }

      id = R.id.tvCityCaption;
      TextView cityCaptionText = rootView.findViewById(id);
      if (cityCaptionText == null) {
        break missingId;
      }

      id = R.id.tvPayHint;
      TextView payHintText = rootView.findViewById(id);
      if (payHintText == null) {
        break missingId;
      }

      id = R.id.tvProvince;
      TextView provinceText = rootView.findViewById(id);
      if (provinceText == null) {
        break missingId;
      }

      id = R.id.tvProvinceCaption;
      TextView provinceCaptionText = rootView.findViewById(id);
      if (provinceCaptionText == null) {
        break missingId;
      }

      id = R.id.tvQuery;
      TextView queryText = rootView.findViewById(id);
      if (queryText == null) {
        break missingId;
      }

      id = R.id.tvQueryState;
      TextView queryStateText = rootView.findViewById(id);
      if (queryStateText == null) {
        break missingId;
      }

      id = R.id.view11;
      View separatorView11 = rootView.findViewById(id);
      if (separatorView11 == null) {
        break missingId;
      }

      id = R.id.view14;
      View separatorView14 = rootView.findViewById(id);
      if (separatorView14 == null) {
        break missingId;
      }

      id = R.id.view7;
      View separatorView7 = rootView.findViewById(id);
      if (separatorView7 == null) {
        break missingId;
      }

      id = R.id.view9;
      View separatorView9 = rootView.findViewById(id);
      if (separatorView9 == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups returned non-null. The FrameLayout cast throws
      // ClassCastException if rootView is not a FrameLayout.
      return new FragmentEnterprisePaymentAccountAuthBinding((FrameLayout) rootView, authButton,
          paymentButton, submitButton, bankApplyLayout, bankEditScrollView, submitSuccessLayout,
          bankAccountEditText, companyNameText, paymentImage, scanBankCardImage, submitSuccessImage,
          caption26Text, caption52Text, bankText, bankAccountText, bankChooseText, bankCodeText,
          branchBankNameText, cityText, cityCaptionText, payHintText, provinceText,
          provinceCaptionText, queryText, queryStateText, separatorView11, separatorView14,
          separatorView7, separatorView9);
    }
    // Converts the id that caused the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
