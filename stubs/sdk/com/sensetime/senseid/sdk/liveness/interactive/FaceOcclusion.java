/*
 * Stand-in for the SenseTime SenseID interactive liveness SDK (vendor AAR, not served): which parts
 * of the face are covered, per part (2 = covered).
 */
package com.sensetime.senseid.sdk.liveness.interactive;

public class FaceOcclusion {

    private static final int COVERED = 2;

    private final int browOcclusionStatus;

    private final int eyeOcclusionStatus;

    private final int noseOcclusionStatus;

    private final int mouthOcclusionStatus;

    public FaceOcclusion(int browOcclusionStatus, int eyeOcclusionStatus, int noseOcclusionStatus,
                         int mouthOcclusionStatus) {
        this.browOcclusionStatus = browOcclusionStatus;
        this.eyeOcclusionStatus = eyeOcclusionStatus;
        this.noseOcclusionStatus = noseOcclusionStatus;
        this.mouthOcclusionStatus = mouthOcclusionStatus;
    }

    public boolean isOcclusion() {
        return browOcclusionStatus == COVERED || eyeOcclusionStatus == COVERED
                || noseOcclusionStatus == COVERED || mouthOcclusionStatus == COVERED;
    }

    public int getBrowOcclusionStatus() {
        return browOcclusionStatus;
    }

    public int getEyeOcclusionStatus() {
        return eyeOcclusionStatus;
    }

    public int getNoseOcclusionStatus() {
        return noseOcclusionStatus;
    }

    public int getMouthOcclusionStatus() {
        return mouthOcclusionStatus;
    }
}
