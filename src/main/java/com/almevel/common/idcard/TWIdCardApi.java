/*
 * Wraps the SDK's IdCardApi so that a card scan is gated by server round trips: a quota check
 * before the scanner starts and a charge request after each recognised side. initialized copies
 * the model and licence assets into a directory and decrypts two keys. It then registers an SDK
 * listener that forwards one-side, online-check and error events straight to the caller's
 * TWOnIdCardScanListener. A full success is reported only when the server answers status "1" to
 * the posted card fields. twStart asks the quota endpoint first and calls IdCardApi.start only
 * when the reply matches and no twRelease happened in between.
 */
package com.almevel.common.idcard;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.net.Crypto;
import base.net.AuthClient;
import base.net.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.common.type.Size;
import com.sensetime.senseid.sdk.ocr.common.util.FileUtil;
import com.sensetime.senseid.sdk.ocr.id.IdCardApi;
import com.sensetime.senseid.sdk.ocr.id.IdCardInfo;
import com.sensetime.senseid.sdk.ocr.id.KeyRequires;
import com.sensetime.senseid.sdk.ocr.id.OnIdCardScanListener;
import com.sensetime.senseid.sdk.ocr.id.ScanMode;
import com.sensetime.senseid.sdk.ocr.id.ScanSide;
import com.almevel.common.R;

/**
 * 身份证识别功能接口类，用于初始化、启动和停止身份证识别
 */
public final class TWIdCardApi {

    /**
     * IdCard Model 文件名
     */
    protected static final String MODEL_FILE_NAME = "SenseID_Ocr_Idcard.model";

    /**
     * OCR License 文件名
     */
    protected static final String LICENSE_FILE_NAME = "SenseID_OCR.lic";
    /**
     * Set by initialized and read only by twStart's quota callback, so initialized must run before
     * twStart; the scan callbacks use the captured mListener instead.
     */
    private static TWOnIdCardScanListener listener;

    /**
     * Counts calls to twRelease, so a quota reply that arrives after a release does not start the
     * scanner.
     */
    private static volatile int releaseCount;

