/*
 * Translates one text string through a cloud REST endpoint. create hands out one cached translator
 * per pair of app key and setting, and asyncTranslate wraps a single-text request in a Callable.
 * remoteTranslate checks the text length, the URL list and the headers, serialises the request
 * with Gson, then posts it to each configured service URL in turn until one answers HTTP 200.
 * handleResult parses that body into MLTranslateResult objects, and a non-zero service return code
 * comes back as a single result whose text holds the code and message instead of an exception.
 */
package com.huawei.hms.mlsdk.translate.cloud;

import com.google.gson.Gson;
import com.huawei.hmf.tasks.e;
import com.huawei.hmf.tasks.h;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLApplicationSetting;
import com.huawei.hms.mlsdk.common.internal.client.AppSettingHolder;
import com.huawei.hms.mlsdk.common.internal.client.SmartLog;
import com.huawei.hms.mlsdk.translate.MLTranslateRequest;
import com.huawei.hms.mlsdk.translate.MLTranslateResult;
import com.huawei.hms.mlsdk.translate.remote.TranslateService;
import com.huawei.hms.mlsdk.translate.network.rest.client.RequestHeaders;
import com.huawei.hms.mlsdk.translate.network.rest.client.RestClient;
import com.huawei.hms.mlsdk.translate.network.rest.client.RestClientManager;
import com.huawei.hms.mlsdk.translate.cloud.bo.RemoteTranslateResponse;
import com.huawei.hms.mlsdk.translate.cloud.bo.RemoteTranslateResult;
import com.huawei.hms.mlsdk.translate.cloud.bo.RemoteTranslatedResultData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import retrofit2.Response;

public class MLRemoteTranslator {
    /**
     * The limit is compared with String.length, so it counts UTF-16 chars; a 5001-char text throws
     * before any network call is made.
     */
    private static final int CLOUD_TRANSLATOR_UPPER_LIMIT = 5000;

    private static final String TAG="MLRemoteTranslator";

    /**
     * Maps app key plus setting to one translator and is only touched inside the synchronized
     * create, and nothing in this class removes entries.
     */
    private static final Map<AppSettingHolder<MLRemoteTranslateSetting>, MLRemoteTranslator> APP_SETTING_ANALYZER_MAP = new HashMap<AppSettingHolder<MLRemoteTranslateSetting>, MLRemoteTranslator>();


    private MLRemoteTranslateSetting setting;

    private MLApplication app;

    private TranslateService requestService;

    private MLRemoteTranslator(MLApplication app, MLRemoteTranslateSetting setting) {
        this.app = app;
        this.setting = setting;
        if (null != this.app) {
            SmartLog.i(TAG, "MLRemoteTranslator init ok, app=" + this.app.getAppName());
        }
    }

    /**
     * Calling this again with the same app key and an equal setting returns the same instance. The
     * synchronized modifier makes the check and the put atomic, and app must not be null because
     * getUniqueKey is called on it.
     */
    public static synchronized MLRemoteTranslator create(MLApplication app, MLRemoteTranslateSetting remoteSetting) {
        AppSettingHolder<MLRemoteTranslateSetting> appSettingHolder =
                AppSettingHolder.create(app.getUniqueKey(), remoteSetting);
        MLRemoteTranslator translator = APP_SETTING_ANALYZER_MAP.get(appSettingHolder);
        if (null == translator) {
            translator = new MLRemoteTranslator(app, remoteSetting);
            APP_SETTING_ANALYZER_MAP.put(appSettingHolder, translator);
        }
        return translator;
    }

    public void stop() {
    }

    public e<String> asyncTranslate(final String text) {
        // The language codes are read from the setting when call runs, not when asyncTranslate is
        // invoked, and any exception from remoteTranslate escapes from call.
        Callable<String> callable = new Callable<String>() {

            @Override
            public String call() throws Exception {

                String sourceLangCode = setting.getSourceLangCode();
                String targetLangCode = setting.getTargetLangCode() ;
                MLTranslateRequest request = new MLTranslateRequest(sourceLangCode,targetLangCode,
                        Arrays.asList(text));
                List<MLTranslateResult> result = remoteTranslate(request);
                // On a non-zero service return code the first result carries "code；message", so
                // the caller receives that string rather than a translation; with no results it
                // receives "".
                if(result != null && !result.isEmpty()){
                    return result.get(0).getText();
                }
                return "";
            }
        };
        return h.b(callable);
    }


