/*
 * Supplies the fixed identity values the shared quality-assessment base class asks for: card type
 * 0, one name used for both API and module, and a version string. It adds no checking logic of its
 * own.
 */
package com.huawei.hms.mlplugin.card.icr.cn;

import android.content.Context;

import com.huawei.hms.mlplugin.card.qa.AbstractQualityAssessment;

public class IcrQualityAssessment extends AbstractQualityAssessment {

    public IcrQualityAssessment(final Context context, final boolean isRemoteApi) {
        super(context, isRemoteApi);
    }

    @Override
    public int getCardType() {
        return 0;
    }

    @Override
    public String getApiName() {
        return "MLKitIcrQualityAssessment";
    }

    @Override
    public String getModuleName() {
        return "MLKitIcrQualityAssessment";
    }

    @Override
    public String getVersionName() {
        return "1.0.3.300";
    }

}
