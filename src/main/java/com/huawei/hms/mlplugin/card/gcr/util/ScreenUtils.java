/*
 * Computes screen geometry for the card-scanning UI: the real display size, the centred scan-frame
 * rectangle and small hit rectangles around a point. getRealScreenSize uses isLandscape and
 * hasNavigationBar to subtract a visible side navigation bar from the width. buildPreviewRect
 * first passes its ratios through validateRatio, which swaps in defaults when they are out of
 * range. All methods are static and share no state.
 */
package com.huawei.hms.mlplugin.card.gcr.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.huawei.hms.mlsdk.common.internal.client.SmartLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Util class for screen
 *
 */
public final class ScreenUtils {

    /**
     * The context must be an Activity, since it is cast without a check. The method finds a
     * visible decor-view child whose resource entry name is "navigationBarBackground".
     */
    private static boolean hasNavigationBar(Context context) {
        if (context == null) {
            return false;
        }
        boolean isNavBar = false;
        ViewGroup decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        for (int i = 0; i < decorView.getChildCount(); i++) {
            final View child = decorView.getChildAt(i);
            final int id = child.getId();
            // Children without an id have no resource entry name to look up, so they are skipped.
            if (id != View.NO_ID) {
                if ("navigationBarBackground".equals(((Activity) context).getApplication().getResources()
                        .getResourceEntryName((id))) && child.getVisibility() == View.VISIBLE) {
                    isNavBar = true;
                    break;
                }
            }
        }
        if (isNavBar) {
            // The visible navigation bar counts only while it is not hidden by the system UI flags.
            return (decorView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
        } else {
            return false;
        }
    }

    /**
     * Get the real screen size.
     *
     * @param context The context used to get window manager.
     * @return Point of the screen size.
     */
    public static Point getRealScreenSize(Context context) {
        Point realScreenSize;
        int realScreenHeight;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            SmartLog.e("MLGcrPlugin", "get WINDOW_SERVICE failed");
            return new Point(0, 0);
        }
        Display display = windowManager.getDefaultDisplay();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        try {
            Point realScreen = new Point();
            Class<?> c = Display.class;
            // getRealSize is called by reflection. If any of the three caught reflective
            // exceptions occurs, the method returns (0, 0) instead of a size.
            Method method = c.getMethod("getRealSize", Point.class);
            method.invoke(display, realScreen);
            realScreenHeight = realScreen.y;
            realScreenSize = realScreen;

            // In landscape the navigation bar sits at the side, so the navigation_bar_height
            // dimension is taken off x. For example, 2340x1080 with a 126 px bar gives 2214x1080.
            if (isLandscape(context)) {
                if (hasNavigationBar(context)) {
                    SmartLog.d("MLGcrPlugin", "getRealScreenSize showNavBar");
                    Resources resources = context.getResources();
                    int navWidth =
                            resources.getDimensionPixelSize(
                                    resources.getIdentifier("navigation_bar_height", "dimen", "android"));
                    realScreenSize = new Point(realScreen.x - navWidth, realScreenHeight);
                } else {
                    SmartLog.d("MLGcrPlugin", "getRealScreenSize not showNavBar");
                }

            }

            return realScreenSize;
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            SmartLog.e("MLGcrPlugin", "getRealScreenSize getMethod throw exception");
            realScreenSize = new Point(0, 0);
            return realScreenSize;
        }
    }

