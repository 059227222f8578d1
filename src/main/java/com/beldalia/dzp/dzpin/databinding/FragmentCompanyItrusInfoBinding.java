/*
 * Binds the fragment_company_itrus_info layout, whose root is a ConstrantLayoutWithKeybord, to 23
 * typed child fields: one button, a ScrollView, three ClearEditText inputs, fourteen TextViews,
 * three plain Views and a ViewStub. inflate builds the tree without attaching it, adds it to the
 * parent only when attachToParent is true, and then calls bind. bind resolves each id in field
 * order and builds the binding only after every lookup succeeds. The first absent id aborts with a
 * NullPointerException carrying that id's resource name. Only the three-argument inflate exists,
 * so callers always state the parent and whether to attach.
 */
package com.beldalia.dzp.dzpin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.utils.ClearEditText;
import com.beldalia.dzp.dzpin.widget.ConstrantLayoutWithKeybord;

public final class FragmentCompanyItrusInfoBinding implements ViewBinding {
  /**
   * getRoot returns this custom root type rather than a plain ViewGroup, so callers can use its
   * own methods without a cast.
   */
  @NonNull
  private final ConstrantLayoutWithKeybord rootView;

  @NonNull
  public final Button btnCreateItrusign;

  @NonNull
  public final ScrollView content;

  /**
   * These three ClearEditText fields are the only input widgets in the binding; each is cast to
   * that type in bind, so the layout must use ClearEditText for these ids.
   */
  @NonNull
  public final ClearEditText etEnterpriseAddr;

  @NonNull
  public final ClearEditText etEnterpriseEmail;

  @NonNull
  public final ClearEditText etEnterpriseFax;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvCategoryCaption;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvCompanyNameCaption;

  @NonNull
  public final TextView tvCreditCode;

  @NonNull
  public final TextView tvCreditCodeCaption;

  /**
   * tvIdCaption and tvLegalIdCard have no same-named partner, unlike the other TextView fields,
   * which come in name and name-plus-Caption sets.
   */
  @NonNull
  public final TextView tvIdCaption;

  @NonNull
  public final TextView tvItrusign;

  @NonNull
  public final TextView tvItrusignCaption;

  @NonNull
  public final TextView tvLegalIdCard;

  @NonNull
  public final TextView tvLegalMobile;

  @NonNull
  public final TextView tvLegalMobileCaption;

  @NonNull
  public final TextView tvLegalName;

  @NonNull
  public final TextView tvLegalNameCaption;

  /**
   * Typed as plain View, so bind applies no cast, and any widget carrying this id satisfies the
   * lookup.
   */
  @NonNull
  public final View view19;

  @NonNull
  public final View view20;

  @NonNull
  public final View viewBottom;

  /**
   * Holds the stub as found at bind time. Once a ViewStub is inflated it removes itself from its
   * parent, so this field then refers to a detached view, and calling inflate on it again fails.
   */
  @NonNull
  public final ViewStub viewStub;