    private List<MLTranslateResult> remoteTranslate(MLTranslateRequest request) throws Exception {
        List<String> sourceTexts = request.getSourceTexts();
        // Only the first text is length-checked, so the request must hold at least one text.
        String source = sourceTexts.get(0);
        if (source.length() > CLOUD_TRANSLATOR_UPPER_LIMIT){
            throw new IllegalArgumentException("source text is too long");
        }

        // The service URLs come from the global MLApplication instance's setting, not from the app
        // passed to create.
        MLApplicationSetting appSetting = MLApplication.getInstance().getAppSetting();
        List<String> serviceUrlList = appSetting.getMLServiceUrls();
        if(serviceUrlList == null || serviceUrlList.isEmpty()){
            throw new IllegalArgumentException("urlList is empty, fail to remoteTranslate");
        }

        // Building the headers fills in every header from the current settings, including a fresh
        // X-Request-ID for each call.
        RequestHeaders requestHeaders = new RequestHeaders.Builder().build();
        Map<String, String> headers = requestHeaders.getHeaders();
        if (isHeaderInvalidate(headers)) {
            throw new IllegalArgumentException("header param error, fail to remoteTranslate");
        }
        // This must run before packageParamJson so that an "auto" source is serialised as an empty
        // source language.
        handleSourceAuto(request);
        List<MLTranslateResult> results = null;
        String paramJson = packageParamJson(request);
        boolean isSuccess = false;
        // URLs are tried in list order. An IOException is logged and the next URL is tried, and a
        // response that is null or not 200 also falls through to the next URL.
        for (String serviceUrl : serviceUrlList) {
            try {
                RestClient restClient = RestClientManager.getInstance().getRestClient(serviceUrl);
                TranslateService requestService = restClient.createService(TranslateService.class);
                // The path is relative, so Retrofit resolves it against the base URL of the client
                // made for serviceUrl.
                Response<String> response = requestService.translate("v1/translation/language/translate", headers, paramJson).execute();
                if(response !=null){
                    SmartLog.e(TAG,"paramJson="+paramJson);
                    SmartLog.e(TAG,"response="+response.toString());
                }
                if (null != response && response.code() == 200 ) {
                    isSuccess = true;
                } else {
                    isSuccess = false;
                }
                if (isSuccess) {
                    results = handleResult(response);
                    return results;
                }
            } catch (IOException e1) {
                SmartLog.e(TAG,"Error===>"+e1.getMessage());
            }
        }
        // A success returns inside the loop, so reaching here means every URL failed and an
        // exception is thrown.
        if(!isSuccess){
            throw new IllegalArgumentException("Failed to remote translator.");
        }
        return results;
    }

    private String packageParamJson(MLTranslateRequest request) {
        Gson gson = new Gson();
        String json = gson.toJson(request);
        return json;
    }

    /**
     * Joins code and message with a full-width semicolon and a space; for example, retCode "1" and
     * retMsg "bad" give "1； bad".
     */
    private String packageRespMsg(RemoteTranslateResponse remoteResult) {
        String retCode = remoteResult.getRetCode();
        String retMsg = remoteResult.getRetMsg();
        return retCode + "\uff1b " + retMsg;
    }

    /**
     * Returns true when the headers are unusable: an empty appId, an Authorization value that is
     * empty once "Bearer " is removed (for example "Bearer " alone), or an empty X-Package-Name.
     */
    private boolean isHeaderInvalidate(Map<String, String> header) {
        String appId = header.get("appId");
        if (null == appId || appId.isEmpty()) {
            SmartLog.e(TAG, "header app_id is empty");
            return true;
        } else {
            String apiKey = header.get("Authorization");
            String api_key = apiKey.replace("Bearer ", "");
            if (api_key.isEmpty()) {
                SmartLog.e(TAG, "header file api_key is empty");
                return true;
            }
            String packageName = header.get("X-Package-Name");
            if (null == packageName || packageName.isEmpty()) {
                SmartLog.e(TAG, "header file package_name is empty");
                return true;
            }
            return false;
        }
    }

    /**
     * A body that Gson parses to null throws. Any retCode other than "0" yields one result built
     * from the code and message, tagged with the setting's language codes. A missing data object
     * or an empty result list yields an empty list, and each non-null entry is copied with its own
     * language codes.
     */
    private List<MLTranslateResult> handleResult(Response<String> response) throws Exception {
        List<MLTranslateResult> results = new ArrayList<MLTranslateResult>();
        String jsonString = response.body();
        SmartLog.e(TAG,"resp body="+jsonString);
        Gson gson = new Gson();
        RemoteTranslateResponse remoteResult = gson.fromJson(jsonString, RemoteTranslateResponse.class);
        if (null == remoteResult) {
            throw new IllegalArgumentException("Cloud service return the empty result.");
        }
        String retCode = remoteResult.getRetCode();
        if (!"0".equals(retCode)) {
            String retCodeMsg = packageRespMsg(remoteResult);
            results.add(new MLTranslateResult(retCodeMsg, setting.getSourceLangCode(), setting.getTargetLangCode()));
            return results;
        }
        RemoteTranslatedResultData resultData = remoteResult.getData();
        if (null != resultData) {

            List<RemoteTranslateResult> translateResults = resultData.getTranslatedResults();
            if (null != translateResults && !translateResults.isEmpty()) {

                for (RemoteTranslateResult temp : translateResults) {
                    if (null != temp) {
                        String sourceLanguage = temp.getSourceLanguage();
                        String targetLanguage = temp.getTargetLanguage();
                        String text = temp.getText();
                        MLTranslateResult mlTranslateResult = new MLTranslateResult(text, sourceLanguage,
                                targetLanguage);
                        results.add(mlTranslateResult);
                    }
                }
            }
        }
        return results;
    }
    
    /**
     * A source code of "auto", in any letter case, becomes an empty source language on the request
     * only; the setting itself keeps "auto".
     */
    private void handleSourceAuto(MLTranslateRequest request) {
        String sourceLangCode = setting.getSourceLangCode();
        if ("auto".equalsIgnoreCase(sourceLangCode)) {

            request.setSourceLanguage("");
        }
    }
}
