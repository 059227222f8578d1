// Stand-in for Xiaomi MiPush's com.xiaomi.mipush.sdk.MiPushClient. There is no Xiaomi push service
// here, so registering and setting the alias do nothing.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void registerPush(Context context, String appID, String appToken) {
    }

    public static void setAlias(Context context, String alias, String category) {
    }
}
