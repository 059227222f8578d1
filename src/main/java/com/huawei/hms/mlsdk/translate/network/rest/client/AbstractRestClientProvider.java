/*
 * Builds a RestClient for a base URL, falling back to the first configured ML service URL when
 * none is given. Each client wraps a Retrofit instance that has a converter factory and an OkHttp
 * client configured with the secure library's SSL socket factory, trust manager and hostname
 * verifier, and 20-second timeouts. Subclasses only supply the MLApplication whose
 * RestClientContext provides the context and settings.
 */
package com.huawei.hms.mlsdk.translate.network.rest.client;

import android.content.Context;

import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLApplicationSetting;
import com.huawei.hms.mlsdk.translate.remote.MaskedLog;
import com.huawei.secure.mlkit.common.ssl.b_2;
import com.huawei.secure.mlkit.common.ssl.c_2;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.u.a.k;

public abstract class AbstractRestClientProvider {

    protected RestClientContext clientContext;

    public AbstractRestClientProvider(MLApplication app) {
        this.clientContext = new RestClientContext(app);
    }

    /**
     * Returns the first URL in the settings, or "Unkonwn" when the settings or the list are
     * missing. Retrofit rejects that string as a base URL with an IllegalArgumentException, which
     * createRestClient rethrows.
     */
    private String getServiceUrl() {
        String defaultUrl = "Unkonwn";
        MLApplicationSetting rootSettings = this.clientContext.getSetting();
        if (rootSettings != null) {
            List<String> hostServerUrls = rootSettings.getMLServiceUrls();
            if (null != hostServerUrls && !hostServerUrls.isEmpty()) {
                return hostServerUrls.get(0);
            }
        }
        return defaultUrl;
    }

    private OkHttpClient buildHttpClient() {
        Context context = this.clientContext.getContext();
        //建立客户端请求构造器
        OkHttpClient.Builder builder= new OkHttpClient.Builder();

        // Failures while installing the socket factory are only logged, and the builder then keeps
        // OkHttp's default socket factory.
        try {
            //设置证书校验办法，准备工作，其中包含处理证书
            builder.sslSocketFactory(b_2.b(context), new c_2(context));
        } catch (IOException error) {
            MaskedLog.logError("AbstractRestClientProvider", error.getMessage());
        } catch (NoSuchAlgorithmException error) {
            MaskedLog.logError("AbstractRestClientProvider", error.getMessage());
        } catch (CertificateException error) {
            MaskedLog.logError("AbstractRestClientProvider", error.getMessage());
        } catch (KeyStoreException error) {
            MaskedLog.logError("AbstractRestClientProvider", error.getMessage());
        } catch (IllegalAccessException error) {
            MaskedLog.logError("AbstractRestClientProvider", error.getMessage());
        } catch (KeyManagementException error) {
            MaskedLog.logError("AbstractRestClientProvider", error.getMessage());
        }
        builder.hostnameVerifier(b_2.b_4);
        //设置连接超时、调用超时和读取超时
        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.callTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);

        return builder.build();
    }

    /**
     * A null or empty baseUrl falls back to getServiceUrl. Retrofit requires a base URL that ends
     * in "/" for relative paths such as the translate path. RuntimeExceptions are rethrown
     * unchanged, while other exceptions are logged and null is returned.
     */
    public RestClient createRestClient(String baseUrl) {
        RestClient service = null;
        try {
            if (baseUrl == null || "".equals(baseUrl)) {
                baseUrl = getServiceUrl();
            }
            Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(k.f()).client(buildHttpClient()).build();
            service = new RestClient(retrofit);
        } catch (RuntimeException error) {
            throw error;
        } catch (Exception error) {
            MaskedLog.logError("AbstractRestClientProvider", "Failure to get rest client", error);
        }
        return service;
    }
}
