/*
 * Builds requests to a single backend script for bank account, payment, identity and e-signature
 * flows, and returns each one as an RxJava Observable that yields the response parsed into the
 * named bean class. Every method except fetchStream adds the caller's login and token, plus a
 * module key "_a" and a function key "f", to its request. It then hands the request to the shared
 * HttpRepository. Some calls pass their parameters in a query string to getObservable, and the
 * rest pass a string map to postObservable. The only state is that repository reference, so the
 * methods need no particular call order.
 */
package com.beldalia.dzp.dzpin.data.remote;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.guarantee.BankService;
import com.beldalia.dzp.dzpin.data.bean.BranchBanksBean;
import com.beldalia.dzp.dzpin.data.bean.ChangeAuthInfoResponse;
import com.beldalia.dzp.dzpin.data.bean.CitiesBean;
import com.beldalia.dzp.dzpin.data.bean.CompanyItrusBean;
import com.beldalia.dzp.dzpin.data.bean.CreateItruSignResponse;
import com.beldalia.dzp.dzpin.data.bean.EnterpriseViewBean;
import com.beldalia.dzp.dzpin.data.bean.GetCaptchaResponse;
import com.beldalia.dzp.dzpin.data.bean.GetContractDetailResponseBean;
import com.beldalia.dzp.dzpin.data.bean.GetContractListResponseBean;
import com.beldalia.dzp.dzpin.data.bean.GetPaymentResponseBean;
import com.beldalia.dzp.dzpin.data.bean.ItrusignUserDetailBean;
import com.beldalia.dzp.dzpin.data.bean.PaymentAccountBean;
import com.beldalia.dzp.dzpin.data.bean.PersonAuthBean;
import com.beldalia.dzp.dzpin.data.bean.PersonBankAuthResponse;
import com.beldalia.dzp.dzpin.data.bean.SignContractResponse;
import com.beldalia.dzp.dzpin.data.bean.SignedContractBean;

import io.reactivex.Observable;

