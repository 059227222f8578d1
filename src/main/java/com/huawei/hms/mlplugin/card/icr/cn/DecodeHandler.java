/*
 * Turns camera preview frames into ID card recognition attempts, running on the decode thread's
 * looper. A decode message carries NV21 bytes plus width and height. The handler converts them to
 * a bitmap, crops it to the controller's framing box, may run a quality check, and passes a frame
 * to the local or the remote analyzer. Which analyzer is used is fixed once from the
 * MLCnIcrCapture settings. Analyzer results go through handleResult, which screens them against a
 * short history of recent cards and posts success, side-error or failure messages to the result
 * handler. A quit message releases the analyzers and stops the looper.
 */
package com.huawei.hms.mlplugin.card.icr.cn;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.ml.common.utils.NV21ToBitmapConverter;
import com.huawei.hms.mlplugin.card.icr.cn.camera.CaptureController;
import com.huawei.hms.mlplugin.card.qa.AbstractQualityAssessment;
import com.huawei.hms.mlsdk.card.MLCardAnalyzerFactory;
import com.huawei.hms.mlsdk.card.icr.MLIcrAnalyzer;
import com.huawei.hms.mlsdk.card.icr.MLIcrAnalyzerSetting;
import com.huawei.hms.mlsdk.card.icr.MLIdCard;
import com.huawei.hms.mlsdk.card.icr.cloud.MLRemoteIcrAnalyzer;
import com.huawei.hms.mlsdk.card.icr.cloud.MLRemoteIcrAnalyzerSetting;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.common.internal.client.SmartLog;

import java.io.IOException;
import java.nio.ByteBuffer;

public class DecodeHandler extends Handler {

    private static final String TAG = "DecodeHandler";

    /**
     * Cleared by the quit message; once false, handleMessage ignores every later message, so
     * nothing is decoded after release.
     */
    private boolean running = true;

    private final CaptureController controller;

    private MLIcrAnalyzer localAnalyzer;

    private MLRemoteIcrAnalyzer remoteAnalyzer;

    private final Handler resultHandler;

    /**
     * Only created in remote mode; it stays null for local analysis, and decode then skips the
     * quality check.
     */
    private IcrQualityAssessment qualityAssessment;

    /**
     * Ring buffer of the last three held-back results, filled by isRepeatCard and indexed by
     * cardIndex; each slot keeps only the fields of the side being captured.
     */
    private MLIdCard[] recentCards = new MLIdCard[3];

    /**
     * Counts isRepeatCard calls since the last posted success; reset to 0 whenever a success
     * message is sent.
     */
    private int passCount = 0;

    /**
     * Next recentCards slot to write; wraps from 3 back to 0.
     */
    private int cardIndex = 0;

    /**
     * Latest decoded and possibly cropped frame; used as the fallback card image in results and as
     * the image sent with recognition failures.
     */
    private Bitmap bitmap;

    private NV21ToBitmapConverter converter;

    private MLCnIcrCapture capture;

    public DecodeHandler(CaptureController controller, Handler handler, Context context) {
        this.controller = controller;
        this.resultHandler = handler;
        this.converter = new NV21ToBitmapConverter(context);
        this.capture = MLCnIcrCapture.getInstance();
        // The remote flag is read here and again in decode, analyseFrame and release; all of them
        // must see the same value, because only the matching analyzer is created.
        if (capture.isRemote()) {
            String sideType = capture.isFront() ? "FRONT" : "BACK";
            final MLRemoteIcrAnalyzerSetting setting =
                new MLRemoteIcrAnalyzerSetting.Factory().setSideType(sideType).create();
            this.remoteAnalyzer = MLCardAnalyzerFactory.getInstance().getRemoteIcrAnalyzer(setting);
            this.qualityAssessment = createQualityAssessment(context, true);
        } else {
            String sideType = capture.isFront() ? "FRONT" : "BACK";
            final MLIcrAnalyzerSetting setting =
                new MLIcrAnalyzerSetting.Factory().setSideType(sideType).create();
            this.localAnalyzer = MLCardAnalyzerFactory.getInstance().getIcrAnalyzer(setting);
        }
    }

    /**
     * Posts a decode-failed message with no payload; used for unconvertible frames, frames
     * rejected by the quality check, and results that are not accepted.
     */
    private void sendDecodeFailed() {
        if (resultHandler != null) {
            Message message = Message.obtain(resultHandler, R.id.mlkit_icr_decode_failed);
            message.sendToTarget();
        }
    }

