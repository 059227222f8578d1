/*
 * Stand-in for the HMS ML Kit card plug-ins' shared quality check (com.huawei.hms.mlplugin.card.qa.
 * AbstractQualityAssessment, part of the plug-in AARs, not served): judges whether a card frame is
 * good enough to read. There is no quality model here, so a frame passes when it holds the pixels
 * it is said to hold.
 */
package com.huawei.hms.mlplugin.card.qa;

import android.content.Context;
import android.graphics.Bitmap;

public abstract class AbstractQualityAssessment {

    private final boolean isRemoteApi;

    public AbstractQualityAssessment(Context context, boolean isRemoteApi) {
        this.isRemoteApi = isRemoteApi;
    }

    public abstract int getCardType();

    public abstract String getApiName();

    public abstract String getModuleName();

    public abstract String getVersionName();

    public boolean isQualityAssessmentPassed(Bitmap bitmap, int width, int height) {
        return bitmap != null && width > 0 && height > 0
                && bitmap.getWidth() == width && bitmap.getHeight() == height;
    }

    public void close() {
    }
}
