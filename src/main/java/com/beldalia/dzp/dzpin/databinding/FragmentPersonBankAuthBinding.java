/*
 * Binds the views of the fragment_person_bank_auth layout to typed fields, so callers reach them
 * without doing their own lookups. A caller either calls inflate, which builds the layout and
 * passes its root to bind, or calls bind directly on a root view built elsewhere. bind looks up
 * each view by id in a fixed sequence. It stops at the first view not found and throws with that
 * id's resource name, so a binding object exists only when every view was found. All fields are
 * final and are set once in the private constructor.
 */
package com.beldalia.dzp.dzpin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.utils.ClearEditText;

/**
 * Every field except the root refers to a descendant found under the root view by id. The field
 * names differ from the ids (authSuccessButton comes from btnAuthSuccess), so when the layout's
 * ids change, the R.id references in bind must change and the field names can stay.
 */
public final class FragmentPersonBankAuthBinding implements ViewBinding {

  /**
   * This is the same object as the view passed to bind, cast to FrameLayout; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final Button authSuccessButton;

  /**
   * The field is typed as TextView even though it is bound from btnGetCaptcha, so only TextView
   * methods are available without a cast, and the layout must declare a TextView or a subclass
   * under that id.
   */
  @NonNull
  public final TextView getCaptchaButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final Button submitSuccessButton;

  @NonNull
  public final CheckBox privacyCheckBox;

  @NonNull
  public final ConstraintLayout authSuccessLayout;

  /**
   * The field is bound from the id clEdit and typed ScrollView, so the view under that id in the
   * layout has to be a ScrollView or a subclass.
   */
  @NonNull
  public final ScrollView editScrollView;

  @NonNull
  public final ConstraintLayout submitSuccessLayout;

  /**
   * The seven ClearEditText fields come from the et-prefixed ids, and their order here matches the
   * constructor's parameter order that bind passes them in.
   */
  @NonNull
  public final ClearEditText bankCardEditText;

  @NonNull
  public final ClearEditText captchaEditText;

  @NonNull
  public final ClearEditText emailEditText;

  @NonNull
  public final ClearEditText idCardEditText;

  @NonNull
  public final ClearEditText linkAddrEditText;

  @NonNull
  public final ClearEditText mobileEditText;

  @NonNull
  public final ClearEditText nameEditText;

  @NonNull
  public final Guideline authSuccessGuideline;

  @NonNull
  public final Guideline submitSuccessGuideline;

  @NonNull
  public final ImageView scanBankCardImage;

  @NonNull
  public final ImageView scanIdCardImage;

  /**
   * The numeric suffixes of the label and separator fields follow the ids textViewNN and viewNN
   * that bind looks up. Renaming an id in the layout therefore means changing the matching R.id
   * reference in bind.
   */
  @NonNull
  public final TextView label47;

  @NonNull
  public final TextView label48;

  @NonNull
  public final TextView label50;

  @NonNull
  public final TextView label51;

  @NonNull
  public final TextView label53;

  @NonNull
  public final View separator12;

  @NonNull
  public final View separator15;

  @NonNull
  public final View separator18;

  @NonNull
  public final View separator6;

  @NonNull
  public final View separator9;

  @NonNull
  public final View bottomBarView;

  /**
   * The field keeps pointing at the stub itself. Once the stub is inflated it is replaced in the
   * hierarchy, so the inflated view has to be taken from the value that inflate returns.
   */
  @NonNull
  public final ViewStub stubView;

