package com.beldalia.dzp.dzpin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beldalia.dzp.dzpin.R;

/**
 * Holds the bottom tab group of activity_main and its five tabs under a LinearLayout root. The
 * fragment container frame_container is looked up by id, not held here.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup bottomRadioGroup;

  @NonNull
  public final RadioButton contractRadio;

  @NonNull
  public final RadioButton fillingRadio;

  @NonNull
  public final RadioButton materialRadio;

  @NonNull
  public final RadioButton mineRadio;

  @NonNull
  public final RadioButton recordRadio;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup bottomRadioGroup,
      @NonNull RadioButton contractRadio, @NonNull RadioButton fillingRadio,
      @NonNull RadioButton materialRadio, @NonNull RadioButton mineRadio,
      @NonNull RadioButton recordRadio) {
    this.rootView = rootView;
    this.bottomRadioGroup = bottomRadioGroup;
    this.contractRadio = contractRadio;
    this.fillingRadio = fillingRadio;
    this.materialRadio = materialRadio;
    this.mineRadio = mineRadio;
    this.recordRadio = recordRadio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching follows the flag so the returned view is
    // always the root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true flag with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // The tab fields are named after their tab, the ids keep the rb_ prefix the checked-id
    // comparisons use.
    missingId: {
      id = R.id.bottomRadioGroup;
      RadioGroup bottomRadioGroup = (RadioGroup) rootView.findViewById(id);
      if (bottomRadioGroup == null) {
        break missingId;
      }

      id = R.id.rb_contract;
      RadioButton contractRadio = (RadioButton) rootView.findViewById(id);
      if (contractRadio == null) {
        break missingId;
      }

      id = R.id.rb_filling;
      RadioButton fillingRadio = (RadioButton) rootView.findViewById(id);
      if (fillingRadio == null) {
        break missingId;
      }

      id = R.id.rb_material;
      RadioButton materialRadio = (RadioButton) rootView.findViewById(id);
      if (materialRadio == null) {
        break missingId;
      }

      id = R.id.rb_mine;
      RadioButton mineRadio = (RadioButton) rootView.findViewById(id);
      if (mineRadio == null) {
        break missingId;
      }

      id = R.id.rb_record;
      RadioButton recordRadio = (RadioButton) rootView.findViewById(id);
      if (recordRadio == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ActivityMainBinding((LinearLayout) rootView, bottomRadioGroup, contractRadio,
          fillingRadio, materialRadio, mineRadio, recordRadio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
