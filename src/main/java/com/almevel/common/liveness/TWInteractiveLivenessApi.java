/*
 * Wraps the static interactive liveness SDK so that starting a detection and accepting its result
 * both go through the app's own server. initialized copies the model and license assets into a
 * caller-given directory, decrypts two credentials from AuthClient and initializes the SDK with an
 * adapter that forwards its callbacks to the caller's TWOnLivenessListener. The adapter first
 * posts an OK result's best frame to a verification endpoint before passing it on. twStart asks
 * the server with a GET before calling the SDK's start, and twRelease changes a counter so that
 * replies arriving after a release do not start anything. The remaining methods forward straight
 * to the SDK.
 */
package com.almevel.common.liveness;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;

import sdk.auth.AuthClient;
import sdk.auth.Base64Codec;
import sdk.auth.Crypto;
import sdk.auth.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensetime.senseid.sdk.liveness.interactive.FaceOcclusion;
import com.sensetime.senseid.sdk.liveness.interactive.InteractiveLivenessApi;
import com.sensetime.senseid.sdk.liveness.interactive.OnLivenessListener;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.Size;
import com.sensetime.senseid.sdk.liveness.interactive.common.util.FileUtil;
import com.sensetime.senseid.sdk.liveness.interactive.type.BoundInfo;
import com.almevel.common.R;

import java.net.URLEncoder;
import java.util.List;

public final class TWInteractiveLivenessApi {

    /**
     * Asset names of the models; each asset is copied to the same name under the result directory
     * and the SDK is given those copied paths, so an asset and its constant must match.
     */
    protected static final String DETECTION_MODEL_FILE_NAME = "M_Detect_Hunter_SmallFace.model";

    protected static final String ALIGNMENT_MODEL_FILE_NAME = "M_Align_occlusion.model";

    protected static final String QUALITY_MODEL_FILE_NAME = "M_Face_Quality_Assessment.model";

    protected static final String FRAME_SELECTOR_MODEL_FILE_NAME = "M_Liveness_Cnn_half.model";

    /**
     * The license is copied and passed to init the same way as the model files.
     */
    protected static final String LICENSE_FILE_NAME = "SenseID_Liveness_Interactive.lic";

    /**
     * Listener from the latest initialized call; twStart's reply handler reports errors through
     * it, so initialized must run before any twStart reply arrives.
     */
    private static TWOnLivenessListener listener;

    /**
     * Counts calls to twRelease, so a quota reply that arrives after a release does not start the
     * detection.
     */
    private static volatile int releaseCount;

    private TWInteractiveLivenessApi() {
    }