  /**
   * The constructor is private, so instances come only from bind, after every argument has passed
   * its null check. The arguments are positional, so swapping two views of the same type, such as
   * two Buttons, would still compile but bind them to the wrong fields.
   */
  private FragmentPersonBankAuthBinding(@NonNull FrameLayout rootLayout,
      @NonNull Button authSuccessButton, @NonNull TextView getCaptchaButton,
      @NonNull Button submitButton, @NonNull Button submitSuccessButton,
      @NonNull CheckBox privacyCheckBox, @NonNull ConstraintLayout authSuccessLayout,
      @NonNull ScrollView editScrollView, @NonNull ConstraintLayout submitSuccessLayout,
      @NonNull ClearEditText bankCardEditText, @NonNull ClearEditText captchaEditText,
      @NonNull ClearEditText emailEditText, @NonNull ClearEditText idCardEditText,
      @NonNull ClearEditText linkAddrEditText, @NonNull ClearEditText mobileEditText,
      @NonNull ClearEditText nameEditText, @NonNull Guideline authSuccessGuideline,
      @NonNull Guideline submitSuccessGuideline, @NonNull ImageView scanBankCardImage,
      @NonNull ImageView scanIdCardImage, @NonNull TextView label47, @NonNull TextView label48,
      @NonNull TextView label50, @NonNull TextView label51, @NonNull TextView label53,
      @NonNull View separator12, @NonNull View separator15, @NonNull View separator18,
      @NonNull View separator6, @NonNull View separator9, @NonNull View bottomBarView,
      @NonNull ViewStub stubView) {
    this.rootLayout = rootLayout;
    this.authSuccessButton = authSuccessButton;
    this.getCaptchaButton = getCaptchaButton;
    this.submitButton = submitButton;
    this.submitSuccessButton = submitSuccessButton;
    this.privacyCheckBox = privacyCheckBox;
    this.authSuccessLayout = authSuccessLayout;
    this.editScrollView = editScrollView;
    this.submitSuccessLayout = submitSuccessLayout;
    this.bankCardEditText = bankCardEditText;
    this.captchaEditText = captchaEditText;
    this.emailEditText = emailEditText;
    this.idCardEditText = idCardEditText;
    this.linkAddrEditText = linkAddrEditText;
    this.mobileEditText = mobileEditText;
    this.nameEditText = nameEditText;
    this.authSuccessGuideline = authSuccessGuideline;
    this.submitSuccessGuideline = submitSuccessGuideline;
    this.scanBankCardImage = scanBankCardImage;
    this.scanIdCardImage = scanIdCardImage;
    this.label47 = label47;
    this.label48 = label48;
    this.label50 = label50;
    this.label51 = label51;
    this.label53 = label53;
    this.separator12 = separator12;
    this.separator15 = separator15;
    this.separator18 = separator18;
    this.separator6 = separator6;
    this.separator9 = separator9;
    this.bottomBarView = bottomBarView;
    this.stubView = stubView;
  }

