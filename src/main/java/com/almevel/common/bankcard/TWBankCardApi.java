/*
 * Static wrapper around the OCR SDK's bank card API that adds server checks. initialized copies
 * the model and license from assets into the given folder and starts the SDK with two decrypted
 * key parts. It also wraps the caller's listener so that an SDK success is passed on only after a
 * POST to the bankcharge endpoint returns status 1. twStart asks the server for quota and starts
 * the SDK only on status 100033, and only if twRelease has not run since the request was sent. The
 * listener stored by initialized is shared static state read by twStart, so initialized must run
 * first.
 */
package com.almevel.common.bankcard;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import auth.support.AuthClient;
import auth.support.Crypto;
import auth.support.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensetime.senseid.sdk.ocr.bank.BankCardApi;
import com.sensetime.senseid.sdk.ocr.bank.BankCardInfo;
import com.sensetime.senseid.sdk.ocr.bank.OnBankCardScanListener;
import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.common.type.Size;
import com.sensetime.senseid.sdk.ocr.common.util.FileUtil;
import com.almevel.common.R;

public class TWBankCardApi {

    protected static final String LICENSE_FILE_NAME = "SenseID_OCR.lic";
    protected static final String MODEL_FILE_NAME   = "SenseID_Ocr_Bankcard.model";


    /**
     * Set by initialized and read by twStart's reply handler to report quota errors.
     */
    private static TWOnBankCardScanListener listener;

    /**
     * Counts calls to twRelease, so a quota reply that arrives after a release does not start the
     * scanner.
     */
    private static volatile int releaseCount;

    /**
     * Decrypts the first key part with the shared salt. Any exception is printed and null is
     * returned.
     */
    private static String getKeyPart1() {
        String key1 = null;
        try {
            key1 = Crypto.decrypt(AuthClient.keyPart1,AuthClient.salt);
        } catch (Exception e){
            e.printStackTrace();
        }
        return  key1;

    }

    /**
     * Same as getKeyPart1, but for the second key part; any decryption failure also yields null.
     */
    private static String getKeyPart2() {
        String key1 = null;
        try {
            key1 = Crypto.decrypt(AuthClient.keyPart2,AuthClient.salt);
        } catch (Exception e){
            e.printStackTrace();
        }
        return  key1;

    }


    public static String getTWVersion() {
        return BankCardApi.getVersion();
    }


    /**
     * File names are appended directly to modelPath, so the path must end with a separator, as the
     * twst/ path from BankCardActivity does.
     */
    public static void initialized(Context context,
                                   String modelPath,
                                   TWOnBankCardScanListener twOnBankCardScanListener) {
        listener = twOnBankCardScanListener;
        OnBankCardScanListener onBankCardScanListener = new OnBankCardScanListener() {

            @Override
            public void onError(@Nullable String message, ResultCode resultCode) {
                twOnBankCardScanListener.twOnError(message, resultCode);

            }

            @Override
            public void onOnlineCheckBegin() {
                twOnBankCardScanListener.twOnOnlineCheckBegin();

            }

            @Override
            public void onSuccess(final String resultCode, final BankCardInfo bankCardInfo) {
                // A null card info is dropped: neither listener callback runs and no request is
                // sent.
                if (null != bankCardInfo) {

                    // The scan result is only reported once the server accepts it.
                    HttpUtil.post(AuthClient.baseUrl+"/person/bankcharge", "appId=" + AuthClient.appId +
                                            "&serviceCode=" + context.getString(R.string.sId3)+
                                            "&bankCard=" + bankCardInfo.getCardNumber() +
                                            "&bankName=" + bankCardInfo.getBankName() +
                                            "&bankNo=" + bankCardInfo.getBankId()+
                                            "&cardName=" + bankCardInfo.getCardName()+
                                            "&cardType=" + bankCardInfo.getCardType()+
                                            "&onlyId=" + context.getPackageName()+
                                            "&operatingSystem=" + "Android"+
                                            "&versionNumber=" + Build.VERSION.RELEASE+
                                            "&trustSource=" + "ST",
                                    new HttpUtil.RequestCallback() {
                                        @Override
                                        public void onRequestComplete(String result) {
                                            // An empty reply or the text null is reported as
                                            // STID_E_HACK with a fixed message. Otherwise a JSON
                                            // status of the string 1 passes the result on, and any
                                            // other status forwards the server's message as
                                            // STID_E_HACK.
                                            if(result.equals("null")||result.equals("")) {
                                                twOnBankCardScanListener.twOnError("服务器异常", ResultCode.STID_E_HACK);

                                            }else {
                                                JSONObject object = JSON.parseObject(result);
                                                if(object.getString("status").equals("1")) {
                                                    twOnBankCardScanListener.twOnSuccess(resultCode, bankCardInfo);
                                                }else {
                                                    twOnBankCardScanListener.twOnError(object.getString("message"), ResultCode.STID_E_HACK);
                                                }

                                            }

                                        }
                                    });

                }
            }
        };

        // The assets must be copied before init, because init is given the copied file paths
        // rather than asset names.
        FileUtil.copyAssetsToFile(context, MODEL_FILE_NAME, modelPath + MODEL_FILE_NAME);
        FileUtil.copyAssetsToFile(context, LICENSE_FILE_NAME, modelPath + LICENSE_FILE_NAME);

        BankCardApi.init(modelPath + LICENSE_FILE_NAME,
                modelPath + MODEL_FILE_NAME,
                getKeyPart1(),
                getKeyPart2(),
                onBankCardScanListener);
    }


    public static void inputTWScanImage(Context context, byte[] data, Size dataSize, Rect cropRect, int orientation) {
        BankCardApi.inputScanImage(context, data, dataSize, cropRect, orientation);
    }


    public static void setTWMaxLossPercentage(@IntRange(from = 0, to = 100) int percentage) {
        BankCardApi.setMaxLossPercentage(percentage);
    }


    public static void setTWScanTimeout(@IntRange(from = 0) long milliseconds) {
        BankCardApi.setScanTimeout(milliseconds);
    }


    public static void twRelease() {
       // The counter is incremented before the release so an in-flight twStart reply sees a
       // changed count. For example, twStart reads 4, twRelease makes it 5, and the reply compares
       // 4 with 5 and does not start the SDK.
       releaseCount++;
       BankCardApi.release();
    }


    // Asks the server for the remaining quota; scanning starts only if it allows it.
    public static void twStart() {
        // Snapshot of the release counter, taken when the request is sent.
        final int count = releaseCount;

        HttpUtil.get("idc1003", new HttpUtil.RequestCallback() {
            @Override
            public void onRequestComplete(String result) {
                Log.w("银行卡余量",result);
                if(result.equals("null")||result.equals("")) {
                    listener.twOnError("服务器异常", ResultCode.STID_E_HACK);

                }else {
                    JSONObject object = JSON.parseObject(result);

                    // Only status 100033 starts the SDK, and only when no release has happened in
                    // between. Any other status reports the server's message through the listener
                    // whether or not a release happened.
                    if(object.getString("status").equals("100033")) {
                        if (count == releaseCount) {
                            BankCardApi.start();
                        }

                    }else {
                        listener.twOnError(object.getString("message"), ResultCode.STID_E_HACK);
                    }

                }
            }
        });


    }


    public static void twStop() {
        BankCardApi.stop();
    }

}
