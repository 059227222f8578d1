/*
 * Holds the header map for one request. Creating a Builder at once fills it with the standard
 * headers through RestClientContext.applyHeaders, and the map is passed on by reference to each
 * RequestHeaders it builds.
 */
package com.huawei.hms.mlsdk.translate.network.rest.client;

import com.huawei.hms.mlsdk.common.MLApplication;

import java.util.HashMap;
import java.util.Map;

public class RequestHeaders {
    private Map<String, String> headers = null;

    private RequestHeaders(Builder builder) {
        this.headers = builder.headers;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public static class Builder {
        private Map<String, String> headers = new HashMap<>();
        private RestClientContext clientContext = null;

        public Builder() {
            this(new RestClientContext(MLApplication.getInstance()));
        }

        /**
         * A null context is replaced with one for the global MLApplication instance.
         */
        public Builder(RestClientContext context) {
            this.clientContext = context;
            if (null == this.clientContext) {
                this.clientContext = new RestClientContext(MLApplication.getInstance());
            }
            // applyHeaders fills and returns this builder's own map, so the assignment keeps the
            // same map, and later addHeader calls still write into it.
            this.headers = this.clientContext.applyHeaders(this);
        }

        public Builder addHeader(String key, String value) {
            this.headers.put(key, value);
            return this;
        }

        public RequestHeaders build() {
            return new RequestHeaders(this);
        }
    }
}