  /**
   * The argument order must match the constructor call at the end of bind; the root and all 23
   * children are stored as passed.
   */
  private FragmentCompanyItrusInfoBinding(@NonNull ConstrantLayoutWithKeybord rootView,
      @NonNull Button btnCreateItrusign, @NonNull ScrollView content,
      @NonNull ClearEditText etEnterpriseAddr, @NonNull ClearEditText etEnterpriseEmail,
      @NonNull ClearEditText etEnterpriseFax, @NonNull TextView tvCategory,
      @NonNull TextView tvCategoryCaption, @NonNull TextView tvCompanyName,
      @NonNull TextView tvCompanyNameCaption, @NonNull TextView tvCreditCode,
      @NonNull TextView tvCreditCodeCaption, @NonNull TextView tvIdCaption,
      @NonNull TextView tvItrusign, @NonNull TextView tvItrusignCaption,
      @NonNull TextView tvLegalIdCard, @NonNull TextView tvLegalMobile,
      @NonNull TextView tvLegalMobileCaption, @NonNull TextView tvLegalName,
      @NonNull TextView tvLegalNameCaption, @NonNull View view19, @NonNull View view20,
      @NonNull View viewBottom, @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.btnCreateItrusign = btnCreateItrusign;
    this.content = content;
    this.etEnterpriseAddr = etEnterpriseAddr;
    this.etEnterpriseEmail = etEnterpriseEmail;
    this.etEnterpriseFax = etEnterpriseFax;
    this.tvCategory = tvCategory;
    this.tvCategoryCaption = tvCategoryCaption;
    this.tvCompanyName = tvCompanyName;
    this.tvCompanyNameCaption = tvCompanyNameCaption;
    this.tvCreditCode = tvCreditCode;
    this.tvCreditCodeCaption = tvCreditCodeCaption;
    this.tvIdCaption = tvIdCaption;
    this.tvItrusign = tvItrusign;
    this.tvItrusignCaption = tvItrusignCaption;
    this.tvLegalIdCard = tvLegalIdCard;
    this.tvLegalMobile = tvLegalMobile;
    this.tvLegalMobileCaption = tvLegalMobileCaption;
    this.tvLegalName = tvLegalName;
    this.tvLegalNameCaption = tvLegalNameCaption;
    this.view19 = view19;
    this.view20 = view20;
    this.viewBottom = viewBottom;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public ConstrantLayoutWithKeybord getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompanyItrusInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached, so a null parent is allowed only when attachToParent
    // is false.
    View root = inflater.inflate(R.layout.fragment_company_itrus_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompanyItrusInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // The lookups run in the same order as the fields. The first null stops the search, so only
    // one missing id is reported even when several are absent.
    missingId: {
      id = R.id.btnCreateItrusign;
      Button btnCreateItrusign = (Button) rootView.findViewById(id);
      if (btnCreateItrusign == null) {
        break missingId;
      }

      id = R.id.content;
      ScrollView content = (ScrollView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.etEnterpriseAddr;
      // If this id belonged to a different widget type, the cast would throw a ClassCastException
      // instead of the missing-view error below.
      ClearEditText etEnterpriseAddr = (ClearEditText) rootView.findViewById(id);
      if (etEnterpriseAddr == null) {
        break missingId;
      }

      id = R.id.etEnterpriseEmail;
      ClearEditText etEnterpriseEmail = (ClearEditText) rootView.findViewById(id);
      if (etEnterpriseEmail == null) {
        break missingId;
      }

      id = R.id.etEnterpriseFax;
      ClearEditText etEnterpriseFax = (ClearEditText) rootView.findViewById(id);
      if (etEnterpriseFax == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = (TextView) rootView.findViewById(id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvCategoryCaption;
      TextView tvCategoryCaption = (TextView) rootView.findViewById(id);
      if (tvCategoryCaption == null) {
        break missingId;
      }

      id = R.id.tvCompanyName;
      TextView tvCompanyName = (TextView) rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tvCompanyNameCaption;
      TextView tvCompanyNameCaption = (TextView) rootView.findViewById(id);
      if (tvCompanyNameCaption == null) {
        break missingId;
      }

      id = R.id.tvCreditCode;
      TextView tvCreditCode = (TextView) rootView.findViewById(id);
      if (tvCreditCode == null) {
        break missingId;
      }

      id = R.id.tvCreditCodeCaption;
      TextView tvCreditCodeCaption = (TextView) rootView.findViewById(id);
      if (tvCreditCodeCaption == null) {
        break missingId;
      }

      id = R.id.tvIdCaption;
      TextView tvIdCaption = (TextView) rootView.findViewById(id);
      if (tvIdCaption == null) {
        break missingId;
      }

      id = R.id.tvItrusign;
      TextView tvItrusign = (TextView) rootView.findViewById(id);
      if (tvItrusign == null) {
        break missingId;
      }

      id = R.id.tvItrusignCaption;
      TextView tvItrusignCaption = (TextView) rootView.findViewById(id);
      if (tvItrusignCaption == null) {
        break missingId;
      }

      id = R.id.tvLegalIdCard;
      TextView tvLegalIdCard = (TextView) rootView.findViewById(id);
      if (tvLegalIdCard == null) {
        break missingId;
      }

      id = R.id.tvLegalMobile;
      TextView tvLegalMobile = (TextView) rootView.findViewById(id);
      if (tvLegalMobile == null) {
        break missingId;
      }

      id = R.id.tvLegalMobileCaption;
      TextView tvLegalMobileCaption = (TextView) rootView.findViewById(id);
      if (tvLegalMobileCaption == null) {
        break missingId;
      }

      id = R.id.tvLegalName;
      TextView tvLegalName = (TextView) rootView.findViewById(id);
      if (tvLegalName == null) {
        break missingId;
      }

      id = R.id.tvLegalNameCaption;
      TextView tvLegalNameCaption = (TextView) rootView.findViewById(id);
      if (tvLegalNameCaption == null) {
        break missingId;
      }

      id = R.id.view19;
      // No cast is needed here, so only the presence of the id is checked.
      View view19 = rootView.findViewById(id);
      if (view19 == null) {
        break missingId;
      }

      id = R.id.view20;
      View view20 = rootView.findViewById(id);
      if (view20 == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewStub;
      // Must still be found as a ViewStub. If bind ran on a tree where the stub had already been
      // inflated, the stub would be gone and this lookup would break out.
      ViewStub viewStub = (ViewStub) rootView.findViewById(id);
      if (viewStub == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null, so every public field of the result is
      // set.
      return new FragmentCompanyItrusInfoBinding((ConstrantLayoutWithKeybord) rootView,
          btnCreateItrusign, content, etEnterpriseAddr, etEnterpriseEmail, etEnterpriseFax,
          tvCategory, tvCategoryCaption, tvCompanyName, tvCompanyNameCaption, tvCreditCode,
          tvCreditCodeCaption, tvIdCaption, tvItrusign, tvItrusignCaption, tvLegalIdCard,
          tvLegalMobile, tvLegalMobileCaption, tvLegalName, tvLegalNameCaption, view19, view20,
          viewBottom, viewStub);
    }
    // For example, if the layout lacked tvCreditCode, id would hold R.id.tvCreditCode, and the
    // message would end with that id's name in the form package:id/tvCreditCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
