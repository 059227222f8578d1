/*
 * Serves GuaranteeBean records by id through a process-wide singleton that keeps an in-memory map.
 * A lookup tries the cache first, then the remote loader, and on a remote error the local loader.
 * The caller hears back only through its LoadCallback: directly on a cache hit, otherwise from
 * inside the delegate loader's callback. Entries are never removed, so a cached bean is served for
 * the rest of the instance's life.
 */
package com.beldalia.dzp.dzpin.guarantee;

import androidx.annotation.NonNull;

import com.beldalia.dzp.dzpin.data.bean.GuaranteeBean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tries the in-memory cache first, then the remote loader, then the local loader. A successful
 * remote bean, or any bean from the local loader, is cached.
 */
public class CachingGuaranteeLoader implements GuaranteeLoader {

    private final GuaranteeLoader localLoader;
    private final GuaranteeLoader remoteLoader;
    /**
     * Created lazily on the first load that returns a bean; null and empty both count as a miss.
     */
    private Map<String, GuaranteeBean> cache; //缓存
    private static CachingGuaranteeLoader instance;

    private CachingGuaranteeLoader(@NonNull GuaranteeLoader localLoader, @NonNull GuaranteeLoader remoteLoader) {
        this.localLoader = localLoader;
        this.remoteLoader = remoteLoader;
    }

    //从缓存获取数据
    private GuaranteeBean getCachedGuarantee(@NonNull String guaranteeId) {
        if (cache == null || cache.isEmpty()) return null;
        return cache.get(guaranteeId);
    }

    /**
     * Only the first call's loaders are used; once the instance exists, later arguments are
     * ignored.
     */
    public static CachingGuaranteeLoader getInstance(GuaranteeLoader l, GuaranteeLoader r){
        if (instance == null){

            instance = new CachingGuaranteeLoader(l, r);
        }
        return instance;
    }

    @Override
    public void loadGuarantee(@NonNull String guaranteeId, LoadCallback<GuaranteeBean> callback) {
        // 优先加载缓存
        GuaranteeBean cached = getCachedGuarantee(guaranteeId);
        if (cached != null) {
            callback.onSuccess(cached);
            return;
        }
        //查不到缓存再远程获取数据
        remoteLoader.loadGuarantee(guaranteeId, new LoadCallback<GuaranteeBean>() {
            @Override
            public void onSuccess(GuaranteeBean loaded) {
                if (cache == null) cache = new LinkedHashMap<>();
                // 更新缓存; a refused reply is not kept, so the next load asks the remote again.
                if ("successful".equals(loaded.getExp())) cache.put(guaranteeId, loaded);
                callback.onSuccess(loaded);
            }

            @Override
            public void onError() {
                // Reached only when the remote loader calls onError, not when it returns a refused
                // bean.
                localLoader.loadGuarantee(guaranteeId, new LoadCallback<GuaranteeBean>() {
                    @Override
                    public void onSuccess(GuaranteeBean loaded) {
                        if (cache == null) cache = new LinkedHashMap<>();
                        // 更新缓存
                        cache.put(guaranteeId, loaded);
                        callback.onSuccess(loaded);
                    }

                    @Override
                    public void onError() {
                        // When both loaders fail, the error goes straight to the caller and
                        // nothing is cached.
                        callback.onError();
                    }
                });
            }
        });
    }

}
