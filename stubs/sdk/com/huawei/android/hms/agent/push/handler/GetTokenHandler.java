// Stand-in for HMS Agent's com.huawei.android.hms.agent.push.handler.GetTokenHandler: answers
// HMSAgent.Push.getToken with a result code.
package com.huawei.android.hms.agent.push.handler;

public interface GetTokenHandler {
    void onResult(int rtnCode);
}
