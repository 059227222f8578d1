/*
 * Loader that never finds anything: every request fails at once through onError, so any caller
 * goes straight to its error path.
 */
package com.beldalia.dzp.dzpin.guarantee.fallback;

import androidx.annotation.NonNull;

import com.beldalia.dzp.dzpin.data.bean.GuaranteeBean;
import com.beldalia.dzp.dzpin.guarantee.GuaranteeLoader;
import com.beldalia.dzp.dzpin.guarantee.LoadCallback;

public class EmptyGuaranteeLoader implements GuaranteeLoader {

    @Override
    public void loadGuarantee(@NonNull String guaranteeId, LoadCallback<GuaranteeBean> callback) {
        callback.onError();
    }

}
