// Stand-in for HMS Agent's com.huawei.android.hms.agent.common.handler.ConnectHandler: answers
// HMSAgent.connect with a result code.
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}
