/*
 * A concrete provider with no behaviour of its own; its private constructor leaves the nested
 * Factory as the only way to create it.
 */
package com.huawei.hms.mlsdk.translate.network.rest.client;

import com.huawei.hms.mlsdk.common.MLApplication;

public class TranslateRestClientProvider extends AbstractRestClientProvider {

    private TranslateRestClientProvider(MLApplication app) {
        super(app);
    }

    public static class Factory {
        public static TranslateRestClientProvider create(MLApplication app) {
            return new TranslateRestClientProvider(app);
        }
    }
}
