// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push.noonesdk.PushServiceFactory):
// hands out the one CloudPushService, which needs no init. It keeps the bound account in memory
// (there is no push server here) and calls back onSuccess at once.
package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

public class PushServiceFactory {

    private static final CloudPushService SERVICE = new CloudPushService() {

        private String account;

        @Override
        public synchronized void bindAccount(String account, CommonCallback callback) {
            this.account = account;
            if (callback != null) {
                callback.onSuccess("success");
            }
        }

        @Override
        public synchronized void unbindAccount(CommonCallback callback) {
            this.account = null;
            if (callback != null) {
                callback.onSuccess("success");
            }
        }
    };

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
