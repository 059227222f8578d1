/*
 * Wraps the remote e-signature service for one logged-in user and reports each outcome to an
 * ItrusignUserView. The account id and token are read once when the object is built, and every
 * request sends them along. Each public method starts one remote call and sends its result or
 * error to the view. loadEnterpriseInfo and loadPersonAuth keep their results here and set the
 * shared faceVerified flag, which the getters then return. submitCertification first fetches the
 * user's certified details and then passes them to submitSignRequest.
 */
package com.beldalia.dzp.dzpin.itrusign_user;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.data.bean.CreateItruSignResponse;
import com.beldalia.dzp.dzpin.data.bean.EnterpriseViewBean;
import com.beldalia.dzp.dzpin.data.bean.GetCaptchaResponse;
import com.beldalia.dzp.dzpin.data.bean.GetContractDetailResponseBean;
import com.beldalia.dzp.dzpin.data.bean.GetContractListResponseBean;
import com.beldalia.dzp.dzpin.data.bean.ItrusignUserDetailBean;
import com.beldalia.dzp.dzpin.data.bean.PersonAuthBean;
import com.beldalia.dzp.dzpin.data.bean.SignContractResponse;
import com.beldalia.dzp.dzpin.data.bean.SignedContractBean;
import com.beldalia.dzp.dzpin.data.remote.BankRemoteDataSource;
import com.beldalia.dzp.dzpin.utils.SimpleObserver;

