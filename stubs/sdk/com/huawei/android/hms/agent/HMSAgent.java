// Stand-in for Huawei's HMS Agent (com.huawei.android.hms.agent.HMSAgent). There is no HMS Core
// here: connect and getToken answer their handler on the main thread with SERVICE_MISSING.
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

public final class HMSAgent {

    /**
     * HMS Core's code for "HMS Core is not installed".
     */
    private static final int SERVICE_MISSING = 1;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HMSAgent() {
    }

    public static void init(Application app) {
    }

    public static void connect(Activity activity, ConnectHandler callback) {
        mainHandler.post(() -> callback.onConnect(SERVICE_MISSING));
    }

    public static final class Push {

        private Push() {
        }

        public static void getToken(GetTokenHandler handler) {
            mainHandler.post(() -> handler.onResult(SERVICE_MISSING));
        }
    }
}
