/*
 * Chooses preview and picture sizes and a zoom level for an android.hardware.Camera from its
 * string-keyed parameters and the real screen size. configure drives everything. It reads the
 * screen size, picks a preview size and a picture size through findCameraResolution, and reports
 * the preview size to the callback. It then writes the sizes, flash off and the zoom into one
 * parameter set and applies it in a single setParameters call. Size picking first looks for an
 * entry at least 720 long whose ratio is within 0.12 of the screen's, then falls back to the entry
 * nearest a screen side, then to the screen size itself.
 */
package com.huawei.hms.mlplugin.card.gcr.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;

import com.huawei.hms.mlplugin.card.gcr.util.ScreenUtils;
import com.huawei.hms.mlsdk.common.internal.client.SmartLog;

import java.util.regex.Pattern;

/**
 * This class is dedicated for handling camera configuration processes based on
 * the screen resolution.
 *
 */
public final class CameraConfigManager {

    /**
     * Log tag shared by every SmartLog call in this class.
     */
    private static final String MODULE_NAME = "MLGcrPlugin";
    /** Screen resolution */
    public Point screenResolution;
    /** Chosen preview resolution */
    public Point previewResolution;
    /** Chosen picture resolution */
    private Point pictureResolution;
    public Point cameraResolution;
    /** Layout size fitted to the preview ratio, set by CaptureActivity */
    public Point fixSize;
    /**
     * Splits comma-separated camera parameter lists, such as the size lists and the
     * mot-zoom-values list.
     */
    private static final Pattern commaPattern = Pattern.compile(",");
    /**
     * Used to read the real screen size and whether the screen is in landscape, both of which
     * steer size selection.
     */
    private final Context context;

    /**
     * constructor
     *
     * @param context context
     */
    CameraConfigManager(Context context) {
        this.context = context;
    }

    /**
     * Needs an open camera. screenResolution is set first because both size searches read it. For
     * a ratio match, the callback gets the preview size in the camera's own order, for example
     * 2340x1080 on a 1080x2340 portrait screen, before any parameter is applied.
     */
    final void configure(Camera camera, PreviewSizeCallback callback) {
        Camera.Parameters params = camera.getParameters();
        screenResolution = ScreenUtils.getRealScreenSize(context);
        previewResolution = findCameraResolution(params, screenResolution, true);
        pictureResolution = findCameraResolution(params, screenResolution, false);

        // With a null callback the preview size is only kept in previewResolution.
        if (callback != null) {
            callback.onPreviewSizeReady(previewResolution.x, previewResolution.y);
        }

        Point realPreviewSize = previewResolution;
        Point realPictureSize = pictureResolution;
        // A second parameter set is edited here and reaches the camera only at the setParameters
        // call at the end, so the sizes and zoom are applied together.
        Camera.Parameters paras = camera.getParameters();
        paras.setPreviewSize(realPreviewSize.x, realPreviewSize.y);
        paras.setPictureSize(realPictureSize.x, realPictureSize.y);
        paras.set("flash-mode", "off");

        String zoomSupportedString = paras.get("zoom-supported");
        // A missing zoom-supported key counts as supported; only a value that does not parse as
        // true skips the zoom steps.
        if (zoomSupportedString == null || Boolean.parseBoolean(zoomSupportedString)) {
            // Zoom is kept in tenths throughout, so 27 means 2.7x; each key read below may adjust
            // it in turn.
            int tenDesiredZoom = 27;
            // Setting zoom according to "max-zoom" parameter.
            String maxZoomString = paras.get("max-zoom");
            if (maxZoomString != null) {
                try {
                    // max-zoom is a decimal factor: "2.0" becomes 20, which caps the desired 27 at
                    // 20. A value that does not parse leaves the desired zoom as it was.
                    int maxParameterZoom = (int) (Double.parseDouble(maxZoomString) * 10.0);
                    if (tenDesiredZoom > maxParameterZoom) {
                        tenDesiredZoom = maxParameterZoom;
                    }
                } catch (NumberFormatException nfe) {
                    SmartLog.w(MODULE_NAME, "bad max-zoom: " + maxZoomString);
                }
            }

            // Setting zoom according to "taking-picture-zoom-max" parameter.
            String takingPictureZoomMaxString = paras.get("taking-picture-zoom-max");
            if (takingPictureZoomMaxString != null) {
                try {
                    // taking-picture-zoom-max is read as an integer already in tenths and compared
                    // directly.
                    int tenMaxZoom = Integer.parseInt(takingPictureZoomMaxString);
                    if (tenDesiredZoom > tenMaxZoom) {
                        tenDesiredZoom = tenMaxZoom;
                    }
                } catch (NumberFormatException nfe) {
                    SmartLog.w(MODULE_NAME, "bad taking-picture-zoom-max: " + takingPictureZoomMaxString);
                }
            }

            // Setting zoom according to "mot-zoom-values" parameter.
            String motZoomValuesString = paras.get("mot-zoom-values");
            if (motZoomValuesString != null) {
                // Replaces the desired zoom with the value picked from the listed zoom values, or
                // keeps it if any entry fails to parse.
                tenDesiredZoom = findBestMotZoomValue(motZoomValuesString, tenDesiredZoom);
            }

            // Setting zoom according to "mot-zoom-step" parameter.
            String motZoomStepString = paras.get("mot-zoom-step");
            if (motZoomStepString != null) {
                try {
                    double motZoomStep = Double.parseDouble(motZoomStepString.trim());
                    // A step of "0.5" becomes 5, and with a desired 27 the remainder 2 is removed,
                    // giving 25. Steps of 0.1 or less (tenZoomStep 1 or 0) are ignored, which also
                    // avoids a modulo by zero.
                    int tenZoomStep = (int) (10.0 * motZoomStep);
                    if (tenZoomStep > 1) {
                        // Make zoom level an integer number of zoom steps
                        tenDesiredZoom -= tenDesiredZoom % tenZoomStep;
                    }
                } catch (NumberFormatException ex) {
                    SmartLog.e(MODULE_NAME, "setZoom occur NumberFormatException");
                }
            }

            // zoom is written as a decimal factor, so 25 becomes "2.5", and only when max-zoom or
            // mot-zoom-values was present.
            if (maxZoomString != null || motZoomValuesString != null) {
                paras.set("zoom", String.valueOf(tenDesiredZoom / 10.0));
            }

            if (takingPictureZoomMaxString != null) {
                // taking-picture-zoom gets the same value as an integer in tenths.
                paras.set("taking-picture-zoom", tenDesiredZoom);
            }
        }
        camera.setParameters(paras);
    }

