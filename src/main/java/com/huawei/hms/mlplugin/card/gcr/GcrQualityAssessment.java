/*
 * Sets up the shared quality-assessment base for this card type by supplying fixed API and module
 * names, a version string and a card type code, and passes true to the base constructor.
 */
package com.huawei.hms.mlplugin.card.gcr;

import android.content.Context;

import com.huawei.hms.mlplugin.card.qa.AbstractQualityAssessment;

public final class GcrQualityAssessment extends AbstractQualityAssessment {

  public GcrQualityAssessment(Context context) {
    super(context, true);
  }

  @Override
  public String getApiName() {
    return "MLKitGcrQualityAssessment";
  }

  @Override
  public String getModuleName() {
    return "MLKitGcrQualityAssessment";
  }

  @Override
  public String getVersionName() {
    return "1.0.3.300";
  }

  @Override
  public int getCardType() {
    return 2;
  }
}