    /**
     * Returns {screenRatio, aspectRatio} when every check passes. Otherwise both are replaced
     * together by 0.8f and 0.63084f, even if only one check failed.
     */
    private static float[] validateRatio(boolean landscape, Point screenResolution,
                                         float screenRatio, float aspectRatio) {
        boolean ret = true;
        if (screenRatio > 1.0f || screenRatio < 0f) {
            ret = false;
            SmartLog.e("MLGcrPlugin", "ScreenRation must between (0, 1), use default value instead");
        }
        // An aspectRatio of exactly zero passes here. In the fit check below, a non-zero numerator
        // divided by zero becomes infinite, casts to Integer.MAX_VALUE and fails.
        if (aspectRatio < 0f) {
            ret = false;
            SmartLog.e("MLGcrPlugin", "AspectRation must be positive, use default value instead");
        }
        // The frame height is derived from the screen height, and the width derived from it must
        // fit the screen width. For 2214x1080 with the defaults: (int)(1080*0.8)=864, and
        // 864/0.63084≈1369.6, cast to 1369, which is at most 2214, so the check passes.
        if (landscape) {
            if ((int) (((int) (screenResolution.y * screenRatio)) / aspectRatio)
                    > screenResolution.x) {
                ret = false;
                SmartLog.e("MLGcrPlugin",
                        "AspectRation is illegal, (screenHeight * screenRation / aspectRation) must be"
                                + " less than screenWidth,use default value instead");
            }
        } else {
            // In portrait the same test is mirrored: the width times screenRatio, divided by
            // aspectRatio, must not exceed the screen height.
            if ((int) (((int) (screenResolution.x * screenRatio)) / aspectRatio)
                    > screenResolution.y) {
                ret = false;
                SmartLog.e("MLGcrPlugin",
                        "aspectRation is illegal, (screenWidth * screenRation / aspectRation) must "
                                + "be less than screenHeight,use default value instead");
            }
        }
        float[] defaultRatio = new float[2];
        if (ret) {
            defaultRatio[0] = screenRatio;
            defaultRatio[1] = aspectRatio;
        } else {
            defaultRatio[0] = 0.8f;
            defaultRatio[1] = 0.63084f;
        }
        return defaultRatio;
    }

    /**
     * Checks whether the configuration orientation is landscape; a null context or missing resources count as such.
     *
     * @param context The context used to get the configuration.
     * @return true if the orientation is landscape.
     */
    public static boolean isLandscape(Context context) {
        // A null context, or missing resources, is treated as landscape.
        if (context == null) {
            return true;
        }
        int orientation = Configuration.ORIENTATION_LANDSCAPE;
        Resources resources = context.getResources();
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            orientation = configuration.orientation;
        }

        return (orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * Generate the frame coordinates of scanning.
     *
     * @param landscape        whether in landscape screen mode.
     * @param screenResolution The screen size.
     * @param screenRatio      The size ratio relative to screen.
     * @param aspectRatio      The aspect ratio.
     * @return rect
     */
    public static Rect buildPreviewRect(boolean landscape, Point screenResolution,
                                        float screenRatio, float aspectRatio) {
        Point screenResolutionValue = screenResolution;
        if (screenResolutionValue == null) {
            // A null resolution yields no rectangle, so callers must handle null.
            return null;
        }
        float[] defaultRatios = validateRatio(landscape, screenResolutionValue,
                screenRatio, aspectRatio);
        int width;
        int height;
        int leftOffset;
        int topOffset;
        Rect rect;
        // For landscape the height comes from the screen height and the width is height /
        // aspectRatio, centred on the screen. With 2214x1080 and the defaults: height 864, width
        // 1369, left (2214-1369)/2=422, top (1080-864)/2=108, giving Rect(422, 108, 1791, 972).
        if (landscape) {
            height = (int) (screenResolutionValue.y * defaultRatios[0]);
            width = (int) (height / defaultRatios[1]);
            leftOffset = (screenResolutionValue.x - width) / 2;
            topOffset = (screenResolutionValue.y - height) / 2;
            rect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
        } else {
            // For portrait the width comes from the screen width and the height is width *
            // aspectRatio. With 1080x2340 and the defaults: width 864, height (int)545.04=545,
            // left 108, top (2340-545)/2=897, giving Rect(108, 897, 972, 1442).
            width = (int) (screenResolution.x * defaultRatios[0]);
            height = (int) (width * defaultRatios[1]);
            leftOffset = (screenResolution.x - width) / 2;
            topOffset = (screenResolution.y - height) / 2;
            rect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
        }
        return rect;
    }

    /**
     * Build the rect of focus point.
     * @param point The point to focus on.
     * @param width The width of the rect.
     * @param height The height of the rect.
     * @return The rect of focus point.
     */
    public static Rect buildFocusRect(Point point, int width, int height) {
        // The point must be non-null. Halving uses integer division, so an odd size loses a pixel.
        // For example, width 5 spans x-2 to x+2, which is 4 pixels.
        int pointX = point.x;
        int pointY = point.y;
        return new Rect(pointX - width / 2, pointY - height / 2, pointX + width / 2,
                pointY + height / 2);
    }
}
