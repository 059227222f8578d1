/*
 * Callback that receives a result as a fastjson JSONObject.
 */
package com.beldalia.dzp.dzpin.utils;

import com.alibaba.fastjson.JSONObject;

public interface JsonCallback {
    void onResult(JSONObject resultJson);
}