    /**
     * Reads the plural size-list key for preview or picture, and falls back to the singular key
     * when the list is absent.
     */
    private Point findCameraResolution(Camera.Parameters parameters, Point screenResolution, boolean isPreview) {
        String previewSizeValueString;
        if (isPreview) {
            previewSizeValueString = parameters.get("preview-size-values");
        } else {
            previewSizeValueString = parameters.get("picture-size-values");
        }

        if (previewSizeValueString == null) {
            if (isPreview) {
                previewSizeValueString = parameters.get("preview-size-value");
            } else {
                previewSizeValueString = parameters.get("picture-size-value");
            }
        }

        Point cameraResolution = null;
        if (previewSizeValueString != null) {
            cameraResolution = findBestResolution(previewSizeValueString, screenResolution);
        }

        // With no key or no usable entry, the screen size is used with each side rounded down to a
        // multiple of 8: 1080x2340 becomes 1080x2336. This point is in screen order, not the
        // camera's.
        if (cameraResolution == null) {
            cameraResolution = new Point((screenResolution.x >> 3) << 3, (screenResolution.y >> 3) << 3);
        }
        SmartLog.d(MODULE_NAME, "CameraConfigurationManager::getCameraResolution：" + cameraResolution.toString());
        return cameraResolution;
    }

    private Point findBestResolution(CharSequence previewSizeValueString, Point screenResolution) {
        // Tries an aspect-ratio match first. Only when nothing qualifies does it fall back to the
        // entry nearest the screen height (landscape) or width (portrait), with no ratio
        // threshold.
        String[] previewSizeValueArray = commaPattern.split(previewSizeValueString);
        // This ratio, width over height, is used only by the landscape fallback. The portrait
        // fallback is given height over width and the screen width instead.
        double screenAspectRatio = screenResolution.x / (double) screenResolution.y;
        Point bestSize = findBestPreviewSizeByRatio( previewSizeValueArray, screenResolution);
        if (bestSize == null) {
            if (ScreenUtils.isLandscape(context)) {
                bestSize = findBestPreviewSizeByHeight(previewSizeValueArray, screenAspectRatio, screenResolution.y);
            } else {
                bestSize = findBestPreviewSizeByWidth(previewSizeValueArray, screenResolution.y / (double) screenResolution.x, screenResolution.x);
            }
        }
        return bestSize;
    }

