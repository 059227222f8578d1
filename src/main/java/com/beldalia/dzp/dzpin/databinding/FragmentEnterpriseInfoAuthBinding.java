/*
 * Provides typed access to the views of the enterprise information authentication layout. inflate
 * builds the view tree from the layout resource and passes its root to bind. bind looks up
 * twenty-four child views by id, and the private constructor keeps the root and each found view in
 * final fields. Callers then read the public fields and use getRoot as the view to display. A
 * binding object exists only when every listed id was found; otherwise bind throws a
 * NullPointerException that names the first absent id.
 */
package com.beldalia.dzp.dzpin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.utils.ClearEditText;

public final class FragmentEnterpriseInfoAuthBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to FrameLayout, so the layout's top
   * element must be a FrameLayout or a subclass of it.
   */
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Bound to R.id.btnAuthSuccess.
   */
  @NonNull
  public final Button authSuccessButton;

  /**
   * Bound to R.id.btnGetCaptcha but held as a TextView rather than a Button, so only TextView
   * methods are reachable through this field. Click listeners still work because every View
   * accepts one.
   */
  @NonNull
  public final TextView getCaptchaButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final Button submitSuccessButton;

  @NonNull
  public final CheckBox privacyCheckBox;

  /**
   * Bound to R.id.clAuthSuccess.
   */
  @NonNull
  public final ConstraintLayout authSuccessLayout;

  /**
   * Bound to R.id.clEdit. bind assigns the lookup result to a ScrollView variable, so the view
   * carrying that id must be a ScrollView or a ClassCastException is thrown.
   */
  @NonNull
  public final ScrollView editScrollView;

  /**
   * Bound to R.id.clSubmitSuccess.
   */
  @NonNull
  public final ConstraintLayout submitSuccessLayout;

  /**
   * The ClearEditText fields come from the etCaptcha, etCompName, etEnterpriseAddr,
   * etEnterpriseEmail, etEnterpriseFax and etIdCode ids. Each matching view must be a
   * ClearEditText or a subclass.
   */
  @NonNull
  public final ClearEditText captchaEditText;

  @NonNull
  public final ClearEditText compNameEditText;

  @NonNull
  public final ClearEditText enterpriseAddrEditText;

  @NonNull
  public final ClearEditText enterpriseEmailEditText;

  @NonNull
  public final ClearEditText enterpriseFaxEditText;

  @NonNull
  public final ClearEditText idCodeEditText;

  /**
   * This field and the next two come from the etLegalIdCard, etLegalMobile and etLegalName ids.
   * They are held only as TextView, so any editing API of the underlying view is not exposed here.
   */
  @NonNull
  public final TextView legalIdCardText;

  @NonNull
  public final TextView legalMobileText;

  @NonNull
  public final TextView legalNameText;

  /**
   * Bound to R.id.ivSubmitSuccess.
   */
  @NonNull
  public final ImageView submitSuccessImage;

  /**
   * This field and seRadioButton are bound to R.id.rbPE and R.id.rbSE.
   */
  @NonNull
  public final RadioButton peRadioButton;

  @NonNull
  public final RadioButton seRadioButton;

  /**
   * Bound to R.id.rgpCompType.
   */
  @NonNull
  public final RadioGroup compTypeRadioGroup;

  /**
   * This field and caption46Text are bound to R.id.textView30 and R.id.textView46. hintText is
   * bound to R.id.tvHint.
   */
  @NonNull
  public final TextView caption30Text;

  @NonNull
  public final TextView caption46Text;

  @NonNull
  public final TextView hintText;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   * This is what lets each field be marked NonNull.
   */
  private FragmentEnterpriseInfoAuthBinding(@NonNull FrameLayout rootLayout,
      @NonNull Button authSuccessButton, @NonNull TextView getCaptchaButton,
      @NonNull Button submitButton, @NonNull Button submitSuccessButton,
      @NonNull CheckBox privacyCheckBox, @NonNull ConstraintLayout authSuccessLayout,
      @NonNull ScrollView editScrollView, @NonNull ConstraintLayout submitSuccessLayout,
      @NonNull ClearEditText captchaEditText, @NonNull ClearEditText compNameEditText,
      @NonNull ClearEditText enterpriseAddrEditText, @NonNull ClearEditText enterpriseEmailEditText,
      @NonNull ClearEditText enterpriseFaxEditText, @NonNull ClearEditText idCodeEditText,
      @NonNull TextView legalIdCardText, @NonNull TextView legalMobileText,
      @NonNull TextView legalNameText, @NonNull ImageView submitSuccessImage,
      @NonNull RadioButton peRadioButton, @NonNull RadioButton seRadioButton,
      @NonNull RadioGroup compTypeRadioGroup, @NonNull TextView caption30Text,
      @NonNull TextView caption46Text, @NonNull TextView hintText) {
    this.rootLayout = rootLayout;
    this.authSuccessButton = authSuccessButton;
    this.getCaptchaButton = getCaptchaButton;
    this.submitButton = submitButton;
    this.submitSuccessButton = submitSuccessButton;
    this.privacyCheckBox = privacyCheckBox;
    this.authSuccessLayout = authSuccessLayout;
    this.editScrollView = editScrollView;
    this.submitSuccessLayout = submitSuccessLayout;
    this.captchaEditText = captchaEditText;
    this.compNameEditText = compNameEditText;
    this.enterpriseAddrEditText = enterpriseAddrEditText;
    this.enterpriseEmailEditText = enterpriseEmailEditText;
    this.enterpriseFaxEditText = enterpriseFaxEditText;
    this.idCodeEditText = idCodeEditText;
    this.legalIdCardText = legalIdCardText;
    this.legalMobileText = legalMobileText;
    this.legalNameText = legalNameText;
    this.submitSuccessImage = submitSuccessImage;
    this.peRadioButton = peRadioButton;
    this.seRadioButton = seRadioButton;
    this.compTypeRadioGroup = compTypeRadioGroup;
    this.caption30Text = caption30Text;
    this.caption46Text = caption46Text;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view object that bind received, cast to FrameLayout.
    return rootLayout;
  }

  @NonNull
  public static FragmentEnterpriseInfoAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while inflating with attach set to false lets the parent supply layout
    // parameters for the root without adding it. The root is then added explicitly below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_enterprise_info_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All view lookups and the missing-view check happen in bind, so inflate and bind share one
    // failure path.
    return bind(root);
  }

  @NonNull
  public static FragmentEnterpriseInfoAuthBinding bind(@NonNull View rootView) {
    // Looks up every required view; leaves the block with the id of the first missing one.
    int id;
    // Lookups run in a fixed order, and id is set before each one, so the break exits with the id
    // that failed. For example, if R.id.btnSubmit is absent, btnAuthSuccess and btnGetCaptcha are
    // found and id then holds R.id.btnSubmit. Ids after the first failure are never checked, so a
    // second absent view goes unreported until the first is present.
    missingId: {
      id = R.id.btnAuthSuccess;
      Button authSuccessButton = rootView.findViewById(id);
      if (authSuccessButton == null) {
        break missingId;
      }

      id = R.id.btnGetCaptcha;
      TextView getCaptchaButton = rootView.findViewById(id);
      if (getCaptchaButton == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.btnSubmitSuccess;
      Button submitSuccessButton = rootView.findViewById(id);
      if (submitSuccessButton == null) {
        break missingId;
      }

      id = R.id.cbPrivacy;
      CheckBox privacyCheckBox = rootView.findViewById(id);
      if (privacyCheckBox == null) {
        break missingId;
      }

      id = R.id.clAuthSuccess;
      ConstraintLayout authSuccessLayout = rootView.findViewById(id);
      if (authSuccessLayout == null) {
        break missingId;
      }

      id = R.id.clEdit;
      ScrollView editScrollView = rootView.findViewById(id);
      if (editScrollView == null) {
        break missingId;
      }

      id = R.id.clSubmitSuccess;
      ConstraintLayout submitSuccessLayout = rootView.findViewById(id);
      if (submitSuccessLayout == null) {
        break missingId;
      }

      id = R.id.etCaptcha;
      ClearEditText captchaEditText = rootView.findViewById(id);
      if (captchaEditText == null) {
        break missingId;
      }

      id = R.id.etCompName;
      ClearEditText compNameEditText = rootView.findViewById(id);
      if (compNameEditText == null) {
        break missingId;
      }

      id = R.id.etEnterpriseAddr;
      ClearEditText enterpriseAddrEditText = rootView.findViewById(id);
      if (enterpriseAddrEditText == null) {
        break missingId;
      }

      id = R.id.etEnterpriseEmail;
      ClearEditText enterpriseEmailEditText = rootView.findViewById(id);
      if (enterpriseEmailEditText == null) {
        break missingId;
      }

      id = R.id.etEnterpriseFax;
      ClearEditText enterpriseFaxEditText = rootView.findViewById(id);
      if (enterpriseFaxEditText == null) {
        break missingId;
      }

      id = R.id.etIdCode;
      ClearEditText idCodeEditText = rootView.findViewById(id);
      if (idCodeEditText == null) {
        break missingId;
      }

      id = R.id.etLegalIdCard;
      TextView legalIdCardText = rootView.findViewById(id);
      if (legalIdCardText == null) {
        break missingId;
      }

      id = R.id.etLegalMobile;
      TextView legalMobileText = rootView.findViewById(id);
      if (legalMobileText == null) {
        break missingId;
      }

      id = R.id.etLegalName;
      TextView legalNameText = rootView.findViewById(id);
      if (legalNameText == null) {
        break missingId;
      }

      id = R.id.ivSubmitSuccess;
      ImageView submitSuccessImage = rootView.findViewById(id);
      if (submitSuccessImage == null) {
        break missingId;
      }

      id = R.id.rbPE;
      RadioButton peRadioButton = rootView.findViewById(id);
      if (peRadioButton == null) {
        break missingId;
      }

      id = R.id.rbSE;
      RadioButton seRadioButton = rootView.findViewById(id);
      if (seRadioButton == null) {
        break missingId;
      }

      id = R.id.rgpCompType;
      RadioGroup compTypeRadioGroup = rootView.findViewById(id);
      if (compTypeRadioGroup == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView caption30Text = rootView.findViewById(id);
      if (caption30Text == null) {
        break missingId;
      }

      id = R.id.textView46;
      TextView caption46Text = rootView.findViewById(id);
      if (caption46Text == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned non-null. The FrameLayout cast throws
      // ClassCastException if rootView is some other type.
      return new FragmentEnterpriseInfoAuthBinding((FrameLayout) rootView, authSuccessButton,
          getCaptchaButton, submitButton, submitSuccessButton, privacyCheckBox, authSuccessLayout,
          editScrollView, submitSuccessLayout, captchaEditText, compNameEditText,
          enterpriseAddrEditText, enterpriseEmailEditText, enterpriseFaxEditText, idCodeEditText,
          legalIdCardText, legalMobileText, legalNameText, submitSuccessImage, peRadioButton,
          seRadioButton, compTypeRadioGroup, caption30Text, caption46Text, hintText);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // shows a readable id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
