/*
 * Fetches one guarantee's details by posting a form to the server, then hands the Gson-parsed
 * GuaranteeBean, or an error, to the caller's callback.
 */
package com.beldalia.dzp.dzpin.data.remote;

import androidx.annotation.NonNull;

import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.data.bean.GuaranteeBean;
import com.beldalia.dzp.dzpin.guarantee.GuaranteeLoader;
import com.beldalia.dzp.dzpin.guarantee.LoadCallback;

import java.util.LinkedHashMap;
import java.util.Map;

public class GuaranteeRemoteRepository implements GuaranteeLoader {

    private HttpRepository repository;

    public GuaranteeRemoteRepository() {
        repository = HttpRepository.getInstance();
    }

    @Override
    public void loadGuarantee(@NonNull String guaranteeId, LoadCallback<GuaranteeBean> callback) {
        // LinkedHashMap keeps insertion order, so the form fields are sent in this order; the
        // account and token are read when each call is made.
        Map<String,String> map = new LinkedHashMap<>();
        map.put("_a","guarantee_check");
        map.put("f","detail");
        map.put("login", DzpinApp.getAccount());
        map.put("token", DzpinApp.getToken());
        map.put("id",guaranteeId);
        // The callback is invoked on OkHttp's background thread, not on the main thread.
        repository.postWithCallback("https://server.example", map,GuaranteeBean.class,callback);
    }
}
