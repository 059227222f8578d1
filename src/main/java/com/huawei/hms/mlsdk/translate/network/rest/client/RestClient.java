/*
 * Wraps a Retrofit instance and turns service interfaces such as TranslateService into callable
 * proxies through Retrofit.create.
 */
package com.huawei.hms.mlsdk.translate.network.rest.client;

import retrofit2.Retrofit;

public class RestClient {
    private Retrofit retrofit;

    public RestClient(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }
}
