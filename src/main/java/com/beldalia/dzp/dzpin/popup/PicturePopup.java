/*
 * A bottom-sheet style popup with album, camera and cancel entries. The constructor inflates the
 * layout, sizes the window to full width and content height, makes it focusable, sets the
 * animation, and binds debounced handlers to the entries. Each entry closes the popup first. The
 * album and camera entries then call the listener given through setListener, so that listener has
 * to be set before either can be tapped.
 */
package com.beldalia.dzp.dzpin.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.utils.DebouncedClickListener;

public class PicturePopup extends PopupWindow {

    private Activity activity;

    private View contentView;

    public interface OnPicSourceListener {

        void onAlbumSelected();

        void onTakePhotoSelected();
    }

    private OnPicSourceListener listener;

    public PicturePopup( Activity activity ) {
        this.activity = activity;
        contentView = LayoutInflater.from( activity ).inflate( R.layout.popup_pics, null );
        setContentView( contentView );
        // Full width with wrap-content height lets the sheet span the screen and grow only as tall
        // as its three entries.
        setWidth( WindowManager.LayoutParams.MATCH_PARENT );

        int h = WindowManager.LayoutParams.WRAP_CONTENT;

        setHeight( h );

        // Being focusable lets the popup take key input such as back presses while it is shown.
        setFocusable( true );

        setAnimationStyle( R.style.popStyle );
        bindViews();
        setClickListeners();
    }

    private TextView albumView, takePicturesView, cancelView;

    private void bindViews() {
        albumView = contentView.findViewById( R.id.album );
        takePicturesView = contentView.findViewById( R.id.take_pictures );
        cancelView = contentView.findViewById( R.id.popup_cancel );
    }

    private void setClickListeners() {
        albumView.setOnClickListener( new DebouncedClickListener() {
            @Override
            protected void onSafeClick( View v ) {
                dismiss();
                listener.onAlbumSelected();
            }
        } );
        takePicturesView.setOnClickListener( new DebouncedClickListener() {
            @Override
            protected void onSafeClick( View v ) {
                dismiss();
                listener.onTakePhotoSelected();
            }
        } );

        // Cancel only closes the popup and tells the listener nothing.
        cancelView.setOnClickListener( new DebouncedClickListener() {
            @Override
            protected void onSafeClick( View v ) {
                dismiss();
            }
        } );
    }

    public void setListener( OnPicSourceListener listener ) {
        this.listener = listener;
    }
}
