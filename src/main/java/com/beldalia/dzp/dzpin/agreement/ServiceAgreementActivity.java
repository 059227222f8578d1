/*
 * Records the user's consent to the service agreement. Tapping btnSubmit posts a consent request
 * built from the account and token held by DzpinApp. The exp string in the server's reply decides
 * whether the app moves on to MainActivity or only shows a toast. onCreate must run before
 * submitAgreement, because onCreate is where the shared HttpRepository is fetched.
 */
package com.beldalia.dzp.dzpin.agreement;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.beldalia.dzp.dzpin.AppContants;
import com.beldalia.dzp.dzpin.BaseActivity;
import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.data.bean.ServiceAgreementBean;
import com.beldalia.dzp.dzpin.data.remote.HttpRepository;
import com.beldalia.dzp.dzpin.databinding.ActivityServiceAgreementBinding;
import com.beldalia.dzp.dzpin.main.MainActivity;
import com.beldalia.dzp.dzpin.utils.SimpleObserver;

import java.util.LinkedHashMap;
import java.util.Map;

public class ServiceAgreementActivity extends BaseActivity<ActivityServiceAgreementBinding> implements View.OnClickListener {

    private String login, token;
    private HttpRepository repository;

    @Override
    protected boolean isTransparentStatusBar() {
        return false;
    }

    @Override
    protected ActivityServiceAgreementBinding createBinding() {
        return ActivityServiceAgreementBinding.inflate(getLayoutInflater());
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    /**
     * 调用接口通知服务器用户对“服务协议”的同意
     */
    public void submitAgreement() {
        // LinkedHashMap keeps the parameters in the order they are put.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("_d", "app");
        params.put("_a", "member_");
        params.put("f", "change_state_agreement");
        params.put("code", "sampleapp");
        // Account and token are read from DzpinApp when the user submits, so a change made after
        // onCreate is picked up.
        params.put("login", DzpinApp.getAccount());
        params.put("token", DzpinApp.getToken());
        params.put("state_agreement", "1");
        // The request runs asynchronously and reports back through SimpleObserver. This activity
        // is not finished after MainActivity starts.
        repository.postObservable(AppContants.baseUrl, params, ServiceAgreementBean.class)
                .subscribe(new SimpleObserver<ServiceAgreementBean>() {
                    @Override
                    public void onSuccess(ServiceAgreementBean bean) {
                        Log.i("http_serviceAgreement", bean.getExp());
                        // A reply of "login_inactive" is handled the same as success and also
                        // opens MainActivity.
                        if (bean.getExp().equals("successful") || bean.getExp().equals("login_inactive")) {
                            Intent intent = new Intent(ServiceAgreementActivity.this, MainActivity.class);
                            startActivity(intent);
                        } else if (bean.getExp().equals("company_not_exist")) {
                            showShortToast("企业信息未创建，请联系客户经理！");
                        } else {
                            // Any other exp value is shown to the user word for word as the toast
                            // text.
                            showShortToast(bean.getExp());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e("http_serviceAgreement", "submit failed", e);
                        // After a failure the user stays on this screen and can tap submit again.
                        showShortToast("提交失败，请检查网络后重试！");
                    }
                });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnSubmit) {
            submitAgreement();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        login = DzpinApp.getAccount();
        token = DzpinApp.getToken();
        repository = HttpRepository.getInstance();
        binding.btnSubmit.setOnClickListener(this);
    }

}
