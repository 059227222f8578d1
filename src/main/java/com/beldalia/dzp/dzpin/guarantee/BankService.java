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

import io.reactivex.k;

import java.util.Map;

public interface BankService {

    k<PersonBankAuthResponse> getPersonBankAuth(String login, String token);

    /**
     * Unlike the other calls, this one takes no login or token, only the f and _a selectors plus
     * the content.
     */
    k<BaseResponse> submitForm(String f, String _a, String content);

    k<BaseResponse> checkStatus(String login, String token);

    k<PaymentAccountBean> getPaymentAccount(String login, String token);

    /**
     * The branch list is filtered by both bank and city, so getCities for the same bank is needed
     * first to get a cityId.
     */
    k<BranchBanksBean> getBranchBanks(String login, String token, String bankId, String cityId);

    k<CitiesBean> getCities(String login, String token, String bankId);

    //用户个人信息
    k<PersonAuthBean> getPersonAuth(String login, String token);

    k<EnterpriseViewBean> getEnterpriseView(String login, String token);

    k<CompanyItrusBean> getCompanyItrus(String login, String token);

    k<BaseResponse> cancelRequest(String login, String token);

    k<BaseResponse> submitPayment(String login, String token);

    k<GetPaymentResponseBean> getPayment(String login, String token);

    /**
     * ticket and randstr may be null; every other argument is required.
     */
    k<GetCaptchaResponse> getCaptcha(String login, String token, String number, String type, @Nullable String ticket, @Nullable String randstr);

    /**
     * The amount is a float, so fractional amounts lose precision beyond float range.
     */
    k<BaseResponse> transfer(
            String login,
            String token,
            String from_guarantee_id,
            String to_guarantee_id,
            float amount);

    /**
     * The three auth-info calls share one response type and take caller-built params next to login
     * and token.
     */
    k<ChangeAuthInfoResponse> changeAuthInfo(String login, String token, Map<String, String> params);

    k<ChangeAuthInfoResponse> modifyAuthInfo(String login, String token, Map<String, String> params);

    k<ItrusignUserDetailBean> getItrusignUserDetail(String login, String token);

    k<ChangeAuthInfoResponse> updateAuthInfo(String login, String token, Map<String, String> params);
}