  /**
   * The root passed to bind is returned narrowed to FrameLayout, which the ViewBinding contract
   * allows as a covariant return type.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentPersonBankAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with the parent but with attachToRoot false, so the parent supplies
    // layout parameters for the root while attaching stays under this method's control.
    View root = inflater.inflate(R.layout.fragment_person_bank_auth, parent, false);
    // When attachToParent is true, the root is added as the parent's last child. Otherwise the
    // caller must attach getRoot() itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws only after the root is already in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPersonBankAuthBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be reported.
    int id;
    // The labeled block lets each failed lookup jump past the return to the error path with a
    // single break. The return inside the block is reached only when all 31 lookups succeed.
    missingId: {
      // Because id is set before each lookup, the first gap in this sequence wins. If this view
      // and later ones are all missing, only btnAuthSuccess is reported.
      id = R.id.btnAuthSuccess;
      // findViewById searches rootView and its descendants and returns null when no view has the
      // id. The result is cast to the declared type on assignment, so a view of the wrong type
      // throws ClassCastException here and never reaches the null check.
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

      id = R.id.etBankCard;
      ClearEditText bankCardEditText = rootView.findViewById(id);
      if (bankCardEditText == null) {
        break missingId;
      }

      id = R.id.etCaptcha;
      ClearEditText captchaEditText = rootView.findViewById(id);
      if (captchaEditText == null) {
        break missingId;
      }

      id = R.id.etEMail;
      ClearEditText emailEditText = rootView.findViewById(id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.etIdCard;
      ClearEditText idCardEditText = rootView.findViewById(id);
      if (idCardEditText == null) {
        break missingId;
      }

      id = R.id.etLinkAddr;
      ClearEditText linkAddrEditText = rootView.findViewById(id);
      if (linkAddrEditText == null) {
        break missingId;
      }

      id = R.id.etMobile;
      ClearEditText mobileEditText = rootView.findViewById(id);
      if (mobileEditText == null) {
        break missingId;
      }

      id = R.id.etName;
      ClearEditText nameEditText = rootView.findViewById(id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.guidelineAuthSuccess;
      Guideline authSuccessGuideline = rootView.findViewById(id);
      if (authSuccessGuideline == null) {
        break missingId;
      }

      id = R.id.guidelineSubmitSuccess;
      Guideline submitSuccessGuideline = rootView.findViewById(id);
      if (submitSuccessGuideline == null) {
        break missingId;
      }

      id = R.id.ivScanBankCard;
      ImageView scanBankCardImage = rootView.findViewById(id);
      if (scanBankCardImage == null) {
        break missingId;
      }

      id = R.id.ivScanIdCard;
      ImageView scanIdCardImage = rootView.findViewById(id);
      if (scanIdCardImage == null) {
        break missingId;
      }

      id = R.id.textView47;
      TextView label47 = rootView.findViewById(id);
      if (label47 == null) {
        break missingId;
      }

      id = R.id.textView48;
      TextView label48 = rootView.findViewById(id);
      if (label48 == null) {
        break missingId;
      }

      id = R.id.textView50;
      TextView label50 = rootView.findViewById(id);
      if (label50 == null) {
        break missingId;
      }

      id = R.id.textView51;
      TextView label51 = rootView.findViewById(id);
      if (label51 == null) {
        break missingId;
      }

      id = R.id.textView53;
      TextView label53 = rootView.findViewById(id);
      if (label53 == null) {
        break missingId;
      }

      id = R.id.view12;
      View separator12 = rootView.findViewById(id);
      if (separator12 == null) {
        break missingId;
      }

      id = R.id.view15;
      View separator15 = rootView.findViewById(id);
      if (separator15 == null) {
        break missingId;
      }

      id = R.id.view18;
      View separator18 = rootView.findViewById(id);
      if (separator18 == null) {
        break missingId;
      }

      id = R.id.view6;
      View separator6 = rootView.findViewById(id);
      if (separator6 == null) {
        break missingId;
      }

      id = R.id.view9;
      View separator9 = rootView.findViewById(id);
      if (separator9 == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View bottomBarView = rootView.findViewById(id);
      if (bottomBarView == null) {
        break missingId;
      }

      id = R.id.viewStub;
      ViewStub stubView = rootView.findViewById(id);
      if (stubView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout, so calling bind on any other root
      // throws ClassCastException even when all ids are found.
      return new FragmentPersonBankAuthBinding((FrameLayout) rootView, authSuccessButton,
          getCaptchaButton, submitButton, submitSuccessButton, privacyCheckBox, authSuccessLayout,
          editScrollView, submitSuccessLayout, bankCardEditText, captchaEditText, emailEditText,
          idCardEditText, linkAddrEditText, mobileEditText, nameEditText, authSuccessGuideline,
          submitSuccessGuideline, scanBankCardImage, scanIdCardImage, label47, label48, label50,
          label51, label53, separator12, separator15, separator18, separator6, separator9,
          bottomBarView, stubView);
    }
    // Example: if etCaptcha is absent, every earlier lookup passed and id equals R.id.etCaptcha.
    // The message then ends with that id's full resource name in the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws a NullPointerException instead of returning null, in keeping with its @NonNull
    // return, and nothing in bind catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