import java.io.InputStream;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class ItrusignUserPresenter {
    /**
     * Supplies every remote call below; each is subscribed with a SimpleObserver that splits the
     * reply into onResult and onError.
     */
    private final BankRemoteDataSource remoteApi;
    private final ItrusignUserView view;
    /**
     * Account id captured at construction; its first character picks the enterprise or personal
     * path in submitCertification.
     */
    private final String userId;
    /**
     * Token captured at construction, so a later login that stores a new token is not seen by this
     * instance.
     */
    private final String token;
    /**
     * Stays null until loadEnterpriseInfo receives an exp of "successful"; a failed load leaves
     * the previous value.
     */
    private EnterpriseViewBean enterpriseView;
    /**
     * Stays null until loadPersonAuth receives an exp of "successful".
     */
    private PersonAuthBean personAuth;
    /**
     * Written by both loadEnterpriseInfo and loadPersonAuth, so whichever successful load finishes
     * last sets it.
     */
    private boolean faceVerified = false;

    public ItrusignUserPresenter(BankRemoteDataSource api, ItrusignUserView view) {
        this.remoteApi = api;
        this.view = view;
        userId = DzpinApp.getAccount();
        token = DzpinApp.getToken();
        // Hands the new presenter back to the view; callers only need to construct it.
        view.onResult(this);
    }

    /**
     * Maps an action to a service path, for example "sign" to "contract/sign"; any other value,
     * such as "delete", falls back to "user/create".
     */
    private String actionPath(String action) {
        switch (action) {
            case "create":
                return "user/create";
            case "update":
                return "user/update";
            case "sign":
                return "contract/sign";
        }
        return "user/create";
    }

    /**
     * Builds a six-digit string from SecureRandom, one digit from 0 to 9 per pass; leading zeros
     * are kept because digits are appended as text, so "042917" is a possible result.
     */
    private String generateRandomCode() {
        StringBuilder sb = new StringBuilder();
        Random rand = new SecureRandom();

        // 生成六个随机数字
        for (int i = 0; i < 6; i++) {
            int number = rand.nextInt(10);  // 生成0到9之间的随机数
            sb.append(number);
        }

        return sb.toString();
    }

    /**
     * Sends the certified details in options under the given action; failures and rejected replies
     * both go to onVerifyCodeFailed.
     */
    public void submitSignRequest(String action, Map<String, String> options) {

        remoteApi.applyItrusign(userId, token, action, options)
                .subscribe(new SimpleObserver<CreateItruSignResponse>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.onVerifyCodeFailed(e.getMessage());
                    }

                    @Override
                    public void onResult(@NonNull CreateItruSignResponse createItruSignResponse) {
                        // Success is a substring match on exp, whereas most other replies here are
                        // compared for equality.
                        if (createItruSignResponse.getExp().contains("successful")) {
                            Log.i("-----------", ":successful ");
                            view.onVerifyStepShown();
                        } else {
                            view.onVerifyCodeFailed(createItruSignResponse.getMessage());

                        }
                    }
                });
    }

    public void submitCertification(String action) {
        // Ids starting with "7" use the enterprise details and ids starting with "8" use the
        // personal details. Any other prefix makes no request and gives the view no callback.
        if (userId.startsWith("7")) {
            remoteApi.getEnterpriseView(userId, token)
                    .subscribe(new SimpleObserver<EnterpriseViewBean>() {
                        @Override
                        public void onError(@NonNull Throwable e) {
                            view.showError(e.getMessage());
                        }

                        @Override
                        public void onResult(@NonNull EnterpriseViewBean data) {
                            if (TextUtils.equals(data.getExp(), "successful")) {

                                // A successful reply with an empty name means the enterprise has
                                // no certification yet, so nothing is submitted.
                                if (TextUtils.isEmpty(data.getName())) {
                                    view.showError("还未认证");
                                } else {


                                    // The enterprise keys are name, idCode and the three
                                    // legal-representative fields, passed unchanged to
                                    // submitSignRequest.
                                    Map<String, String> options = new HashMap<>();
                                    options.put("name", data.getName());
                                    options.put("idCode", data.getIdCode());
                                    options.put("legalName", data.getLegalName());
                                    options.put("legalId", data.getLegalId());
                                    options.put("legalMobile", data.getLegalMobile());

                                    submitSignRequest(action, options);
                                }
                            } else if (TextUtils.equals("itrus_person_not_apply", data.getExp())) {
                                view.showError("还未进行过个人认证");
                            } else {
                                view.showError(data.getMessage());
                            }

                        }
                    });
        } else if (userId.startsWith("8")) {
            remoteApi.getPersonAuth(userId, token)
                    .subscribe(new SimpleObserver<PersonAuthBean>() {
                        @Override
                        public void onError(@NonNull Throwable e) {
                            view.showError(e.getMessage());
                        }

                        @Override
                        public void onResult(@NonNull PersonAuthBean data) {
                            if (TextUtils.equals("successful", data.getExp())) {
                                // The personal keys (name, idCard, bankcard, mobile) differ from
                                // the enterprise set, so the service receives a different map for
                                // each user type.
                                Map<String, String> options = new HashMap<>();
                                options.put("name", data.getName());
                                options.put("idCard", data.getIdCard());
                                options.put("bankcard", data.getBankcard());
                                options.put("mobile", data.getMobile());

                                submitSignRequest(action, options);
                            } else {
                                view.showError(data.getMessage());
                            }

                        }
                    });
        }
    }

    /**
     * scale goes through actionPath to choose the path the code is sent for; each call generates a
     * fresh six-digit value with generateRandomCode.
     */
    public void requestCaptcha(String mobile, String scale) {
        remoteApi.getCaptcha(userId, token, mobile, "esign_r17", actionPath(scale), generateRandomCode())
                .subscribe(new SimpleObserver<GetCaptchaResponse>() {
                               @Override
                               public void onError(@NonNull Throwable e) {
                                   view.showError(e.getMessage());
                               }

                               @Override
                               public void onResult(@NonNull GetCaptchaResponse getCaptchaResponse) {

                                   // Only state "1" counts as sent. Every other state sends the
                                   // reply's exp to onLoadFailed and its message to
                                   // onCodeSendFailed.
                                   if (getCaptchaResponse.getState().equals("1")) {
                                       view.onCodeSent();//验证码已发送
                                       view.onCodeSendFailed("验证码已发送");
                                   } else {
                                       view.onLoadFailed(getCaptchaResponse.getExp());
                                       view.onCodeSendFailed(getCaptchaResponse.getMessage());
                                   }
                               }
                           }
                );
    }

    /**
     * Only a successful reply is cached. Other replies change nothing and tell the view nothing,
     * so getEnterpriseView can still return null afterwards.
     */
    public void loadEnterpriseInfo() {
        remoteApi.getEnterpriseView(userId, token)
                .subscribe(new SimpleObserver<EnterpriseViewBean>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showError(e.getMessage());
                    }

                    @Override
                    public void onResult(@NonNull EnterpriseViewBean data) {
                        if ("successful".equals(data.getExp())) {
                            enterpriseView = data;
                            // A face state of "1" sets the flag; any other value, including null,
                            // clears it.
                            faceVerified = "1".equals(data.getFaceState());
                        }

                    }
                });

    }

    public void loadContractDetail(String entId, String sn) {
        remoteApi.getContractDetail(userId, token, entId, sn)
                .subscribe(new SimpleObserver<GetContractDetailResponseBean>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showError(e.getMessage());
                    }

                    @Override
                    public void onResult(@NonNull GetContractDetailResponseBean data) {

                        view.onContractDetailLoaded(data);
                    }
                });
    }

    /**
     * page is passed straight through; a non-"successful" exp goes to onContractListFailed rather
     * than showError.
     */
    public void loadContractList(int page) {
        remoteApi.getContractList(userId, token, page)
                .subscribe(new SimpleObserver<GetContractListResponseBean>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showError(e.getMessage());
                    }

                    @Override
                    public void onResult(@NonNull GetContractListResponseBean data) {
                        if (TextUtils.equals(data.getExp(), "successful")) {
                            view.onContractListLoaded(data);
                        } else {
                            view.onContractListFailed(data.getExp());
                        }
                    }
                });
    }

    /**
     * Returns null until loadEnterpriseInfo has succeeded at least once.
     */
    public EnterpriseViewBean getEnterpriseView() {
        return enterpriseView;
    }

    public void loadUserDetail() {
        remoteApi.getItrusignUserDetail(userId, token)
                .subscribe(new SimpleObserver<ItrusignUserDetailBean>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showError(e.getMessage());
                    }

                    @Override
                    public void onResult(@NonNull ItrusignUserDetailBean itrusignUserDetailBean) {
                        view.onUserDetailLoaded(itrusignUserDetailBean);

                    }
                });
    }

    /**
     * Returns null until loadPersonAuth has succeeded at least once.
     */
    public PersonAuthBean getPersonAuth() {
        return personAuth;
    }

    /**
     * Works like loadEnterpriseInfo, but for a personal account: on success it caches the reply
     * and sets faceVerified from its face state.
     */
    public void loadPersonAuth() {
        remoteApi.getPersonAuth(userId, token)
                .subscribe(new SimpleObserver<PersonAuthBean>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showError(e.getMessage());
                    }

                    @Override
                    public void onResult(@NonNull PersonAuthBean data) {
                        if (data.getExp().equals("successful")) {
                            personAuth = data;
                            faceVerified = "1".equals(data.getFaceState());
                        }
                    }
                });
    }

    public boolean isFaceVerified() {
        return faceVerified;
    }

    /**
     * 获取指定地址文件的二进制流
     */
    public void loadContractPdf(String url) {
        // The stream is passed on still open; this presenter never reads it or closes it.
        remoteApi.fetchStream(url)
                .subscribe(new SimpleObserver<InputStream>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showError(e.getMessage());
                    }

                    @Override
                    public void onResult(@NonNull InputStream fileBytes) {
                        view.onFileDownloaded(fileBytes);
                    }
                });
    }

    public void loadSignedContract(String sn) {
        remoteApi.getSignedContract(userId, token, sn)
                .subscribe(new SimpleObserver<SignedContractBean>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showError(e.getMessage());
                    }

                    @Override
                    public void onResult(@NonNull SignedContractBean data) {
                        // state is numeric here; 1 means signed, and every other value passes the
                        // exp to onSignFailed.
                        if (data.getState() == 1) {
                            view.onContractSigned(data);
                        } else {
                            view.onSignFailed(data.getExp());
                        }
                    }
                });
    }

    /**
     * captcha is the code the user received through requestCaptcha. Both errors and failures go to
     * onStatusMessage, not showError.
     */
    public void signContract(String entId, String jobNo, String corpName, String captcha) {
        remoteApi.signContract(userId, token, entId, jobNo, corpName, captcha)
                .subscribe(new SimpleObserver<SignContractResponse>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.onStatusMessage(e.getMessage());
                    }

                    @Override
                    public void onResult(@NonNull SignContractResponse data) {
                        // State 1 calls onCancelled. State 0 joins exp and message with a comma,
                        // so exp "fail" with message "bad code" gives "fail,bad code", and a null
                        // message gives just "fail". Any other state calls nothing.
                        if (data.getState() == 1) {
                            view.onCancelled();
                        } else if (data.getState() == 0) {
                            view.onStatusMessage(data.getExp() + (data.getMessage() != null ? "," + data.getMessage() : ""));
                        }
                    }
                });
    }

    /**
     * The category saved at login chooses which certification record to load. The user-detail
     * request is issued right after it without waiting for its result, so the two replies are
     * independent.
     */
    public void loadAccountInfo() {
        if ("itrus_company".equals(DzpinApp.getCategory())) {
            loadEnterpriseInfo();
        } else {
            loadPersonAuth();
        }
        loadUserDetail();
    }
}
