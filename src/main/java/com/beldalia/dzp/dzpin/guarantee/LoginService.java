/*
 * Exchanges an account name and password for a login token by posting to a fixed portal endpoint
 * through HttpRepository. Access goes through a lazily created singleton.
 */
package com.beldalia.dzp.dzpin.guarantee;

import com.beldalia.dzp.dzpin.data.bean.LoginResultBean;
import com.beldalia.dzp.dzpin.data.remote.HttpRepository;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.Map;

public class LoginService {
    /**
     * Static, but assigned in the private constructor, so it is set once getInstance has run.
     */
    private static HttpRepository repository;
    private static LoginService instance;

    private LoginService() {
        repository = HttpRepository.getInstance();
    }

    public static LoginService getInstance() {
        if (null == instance) {
            instance = new LoginService();
        }
        return instance;
    }

    /**
     * 调用登陆接口，以账号和密码获取token
     */
    public Observable<LoginResultBean> login(String login, String password) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("_a", "token");
        params.put("f", "get");
        params.put("app_code", "sampleapp");
        params.put("login", login);
        params.put("passwd", password);
        // The password goes under the "passwd" key, and the reply is parsed into LoginResultBean.
        return repository.postObservable("https://app.portal.example/index.php", params, LoginResultBean.class);
    }
}