import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class BankRemoteDataSource implements BankService {
    private static BankRemoteDataSource INSTANCE;
    /**
     * The repository is obtained once, when the instance is created, and every request made by
     * that instance goes through it.
     */
    private HttpRepository repository = HttpRepository.getInstance();

    public static BankRemoteDataSource getInstance(){
        return INSTANCE == null ? new BankRemoteDataSource() : INSTANCE;
    }

    @Override
    public Observable<ChangeAuthInfoResponse> updateAuthInfo(String login, String token,@NonNull Map<String, String> params) {
        params.put("_d", "app");
        params.put("_a", "itrus_company_r17");
        params.put("f", "bankaccount_change");
        params.put("login", login);
        params.put("token", token);

        // All POSTs here go to the same script, so the action is picked only by the "_a" and "f"
        // fields in the body.
        return repository.postObservable("https://app.backend.example/index.php", params, ChangeAuthInfoResponse.class);
    }

    @Override
    public Observable<BaseResponse> transfer(String login, String token, String orderNumber, String sign, float fee) {
        Map<String, String> params = new HashMap<>();
        params.put("_d", "app");
        params.put("_a", "itrus_company_r17");
        params.put("f", "payment_verify");
        params.put("login", login);
        params.put("token", token);
        params.put("orderNumber", orderNumber);
        // A null sign leaves the key out of the request instead of sending an empty value.
        if (sign != null) {
            params.put("sign", sign);
        }
        // String.valueOf on a float always keeps a decimal point, so 100f is sent as "100.0" and
        // 12.5f as "12.5".
        params.put("paymentAmount", String.valueOf(fee));

        return repository.postObservable("https://app.backend.example/index.php", params, BaseResponse.class);
    }

    @Override
    public Observable<PersonBankAuthResponse> getPersonBankAuth(String login, String token) {
        // LinkedHashMap iterates its entries in the order they were put, unlike the HashMap used
        // in transfer.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("d", "app");
        params.put("_a", "itrus_person_r17");
        params.put("f", "apply");
        params.put("serviceCode", "idc0006");
        params.put("login", login);
        params.put("token", token);

        return repository.postObservable("https://app.backend.example/index.php", params, PersonBankAuthResponse.class);
    }

    @Override
    public Observable<EnterpriseViewBean> getEnterpriseView(String login, String token) {
        // String.format substitutes the arguments in order, so login "u1" and token "t9" give a
        // URL ending in f=view&login=u1&token=t9.
        String url = String.format("%s?_d=app&_a=itrus_company_r17&f=view&login=%s&token=%s", "https://app.backend.example/index.php", login, token);
        return repository.getObservable(url, EnterpriseViewBean.class);
    }

    @Override
    public Observable<BaseResponse> submitForm(String account, String token, String imgData) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("d", "app");
        params.put("_a", "itrus_person_r17");
        params.put("f", "face_apply");
        params.put("serviceCode", "idc0003");
        params.put("login", account);
        params.put("token", token);
        // The image data goes in the selfImg form field, in whatever string form the caller
        // supplies.
        params.put("selfImg", imgData);

        return repository.postObservable("https://app.backend.example/index.php", params, BaseResponse.class);
    }

    @Override
    public Observable<BaseResponse> submitPayment(String login, String token) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("_d", "app");
        params.put("_a", "itrus_company_r17");
        params.put("f", "apply");
        params.put("serviceCode", "idb0011");
        params.put("login", login);
        params.put("token", token);

        return repository.postObservable("https://app.backend.example/index.php", params, BaseResponse.class);
    }

    @Override
    public Observable<ChangeAuthInfoResponse> changeAuthInfo(String login, String token, Map<String, String> params) {
        params.put("_d", "app");
        params.put("_a", "itrus_person_r17");
        params.put("f", "change");
        params.put("login", login);
        params.put("token", token);

        return repository.postObservable("https://app.backend.example/index.php", params, ChangeAuthInfoResponse.class);
    }

    @Override
    public Observable<CompanyItrusBean> getCompanyItrus(String login, String token) {
        String url = String.format("%s?_d=app&_a=itrus_company_r17&f=detail&login=%s&token=%s", "https://app.backend.example/index.php", login, token);
        return repository.getObservable(url, CompanyItrusBean.class);
    }

    @Override
    public Observable<CitiesBean> getCities(String login, String token, String code) {
        // The code argument is sent as provinceCode, after login and token in the query string.
        String url = String.format("%s?_d=app&_a=itrus_company_r17&f=get_itrus_cityinfo&login=%s&token=%s&provinceCode=%s",
                "https://app.backend.example/index.php", login, token, code);
        return repository.getObservable(url, CitiesBean.class);
    }

    @Override
    public Observable<BaseResponse> checkStatus(String login, String token) {
        // Only login and token are sent here, with no order number, unlike transfer.
        String url = String.format("%s?_d=app&_a=itrus_company_r17&f=payment_query&login=%s&token=%s", "https://app.backend.example/index.php",
                login, token);
        return repository.getObservable(url, BaseResponse.class);
    }

    @Override
    public Observable<ItrusignUserDetailBean> getItrusignUserDetail(String login, String token) {
        String url = String.format("%s?_d=app&_a=itrusign_user&f=detail&login=%s&token=%s", "https://app.backend.example/index.php", login, token);
        return repository.getObservable(url, ItrusignUserDetailBean.class);
    }

    @Override
    public Observable<ChangeAuthInfoResponse> modifyAuthInfo(String account, String token, Map<String, String> params) {
        // A fresh map is built, so the caller's params are only read. Because putAll runs after
        // the fixed keys, a caller entry such as "f" overrides the value set here. A null params
        // sends only the fixed keys.
        Map<String, String> map = new HashMap<>();
        map.put("_d", "app");
        map.put("_a", "itrus_company_r17");
        map.put("f", "change");
        map.put("login", account);
        map.put("token", token);
        if (params != null) {
            map.putAll(params);
        }
        return repository.postObservable("https://app.backend.example/index.php", map, ChangeAuthInfoResponse.class);
    }

    @Override
    public Observable<BranchBanksBean> getBranchBanks(String login, String token, String cityCode, String bankCode) {
        Map<String, String> params = new HashMap<>();
        params.put("_d", "app");
        params.put("_a", "itrus_company_r17");
        params.put("f", "get_itrus_branchbankinfo");
        params.put("login", login);
        params.put("token", token);
        params.put("cityCode", cityCode);
        params.put("bankCode", bankCode);

        return repository.postObservable("https://app.backend.example/index.php", params, BranchBanksBean.class);
    }

    @Override
    public Observable<GetPaymentResponseBean> getPayment(String login, String token) {
        String url = String.format("%s?_d=app&_a=itrus_company_r17&f=payment&login=%s&token=%s",
                "https://app.backend.example/index.php", login, token);
        return repository.getObservable(url, GetPaymentResponseBean.class);
    }

    @Override
    public Observable<GetCaptchaResponse> getCaptcha(String login, String token, String mobile, String app,
                                            @Nullable String usages, @Nullable String rand) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("_d", "app");
        // The module key comes from the app argument, so the same captcha function can be
        // requested under different modules.
        params.put("_a", app);
        params.put("f", "get_captcha_mobile");
        params.put("login", login);
        params.put("token", token);
        params.put("mobile", mobile);
        // usages and rand are optional, and a null value leaves its key out of the request
        // entirely.
        if (usages != null) {
            params.put("usages", usages);
        }
        if (rand != null) {
            params.put("rand", rand);
        }

        return repository.postObservable("https://app.backend.example/index.php", params, GetCaptchaResponse.class);
    }

    @Override
    public Observable<PaymentAccountBean> getPaymentAccount(String login, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("_d", "app");
        params.put("_a", "itrus_company_r17");
        params.put("f", "bankaccount_detail");
        params.put("login", login);
        params.put("token", token);

        return repository.postObservable("https://app.backend.example/index.php", params, PaymentAccountBean.class);
    }

    @Override
    public Observable<PersonAuthBean> getPersonAuth(String login, String token) {
        String url = String.format("%s?_d=app&_a=itrus_person_r17&f=detail&login=%s&token=%s", "https://app.backend.example/index.php", login, token);
        return repository.getObservable(url, PersonAuthBean.class);
    }

    @Override
    public Observable<BaseResponse> cancelRequest(String account, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("_d", "app");
        params.put("_a", "itrus_company_r17");
        params.put("f", "bankaccount_apply");
        params.put("serviceCode", "idb0039");
        params.put("login", account);
        params.put("token", token);

        return repository.postObservable("https://app.backend.example/index.php", params, BaseResponse.class);
    }

    /**
     * The caller's params are merged last with putAll, so they can override any fixed key such as
     * serviceCode. A null params throws NullPointerException at that putAll.
     */
    public Observable<CreateItruSignResponse> applyItrusign(String login, String token, String captcha, Map<String, String> params) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("_d", "app");
        map.put("_a", "itrusign_user");
        map.put("f", "apply");
        map.put("serviceCode", "idb0011");
        map.put("login", login);
        map.put("token", token);
        map.put("captcha", captcha);
        map.putAll(params);

        return repository.postObservable("https://app.backend.example/index.php", map, CreateItruSignResponse.class);
    }

    public Observable<GetContractDetailResponseBean> getContractDetail(String login, String token, String e_c_id, String e_c_s_id) {
        // The two ids go into the query in the order e_c_id then e_c_s_id, which is the reverse of
        // the parameter order in signContract.
        String url = String.format("%s?_d=app&_a=esign_r17&f=contract_detail&login=%s&token=%s&e_c_id=%s&e_c_s_id=%s",
                "https://app.backend.example/index.php", login, token, e_c_id, e_c_s_id);
        return repository.getObservable(url, GetContractDetailResponseBean.class);
    }

    public Observable<GetContractListResponseBean> getContractList(String login, String token, int page) {
        // Locale.CHINA fixes how %d renders the page number, so page 3 always yields p=3 whatever
        // the device locale. The %s arguments are not affected by the locale.
        String url = String.format(Locale.CHINA, "%s?_d=app&_a=esign_r17&f=list&login=%s&token=%s&p=%d",
                "https://app.backend.example/index.php", login, token, page);
        return repository.getObservable(url, GetContractListResponseBean.class);
    }

    public Observable<SignedContractBean> getSignedContract(String login, String token, String contractId) {
        // contractId is sent under e_c_id, the same key getContractDetail uses for its first id.
        String url = String.format("%s?_d=app&_a=esign_r17&f=contract_get&login=%s&token=%s&e_c_id=%s",
                "https://app.backend.example/index.php", login, token, contractId);
        return repository.getObservable(url, SignedContractBean.class);
    }

    public Observable<InputStream> fetchStream(String urlPath) {
        // The URL is passed through unchanged, so it must be a complete address, and the body is
        // requested as a raw InputStream rather than a parsed bean.
        return repository.getObservable(urlPath, InputStream.class);
    }

    public Observable<SignContractResponse> signContract(String login, String token,
                                                String e_c_s_id, String e_c_id,
                                                String signImg, String captcha) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("_d", "app");
        params.put("_a", "esign_r17");
        params.put("f", "contract_sign");
        params.put("serviceCode", "idb0011");
        params.put("e_c_s_id", e_c_s_id);
        params.put("e_c_id", e_c_id);
        params.put("captcha", captcha);
        params.put("login", login);
        params.put("token", token);
        // The signature image is sent under "sign" only when it is non-null. Leaving it out does
        // not change the other fields.
        if (signImg != null) {
            params.put("sign", signImg);
        }
        return repository.postObservable("https://app.backend.example/index.php", params, SignContractResponse.class);
    }
}
