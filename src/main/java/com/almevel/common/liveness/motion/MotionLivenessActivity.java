/*
 * Runs the motion liveness screen. It first checks permission, authorization and network, then
 * builds a step list from intent extras and initializes the liveness wrapper with
 * mLivenessListener. That listener turns SDK events into tips, step states and voice prompts:
 * twOnAligned triggers the server-gated start, twOnMotionSet advances the steps, and
 * twOnDetectOver saves output files and returns their directory to the caller. The flag
 * mStartInputData is set true on initialization and in rebegin, and false on error, online check
 * and result. rebegin resets the UI and starts a new detection after a failure.
 */
package com.almevel.common.liveness.motion;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import sdk.auth.AuthClient;

import com.beldalia.dzp.dzpin.R;
import com.sensetime.senseid.sdk.liveness.interactive.FaceOcclusion;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.interactive.common.util.FileUtil;
import com.almevel.common.liveness.TWInteractiveLivenessApi;
import com.almevel.common.liveness.TWOnLivenessListener;
import com.almevel.common.liveness.motion.fragment.MotionStepControlFragment;
import com.almevel.common.liveness.motion.type.StepBean;
import com.almevel.common.liveness.motion.ui.camera.SenseCamera;
import com.almevel.common.liveness.motion.ui.camera.SenseCameraPreview;
import com.almevel.common.liveness.motion.util.MediaController;
import com.almevel.common.liveness.motion.util.NetworkUtil;
import com.almevel.common.liveness.motion.view.AbstractOverlayView;

import java.io.File;
import java.util.List;

