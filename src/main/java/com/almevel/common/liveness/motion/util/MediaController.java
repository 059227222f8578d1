package com.almevel.common.liveness.motion.util;

import android.content.Context;

/**
 * Voice notices for the motions. The notice sounds are not part of this tree, so nothing is
 * played: a notice only stands for the spoken prompt next to the tip text.
 */
public final class MediaController {

    private static final MediaController INSTANCE = new MediaController();

    private MediaController() {
    }

    public static MediaController getInstance() {
        return INSTANCE;
    }

    public void playNotice(Context context, int motion) {
    }

    public void release() {
    }
}
