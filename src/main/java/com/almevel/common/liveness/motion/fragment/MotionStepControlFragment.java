package com.almevel.common.liveness.motion.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.beldalia.dzp.dzpin.R;
import com.almevel.common.liveness.motion.type.StepBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of motion steps above the preview. Steps may be added and updated before the view
 * exists; the view shows them once it is created.
 */
public class MotionStepControlFragment extends Fragment {

    private final List<StepBean> mStepBeans = new ArrayList<>();

    private LinearLayout mStepsLayout;

    public static MotionStepControlFragment newInstance() {
        return new MotionStepControlFragment();
    }

    public void addMotionStepBeans(List<StepBean> stepBeans) {
        mStepBeans.addAll(stepBeans);
        showSteps();
    }

    public void updateMotionStep(int index, StepBean.StepState stepState) {
        mStepBeans.get(index).setStepState(stepState);
        showSteps();
    }

    public void resetMotionStep() {
        for (StepBean stepBean : mStepBeans) {
            stepBean.setStepState(StepBean.StepState.STEP_UNDO);
        }
        showSteps();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mStepsLayout = new LinearLayout(inflater.getContext());
        mStepsLayout.setOrientation(LinearLayout.HORIZONTAL);
        mStepsLayout.setGravity(Gravity.CENTER);
        showSteps();
        return mStepsLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mStepsLayout = null;
    }

    private void showSteps() {
        if (mStepsLayout == null) {
            return;
        }
        mStepsLayout.removeAllViews();
        for (int i = 0; i < mStepBeans.size(); i++) {
            StepBean stepBean = mStepBeans.get(i);
            TextView stepView = new TextView(mStepsLayout.getContext());
            stepView.setGravity(Gravity.CENTER);
            // 已完成的动作加 ✓，当前动作高亮
            stepView.setText((i + 1) + "." + stepBean.getMotionName()
                    + (stepBean.getStepState() == StepBean.StepState.STEP_COMPLETED ? " ✓" : ""));
            stepView.setTextColor(ContextCompat.getColor(mStepsLayout.getContext(),
                    stepBean.getStepState() == StepBean.StepState.STEP_UNDO
                            ? R.color.common_interaction_light_gray : R.color.common_interaction_ginger_yellow));
            mStepsLayout.addView(stepView, new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