    /**
     * Entries are "WxH" strings. In landscape the first number becomes newX. In portrait the
     * numbers are swapped while matching and swapped back when stored, so the returned point keeps
     * the camera's order.
     */
    private Point findBestPreviewSizeByRatio(String[] previewSizeValueArray, Point screenResolution) {
        // Find a similar resolution to the screen
        double screenAspectRatio = screenResolution.x / (double) screenResolution.y;
        // Holds the smallest pixel difference found so far between the matched side and the
        // matching screen side.
        double bestMatchedDiffRatio = Double.MAX_VALUE;
        boolean landscape = ScreenUtils.isLandscape(context);
        int bestPreviewWidth = 0;
        int bestPreviewHeight = 0;
        for (String previewSizeValue : previewSizeValueArray) {
            previewSizeValue = previewSizeValue.trim();
            int dimPosition = previewSizeValue.indexOf('x');
            if (dimPosition < 0) {
                continue;
            }
            int newX;
            int newY;
            try {
                if (landscape) {
                    newX = Integer.parseInt(previewSizeValue.substring(0, dimPosition));
                    newY = Integer.parseInt(previewSizeValue.substring(dimPosition + 1));
                } else {
                    newY = Integer.parseInt(previewSizeValue.substring(0, dimPosition));
                    newX = Integer.parseInt(previewSizeValue.substring(dimPosition + 1));
                }
            } catch (NumberFormatException nfe) {
                SmartLog.w(MODULE_NAME, "CameraConfigurationManager::findBestPreviewSizeByRation occur NumberFormatException" + previewSizeValue);
                continue;
            }
            // An entry is kept only if newY is at least 720 and its ratio is within 0.12 of the
            // screen's. On a portrait 1080x2340 screen, "2340x1080" becomes newX 1080 and newY
            // 2340, ratio 0.4615, an exact match.
            double length = 720;
            if ((newY < length) || Math.abs(newX / (double) newY - screenAspectRatio) > 0.12) {
                continue;
            }
            if (landscape) {
                // In landscape the winner is the entry whose height is closest to the screen
                // height. Because the test is strict, ties keep the earlier entry.
                if (Math.abs(newY - screenResolution.y) < bestMatchedDiffRatio) {
                    bestPreviewWidth = newX;
                    bestPreviewHeight = newY;
                    bestMatchedDiffRatio = Math.abs(newY - screenResolution.y);
                }
            } else {
                // In portrait, closeness is measured on the width, and the pair is swapped back on
                // storing, so the example above is returned as 2340x1080.
                if (Math.abs(newX - screenResolution.x) < bestMatchedDiffRatio) {
                    bestPreviewWidth = newY;
                    bestPreviewHeight = newX;
                    bestMatchedDiffRatio = Math.abs(newX - screenResolution.x);
                }
            }
        }
        Point bestSize = null;
        // A zero side means nothing qualified, and null sends findBestResolution to its fallback
        // search.
        if (bestPreviewWidth != 0 && bestPreviewHeight !=0) {
            bestSize = new Point(bestPreviewWidth, bestPreviewHeight);
        }
        return bestSize;
    }

    /**
     * Measures each entry's second number against the given target. A non-exact entry at equal or
     * smaller distance always replaces the best. An exact match replaces it only when its ratio
     * newY/newX is closer to the given ratio than the current best's. For target 1080, "1920x1080"
     * is taken first; a later "1440x1080" wins only if 1080/1440 is the closer ratio.
     */
    private static Point findBestPreviewSizeByWidth(String[] previewSizeValueArray, double screenAspectRatio, int previewSizeValueX) {
        int bestPreviewWidth = 0;
        int bestPreviewHeight = 0;
        double mDiffWidth = Double.MAX_VALUE;
        double mDiffRatio = Double.MAX_VALUE;
        for (String previewSizeValue : previewSizeValueArray) {
            previewSizeValue = previewSizeValue.trim();
            int dimPosition = previewSizeValue.indexOf('x');
            if (dimPosition < 0) {
                continue;
            }
            int newX;
            int newY;
            try {
                newX = Integer.parseInt(previewSizeValue.substring(0, dimPosition));
                newY = Integer.parseInt(previewSizeValue.substring(dimPosition + 1));
            } catch (NumberFormatException nfe) {
                SmartLog.w(MODULE_NAME, "CameraConfigurationManager::findBestPreviewSizeByWidth occur NumberFormatException" + previewSizeValue);
                continue;
            }
            double newRatio = newY / (double) newX;
            if (Math.abs(newY - previewSizeValueX) <= mDiffWidth) {
                if (newY == previewSizeValueX) {
                    if (Math.abs(newRatio - screenAspectRatio) < mDiffRatio) {
                        mDiffWidth = Math.abs(newY - previewSizeValueX);
                        mDiffRatio = Math.abs(newRatio - screenAspectRatio);
                        bestPreviewWidth = newX;
                        bestPreviewHeight = newY;
                    }
                } else {
                    mDiffWidth = Math.abs(newY - previewSizeValueX);
                    mDiffRatio = Math.abs(newRatio - screenAspectRatio);
                    bestPreviewWidth = newX;
                    bestPreviewHeight = newY;
                }
            }
        }
        // Every parsed entry is within Double.MAX_VALUE of the target, so null results only when
        // no entry parsed or the kept entry has a zero side.
        Point bestSize = null;
        if (bestPreviewWidth != 0 && bestPreviewHeight !=0) {
            bestSize = new Point(bestPreviewWidth, bestPreviewHeight);
        }
        return bestSize;
    }

