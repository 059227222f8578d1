/*
 * Shows a list of image folders in a popup that spans the screen width and 60% of its height,
 * placed at the bottom of a given view's window. The constructor inflates the list layout, binds a
 * FolderAdapter over the supplied folders and then configures the window. show() displays the
 * popup and fades the host activity's window to 35% opacity over 250 ms, and the dismiss listener
 * fades it back to full opacity. The context must be an Activity, because the dimming writes to
 * that activity's window attributes.
 */
package com.huawei.hms.mlplugin.card.bcr.imagepicker.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.mlplugin.card.bcr.R;
import com.huawei.hms.mlplugin.card.bcr.imagepicker.ScreenUtils;
import com.huawei.hms.mlplugin.card.bcr.imagepicker.adapter.FolderAdapter;
import com.huawei.hms.mlplugin.card.bcr.imagepicker.bean.ImageFolder;

import java.util.List;

/**
 * Popup window
 *
 */
public class FolderPopupWindow extends PopupWindow {
    /**
     * Used for inflation, screen size and dimming, so it must be an Activity.
     */
    private Context context;

    private List<ImageFolder> folders;

    private FolderAdapter adapter;

    private RecyclerView recyclerView;

    public FolderPopupWindow(Context context, List<ImageFolder> folders) {
        this.context = context;
        this.folders = folders;
        setupView();
    }

    /**
     * Builds the list before the window so that setupWindow receives a content view whose adapter
     * is already attached.
     */
    private void setupView() {
        // RecyclerView
        View view = LayoutInflater.from(context)
                .inflate(R.layout.mlkit_bcr_layout_image_folder, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_main_imageFolders);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FolderAdapter(context, folders, 0);
        recyclerView.setAdapter(adapter);
        setupWindow(view);
    }

    /**
     * Returns the adapter built in setupView, which exists once the constructor returns.
     */
    public FolderAdapter getAdapter() {
        return adapter;
    }

    public void show(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // The popup is shown first and the dim follows, taking alpha from 1.0 down to 0.35 with
        // ease-in-out timing.
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(1.0f, 0.35f).setDuration(250);
        alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setBackgroundAlpha((float) animation.getAnimatedValue());
            }
        });
        // dim the background
        alphaAnimator.start();
    }

    private void setupWindow(View view) {
        // window config
        setContentView(view);
        int[] windowWidthAndHeight = ScreenUtils.getScreenSize(context);
        setWidth(windowWidthAndHeight[0]);
        // Height is 60% of the screen height, truncated: a 1080x2340 screen gives a 1080x1404
        // popup.
        setHeight((int) (windowWidthAndHeight[1] * 0.6));
        // A background drawable is set together with outside-touchable and focusable; the
        // interceptor below closes the popup on touches outside it.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                }
                // Returning false leaves the touch to the popup's default handling after the
                // outside check.
                return false;
            }
        });
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores the dim from 0.35 back to 1.0 with the same duration and curve as
                // show(), so a dismissal from an outside touch or from a direct dismiss() call
                // both undo the dim.
                ValueAnimator animator = ValueAnimator.ofFloat(0.35f, 1.0f).setDuration(250);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        setBackgroundAlpha((float) animation.getAnimatedValue());
                    }
                });
                animator.start();
            }
        });
    }

    private void setBackgroundAlpha(float alpha) {
        // Casts the context to Activity; any other context type throws ClassCastException here, on
        // the first animation frame.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
