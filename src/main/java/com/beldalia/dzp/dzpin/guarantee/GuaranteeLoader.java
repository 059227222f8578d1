/*
 * Contract for fetching one GuaranteeBean by id, with the outcome delivered through LoadCallback
 * instead of a return value.
 */
package com.beldalia.dzp.dzpin.guarantee;

import androidx.annotation.NonNull;

import com.beldalia.dzp.dzpin.data.bean.GuaranteeBean;

public interface GuaranteeLoader {

    /**
     * 根据户口id读取{@link GuaranteeBean}数据
     */
    void loadGuarantee(@NonNull String guaranteeId, LoadCallback<GuaranteeBean> callback);

}
