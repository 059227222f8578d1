package com.almevel.common.liveness.motion.type;

/**
 * One motion in the step list: its name and how far it has got.
 */
public class StepBean {

    public enum StepState {
        STEP_UNDO,
        STEP_CURRENT,
        STEP_COMPLETED
    }

    private final String motionName;

    private StepState stepState;

    public StepBean(String motionName, StepState stepState) {
        this.motionName = motionName;
        this.stepState = stepState;
    }

    public String getMotionName() {
        return motionName;
    }

    public StepState getStepState() {
        return stepState;
    }

    public void setStepState(StepState stepState) {
        this.stepState = stepState;
    }
}
