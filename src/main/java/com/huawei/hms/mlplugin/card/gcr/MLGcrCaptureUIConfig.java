package com.huawei.hms.mlplugin.card.gcr;

/**
 * Configuration for UI of card.
 *
 */
public class MLGcrCaptureUIConfig {

    /** the constant for automatic orientation selection */
    public static final int ORIENTATION_AUTO = 0;

    /** the constant for landscape */
    public static final int ORIENTATION_LANDSCAPE = 1;

    /** the constant for portrait */
    public static final int ORIENTATION_PORTRAIT = 2;

    private String tipText;

    private int backButtonResId;

    private int photoButtonResId;

    private int torchOffResId;

    private int torchOnResId;

    private int tipTextColor;

    private final int frameColor;

    private final float screenRatio;

    private final float aspectRatio;

    private int orientation;

    public int getBackButtonResId() {
        return backButtonResId;
    }

    /**
     * Get the configured screen orientation.
     *
     * @return
     * {@link MLGcrCaptureUIConfig#ORIENTATION_AUTO},
     * {@link MLGcrCaptureUIConfig#ORIENTATION_LANDSCAPE},
     * {@link MLGcrCaptureUIConfig#ORIENTATION_PORTRAIT}
     */
    public final int getOrientation() {
        return this.orientation;
    }

    public int getPhotoButtonResId() {
        return photoButtonResId;
    }

    /**
     * Get Aspect Ratio of scan box during picture capture.
     *
     * @return Aspect Ratio of scan box
     */
    public float getScanBoxAspectRatio() {
        return this.aspectRatio;
    }

    public int getScanBoxCornerColor() {
        return frameColor;
    }

    /**
     * Get the ratio of the width of scan box to that of the screen during picture capture.
     *
     * @return ratio of width
     */
    public float getScanBoxScreenRatio() {
        return this.screenRatio;
    }

    public String getTipText() {
        return this.tipText;
    }

    public int getTipTextColor() {
        return this.tipTextColor;
    }

    public int getTorchOffResId() {
        return torchOffResId;
    }

    public int getTorchOnResId() {
        return torchOnResId;
    }

    private MLGcrCaptureUIConfig(String tipText, int backButtonResId, int photoButtonResId,
        int torchOffResId, int torchOnResId, int tipTextColor, int frameColor, int orientation, float screenRatio,
        float aspectRatio) {

        this.tipText = tipText;
        this.backButtonResId = backButtonResId;
        this.photoButtonResId = photoButtonResId;
        this.torchOffResId = torchOffResId;
        this.torchOnResId = torchOnResId;
        this.tipTextColor = tipTextColor;
        this.frameColor = frameColor;
        this.orientation = orientation;
        this.screenRatio = screenRatio;
        this.aspectRatio = aspectRatio;
    }

    /**
     * Builder mode for {@link MLGcrCaptureUIConfig}.
     *
     */
    public static class Factory {
        private String tipText = "";

        /**
         * Defaults point at the plugin's bundled drawables. A custom resource id must be valid in
         * the host app's resources.
         */
        private int backButtonResId = R.drawable.gcr_back_arrow;

        private int photoButtonResId = R.drawable.gcr_photo;

        private int torchOffResId = R.drawable.gcr_torch_off;

        private int torchOnResId = R.drawable.gcr_torch_on;

        /**
         * Values outside 0-2 are not rejected. The capture screen treats them as unspecified
         * orientation, like AUTO.
         */
        private int orientation = ORIENTATION_AUTO;

        /**
         * ARGB colour: opaque blue.
         */
        private int tipTextColor = 0xff0000ff;

        /**
         * ARGB colour: white with alpha 0xc0, about 75% opaque.
         */
        private int frameColor = 0xc0ffffff;

        /**
         * With the defaults, a 1080 px wide screen gives a scan box 864 px wide, and 0.63084 makes
         * it about 545 px tall.
         */
        private float screenRatio = 0.8f;

        private float aspectRatio = 0.63084f;

        /**
         * create ui config.
         *
         * @return ML card capture ui config.
         */
        public MLGcrCaptureUIConfig create() {
            return new MLGcrCaptureUIConfig(tipText, backButtonResId, photoButtonResId,
                torchOffResId, torchOnResId, tipTextColor, frameColor, orientation, screenRatio, aspectRatio);
        }

        /**
         * Set resource of back button
         *
         * @param resId Resource of back button
         * @return {@link Factory}
         */
        public Factory setBackButtonResId(int resId) {
            this.backButtonResId = resId;
            return this;
        }

        /**
         * Set orientation for card.
         * <br/> Automatic selection {@link #ORIENTATION_AUTO};
         * <br/> landscape {@link #ORIENTATION_LANDSCAPE};
         * <br/> portrait {@link #ORIENTATION_PORTRAIT}.
         *
         * @param orientation orientation of windows
         * @return {@link Factory}
         */
        public Factory setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        /**
         * Set resource of photo button
         *
         * @param resId resource of photo button
         * @return {@link Factory}
         */
        public Factory setPhotoButtonResId(int resId) {
            this.photoButtonResId = resId;
            return this;
        }

        /**
         * Set Aspect Ratio of scan box during picture capture,
         * which represent the ratio of height/width.
         * Default value: 0.63084
         *
         * @param ratio Aspect Ratio of scan box
         * @return {@link Factory}
         */
        public Factory setScanBoxAspectRatio(float ratio) {
            // Not range-checked. Zero or negative values are stored as given.
            this.aspectRatio = ratio;
            return this;
        }

        /**
         * Set color of corner border of scan box.
         * Default color: 0xc0ffffff
         *
         * @param color color of scan box borders
         * @return {@link Factory}
         */
        public Factory setScanBoxCornerColor(int color) {
            this.frameColor = color;
            return this;
        }

        /**
         * Set the ratio of the width of scan box to that of the screen during picture capture.
         * Default value: 0.8
         *
         * @param ratio the ratio of the width of scan box to that of the screen.
         * @return {@link Factory}
         */
        public Factory setScanBoxScreenRatio(float ratio) {
            // Not range-checked. Values above 1.0 describe a box wider than the screen.
            this.screenRatio = ratio;
            return this;
        }

        public Factory setTipText(String tipText) {
            this.tipText = tipText;
            return this;
        }

        public Factory setTipTextColor(int color) {
            this.tipTextColor = color;
            return this;
        }

        /**
         * Set resource of flash button
         *
         * @param resIdOff Resource when flash is off
         * @param resIdOn Resource when flash is on
         * @return {@link Factory}
         */
        public Factory setTorchResId(int resIdOff, int resIdOn) {
            // Both states are set together so the on and off icons stay a matching pair.
            this.torchOffResId = resIdOff;
            this.torchOnResId = resIdOn;
            return this;
        }
    }
}
