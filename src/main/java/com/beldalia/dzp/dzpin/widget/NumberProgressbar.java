/*
 * A four-step progress indicator inflated from layout_number_progress, with four checkboxes for
 * the steps and three divider views. setProgress checks every step up to the given index and gives
 * each divider the done or undone colour by comparing its index with progress. The constructor
 * binds the views and then shows progress 0.
 */
package com.beldalia.dzp.dzpin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.beldalia.dzp.dzpin.R;

public class NumberProgressbar extends LinearLayout {

    private CheckBox[] checkBoxes;
    private View[] dividers;
    /**
     * Sets both array sizes: four checkboxes and one divider fewer.
     */
    private final int segmentCount = 4;
    private int progress=0;

    private void bindViews(View view) {
        checkBoxes = new CheckBox[segmentCount];
        checkBoxes[0] = view.findViewById(R.id.tvFirst);
        checkBoxes[1] = view.findViewById(R.id.tvSecond);
        checkBoxes[2] = view.findViewById(R.id.tvThird);
        checkBoxes[3] = view.findViewById(R.id.tvFourth);

        dividers = new View[segmentCount - 1];
        dividers[0] = view.findViewById(R.id.vFirst);
        dividers[1] = view.findViewById(R.id.vSecond);
        dividers[2] = view.findViewById(R.id.vThird);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Values of 4 or more are ignored and leave the state as it was; negative values are
        // stored and leave every checkbox unchecked.
        if (progress >= segmentCount) return;
        this.progress = progress;
        for (int i = 0; i < checkBoxes.length; i++) {
            checkBoxes[i].setChecked(i <= progress);
            if (i < dividers.length) {
                // Divider i gets the done colour when i <= progress; with progress 1, checkboxes 0
                // and 1 are checked, dividers 0 and 1 are done and divider 2 is undone.
                int color = i <= this.progress ? this.getResources().getColor(R.color.color_num_progress_do) : this.getResources().getColor(R.color.color_num_progress_undo);
                dividers[i].setBackgroundColor(color);
            }
        }
    }

    public NumberProgressbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.layout_number_progress, this);
        // Must run before setProgress, which reads both arrays.
        bindViews(view);
        setProgress(0);
    }
}
