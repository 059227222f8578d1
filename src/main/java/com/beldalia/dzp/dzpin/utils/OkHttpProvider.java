/*
 * Supplies one lazily built OkHttpClient for the app. The client has a 50 MiB disk cache under the
 * app cache directory, 10-second connect, write and read timeouts, and retry on connection
 * failure. An application interceptor passes each request through redirect before it is sent.
 * CACHE_PATH and the Cache are created when the class is first loaded, so DzpinApp.getAppContext()
 * must already return a context by then.
 */
package com.beldalia.dzp.dzpin.utils;

import com.beldalia.dzp.dzpin.DzpinApp;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpProvider {

    /**
     * Built once by getClient; the null check is not synchronized.
     */
    private static OkHttpClient client;

    public static final String CACHE_PATH = DzpinApp.getAppContext().getCacheDir() + "/okhttpcaches";

    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes is the cache's maximum size.
     */
    private static Cache cache = new Cache(new File(OkHttpProvider.CACHE_PATH), 50 * 1024 * 1024);

    /**
     * The server setting, read here alone: when the system property dzpin.server is set (e.g.
     * http://127.0.0.1:8080), requests for the app's own hosts (*.example) go to that server with
     * their path and query kept; unset, they go where the app's URLs say.
     */
    public static Request redirect(Request request) {
        String server = System.getProperty("dzpin.server");
        // An unparseable server value makes HttpUrl.parse return null, which leaves requests
        // unchanged, just as an unset property does.
        HttpUrl to = server == null ? null : HttpUrl.parse(server);
        if (to == null || !request.url().host().endsWith(".example")) {
            return request;
        }
        HttpUrl url = request.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
        return request.newBuilder().url(url).build();
    }

    public static OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            // 缓存策略拦截器，未注册到 builder
            Interceptor interceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {

                    // 没有网络的时候只用缓存
                    Request request = chain.request();
                    // FORCE_CACHE makes OkHttp answer only from the cache; with nothing cached, it
                    // returns a 504 response instead of using the network.
                    if (!NetworkUtil2.isConnected()) {
                        request = request.newBuilder()
                                .cacheControl(CacheControl.FORCE_CACHE)
                                .build();
                    }

                    Response response = chain.proceed(request);

                    if (NetworkUtil2.isConnected()) {
                        int maxAge = 0; // read from cache for 0s
                        Response re = response.newBuilder()
                                .header("Cache-Control", "public, max-age=" + maxAge)
                                .removeHeader("Pragma")
                                .build();
                    } else {
                        // 60 * 60 * 24 * 28 = 2,419,200 seconds.
                        int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale(陈旧)
                        response.newBuilder()
                                .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                                .removeHeader("Pragma")
                                .build();
                    }
                    return response;
                }
            };

            // redirect reads the system property on every request, so changing dzpin.server takes
            // effect without rebuilding the client.
            builder.addInterceptor(chain -> chain.proceed(redirect(chain.request())));
            builder.cache(cache);
            builder.connectTimeout(10, TimeUnit.SECONDS);
            builder.writeTimeout(10, TimeUnit.SECONDS);
            builder.readTimeout(10, TimeUnit.SECONDS);
            builder.retryOnConnectionFailure(true);

            client = builder.build();
        }
        return client;
    }

}
