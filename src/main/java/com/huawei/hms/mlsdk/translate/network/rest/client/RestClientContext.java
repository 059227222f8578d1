/*
 * Supplies the app context and ML settings that requests need, and fills a RequestHeaders.Builder
 * with the fixed set of headers sent with each translate call. The settings come from the
 * MLApplication, or are read from the app's resources when the application has none. It also reads
 * the translate service name from the app manifest's meta-data.
 */
package com.huawei.hms.mlsdk.translate.network.rest.client;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLApplicationSetting;
import com.huawei.hms.mlsdk.common.internal.client.CountryCodeBean;
import com.huawei.hms.mlsdk.common.internal.client.SmartLog;

import java.util.Map;
import java.util.UUID;

public final class RestClientContext {
    private final Context appContext;
    private final MLApplicationSetting setting;

    public RestClientContext(MLApplication app) {
        this.appContext = app.getAppContext();
        if (null != app.getAppSetting()) {
            this.setting = app.getAppSetting();
        } else {
            this.setting = MLApplicationSetting.fromResource(this.appContext);
        }
    }

    /**
     * Reads the manifest meta-data entry. When the entry is absent, the first lookup gives "" and
     * the second gives "UNKNOWN"; an entry that is present but empty stays "".
     */
    private String getServiceName() {
        String service = "com.huawei.hms.client.service.name:ml-computer-translate";
        String serviceName = getMetadataString(this.appContext, service, "");
        if (TextUtils.isEmpty(serviceName)) {
            serviceName = getMetadataString(this.appContext, service, "UNKNOWN");
        }
        return serviceName;
    }

    /**
     * Each call adds a fresh random X-Request-ID. Authorization is "Bearer " plus the API key,
     * which MLRemoteTranslator checks after removing that prefix. The map returned is the
     * builder's own map, taken through build.
     */
    public Map<String, String> applyHeaders(RequestHeaders.Builder builder) {
        UUID requestId = UUID.randomUUID();
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("X-Request-ID", String.valueOf(requestId));
        builder.addHeader("X-User-Agent", "X-User-Agent");
        builder.addHeader("appId", this.setting.getAppId());
        builder.addHeader("HMS-APPLICATION-ID", this.setting.getAppId());
        builder.addHeader("X-Package-Name", this.setting.getPackageName());

        // The country code is looked up each time headers are built.
        CountryCodeBean handle = new CountryCodeBean(this.appContext, false);
        builder.addHeader("X-Country-Code", handle.getCountryCode());
        builder.addHeader("supplierId", "supplierId");
        builder.addHeader("accept", "application/json");
        builder.addHeader("certFingerprint", setting.getCertFingerprint());
        builder.addHeader("Authorization", "Bearer " + setting.getApiKey());
        builder.addHeader("X-Mlkit-Version", getServiceName());
        RequestHeaders header = builder.build();
        return header.getHeaders();
    }

    public MLApplicationSetting getSetting() {
        return this.setting;
    }

    public Context getContext() {
        return this.appContext;
    }

    /**
     * Returns defaultVal when the package cannot be found or the app has no meta-data bundle.
     */
    private String getMetadataString(Context context, String name, String defaultVal) {
        String result = defaultVal;
        try {
            PackageManager manager = context.getPackageManager();
            ApplicationInfo info = manager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (null != info.metaData) {
                result = info.metaData.getString(name, defaultVal);
            }
        } catch (PackageManager.NameNotFoundException error) {
            SmartLog.e("RestClientContext", "getMetadata PackageManager.NameNotFoundExp");
        }
        return result;
    }
}