    /**
     * Scans like the width search, but measures each entry's second number against the screen
     * height and uses newX/newY as its ratio. A candidate at equal or smaller distance normally
     * replaces the current best.
     */
    private static Point findBestPreviewSizeByHeight(String[] previewSizeValueArray, double screenAspectRatio, double previewSizeValueY) {
        int bestPreviewWidth = 0;
        int bestPreviewHeight = 0;
        double mDiffHeight = Double.MAX_VALUE;
        double mDiffRatio = Double.MAX_VALUE;
        for (String previewSizeValue : previewSizeValueArray) {
            previewSizeValue = previewSizeValue.trim();
            int dimPosition = previewSizeValue.indexOf('x');
            if (dimPosition < 0) {
                continue;
            }
            int newX;
            int newY;
            try {
                newX = Integer.parseInt(previewSizeValue.substring(0, dimPosition));
                newY = Integer.parseInt(previewSizeValue.substring(dimPosition + 1));
            } catch (NumberFormatException nfe) {
                SmartLog.w(MODULE_NAME, "CameraConfigurationManager::findBestPreviewSizeByHeight occur NumberFormatException" + previewSizeValue);
                continue;
            }
            double newRatio = newX / (double) newY;
            if (Math.abs(newY - previewSizeValueY) <= mDiffHeight) {
                if (newY == bestPreviewHeight) {
                    if (Math.abs(newRatio - screenAspectRatio) < mDiffRatio) {
                        mDiffHeight = Math.abs(newY - previewSizeValueY);
                        mDiffRatio = Math.abs(newRatio - screenAspectRatio);
                        bestPreviewWidth = newX;
                        bestPreviewHeight = newY;
                    }
                } else {
                    mDiffHeight = Math.abs(newY - previewSizeValueY);
                    mDiffRatio = Math.abs(newRatio - screenAspectRatio);
                    bestPreviewWidth = newX;
                    bestPreviewHeight = newY;
                }
            }
        }
        // As in the width search, null only when no entry parsed or the kept entry has a zero
        // side.
        Point bestSize = null;
        if (bestPreviewWidth != 0 && bestPreviewHeight != 0) {
            bestSize = new Point(bestPreviewWidth, bestPreviewHeight);
        }
        return bestSize;
    }

    /**
     * Each listed value is a decimal factor converted to tenths, so "1.5" becomes 15. tenBestValue
     * starts at 0, so an entry is taken only when it compares as closer than zero. One unparsable
     * entry, including an empty list, returns the desired zoom unchanged.
     */
    private static int findBestMotZoomValue(CharSequence stringValues, int tenDesiredZoom) {
        int tenBestValue = 0;
        for (String stringValue : commaPattern.split(stringValues)) {
            stringValue = stringValue.trim();
            double value;
            try {
                value = Double.parseDouble(stringValue);
            } catch (NumberFormatException nfe) {
                SmartLog.e(MODULE_NAME, "findBestMotZoomValue occur NumberFormatException");
                return tenDesiredZoom;
            }
            int tenValue = (int) (10.0 * value);
            if (Math.abs(tenDesiredZoom - value) < Math.abs(tenDesiredZoom - tenBestValue)) {
                tenBestValue = tenValue;
            }
        }
        return tenBestValue;
    }
}
