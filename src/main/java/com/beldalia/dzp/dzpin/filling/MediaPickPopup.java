/*
 * Offers three ways to add an attachment in a full-width focusable popup: taking a photo, choosing
 * a picture or choosing a file. Each choice sends a fixed key to the OnPickListener and then
 * closes the popup, so the caller decides what each key starts.
 */
package com.beldalia.dzp.dzpin.filling;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.utils.DebouncedClickListener;

public class MediaPickPopup extends PopupWindow {

    private Activity activity;
    private View contentView;
    private TextView picText, fileText;
    private TextView takePhotoText;
    /**
     * Read directly by every click handler, so it must be set through setListener before any
     * option is tapped.
     */
    OnPickListener listener;

    public MediaPickPopup(Activity activity) {
        this.activity = activity;
        contentView = LayoutInflater.from(activity).inflate(R.layout.popup_file, null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.popStyle);
        initViews();
    }

    private void initViews() {
        picText = contentView.findViewById(R.id.tv_addPic);
        fileText = contentView.findViewById(R.id.tv_addFile);
        takePhotoText = contentView.findViewById(R.id.tv_take_photo);
        takePhotoText.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                listener.onPick("take_photo");
                dismiss();
            }
        });

        picText.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                listener.onPick("pic");
                dismiss();
            }
        });
        fileText.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                listener.onPick("file");
                dismiss();
            }
        });
    }

    public void setListener(OnPickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives one key per tap, "take_photo", "pic" or "file"; the listener can tell the options
     * apart only by these strings.
     */
    interface OnPickListener {
        void onPick(String str);
    }
}