    /**
     * Decrypts AuthClient.a1Key with AuthClient.cryptoKey for the first SDK credential; on any
     * exception it prints the stack trace and returns null, which init then receives unchanged.
     */
    private static String getA1(){
        try {
            return Crypto.decrypt(AuthClient.a1Key, AuthClient.cryptoKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same as getA1 but for s1Key, giving the second credential passed to init.
     */
    private static String getS1(){
        try {
            return Crypto.decrypt(AuthClient.s1Key, AuthClient.cryptoKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stores the listener, builds the SDK adapter, copies the assets and calls init; the outcome
     * arrives later through onInitialized or onError.
     */
    public static void initialized(final Context pContext, final String pResultFilePath, final TWOnLivenessListener mTWLivenessListener) {
        listener = mTWLivenessListener;
        // Every callback except onDetectOver forwards its arguments unchanged to the TW listener.
        OnLivenessListener mLivenessListener = new OnLivenessListener() {

            @Override
            public void onInitialized() {

                mTWLivenessListener.twOnInitialized();

            }

            @Override
            public void onError(ResultCode pResultCode) {

                // SDK errors carry no text, so the message argument is null.
                mTWLivenessListener.twOnError(pResultCode, null);

            }

            @Override
            public void onAligned() {

                mTWLivenessListener.twOnAligned();


            }

            @Override
            public void onStatusUpdate(int pStatusType, FaceOcclusion pFaceOcclusion, int pFaceDistance, boolean pFaceBrightness) {

                mTWLivenessListener.twOnStatusUpdate(pStatusType,pFaceOcclusion,pFaceDistance,pFaceBrightness);


            }

            @Override
            public void onMotionSet(int pIndex, int pMotionId) {

                mTWLivenessListener.twOnMotionSet(pIndex, pMotionId);


            }

            @Override
            public void onOnlineCheckBegin() {

                mTWLivenessListener.twOnOnlineCheckBegin();


            }

            @Override
            public void onDetectOver(ResultCode pResultCode, int pResultConfidence, String pResultVideoPath,
                                     byte[] pResultData, List<byte[]> pBestFramesData) {
                // Only an OK result is checked with the server; any other code goes straight to
                // twOnError.
                if (ResultCode.OK == pResultCode){
                    // Only the first best frame is sent, so an OK result needs a non-empty frame
                    // list; its Base64 text is also handed to Base64Codec.cache.
                    String base64 = Base64Codec.encode(pBestFramesData.get(0));
                    Base64Codec.cache(base64);
                    String url = AuthClient.baseUrl+"/person/verifyimgcharge" ;
                    // Form-encoded body in which only the image is URL-encoded, because Base64 may
                    // contain '+', '/' and '='. The service code comes from a string resource, and
                    // the package name is sent as onlyId.
                    String param = "appId="+AuthClient.appId+"&serviceCode="+pContext.getString(R.string.sId1)+
                            "&selfImg="+ URLEncoder.encode(base64)+"&onlyId="+pContext.getPackageName()+
                            "&operatingSystem=Android&versionNumber="+ Build.VERSION.RELEASE+"&trustSource=ST";
                    HttpUtil.post(url, param, new HttpUtil.RequestCallback() {
                        @Override
                        public void onRequestComplete(String response) {
                            Log.w("活体检测结果",response);
                            // An empty reply or the literal text "null" counts as no reply and is
                            // reported as STID_E_HACK with a fixed message.
                            if(!response.equals("null")&&!response.equals("")){
                                JSONObject result = JSON.parseObject(response);
                                // Status "1" passes the SDK result through unchanged; any other
                                // status becomes STID_E_HACK with the server's message, which
                                // ActivityUtils maps to the detect-fail code.
                                if(result.getString("status").equals("1")){
                                    mTWLivenessListener.twOnDetectOver(pResultCode, pResultConfidence, pResultVideoPath, pResultData, pBestFramesData);
                                }else {
                                    mTWLivenessListener.twOnError(ResultCode.STID_E_HACK, result.getString("message"));
                                }
                            }else {
                                mTWLivenessListener.twOnError(ResultCode.STID_E_HACK, "服务器异常");
                            }
                        }
                    });
                }else {
                    mTWLivenessListener.twOnError(pResultCode,null);
                }
            }
        };
        // Assets are copied on every call and before init, because init takes file paths;
        // pResultFilePath must end with a separator since names are appended directly.
        FileUtil.copyAssetsToFile(pContext, DETECTION_MODEL_FILE_NAME, pResultFilePath + DETECTION_MODEL_FILE_NAME);
        FileUtil.copyAssetsToFile(pContext, ALIGNMENT_MODEL_FILE_NAME, pResultFilePath + ALIGNMENT_MODEL_FILE_NAME);
        FileUtil.copyAssetsToFile(pContext, QUALITY_MODEL_FILE_NAME, pResultFilePath + QUALITY_MODEL_FILE_NAME);
        FileUtil.copyAssetsToFile(pContext, FRAME_SELECTOR_MODEL_FILE_NAME, pResultFilePath + FRAME_SELECTOR_MODEL_FILE_NAME);
        FileUtil.copyAssetsToFile(pContext, LICENSE_FILE_NAME, pResultFilePath + LICENSE_FILE_NAME);
        // init receives both decrypted credentials plus the copied license and four model paths;
        // its callbacks arrive on mLivenessListener.
        InteractiveLivenessApi.init(pContext, getA1(), getS1(), pResultFilePath + LICENSE_FILE_NAME,
                pResultFilePath + DETECTION_MODEL_FILE_NAME, pResultFilePath + ALIGNMENT_MODEL_FILE_NAME,
                pResultFilePath + QUALITY_MODEL_FILE_NAME, pResultFilePath + FRAME_SELECTOR_MODEL_FILE_NAME,
                mLivenessListener);
    }

    /**
     * Starts detection only after the server reply to the "idc1001" GET, so returning from this
     * method does not mean detection has begun.
     */
    public static void twStart(final int[] pMotionSequences ,int pDifficultyLevel) {
        // Snapshot of the release counter. If twRelease runs while the request is pending, the
        // counter moves on and the reply skips the start: count 3 is captured, a release makes it
        // 4, and the reply sees 3 != 4.
        final int count = releaseCount;
        HttpUtil.get("idc1001", new HttpUtil.RequestCallback() {
            @Override
            public void onRequestComplete(String response) {
                Log.w("活体余量",response);
                if(!response.equals("null")&&!response.equals("")){
                    JSONObject result = JSON.parseObject(response);
                    // Only status "100033" leads to a start; the release check guards the start
                    // alone, so error replies are still reported through the stored listener.
                    if(result.getString("status").equals("100033")){
                        if (count == releaseCount) {
                            InteractiveLivenessApi.start(pMotionSequences, pDifficultyLevel);
                        }
                    }else {
                        listener.twOnError(ResultCode.STID_E_HACK, result.getString("message"));
                    }
                }else {
                    listener.twOnError(ResultCode.STID_E_HACK, "服务器异常");
                }
            }
        });

    }

    public static void twCancel() {
        InteractiveLivenessApi.cancel();
    }

    /**
     * Feeds one camera frame to the SDK with all arguments passed unchanged.
     */
    public static void inputTWData(byte[] pData, PixelFormat pPixelFormat, Size pPreviewSize,
                             Rect pMaskRect, boolean pIsPortrait, int pOrientation, BoundInfo pScreenBoundInfo) {
        InteractiveLivenessApi.inputData(pData, pPixelFormat, pPreviewSize, pMaskRect, pIsPortrait, pOrientation, pScreenBoundInfo);
    }

    public static void twRelease() {
        // Incremented before release so that any twStart reply still pending skips its start.
        releaseCount++;
        InteractiveLivenessApi.release();
    }

    /**
     * These getters and setters forward to the SDK's static settings and keep no state here.
     */
    public static long getTWDetectTimeLimit() {
        return InteractiveLivenessApi.getDetectTimeLimit();
    }

    /**
     * The range annotations are not checked at run time; the value reaches the SDK as given.
     */
    public static void setTWDetectTimeout(@IntRange(from = 0) int pTimeout) {
        InteractiveLivenessApi.setDetectTimeout(pTimeout);
    }

    public static float getTWThreshold() {
        return InteractiveLivenessApi.getThreshold();
    }

    public static void setTWThreshold(@FloatRange(from = 0, to = 1) float pThreshold) {
        InteractiveLivenessApi.setThreshold(pThreshold);
    }

    public static boolean getTWBrowOcclusion() {
        return InteractiveLivenessApi.getBrowOcclusion();
    }

    public static void setTWBrowOcclusion(boolean pEnable) {
        InteractiveLivenessApi.setBrowOcclusion(pEnable);
    }

    public static void setTWFaceDistanceRate(float pNearRate, float pFarRate) {
        InteractiveLivenessApi.setFaceDistanceRate(pNearRate, pFarRate);
    }

    public static String getTWLibraryVersion() {
        return InteractiveLivenessApi.getLibraryVersion();
    }

    public static String getTWVersion() {
        return InteractiveLivenessApi.getVersion();
    }
}
