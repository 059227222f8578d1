/*
 * A Retrofit interface for one POST call whose relative path, header map and JSON string body are
 * all supplied for each call.
 */
package com.huawei.hms.mlsdk.translate.remote;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface TranslateService {

    @POST
    Call<String> translate(@Url String path, @HeaderMap Map<String, String> headers, @Body String body);
}
