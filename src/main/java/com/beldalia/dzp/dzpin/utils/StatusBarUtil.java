/*
 * Colours or clears an activity's status bar, choosing by API level. On Lollipop and later it uses
 * the window's own status bar colour and system UI flags. On KitKat it works through the content
 * view instead. There, setStatusBarColor adds a coloured strip, and setTranslucentStatusBar turns
 * on translucent bars and removes the content view's first child when that child is exactly the
 * status bar height. getStatusBarHeight supplies that height to both methods.
 */
package com.beldalia.dzp.dzpin.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

public class StatusBarUtil {
    /**
     * Black with alpha 0x20, about 12% opacity; used on KitKat in place of plain white.
     */
    private static final int DEFAULT_SCRIM_COLOR = Color.parseColor("#20000000");
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBarColor(@NonNull Activity activity, @ColorInt int color) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                // Gives dark status bar icons on API 23 and later; setSystemUiVisibility replaces
                // the whole flag set, so any other visibility flags on the decor view are cleared.
                activity.getWindow().getDecorView().setSystemUiVisibility(View
                        .SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏的文字颜色
            }

            // White is skipped, so the bar keeps its current colour; for example, Color.WHITE on
            // API 23 only switches the icons to dark.
            if (color != Color.WHITE) {
                activity.getWindow().setStatusBarColor(color);   //设置状态栏的颜色
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // KitKat windows cannot colour the bar, so a view is added to the android.R.id.content
            // view, which this cast takes to be a ViewGroup.
            ViewGroup decorView = (ViewGroup) activity
                    .findViewById(android.R.id.content);

            // Instead of a white strip, a faint dark tint is shown.
            if (color == Color.WHITE) {    //如果颜色是白色
                color = DEFAULT_SCRIM_COLOR;
            }

            View mStatusBarTintView = new View(activity);
            // Full width, and exactly the status bar height; if the platform has no height
            // resource the height is 0 and the strip cannot be seen.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    getStatusBarHeight(activity));
            mStatusBarTintView.setBackgroundColor(color);  //半透明效果
            // addView appends, so the strip becomes the last child, and each call adds another
            // strip.
            decorView.addView(mStatusBarTintView, params);

        }
    }


    /**
     * Lets content draw under a transparent status bar, using decor view flags and a transparent
     * bar colour on Lollipop and later, and translucent window flags on KitKat.
     */
    public static void setTranslucentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP )
        {
            // The translucent flag is cleared, so the system draws the transparent color set below
            // instead of its own scrim.
            window.clearFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS );
            View decorView = window.getDecorView();
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE extends the layout under the status bar while
            // keeping insets fixed; on API 23 and later the light-status-bar flag is added for
            // dark icons.
            int option =  Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? View
                    .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View
                    .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            // setStatusBarColor only takes effect while the window draws its own system bar
            // backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Both bars become translucent, so on KitKat content also lies under the navigation
            // bar.
            window.addFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION );

            ViewGroup mContentView = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
            View mChildView = mContentView.getChildAt(0);
            if (mChildView != null) {
                ViewGroup.LayoutParams lp = mChildView.getLayoutParams();
                // Only a first child whose height equals the status bar height is removed; any
                // other first child stays.
                if (mChildView != null && lp != null && lp.height == getStatusBarHeight(activity)) {
                    mContentView.removeView(mChildView);
                }
            }

            // Runs after any removal, so it acts on whichever child is now first, keeping it from
            // being padded away from the bars it now lies under.
            if(mContentView.getChildAt(0)!=null){
                ViewCompat.setFitsSystemWindows(mContentView.getChildAt(0), false);
            }

        }
    }

    /**
     * 获取状态栏高度，单位px
     */
    public static int getStatusBarHeight(Context context)
    {
        int result = 0;
        // getIdentifier returns 0 for an unknown name, so result stays 0 when no such dimension
        // exists; getDimensionPixelSize gives whole pixels.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
