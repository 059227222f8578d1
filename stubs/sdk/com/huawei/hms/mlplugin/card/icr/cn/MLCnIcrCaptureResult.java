/*
 * Stand-in for the HMS ML Kit Chinese ID-card capture plug-in (com.huawei.hms:ml-computer-card-icr-cn-plugin):
 * the recognised card, filled field by field by the recogniser (the in-tree DecodeHandler does the same).
 */
package com.huawei.hms.mlplugin.card.icr.cn;

import android.graphics.Bitmap;

public class MLCnIcrCaptureResult {

    public String name;

    public String sex;

    public String nation;

    public String birthday;

    public String address;

    public String idNum;

    public String authority;

    public String validDate;

    public int sideType;

    public Bitmap cardBitmap;

    public MLCnIcrCaptureResult() {
    }
}
