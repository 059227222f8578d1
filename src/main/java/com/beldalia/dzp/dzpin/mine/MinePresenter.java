/*
 * Loads and caches the profile data for the mine screen and reports every outcome to a MineView.
 * Each load builds a GET URL carrying the account and token and subscribes through HttpRepository.
 * When exp is "successful", the bean is cached and the matching show method is called; other exp
 * values go to an error method, and transport failures go to view.onError. refresh starts the
 * user-detail request together with either the enterprise or the personal request, chosen by the
 * category in DzpinApp. logout posts a delete request and, only on success, clears the cached
 * beans and the stored credentials before asking the view to open the login screen.
 */
package com.beldalia.dzp.dzpin.mine;

import androidx.annotation.NonNull;

import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.data.bean.EnterpriseViewBean;
import com.beldalia.dzp.dzpin.data.bean.ItrusignUserDetailBean;
import com.beldalia.dzp.dzpin.data.bean.LogoutResponse;
import com.beldalia.dzp.dzpin.data.bean.PersonAuthBean;
import com.beldalia.dzp.dzpin.data.remote.HttpRepository;
import com.beldalia.dzp.dzpin.utils.SimpleObserver;

import java.util.LinkedHashMap;
import java.util.Map;

public class MinePresenter {
    private MineView view;
    private HttpRepository repository;
    private String login;
    private String token;
    private PersonAuthBean personalInfo;
    private EnterpriseViewBean enterpriseInfo;
    private ItrusignUserDetailBean userDetail;

    /**
     * The presenter registers itself with the view through onResult before returning. login and
     * token are read once here and used only by loadUserDetail; the other requests read DzpinApp
     * each time they run, so a token changed later reaches only them.
     */
    public MinePresenter(MineView view) {
        this.view = view;
        this.login = DzpinApp.getAccount();
        this.token = DzpinApp.getToken();
        repository = HttpRepository.getInstance();
        view.onResult(this);
    }

    /**
     * Package-private accessor for the click handlers; it returns null until a successful
     * enterprise load and again after logout.
     */
    EnterpriseViewBean getEnterpriseInfo() {
        return enterpriseInfo;
    }
    public void loadEnterpriseInfo(){
        String url = String.format("%s?_d=app&_a=itrus_company_r17&f=view&login=%s&token=%s", "https://app.service.example/index.php",DzpinApp.getAccount(),DzpinApp.getToken());
        repository.getObservable(url, EnterpriseViewBean.class)
                .subscribe(new SimpleObserver<EnterpriseViewBean>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull EnterpriseViewBean enterpriseViewBean) {
                        // Only the exact exp "successful" counts as success. exp is dereferenced
                        // directly, so it must be non-null in every response.
                        if(enterpriseViewBean.getExp().equals("successful")){
                            // The cache is replaced only when the new bean differs by equals; the
                            // view is updated in both cases.
                            if (!enterpriseViewBean.equals(enterpriseInfo)) {
                                enterpriseInfo=enterpriseViewBean;
                            }
                            view.showEnterpriseInfo(enterpriseViewBean);
                        }else if(enterpriseViewBean.getExp().equals("company_not_exist")){
                            // The exact code "company_not_exist" becomes a fixed notice; any other
                            // exp is passed to the view as it is.
                            view.showEnterpriseError("企业信息未创建，请联系业务人员添加企业信息。");
                        }else{
                            view.showEnterpriseError(enterpriseViewBean.getExp());
                        }
                    }
                });

    }

    public void loadUserDetail() {
        String url = "https://app.service.example/index.php?_d=app&_a=itrusign_user&f=detail&login="+login+"&token="+token;
        repository.getObservable(url, ItrusignUserDetailBean.class)
                .subscribe(new SimpleObserver<ItrusignUserDetailBean>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull ItrusignUserDetailBean itrusignUserDetailBean) {
                        if(itrusignUserDetailBean.getExp().equals("successful")){
                            if (!itrusignUserDetailBean.equals(userDetail)) {
                                userDetail=itrusignUserDetailBean;
                            }
                            view.showUserDetail(itrusignUserDetailBean);
                        }else{
                            // The error text is exp and message joined with no separator, unlike
                            // the personal error, which puts a space between them.
                            view.showUserDetailError(itrusignUserDetailBean.getExp()+itrusignUserDetailBean.getMessage());
                        }
                    }
                });
    }

    PersonAuthBean getPersonalInfo() {
        return personalInfo;
    }
    public void loadPersonalInfo(){
        String url = String.format("%s?_d=app&_a=itrus_person_r17&f=detail&login=%s&token=%s", "https://app.service.example/index.php", DzpinApp.getAccount(), DzpinApp.getToken());
        repository.getObservable(url, PersonAuthBean.class)
                .subscribe(new SimpleObserver<PersonAuthBean>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull PersonAuthBean personAuthBean) {
                        if(personAuthBean.getExp().equals("successful")){
                            if (!personAuthBean.equals(personalInfo)) {
                                personalInfo=personAuthBean;
                            }
                            view.showPersonalInfo(personAuthBean);
                        }
                        else{
                            view.showPersonalInfoError(personAuthBean.getExp()+" "+personAuthBean.getMessage());
                        }
                    }
                });

    }


    public void logout() {
        String url = "https://app.service.example/index.php";
        // LinkedHashMap keeps the parameters in the order they are put.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("_d","app");
        params.put("_a","token");
        params.put("f", "del");
        params.put("code", "exampleco");
        params.put("login", DzpinApp.getAccount());
        params.put("token", DzpinApp.getToken());
        repository.postObservable(url, params, LogoutResponse.class)
                .subscribe(new SimpleObserver<LogoutResponse>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull LogoutResponse response) {
                        // Any exp other than "delete_successful", including null, is shown as a
                        // logout error and leaves the cache and credentials untouched.
                        if("delete_successful".equals(response.getExp())){
                            // 登出
                            personalInfo = null;
                            enterpriseInfo = null;
                            userDetail = null;
                            // Only the token and password are cleared; the account value in
                            // DzpinApp stays as it was.
                            DzpinApp.setToken(null);
                            DzpinApp.setPassword(null);
                            view.navigateToLogin();
                        } else {
                            view.showLogoutError(response.getExp());
                        }
                    }
                });
    }

    // 刷新用户详情及认证信息
    public void refresh() {
        loadUserDetail();
        // The category "itrus_company" selects the enterprise request; any other value, including
        // null, selects the personal one.
        if ("itrus_company".equals(DzpinApp.getCategory())) {
            loadEnterpriseInfo();
        } else {
            loadPersonalInfo();
        }
    }
}
