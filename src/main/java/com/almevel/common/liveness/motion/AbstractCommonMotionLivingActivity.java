package com.almevel.common.liveness.motion;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.interactive.common.util.FileUtil;
import com.almevel.common.liveness.TWInteractiveLivenessApi;
import com.almevel.common.liveness.motion.fragment.MotionStepControlFragment;
import com.almevel.common.liveness.motion.type.StepBean;
import com.almevel.common.liveness.motion.ui.camera.SenseCamera;
import com.almevel.common.liveness.motion.ui.camera.SenseCameraPreview;
import com.almevel.common.liveness.motion.util.MediaController;
import com.almevel.common.liveness.motion.view.AbstractOverlayView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared state and helpers of the motion liveness screen. The subclass sets the layout, finds the
 * views and drives the SDK; this class ends the screen on errors and releases the SDK.
 */
public abstract class AbstractCommonMotionLivingActivity extends AppCompatActivity {

    // 动作：0 眨眼，1 张嘴，2 点头，3 摇头
    private static final String[] MOTION_NAMES = {"眨眼", "张嘴", "点头", "摇头"};

    private static final String[] MOTION_DESCRIPTIONS = {"请眨眨眼", "请张张嘴", "请上下点头", "请左右摇头"};

    protected boolean mStartInputData = false;

    protected AbstractOverlayView mOverlayView = null;

    protected TextView mTipsView = null;

    protected int[] mSequences = {0, 1, 2, 3};

    protected int mDifficulty = 2;

    protected int mCurrentMotionIndex = -1;

    protected MotionStepControlFragment mMotionStepControlFragment = null;

    protected boolean mIsVoiceOn = true;

    protected SenseCameraPreview mCameraPreviewView = null;

    protected View mLoadingView = null;

    protected List<StepBean> mCurrentStepBeans = new ArrayList<>();

    protected SenseCamera mSenseCamera = null;

    /**
     * Starts the motions again after a failure the user can retry.
     */
    abstract void rebegin(ResultCode pResultCode);

    /**
     * A failed detection, a time-out or a face that was lost or covered is retried; any other code
     * ends the screen with the code from ActivityUtils and shows the message (or the code). Nothing
     * is done once the screen is finishing, so a result already set stays.
     */
    protected void onFailDetect(ResultCode pResultCode, String pMessage) {
        if (isFinishing()) {
            return;
        }
        switch (pResultCode) {
            case STID_E_DETECT_FAIL:
            case STID_E_TIMEOUT:
            case STID_E_NOFACE_DETECTED:
            case STID_E_FACE_COVERED:
                rebegin(pResultCode);
                return;
            default:
                break;
        }
        Intent intent = new Intent();
        intent.putExtra("result_deal_error_inner", true);
        showError(pMessage != null ? pMessage : String.valueOf(pResultCode));
        setResult(ActivityUtils.convertResultCode(pResultCode), intent);
        finish();
    }

    protected String getMotionName(int pMotion) {
        return MOTION_NAMES[pMotion];
    }

    protected String getMotionDescription(int pMotion) {
        return MOTION_DESCRIPTIONS[pMotion];
    }

    /**
     * Saves each best frame as a .jpg in pDirectory, numbered from 0.
     */
    protected void saveImages(List pImages, String pDirectory) {
        for (int i = 0; i < pImages.size(); i++) {
            FileUtil.saveDataToFile((byte[]) pImages.get(i), pDirectory + "motionLivenessResult" + i + ".jpg");
        }
    }

    protected boolean checkPermission(String... pPermissions) {
        for (String permission : pPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    protected void showError(String pMessage) {
        Toast.makeText(this, pMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        MediaController.getInstance().release();
        TWInteractiveLivenessApi.twRelease();
        super.onDestroy();
    }
}
