/*
 * Dims an activity by changing its window alpha and restores full opacity when an attached popup
 * closes. Callers lower the alpha when showing a popup and call attachToPopup so dismissal brings
 * it back.
 */
package com.beldalia.dzp.dzpin.popup;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class WindowDimHelper {
    
    public WindowDimHelper( Activity activity ) {
        this.activity = activity;
    }
    
    /**
     * The alpha is the window's opacity from 0 (transparent) to 1 (opaque); the changed attributes
     * only take effect once written back with setAttributes.
     */
    public void setWindowAlpha( float alpha ) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes( lp );
    }
    
    private Activity activity;
    
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            WindowManager.LayoutParams dismissLP = activity.getWindow().getAttributes();
            dismissLP.alpha = 1f;
            activity.getWindow().setAttributes( dismissLP );
        }
    };
    
    /**
     * Installs the restoring listener on the popup, replacing any dismiss listener it already had.
     */
    public void attachToPopup( PopupWindow popup ) {
        popup.setOnDismissListener( dismissListener );
    }
}
