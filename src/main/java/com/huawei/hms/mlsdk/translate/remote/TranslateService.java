package com.huawei.hms.mlsdk.translate.remote;

import java.util.Map;

import retrofit2.Call;
import retrofit2.v.a_2;
import retrofit2.v.j;
import retrofit2.v.o;
import retrofit2.v.x;

/**
 * The reply arrives as a raw String, and callers parse the JSON themselves.
 */
public interface TranslateService {

    @o
    Call<String> translate(@x String path, @j Map<String, String> headers, @a_2 String body);
}
