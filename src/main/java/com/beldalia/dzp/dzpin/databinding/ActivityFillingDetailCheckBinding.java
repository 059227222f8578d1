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

/**
 * Holds the read-only filling record of activity_filling_detail_check under a LinearLayout root:
 * its texts, attachment names, property list and the recall/update panels.
 */
public final class ActivityFillingDetailCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRecall;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final LinearLayout layoutInstruct;

  @NonNull
  public final LinearLayout layoutRecall;

  @NonNull
  public final LinearLayout layoutUpdate;

  @NonNull
  public final RecyclerView rvProperties;

  @NonNull
  public final Toolbar topAppBar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvBorrower;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final TextView tvPic1;

  @NonNull
  public final TextView tvPic2;

  @NonNull
  public final TextView tvPic3;

  @NonNull
  public final TextView tvScene;

  @NonNull
  public final TextView tvState;

  private ActivityFillingDetailCheckBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRecall, @NonNull Button btnUpdate, @NonNull LinearLayout layoutInstruct,
      @NonNull LinearLayout layoutRecall, @NonNull LinearLayout layoutUpdate,
      @NonNull RecyclerView rvProperties, @NonNull Toolbar topAppBar, @NonNull TextView tvAmount,
      @NonNull TextView tvBirthday, @NonNull TextView tvBorrower, @NonNull TextView tvCompany,
      @NonNull TextView tvDate, @NonNull TextView tvInstruction, @NonNull TextView tvPic1,
      @NonNull TextView tvPic2, @NonNull TextView tvPic3, @NonNull TextView tvScene,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.btnRecall = btnRecall;
    this.btnUpdate = btnUpdate;
    this.layoutInstruct = layoutInstruct;
    this.layoutRecall = layoutRecall;
    this.layoutUpdate = layoutUpdate;
    this.rvProperties = rvProperties;
    this.topAppBar = topAppBar;
    this.tvAmount = tvAmount;
    this.tvBirthday = tvBirthday;
    this.tvBorrower = tvBorrower;
    this.tvCompany = tvCompany;
    this.tvDate = tvDate;
    this.tvInstruction = tvInstruction;
    this.tvPic1 = tvPic1;
    this.tvPic2 = tvPic2;
    this.tvPic3 = tvPic3;
    this.tvScene = tvScene;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFillingDetailCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFillingDetailCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching follows the flag so the returned view is
    // always the root.
    View root = inflater.inflate(R.layout.activity_filling_detail_check, parent, false);
    // A true flag with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFillingDetailCheckBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // The attachment fields tvPic1..3 use the ids tv_pic1..tv_pic3, which the click switch names.
    missingId: {
      id = R.id.btnRecall;
      Button btnRecall = (Button) rootView.findViewById(id);
      if (btnRecall == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      Button btnUpdate = (Button) rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.layoutInstruct;
      LinearLayout layoutInstruct = (LinearLayout) rootView.findViewById(id);
      if (layoutInstruct == null) {
        break missingId;
      }

      id = R.id.layoutRecall;
      LinearLayout layoutRecall = (LinearLayout) rootView.findViewById(id);
      if (layoutRecall == null) {
        break missingId;
      }

      id = R.id.layoutUpdate;
      LinearLayout layoutUpdate = (LinearLayout) rootView.findViewById(id);
      if (layoutUpdate == null) {
        break missingId;
      }

      id = R.id.rvProperties;
      RecyclerView rvProperties = (RecyclerView) rootView.findViewById(id);
      if (rvProperties == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      Toolbar topAppBar = (Toolbar) rootView.findViewById(id);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = (TextView) rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = (TextView) rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvBorrower;
      TextView tvBorrower = (TextView) rootView.findViewById(id);
      if (tvBorrower == null) {
        break missingId;
      }

      id = R.id.tvCompany;
      TextView tvCompany = (TextView) rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvInstruction;
      TextView tvInstruction = (TextView) rootView.findViewById(id);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.tv_pic1;
      TextView tvPic1 = (TextView) rootView.findViewById(id);
      if (tvPic1 == null) {
        break missingId;
      }

      id = R.id.tv_pic2;
      TextView tvPic2 = (TextView) rootView.findViewById(id);
      if (tvPic2 == null) {
        break missingId;
      }

      id = R.id.tv_pic3;
      TextView tvPic3 = (TextView) rootView.findViewById(id);
      if (tvPic3 == null) {
        break missingId;
      }

      id = R.id.tvScene;
      TextView tvScene = (TextView) rootView.findViewById(id);
      if (tvScene == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = (TextView) rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ActivityFillingDetailCheckBinding((LinearLayout) rootView, btnRecall, btnUpdate,
          layoutInstruct, layoutRecall, layoutUpdate, rvProperties, topAppBar, tvAmount, tvBirthday,
          tvBorrower, tvCompany, tvDate, tvInstruction, tvPic1, tvPic2, tvPic3, tvScene, tvState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