public class MotionLivenessActivity extends AbstractCommonMotionLivingActivity {
    private TWOnLivenessListener mLivenessListener = new TWOnLivenessListener() {

        // Time of the last displayed tip, used to throttle status text to one update per 300 ms
        // unless statusType is 0.
        private long mLastStatusUpdateTime;

        @Override
        public void twOnInitialized() {
            // 人脸跟踪算法初始化成功 启动算法
            mStartInputData = true;
        }

        @Override
        public void twOnError(ResultCode resultCode, String msg) {
            mStartInputData = false;
            onFailDetect(resultCode, msg);
        }

        @Override
        public void twOnAligned() {
            // 人脸下落到眼睛区域可以开始做活体动作
            mOverlayView.setMaskPathColor(mOverlayView.getResources().getColor(R.color.common_interaction_ginger_yellow));
            // Clears the tips before the start; the motions themselves begin only after the server
            // reply inside twStart.
            mTipsView.setText(null);
            TWInteractiveLivenessApi.twStart(mSequences, mDifficulty);
        }

        @Override
        public void twOnStatusUpdate(int statusType, FaceOcclusion pFaceOcclusion, int distance, boolean pFaceBrightness) {
            long currentTime = SystemClock.elapsedRealtime();
            // A non-zero status within 300 ms of the last shown tip is dropped, while status 0
            // always gets through. With the last update at 1000 ms, a status 1 at 1200 ms is
            // skipped and one at 1350 ms is shown.
            if (currentTime - mLastStatusUpdateTime < 300 && statusType != 0) {
                return;
            }
            // Tips follow a fixed priority: occlusion, then dark lighting, then distance (-1 too
            // close, 1 too far), then status 0, else tracking missed.
            if (pFaceOcclusion != null && pFaceOcclusion.isOcclusion()) {
                StringBuffer surroundBuffer = new StringBuffer();
                boolean hasCovered = false;
                // A part counts as covered when its status equals 2. Names are joined in brow,
                // eye, nose, mouth order, and hasCovered puts a separator before each later name;
                // with eye and mouth covered the text is the eye name, the separator, then the
                // mouth name.
                if (pFaceOcclusion.getBrowOcclusionStatus() == 2) {
                    hasCovered = true;
                    surroundBuffer.append(getString(R.string.common_covered_brow));
                }
                if (pFaceOcclusion.getEyeOcclusionStatus() == 2) {
                    surroundBuffer.append(hasCovered ? "、" : "");
                    hasCovered = true;
                    surroundBuffer.append(getString(R.string.common_covered_eye));
                }
                if (pFaceOcclusion.getNoseOcclusionStatus() == 2) {
                    surroundBuffer.append(hasCovered ? "、" : "");
                    surroundBuffer.append(getString(R.string.common_covered_nose));
                    hasCovered = true;
                }
                if (pFaceOcclusion.getMouthOcclusionStatus() == 2) {
                    surroundBuffer.append(hasCovered ? "、" : "");
                    surroundBuffer.append(getString(R.string.common_covered_mouth));
                }
                // If isOcclusion is true but no part has status 2, an empty list is formatted into
                // the message.
                mTipsView.setText(getString(R.string.common_face_covered, surroundBuffer.toString()));
            } else if (pFaceBrightness) {
                mTipsView.setText(R.string.common_face_light_dark_align);
            } else if (distance == -1) {
                mTipsView.setText(R.string.common_face_too_close);
            } else if (distance == 1) {
                mTipsView.setText(R.string.common_face_too_far);
            } else if (statusType == 0) {
                mTipsView.setText(R.string.common_detecting);
            } else {
                mTipsView.setText(R.string.common_tracking_missed);
            }
            // The time is read after the tip is set, so the 300 ms window counts from the last
            // displayed tip.
            mLastStatusUpdateTime = SystemClock.elapsedRealtime();
        }

        @Override
        public void twOnMotionSet(int index, int motion) {
            // index is a position in mSequences and must be within it. The step at index is marked
            // current and the one before it completed; for index 2, step 2 becomes current and
            // step 1 completed.
            mCurrentMotionIndex = index;
            mMotionStepControlFragment.updateMotionStep(mCurrentMotionIndex, StepBean.StepState.STEP_CURRENT);
            if (mCurrentMotionIndex > 0) {
                mMotionStepControlFragment.updateMotionStep(mCurrentMotionIndex - 1, StepBean.StepState.STEP_COMPLETED);
            }
            mTipsView.setText(getMotionDescription(mSequences[mCurrentMotionIndex]));
            if (mIsVoiceOn) {
                MediaController.getInstance().playNotice(MotionLivenessActivity.this, mSequences[mCurrentMotionIndex]);
            }
        }

        @Override
        public void twOnOnlineCheckBegin() {
            // 验证开始
            mStartInputData = false;
            // Hides the preview and overlay and shows a spinning loading view during the online
            // check, and releases the voice player when prompts are on.
            mCameraPreviewView.setVisibility(View.GONE);
            mOverlayView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
            if (mIsVoiceOn) {
                MediaController.getInstance().release();
            }
            Animation loadAnimation = AnimationUtils.loadAnimation(MotionLivenessActivity.this, R.anim.anim_rotate);
            loadAnimation.setInterpolator(new LinearInterpolator());
            mLoadingView.startAnimation(loadAnimation);
        }

        @Override
        public void twOnDetectOver(ResultCode resultCode, int confidence, String resultVideoPath, byte[] bestFrame, List bestFramesProcessed) {
            mStartInputData = false;
            // Output goes to the directory that onCreate clears, so it holds only this run's
            // files.
            String resultDir = getApplicationContext().getExternalFilesDir(null).getPath() + "/twst/interactive_liveness/";
            // 保存底层传出数据
            if (bestFrame != null && bestFrame.length > 0) {
                // Raw result data is written only when present and non-empty.
                FileUtil.saveDataToFile(bestFrame, resultDir + "motionLivenessResult");
            }
            // 保存多个最优结果
            saveImages(bestFramesProcessed, resultDir);

            // The wrapper calls this only after an OK SDK result passes the server check. On OK
            // the result directory is returned with result_deal_error_inner false and the activity
            // finishes.
            if (ResultCode.OK == resultCode) {
                Intent intent = new Intent();
                intent.putExtra("extra_resultPath", resultDir);
                intent.putExtra("result_deal_error_inner", false);
                setResult(RESULT_OK, intent);
                finish();
            }
            onFailDetect(resultCode, null);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //检查是否有验证照片残留 ，如有则清楚重新开始
        String path = getApplicationContext().getExternalFilesDir(null).getPath() + "/twst/interactive_liveness/";
        File f = new File(path);
        if (f.isDirectory()) {
            // listFiles returns null when the directory cannot be listed, and nothing is deleted
            // then.
            if (f.isDirectory() && f.listFiles() != null) {
                FileUtil.deleteResultDir(path);
            }
        }

        // The checks run in the order permission, authorization, network. Each failure finishes
        // before setContentView and before SDK setup, so no view field is assigned on those paths.
        if (!checkPermission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // 没有相应权限
            Intent intent = new Intent();
            intent.putExtra("result_deal_error_inner", true);
            showError(getString(R.string.common_error_no_camera_permission));
            setResult(ActivityUtils.RESULT_CODE_NO_PERMISSIONS, intent);
            finish();
            return;
        }
        // This path sets no result, so the caller receives the default RESULT_CANCELED.
        if (AuthClient.authStatus == 0){
            finish();
            Toast.makeText(this, "授权未通过", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!NetworkUtil.isNetworkConnected(this)) {
            // 没有网络
            Intent intent = new Intent();
            intent.putExtra("result_deal_error_inner", true);
            showError(getString(R.string.common_error_no_internet_permission));
            setResult(ActivityUtils.RESULT_CODE_NETWORK_UNAVAILABLE, intent);
            finish();
            return;
        }
        // 初始化 UI 布局
        setContentView(R.layout.common_activity_liveness_motion);

        // 判断是否选择语音提示
        mIsVoiceOn = getIntent().getBooleanExtra("extra_voice", true);

        //判断难度
        mDifficulty = getIntent().getIntExtra("extra_difficulty", 2);

        // 判断是否有顺序要求
        int[] sequences = getIntent().getIntArrayExtra("extra_sequences");
        // Only a non-empty extra replaces mSequences; otherwise its existing value is kept. One
        // undone step bean is then built per motion, in order.
        if (sequences != null && sequences.length > 0) {
            mSequences = sequences;
        }
        for (int motion : mSequences) {
            mCurrentStepBeans.add(new StepBean(getMotionName(motion), StepBean.StepState.STEP_UNDO));
        }
        //初始化界面
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving by the back button returns RESULT_CANCELED with no data.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        ((TextView) findViewById(R.id.txt_title)).setText(getString(R.string.common_interactive_liveness));
        mOverlayView = findViewById(R.id.overlay_interactive);
        mTipsView = findViewById(R.id.tips);
        mLoadingView = findViewById(R.id.img_loading);
        mCameraPreviewView = findViewById(R.id.camera_preview);
        mMotionStepControlFragment = MotionStepControlFragment.newInstance();
        // The step beans are handed over before the fragment is attached; commitAllowingStateLoss
        // lets the commit go ahead even if state was already saved.
        mMotionStepControlFragment.addMotionStepBeans(mCurrentStepBeans);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.layout_motion_steps, mMotionStepControlFragment, "MotionStep");
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commitAllowingStateLoss();

        // 初始化 SDK
        //授权文件与模型文件存储路径
        String licenseDirection = getApplicationContext().getExternalFilesDir(null).getPath() + "/twst/";
        // The directory must exist before initialized copies assets into it, and the path ends
        // with '/' because the wrapper appends file names directly.
        File file = new File(licenseDirection);
        if (!file.exists()) {
            file.mkdirs();
        }
        TWInteractiveLivenessApi.initialized(this, licenseDirection, mLivenessListener);
        TWInteractiveLivenessApi.twStart(null, mDifficulty);
// -------------初始化相机
        mSenseCamera = new SenseCamera.Builder(this).setFacing(1)
                .setRequestedPreviewSize(640, 480).build();
        // Input starts off here and is turned on by twOnInitialized or rebegin.
        mStartInputData = false;
    }

    @Override
    void rebegin(ResultCode pResultCode) {
        // The result code is formatted into the toast text before the running detection is
        // cancelled.
        Toast.makeText(this, getString(R.string.common_interactive_detect_again, pResultCode), Toast.LENGTH_SHORT).show();
        TWInteractiveLivenessApi.twCancel();
        // -1 means no motion is current until twOnMotionSet reports index 0.
        mCurrentMotionIndex = -1;
        if (mLoadingView != null) {
            mLoadingView.clearAnimation();
            mLoadingView.setVisibility(View.GONE);
        }
        // Step states, tips, mask colour, voice player and view visibility return to their
        // pre-detection state before the new start.
        mMotionStepControlFragment.resetMotionStep();
        mTipsView.setText(null);
        mOverlayView.setMaskPathColor(mOverlayView.getResources().getColor(R.color.common_interaction_light_gray));
        MediaController.getInstance().release();
        mCameraPreviewView.setVisibility(View.VISIBLE);
        mOverlayView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        // The restart also waits for the server reply inside twStart, while input is turned on
        // right away.
        TWInteractiveLivenessApi.twStart(null, mDifficulty);
        mStartInputData = true;
    }
}
