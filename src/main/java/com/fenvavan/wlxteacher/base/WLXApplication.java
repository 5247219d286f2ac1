package com.fenvavan.wlxteacher.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.fenvavan.wlxteacher.model.Schedules;
import com.fenvavan.wlxteacher.router.Router;
import com.fenvavan.wlxteacher.util.Constants;
import com.fenvavan.wlxteacher.utils.WLXConstant;
import com.fenvavan.wlxteacher.wlx_user;

import org.wlf.filedownloader.FileDownloadConfiguration;
import org.wlf.filedownloader.FileDownloader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The application: holds the open activities, the current one, the OSS client and the schedules
 * of the time table, and sets up the router and the downloader.
 */
public class WLXApplication extends Application {
    /**
     * OSS endpoint, the host of the URLs OssUploader hands back; debug builds reach it through the
     * stored server address (TeacherSession.requestUrl).
     */
    private static final String OSS_ENDPOINT = "http://media.example";
    private static final String OSS_ACCESS_KEY_ID = "YOUR_ACCESS_KEY_ID";
    private static final String OSS_ACCESS_KEY_SECRET = "YOUR_ACCESS_KEY_SECRET";

    public static WLXApplication myApplication;
    private static Context mApplicationContext;
    /**
     * Every activity from its creation to its destruction, oldest first. Copy-on-write, since it
     * is walked from the network threads too (ApiClient closes all screens on an expired login).
     */
    public static List<Activity> mActivitys = new CopyOnWriteArrayList<>();
    public static OSS oss;
    /**
     * The signed-in user of the older screens.
     */
    public static wlx_user mActiveUser;

    private BaseActivity currentActivity;
    private Map<String, ArrayList<Schedules.Data.ScheduleList>> mSchedulehashMap = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;
        mApplicationContext = getApplicationContext();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivitys.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivitys.remove(activity);
            }
        });

        Router.getInstance().loadRoutes(this);
        FileDownloader.init(new FileDownloadConfiguration.Builder(this)
                .configFileDownloadDir(Constants.externalCachePath + "/download").build());
        WLXConstant.ExternalCacheDir = Constants.externalCachePath;

        // In debug builds uploads go through the server address stored at start (as an HTTP proxy,
        // since the OSS client cannot address a bucket on a bare IP); without one they go straight
        // to the release endpoint.
        String requestUrl = TeacherSession.getTeacherSession().requestUrl;
        ClientConfiguration configuration = new ClientConfiguration();
        if (isApkDebugModel() && !TextUtils.isEmpty(requestUrl)) {
            Uri server = Uri.parse(requestUrl);
            configuration.setProxyHost(server.getHost());
            configuration.setProxyPort(server.getPort() > 0 ? server.getPort() : 80);
        }
        oss = new OSSClient(this, OSS_ENDPOINT,
                new OSSPlainTextAKSKCredentialProvider(OSS_ACCESS_KEY_ID, OSS_ACCESS_KEY_SECRET), configuration);
    }

    public static WLXApplication getInstance() {
        return myApplication;
    }

    public static Context getmApplicationContext() {
        return mApplicationContext;
    }

    /**
     * True when the build is debuggable.
     */
    public static boolean isApkDebugModel() {
        return (myApplication.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public BaseActivity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(BaseActivity currentActivity) {
        this.currentActivity = currentActivity;
    }

    public Map<String, ArrayList<Schedules.Data.ScheduleList>> getmSchedulehashMap() {
        return mSchedulehashMap;
    }

    public void setmSchedulehashMap(Map<String, ArrayList<Schedules.Data.ScheduleList>> mSchedulehashMap) {
        this.mSchedulehashMap = mSchedulehashMap;
    }
}