    /**
     * A1密钥
     */
    private static String getA1() {
        String A_1 = null;
        try {
            // Any decryption failure is swallowed and null is returned, so init would then receive
            // a null key.
            A_1 = Crypto.decrypt(AuthClient.encryptedApiKey,AuthClient.secretKey);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return A_1;
    }

    /**
     * S1密钥
     */
    private static String getS1() {
        String S_1 = null;
        try {
            S_1 = Crypto.decrypt(AuthClient.encryptedApiSecret,AuthClient.secretKey);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return S_1;
    }

    /**
     * @return 身份证扫描SDK版本号
     */
    public static String getTWVersion() {
        return IdCardApi.getVersion();
    }

    /**
     * 初始化身份证扫描SDK函数
     *
     * @param path 模型路径
     */
    public static void initialized(final Context context, final String path, final TWOnIdCardScanListener mListener) {
        listener = mListener;
        // Captures context and mListener, which the charge requests and the forwarded events below
        // rely on.
        OnIdCardScanListener scanListener = new OnIdCardScanListener() {
            @Override
            public void onSuccess(final String resultImagePath, final IdCardInfo idCardInfo) {
                if (idCardInfo != null) {
                    // Side 2 or 0 posts the back-side fields; side 0 also matches the front check
                    // below, so two requests go out and twOnSuccess can fire once per good reply,
                    // e.g. twice for a side-0 result when both replies carry status 1.
                    if (idCardInfo.getSide() == 2 || idCardInfo.getSide()==0) {
                        // The back request sends issuing authority, validity period and back image
                        // type, together with app id, package name and OS release, in one form
                        // body.
                        HttpUtil.post(AuthClient.baseUrl + "/person/idcardbackcharge", "appId=" + AuthClient.appId + "&serviceCode=" + context.getString(R.string.sId2) + "&authority=" + idCardInfo.getAuthority() + "&validDate=" + idCardInfo.getTimeLimit() + "&onlyId=" + context.getPackageName() + "&source=" + idCardInfo.getBackImageType() + "&operatingSystem=Android&versionNumber=" + Build.VERSION.RELEASE + "&trustSource=ST", new HttpUtil.RequestCallback() {
                            @Override
                            public void onRequestComplete(final String response) {
                                // The literal text "null" and an empty body both count as a server
                                // failure, reported as "服务器异常" with STID_E_HACK.
                                if ((!response.equals("null"))&&(!response.equals(""))) {
                                    JSONObject result = JSON.parseObject(response);
                                    // Any status other than "1" passes the server's message to
                                    // twOnError with STID_E_HACK instead of reporting success.
                                    if (result.getString("status").equals("1")) {
                                        mListener.twOnSuccess(resultImagePath,idCardInfo);
                                    } else {
                                        mListener.twOnError(result.getString("message"), ResultCode.STID_E_HACK);
                                    }
                                }else {
                                    mListener.twOnError("服务器异常",ResultCode.STID_E_HACK);
                                }
                            }
                        });
                    }
                    if (idCardInfo.getSide() == 1 || idCardInfo.getSide()==0){
                        // The front request sends name, number, gender, nation, address and front
                        // image type; the birth date is the three birthday fields joined with
                        // hyphens in year, month, day order.
                        HttpUtil.post(AuthClient.baseUrl + "/person/idcardfrontcharge", "appId=" + AuthClient.appId + "&serviceCode=" + context.getString(R.string.sId2) + "&name=" + idCardInfo.getName() + "&idCode=" + idCardInfo.getNumber() + "&sex=" + idCardInfo.getGender() + "&nation=" + idCardInfo.getNation() + "&birthDate=" + idCardInfo.getBirthdayYear() + "-" + idCardInfo.getBirthdayMonth() + "-" + idCardInfo.getBirthdayDay() + "&address=" + idCardInfo.getAddress() + "&onlyId=" + context.getPackageName() + "&source=" + idCardInfo.getFrontImageType() + "&operatingSystem=Android&versionNumber=" + Build.VERSION.RELEASE + "&trustSource=ST", new HttpUtil.RequestCallback() {
                            @Override
                            public void onRequestComplete(final String response) {
                                if ((!response.equals("null"))&&(!response.equals(""))) {
                                    JSONObject result = JSON.parseObject(response);
                                    if (result.getString("status").equals("1")) {
                                        mListener.twOnSuccess(resultImagePath,idCardInfo);
                                    }else {
                                        mListener.twOnError(result.getString("message"),ResultCode.STID_E_HACK);
                                    }
                                }else {
                                    mListener.twOnError("服务器异常",ResultCode.STID_E_HACK);
                                }
                            }
                        });
                    }
                }
            }

            // Passed through without any server request; only onSuccess triggers one.
            @Override
            public void onOneSideSuccess(final IdCardInfo idCardInfo) {
                mListener.twOnOneSideSuccess(idCardInfo);
            }

            @Override
            public void onOnlineCheckBegin() {
                mListener.twOnOnlineCheckBegin();
            }

            @Override
            public void onError(@Nullable String message, ResultCode stidECode) {
                mListener.twOnError(message,stidECode);
            }

        };
        // 将模型文件copy到指定路径下
        FileUtil.copyAssetsToFile(context, MODEL_FILE_NAME, path + MODEL_FILE_NAME);
        // Both copies must finish before init, which reads the files from path; path is prefixed
        // directly, so it needs its trailing separator.
        FileUtil.copyAssetsToFile(context, LICENSE_FILE_NAME, path + LICENSE_FILE_NAME);

        // The keys are decrypted here, once per initialized call, and handed to the SDK with the
        // copied file paths.
        IdCardApi.init(path + LICENSE_FILE_NAME, path + MODEL_FILE_NAME, getA1(), getS1(), scanListener);
    }

    /**
     * 启动扫描函数
     */
    public static void twStart() {
        // Snapshot of the release counter taken before the asynchronous quota request.
        final int count = releaseCount;
        /*余量判断*/
        HttpUtil.checkQuota("idc1002", new HttpUtil.RequestCallback() {
            @Override
            public void onRequestComplete(String s) {
                Log.w("身份证余量",s);
                if ((!s.equals("null"))&&(!s.equals(""))) {
                    JSONObject result = JSON.parseObject(s);
                    // Only this status lets scanning start; every other status forwards the
                    // server's message as an error.
                    if (result.getString("status").equals("100033")) {
                        // Example: count is 3; if twRelease runs before the reply, releaseCount
                        // becomes 4, the values differ and start is skipped, so a released scanner
                        // is not restarted.
                        if (count == releaseCount) {
                            IdCardApi.start();
                        }
                    } else {
                        TWIdCardApi.listener.twOnError(result.getString("message"), ResultCode.STID_E_HACK);
                    }
                } else {
                    TWIdCardApi.listener.twOnError("服务器异常",ResultCode.STID_E_HACK);
                }
            }
        });
    }

    /**
     * 停止扫描函数
     */
    public static void twStop() {
        // Only twRelease invalidates pending twStart replies; stopping leaves releaseCount
        // unchanged.
        IdCardApi.stop();
    }

    /**
     * 释放模型
     */
    public static void twRelease() {
        // Incremented before release so a twStart reply still in flight sees a changed count.
        releaseCount++;
        IdCardApi.release();
    }

    /**
     * 输入扫描视频帧
     *
     * @param context      {@link Context}
     * @param imageData    扫描数据
     * @param size         数据尺寸
     * @param cropRect  裁剪框
     * @param orientation  朝向
     */
    public static void inputTWScanImage(@NonNull final Context context, @NonNull final byte[] imageData, @NonNull final Size size, @NonNull final Rect cropRect, final int orientation) {
        // Frames go straight to the SDK with no quota or release check here.
        IdCardApi.inputScanImage(context, imageData, size, cropRect, orientation);
    }

    /**
     * 最大允许缺失比例
     *
     * @param maxLossPercentage 最大允许缺失比例 0 ~ 100
     */
    public static void setTWMaxLossPercentage(@IntRange(from = 0, to = 100) final int maxLossPercentage) {
        // The annotation limits the value to 0 through 100; it reaches the SDK unchanged.
        IdCardApi.setMaxLossPercentage(maxLossPercentage);
    }

    /**
     * 扫描配置
     *
     * @param idCardMode       扫描模式，详见 {@link ScanMode}
     * @param idCardSide       扫描面，详见 {@link ScanSide}
     * @param idCardKeyRequire 扫描内容，详见 {@link KeyRequires}
     */
    public static void setTWScanOptions(@ScanMode final int idCardMode, @ScanSide final int idCardSide, @KeyRequires final int idCardKeyRequire) {
        // Each argument must be one of the constants of its named annotation.
        IdCardApi.setScanOptions(idCardMode, idCardSide, idCardKeyRequire);
    }

    /**
     * 设置身份证扫描超时时间
     *
     * @param scanTimeout 超时
     */
    public static void setTWScanTimeout(@IntRange(from = 0) final long scanTimeout) {
        // Passed unchanged; the annotation only allows values of 0 or more.
        IdCardApi.setScanTimeout(scanTimeout);
    }
}
