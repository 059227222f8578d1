/*
 * Shows one image file from the JFIntentFile folder of the app's external files directory in a
 * focusable square popup, loading it with Glide. Tapping the image closes the popup. setImage
 * swaps the picture after construction, reusing the view that initViews bound.
 */
package com.beldalia.dzp.dzpin.filling;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.beldalia.dzp.dzpin.R;

import java.io.File;

public class ImagePreviewPopup extends PopupWindow {

    private Activity activity;
    private View contentView;
    private ImageView imageView;
    private String imagePath;

    public ImagePreviewPopup(Activity activity, String fileName) {
        this.imagePath = fileName;
        this.activity = activity;
        contentView = LayoutInflater.from(activity).inflate(R.layout.popup_image, null);
        setContentView(contentView);
        // Multiplying before dividing keeps precision: a 1080-pixel-wide screen gives 4320 / 5 =
        // 864, used for both sides of the square.
        int width = activity.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        setWidth(width);
        setHeight(width);
        setFocusable(true);
        setAnimationStyle(R.style.popStyle);
        initViews();
    }

    private void initViews() {
        imageView = contentView.findViewById(R.id.image);
        File file = new File(activity.getExternalFilesDir(null).getAbsolutePath() + "/JFIntentFile", imagePath);
        Glide.with(activity)
                .load(file)
                .into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Relies on initViews having run in the constructor, since it loads into the ImageView found
     * there.
     */
    public void setImage(String fileName) {
        this.imagePath = fileName;
        File file = new File(activity.getExternalFilesDir(null).getAbsolutePath() + "/JFIntentFile", imagePath);
        Glide.with(activity)
                .load(file)
                .into(imageView);
    }
}
