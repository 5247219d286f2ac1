// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push.CloudPushService): binds
// the device to an account (or unbinds it) and calls back.
package com.alibaba.sdk.android.push;

public interface CloudPushService {

    void bindAccount(String account, CommonCallback callback);

    void unbindAccount(CommonCallback callback);
}
