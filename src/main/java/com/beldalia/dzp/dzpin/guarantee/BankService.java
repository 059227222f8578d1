/*
 * Declares remote calls that return RxJava Observables of response beans. Every call takes the
 * user's login and token. Some calls add ids, a number, a transfer amount, nullable extras or a
 * string parameter map.
 */
package com.beldalia.dzp.dzpin.guarantee;

import androidx.annotation.Nullable;

import com.beldalia.dzp.dzpin.data.bean.BranchBanksBean;
import com.beldalia.dzp.dzpin.data.bean.ChangeAuthInfoResponse;
import com.beldalia.dzp.dzpin.data.bean.CitiesBean;
import com.beldalia.dzp.dzpin.data.bean.CompanyItrusBean;
import com.beldalia.dzp.dzpin.data.bean.EnterpriseViewBean;
import com.beldalia.dzp.dzpin.data.bean.GetCaptchaResponse;
import com.beldalia.dzp.dzpin.data.bean.GetPaymentResponseBean;
import com.beldalia.dzp.dzpin.data.bean.ItrusignUserDetailBean;
import com.beldalia.dzp.dzpin.data.bean.PaymentAccountBean;
import com.beldalia.dzp.dzpin.data.bean.PersonAuthBean;
import com.beldalia.dzp.dzpin.data.bean.PersonBankAuthResponse;
import com.beldalia.dzp.dzpin.data.remote.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public interface BankService {

    Observable<PersonBankAuthResponse> getPersonBankAuth(String login, String token);

    /**
     * Sends one base64 face image with the account and token.
     */
    Observable<BaseResponse> submitForm(String login, String token, String imgData);

    Observable<BaseResponse> checkStatus(String login, String token);

    Observable<PaymentAccountBean> getPaymentAccount(String login, String token);

    /**
     * Branch banks are narrowed by both a bank id and a city id, while getCities takes only the
     * bank id. So a city list for a bank can be fetched before branches are asked for.
     */
    Observable<BranchBanksBean> getBranchBanks(String login, String token, String bankId, String cityId);

    Observable<CitiesBean> getCities(String login, String token, String bankId);

    //用户个人信息
    Observable<PersonAuthBean> getPersonAuth(String login, String token);

    Observable<EnterpriseViewBean> getEnterpriseView(String login, String token);

    Observable<CompanyItrusBean> getCompanyItrus(String login, String token);

    /**
     * cancelRequest, submitPayment and checkStatus send nothing beyond login and token and return
     * only the common BaseResponse.
     */
    Observable<BaseResponse> cancelRequest(String login, String token);

    Observable<BaseResponse> submitPayment(String login, String token);

    Observable<GetPaymentResponseBean> getPayment(String login, String token);

    /**
     * ticket and randstr may be null; number and type are always passed as plain strings.
     */
    Observable<GetCaptchaResponse> getCaptcha(String login, String token, String number, String type, @Nullable String ticket, @Nullable String randstr);

    /**
     * The amount is a float, so it is subject to binary rounding; for example, 0.1 is not held
     * exactly.
     */
    Observable<BaseResponse> transfer(
            String login,
            String token,
            String from_guarantee_id,
            String to_guarantee_id,
            float amount);

    /**
     * changeAuthInfo, modifyAuthInfo and updateAuthInfo share one shape: extra fields go in a
     * string map and the reply is a ChangeAuthInfoResponse.
     */
    Observable<ChangeAuthInfoResponse> changeAuthInfo(String login, String token, Map<String, String> params);

    Observable<ChangeAuthInfoResponse> modifyAuthInfo(String login, String token, Map<String, String> params);

    Observable<ItrusignUserDetailBean> getItrusignUserDetail(String login, String token);

    Observable<ChangeAuthInfoResponse> updateAuthInfo(String login, String token, Map<String, String> params);
}
