package com.beldalia.dzp.dzpin.data.bean;

import com.beldalia.dzp.dzpin.data.remote.BaseResponse;

/**
 * Reply of the apk_version query: exp is "successful" when version and url are filled.
 */
public class VersionBean extends BaseResponse {

    private String version;
    private String url;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
