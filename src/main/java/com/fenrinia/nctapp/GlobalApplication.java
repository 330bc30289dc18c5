/*
 * Setup runs only in the main process. There, onCreate stores a static singleton, registers
 * lifecycle callbacks, and sets up toasts, crash handling, the module API and a shared OkHttp
 * client. Push, database and WeChat setup run only when the stored privacy flag is true. The
 * callbacks keep live activities keyed by class name, and getCurActivity, getActivity and
 * isStartUpApp read that map. Other processes return early from onCreate and leave the singleton
 * null.
 */
package com.fenrinia.nctapp;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrinia.lib_common.libapi.ModuleApiManage;
import com.fenrinia.lib_common.utils.GlideUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.SPUtils;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.nctapp.jgpush.JGPushManage;
import com.fenrinia.nctapp.ui.HomeFragmentActivity;
import com.fenrinia.nctapp.utils.AppApi;
import com.fenrinia.nctapp.utils.CrashHandler;
import com.fenrinia.nctapp.utils.OSSupport;
import com.fenrinia.nctapp.utils.OkHttpInterceptor;
import com.fenrinia.sdk_userinfo.view.WechatUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.litepal.LitePal;

/*
 * 全局Application类
 * */
public class GlobalApplication extends Application {

    private static final String TAG = "GlobalApplication";

    /**
     * Null until onCreate runs in the main process, and always null in other processes;
     * getApplication and both memory callbacks read it.
     */
    private static GlobalApplication globalApplication;
    /**
     * Keyed by getClass().getName(), in insertion order. A second instance of the same class
     * replaces the value but keeps the old position. Destroying either instance removes the key.
     */
    private LinkedHashMap<String, Activity> activityMap = new LinkedHashMap<>();

    /**
     * Only the created and destroyed callbacks change activityMap, and the rest only log.
     * Activities created before initModule registers this object are never tracked.
     */
    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks
            = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
            activityMap.put(activity.getClass().getName(), activity);
            LogUtils.i(TAG, "onActivityCreated: " + activity.getLocalClassName());
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            activityMap.remove(activity.getClass().getName());
            LogUtils.i(TAG, "onActivityDestroyed: " + activity.getLocalClassName());
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
            LogUtils.i(TAG, "onActivityPaused: " + activity.getLocalClassName());
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            LogUtils.i(TAG, "onActivityResumed: " + activity.getLocalClassName());
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
            LogUtils.i(TAG, "onActivitySaveInstanceState: " + activity.getLocalClassName());
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            LogUtils.i(TAG, "onActivityStarted: " + activity.getLocalClassName());
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            LogUtils.i(TAG, "onActivityStopped: " + activity.getLocalClassName());
        }
    };

    /*
     * 获取当前进程名
     * */
    private String getCurrentProcessName() {
        String processName = "";
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                processName = appProcess.processName;
            }
        }
        return processName;
    }

    /**
     * CrashHandler.register receives the static field rather than this, so onCreate must assign
     * globalApplication before it calls this method.
     */
    private void initModule() {
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        //Toast
        ToastShowUtils.init(this);
        // crash
        CrashHandler.register(globalApplication);

        ModuleApiManage.getInstance().setAppImpl(new AppApi(this));
        initOkHttp();
    }

    /**
     * Each timeout is 10 seconds, and OkHttp's built-in retry on connection failure is off.
     * Application interceptors run in the order they are added, so RetryInterceptor sees each
     * request before TokenOverdueCheck. The client becomes the shared OkHttpUtils client for later
     * requests.
     */
    private void initOkHttp() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .writeTimeout(10000L, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(false)
                .addInterceptor(new OkHttpInterceptor.RetryInterceptor(2))
                .addInterceptor(new OkHttpInterceptor.TokenOverdueCheck())
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }

    /**
     * Keeps the last value the loop sees, so it returns the activity whose class was inserted
     * last, or null when nothing is tracked. A re-created class keeps its old slot: after A and
     * then B are created, a new A instance still leaves B as the result.
     */
    public Activity getCurActivity() {
        Activity activity = null;
        for (String key : getApplication().getActivitys().keySet()) {
            activity = getApplication().getActivitys().get(key);
        }
        return activity;
    }

    /**
     * This is public, so it can run outside onCreate, which calls it only after privacy consent.
     * It logs how many milliseconds push, LitePal and WeChat registration took together.
     */
    public void initSdk() {
        long start = System.currentTimeMillis();
        //推送
        JGPushManage.getInstance().init(this);
        //数据库
        LitePal.initialize(this);
        //微信
        WechatUtils.getInstance().regToWx(this);
        Log.d(TAG, "initSdk: "+(System.currentTimeMillis() - start));
    }

    /*
     * Application --> onCreate
     * */
    @Override
    public void onCreate() {
        super.onCreate();
        //如果开启多进程或在后台启动是 判断
        if (!(getPackageName().equals(getCurrentProcessName()))) {
            return;
        }

        globalApplication = this;

        //初始化少数安卓使用的隐藏API的使用
        OSSupport.disableAPIDialog();

        initModule();
        // The flag defaults to false when it is missing. Until "isAgreePrivacy" is stored as true,
        // onCreate does not initialize the push, database and WeChat SDKs.
        if (SPUtils.getInstance().getBoolean(getBaseContext(), "isAgreePrivacy", false)) {
            initSdk();

        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Clears through the static field rather than this. onTrimMemory does the same at every
        // level and only logs the level.
        GlideUtils.clearMemory(globalApplication);
        LogUtils.e(TAG, "onLowMemory!!!!");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        GlideUtils.clearMemory(globalApplication);
        LogUtils.e(TAG, "onTrimMemory!!!!!---->" + " " + level);
    }

    public static GlobalApplication getApplication() {
        return globalApplication;
    }

    /**
     * The name must be the class's full name (getClass().getName()) to match a key.
     */
    public Activity getActivity(String name) {
        return activityMap.get(name);
    }

    /**
     * Returns the live map itself, so a caller's changes alter what getCurActivity and
     * isStartUpApp see.
     */
    public LinkedHashMap<String, Activity> getActivitys() {
        return activityMap;
    }

    /**
     * HomeFragmentActivity 是否已启动
     */
    public boolean isStartUpApp(Context context) {
        // True only while a HomeFragmentActivity instance is tracked, meaning one has been created
        // and not yet destroyed; the check goes through the static singleton.
        return getApplication().getActivity(HomeFragmentActivity.class.getName()) != null;
    }


}
