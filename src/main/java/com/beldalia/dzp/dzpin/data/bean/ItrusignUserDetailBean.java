package com.beldalia.dzp.dzpin.data.bean;

import com.beldalia.dzp.dzpin.data.remote.BaseResponse;

/**
 * Reply of itrusign_user detail. An empty userId means no signing account exists yet. equals is
 * left as identity: MinePresenter keeps the last reply by comparing instances.
 */
public class ItrusignUserDetailBean extends BaseResponse {

    private String userId;
    private String name;
    private String mobile;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }
}
