/*
 * Keeps a single manager instance and a static cache of RestClients keyed by provider class name
 * and base URL. getRestClient makes a new TranslateRestClientProvider each call, but because the
 * key uses only the class name, an existing client is reused for the same URL. Lookup and creation
 * run under the cache's lock.
 */
package com.huawei.hms.mlsdk.translate.network.rest.client;

import com.huawei.hms.mlsdk.common.MLApplication;

import java.util.HashMap;
import java.util.Map;

public class RestClientManager {
    private static final Object lock = new Object();
    private static Map<String, RestClient> clientCache = new HashMap<>();
    private static RestClientManager instance;

    private RestClientManager() {

    }

    public static RestClientManager getInstance() {
        synchronized (RestClientManager.class) {
            if (null == instance) {
                instance = new RestClientManager();
            }
            return instance;
        }
    }

    public RestClient getRestClient(String baseUrl) {
        AbstractRestClientProvider provider = TranslateRestClientProvider.Factory.create(MLApplication.getInstance());
        return getOrCreateClient(provider,baseUrl);
    }

    private RestClient getOrCreateClient(AbstractRestClientProvider provider, String baseUrl) {
        String cacheKey = provider.getClass().getName() + "." + baseUrl;
        synchronized (clientCache) {
            // The check and the creation share one synchronized block, so two threads cannot both
            // build a client for the same key. cacheClient locks the same monitor again, which
            // Java allows.
            return clientCache.containsKey(cacheKey) ? clientCache.get(cacheKey) : createRestClient(cacheKey, provider,baseUrl);
        }
    }


    /**
     * Whatever the provider returns is cached, null included, so later lookups for that key return
     * it without calling the provider again.
     */
    private RestClient createRestClient(String providerName, AbstractRestClientProvider provider, String baseUrl) {
        RestClient service = null;
        try {
            service = provider.createRestClient(baseUrl);
            cacheClient(providerName, service);
        } catch (RuntimeException error) {
            throw error;
        } catch (Exception error) {
            service = null;
        }
        return service;
    }

    private void cacheClient(String providerName, RestClient client) {
        synchronized (clientCache) {
            clientCache.remove(providerName);
            clientCache.put(providerName, client);
        }
    }
}