    /**
     * Unlike sendDecodeFailed, this carries a new result with cardBitmap set to the bitmap field
     * as it is when the analyzer failure callback runs.
     */
    private void sendRecognitionFailed() {
        MLCnIcrCaptureResult captureResult = new MLCnIcrCaptureResult();
        captureResult.cardBitmap = bitmap;
        if (resultHandler != null) {
            Message message = Message.obtain(resultHandler, R.id.mlkit_icr_rec_failed, captureResult);
            message.sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        int what = message.what;
        // arg1 and arg2 carry the frame width and height, and obj carries the NV21 bytes.
        if (what == R.id.mlkit_icr_decode) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (what == R.id.mlkit_icr_quit) {
            // The flag is cleared before releasing, so any message dispatched afterwards returns
            // at once; quitting the looper then lets DecodeThread.run finish.
            running = false;
            release();
            Looper.myLooper().quit();
        }

    }

    private IcrQualityAssessment createQualityAssessment(Context context, boolean isRemote) {
        return new IcrQualityAssessment(context, isRemote);
    }

    private void decode(byte[] data, int width, int height) {
        SmartLog.i(TAG, "decode width " + width + " height " + height);
        // The raw bytes are wrapped because the local path analyses the full uncropped NV21 frame,
        // not the bitmap.
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        bitmap = converter.convertYUVtoRGB(data, width, height);
        if (bitmap == null) {
            sendDecodeFailed();
            return;
        }
        // With no crop box, rect stays an empty Rect and the whole bitmap is used. Both the rect
        // and the crop are computed from the full bitmap's size, so the rect must be taken before
        // the next line replaces bitmap with the cropped copy.
        Rect boxRect = controller.getCropRect();
        Rect rect = new Rect();
        if (boxRect != null) {
            rect = toBitmapRect(bitmap.getWidth(), bitmap.getHeight(), boxRect);
            bitmap = cropBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), boxRect);
        }
        SmartLog.i(TAG, "bitmapDecode width " + bitmap.getWidth() + " height " + bitmap.getHeight());
        // The quality check runs on a half-size copy; for example, a 960x540 crop is assessed at
        // 480x270.
        Bitmap qaBitmap = Bitmap
            .createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
        // Defaults to passed, so in local mode, which has no quality assessment, every converted
        // frame is analysed.
        boolean isCheck = true;
        if (qualityAssessment != null) {
            long start = System.currentTimeMillis();
            isCheck = qualityAssessment
                .isQualityAssessmentPassed(qaBitmap, qaBitmap.getWidth(), qaBitmap.getHeight());
            SmartLog.i(TAG,
                "icrQualityAssessment isCheck: " + isCheck + ", detect Time: " + (System
                    .currentTimeMillis() - start));
        }
        // The remote analyzer gets the cropped bitmap. The local analyzer gets the full NV21
        // buffer, with the crop rect in bitmap coordinates attached as a frame property.
        MLFrame frame;
        if (capture.isRemote()) {
            frame = MLFrame.fromBitmap(bitmap);
        } else {
            MLFrame.Property.Ext ext = new MLFrame.Property.Ext.Creator().setRect(rect).build();
            frame = new MLFrame.Creator()
                .writeByteBufferData(byteBuffer, width, height, ImageFormat.NV21)
                .setFramePropertyExt(ext).create();
        }
        // A frame that fails the quality check never reaches an analyzer.
        if (isCheck) {
            analyseFrame(frame);
        } else {
            sendDecodeFailed();
        }
    }

    /**
     * On success the card goes to handleResult; any analyzer failure becomes a recognition-failed
     * message carrying the current bitmap.
     */
    private void analyseLocal(MLFrame frame) {
        final long startTime = System.currentTimeMillis();
        this.localAnalyzer.asyncAnalyseFrame(frame)
            .addOnSuccessListener(new OnSuccessListener<MLIdCard>() {
                @Override
                public void onSuccess(MLIdCard mlIdCard) {
                    SmartLog.i(TAG, "localAnalyzer detect Time: " + (System.currentTimeMillis() - startTime));
                    handleResult(mlIdCard);
                }
            })
            .addOnFailureListener(new OnFailureListener() {

                @Override
                public void onFailure(Exception e) {
                    SmartLog.i(TAG,
                        "localAnalyzer detect failed Time :" + (System.currentTimeMillis() - startTime));
                    sendRecognitionFailed();
                }
            });
    }

    /**
     * A result is posted only when retCode is 0 and isRepeatCard accepts it. For any other code,
     * isRepeatCard is never called, so only successful reads touch the history and passCount.
     */
    private void handleResult(MLIdCard card) {
        SmartLog.i(TAG, "Analyzer return  isFront: " + capture.isFront() + " retCode: "
                    + card.getRetCode() + " getSideType: " + card.getSideType());
        // Codes -5 and -6 only update the controller hint; the flow below still runs and reports a
        // decode failure, because the code is not 0.
        if (card.getRetCode() == -5) {
            controller.updateHint(false);
        } else if (card.getRetCode() == -6) {
            controller.updateHint(true);
        }

        if (capture.isFront()) {
            if (card.getRetCode() == 0 && isRepeatCard(card)) {
                if (resultHandler != null) {
                    // During front capture, a side type of 2 is reported as a side error with 2 in
                    // arg1 instead of as a result.
                    if (card.getSideType() == 2) {
                        Message message = Message.obtain(resultHandler, R.id.mlkit_icr_decode_sideError);
                        message.arg1 = 2;
                        message.sendToTarget();
                    } else {
                        MLCnIcrCaptureResult result = new MLCnIcrCaptureResult();
                        result.name = card.getName();
                        result.sex = card.getSex();
                        result.nation = card.getNation();
                        result.birthday = card.getBirthday();
                        result.address = card.getAddress();
                        result.idNum = card.getIdNum();
                        result.sideType = card.getSideType();
                        // Prefers the analyzer's own card image and falls back to the cropped
                        // frame.
                        result.cardBitmap = card.getCardBitmap() != null ? card.getCardBitmap() : bitmap;
                        // At least one of ID number, name or sex must be present; otherwise the
                        // frame counts as a decode failure and passCount is not reset.
                        if (result.idNum != null || result.name != null || result.sex != null) {
                            Message message
                                = Message.obtain(resultHandler, R.id.mlkit_icr_decode_succeeded, result);
                            message.sendToTarget();
                            passCount = 0;
                        } else {
                            sendDecodeFailed();
                        }
                    }
                }
            } else {
                sendDecodeFailed();
            }
        } else {
            // Back capture mirrors the front branch: side type 1 is the side error and validDate
            // is the required field.
            if (card.getRetCode() == 0 && isRepeatCard(card)) {
                if (resultHandler != null) {
                    if (card.getSideType() == 1) {
                        Message message = Message.obtain(resultHandler, R.id.mlkit_icr_decode_sideError);
                        message.arg1 = 1;
                        message.sendToTarget();
                    } else {
                        MLCnIcrCaptureResult result = new MLCnIcrCaptureResult();
                        result.authority = card.getAuthority();
                        result.validDate = card.getValidDate();
                        result.sideType = card.getSideType();
                        result.cardBitmap = card.getCardBitmap() != null ? card.getCardBitmap() : bitmap;
                        if (result.validDate != null) {
                            Message message
                                = Message.obtain(resultHandler, R.id.mlkit_icr_decode_succeeded, result);
                            message.sendToTarget();
                            passCount = 0;
                        } else {
                            sendDecodeFailed();
                        }
                    }
                }
            } else {
                sendDecodeFailed();
            }
        }
    }

    /**
     * Scales the crop box from preview coordinates to bitmap coordinates, multiplying before
     * dividing to keep integer precision. For example, a 1280x720 preview, a 1920x1080 bitmap, a
     * box left of 100 and a box width of 640 give left 150 and right 150 + 960 = 1110.
     */
    private Rect toBitmapRect(int bitmapWidth, int bitmapHeight, Rect boxRect) {
        int boxWidth = boxRect.right - boxRect.left;
        int boxHeight = boxRect.bottom - boxRect.top;
        Point point = controller.getPreviewSize();
        int left = bitmapWidth * boxRect.left / point.x;
        int top = bitmapHeight * boxRect.top / point.y;
        int rightBitmap = left + boxWidth * bitmapWidth / point.x;
        int bottomBitmap = top + boxHeight * bitmapHeight / point.y;
        return new Rect(left, top, rightBitmap, bottomBitmap);
    }

    /**
     * Uses the same scaling as toBitmapRect, so the cropped bitmap matches the rect given to the
     * local analyzer; the scaled box must fit inside the bitmap, or Bitmap.createBitmap throws.
     */
    private Bitmap cropBitmap(Bitmap bitmap, int bitmapWidth, int bitmapHeight, Rect boxRect) {
        int boxWidth = boxRect.right - boxRect.left;
        int boxHeight = boxRect.bottom - boxRect.top;
        Point point = controller.getPreviewSize();
        int left = bitmapWidth * boxRect.left / point.x;
        int top = bitmapHeight * boxRect.top / point.y;
        int cropWidth = boxWidth * bitmapWidth / point.x;
        int cropHeight = boxHeight * bitmapHeight / point.y;
        return Bitmap.createBitmap(bitmap, left, top, cropWidth, cropHeight);
    }

    // True after more than five attempts or when the card matches one of the last three results;
    // otherwise the card is remembered and false is returned.
    private boolean isRepeatCard(final MLIdCard card) {
        // The post-increment compares the old count, so the first six calls since the last reset
        // fall through and the seventh returns true without touching the history.
        if (passCount++ > 5) {
            return true;
        }
        for (int i = 0; i < recentCards.length; i++) {
            if (recentCards[i] != null) {
                // Matching compares the toString text of the stored copy with that of the new
                // card.
                String cardString = recentCards[i].toString();
                if (cardString != null && cardString.equals(card.toString())) {
                    return true;
                }
            }
        }
        // After slots 0, 1 and 2 are filled, the fourth store goes back to slot 0 and overwrites
        // the oldest entry.
        if (cardIndex + 1 > 3) {
            cardIndex = 0;
        }

        // Slots are created once and then reused, with only the current side's fields overwritten.
        if (recentCards[cardIndex] == null) {
            recentCards[cardIndex] = new MLIdCard();
        }

        if (capture.isFront()) {
            recentCards[cardIndex].setName(card.getName());
            recentCards[cardIndex].setSex(card.getSex());
            recentCards[cardIndex].setNation(card.getNation());
            recentCards[cardIndex].setBirthday(card.getBirthday());
            recentCards[cardIndex].setAddress(card.getAddress());
            recentCards[cardIndex].setIdNum(card.getIdNum());
        } else {
            recentCards[cardIndex].setAuthority(card.getAuthority());
            recentCards[cardIndex].setValidDate(card.getValidDate());
        }
        cardIndex++;
        // False means a result seen for the first time is held back; the same text must return on
        // a later frame, or the attempt limit must be reached, before it is posted.
        return false;
    }

    /**
     * Mirrors analyseLocal for the cloud analyzer, with the same success and failure handling.
     */
    private void analyseRemote(MLFrame frame) {
        final long startTime = System.currentTimeMillis();
        this.remoteAnalyzer.asyncAnalyseFrame(frame)
                           .addOnSuccessListener(new OnSuccessListener<MLIdCard>() {
                               @Override
                               public void onSuccess(MLIdCard mlIdCard) {
                                   SmartLog
                                       .i(TAG,
                                           "remoteAnalyzer detect Time :" + (System.currentTimeMillis() - startTime));
                                   handleResult(mlIdCard);
                               }
                           })
                           .addOnFailureListener(new OnFailureListener() {

                               @Override
                               public void onFailure(Exception e) {
                                   SmartLog.i(TAG, "remoteAnalyzer detect failed Time :" + (System.currentTimeMillis()
                                                                                            - startTime));
                                   sendRecognitionFailed();
                               }
                           });
    }

    /**
     * Stops only the analyzer the current mode created and logs an IOException instead of
     * propagating it. It then closes the quality assessment and clears the field, so a second
     * release does not close it again.
     */
    private void release() {
        try {
            if (capture.isRemote()) {
                remoteAnalyzer.stop();
            } else {
                localAnalyzer.stop();
            }
        } catch (IOException e) {
            SmartLog.e(TAG, "Exception thrown while trying to close icr detector!", e);
        }

        AbstractQualityAssessment assessment = qualityAssessment;
        if (assessment != null) {
            assessment.close();
            qualityAssessment = null;
        }

    }

    /**
     * Dispatches on the same remote flag used at construction, so the analyzer it calls is the one
     * that was created.
     */
    private void analyseFrame(MLFrame frame) {
        if (capture.isRemote()) {
            analyseRemote(frame);
        } else {
            analyseLocal(frame);
        }
    }
}
