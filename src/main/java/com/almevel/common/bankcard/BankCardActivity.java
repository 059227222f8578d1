/*
 * Concrete bank card scanning screen. onPostCreate initializes the scanner with the twst working
 * folder and this screen's listener. Each camera preview frame then goes to TWBankCardApi,
 * together with the overlay's mask bounds mapped into preview coordinates. The listener turns
 * scanner outcomes into activity results: errors become converted result codes, an online check
 * shows a spinning loading view, and a success returns the card fields, plus a saved image path if
 * there is one, with RESULT_OK.
 */
package com.almevel.common.bankcard;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.sensetime.senseid.sdk.ocr.bank.BankCardInfo;
import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.common.util.ImageUtil;

public class BankCardActivity extends AbstractBankCardActivity {


    /**
     * Every callback except twOnOnlineCheckBegin ends the activity, and setResult is called before
     * finish so the caller receives the result.
     */
    private TWOnBankCardScanListener mListener = new TWOnBankCardScanListener() {

        @Override
        public void twOnError(String message, ResultCode resultCode) {
            // Only STID_E_HACK errors send the message back, under the ERRER_MSG extra; other
            // codes return just the converted result code.
            if(resultCode == ResultCode.STID_E_HACK)
            {
                Intent intent = new Intent();
                intent.putExtra("ERRER_MSG",message);
                setResult(ActivityUtils.convertResultCode(resultCode),intent);
            }else
            {
                setResult(ActivityUtils.convertResultCode(resultCode));
            }

            finish();
        }

        @Override
        public void twOnOnlineCheckBegin() {
            mLoadingView.setVisibility(View.VISIBLE);
            // Spin the loading indicator until the activity finishes.
            mLoadingView.animate()
                    .rotationBy(-360f)
                    .setDuration(350)
                    .setInterpolator(new LinearInterpolator())
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        // Resets the rotation and starts another 350 ms turn with this same
                        // listener, so the spinner keeps looping each time an animation ends.
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mLoadingView.setRotation(0f);
                            mLoadingView.animate()
                                    .rotationBy(-360f)
                                    .setDuration(350)
                                    .setListener(this)
                                    .start();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    })
                    .start();
        }

        @Override
        public void twOnSuccess(final String resultCode, final BankCardInfo bankCardInfo) {


            // A null card info skips setResult, so the activity finishes without setting a result
            // here.
            if (null != bankCardInfo) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_CARD_NUMBER, bankCardInfo.getCardNumber());
                intent.putExtra(EXTRA_BANK_NAME, bankCardInfo.getBankName());
                intent.putExtra(EXTRA_BANK_ID, bankCardInfo.getBankId());
                intent.putExtra(EXTRA_CARD_NAME, bankCardInfo.getCardName());
                intent.putExtra(EXTRA_CARD_TYPE, bankCardInfo.getCardType());
                // The image is written to one fixed path, so each successful scan overwrites the
                // previous file.
                if (bankCardInfo.getResultImage() != null) {
                    String imagePath = getApplicationContext().getExternalFilesDir(null) +
                            "/twst/bankcard/bankcard.jpg";
                    ImageUtil.saveBitmapToFile(bankCardInfo.getResultImage(), imagePath);
                    intent.putExtra(EXTRA_CARD_RESULT_IMAGE, imagePath);
                }
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        }
    };

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Runs after onCreate, so the twst folder already exists when the model and license are
        // copied into it.
        TWBankCardApi.initialized(this,
                getApplicationContext().getExternalFilesDir(null).getPath()+"/twst/",
                mListener);

    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The crop rect is the overlay's mask converted from view coordinates to camera preview
        // coordinates, so it matches the frame data passed with it.
        TWBankCardApi.inputTWScanImage(this, data, mCamera.getPreviewSize(),
                mCameraPreview.convertViewRectToCameraPreview(mOverlayView.getMaskBounds()),
                mCamera.getRotationDegrees()
        );
    }


}
