/*
 * Replaces the process's default uncaught-exception handler. On a crash it logs device info and,
 * outside debug builds, writes a crash log file and starts InfoService with that file's path. It
 * then restarts the app unless another crash happened within the previous five minutes. After that
 * it passes the exception to the previous handler, unless that one is the platform's internal
 * handler, and kills the process. register must be called only once.
 */
package com.fenrinia.nctapp.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import com.fenrinia.lib_common.utils.FileUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.SystemUtils;
import com.fenrinia.lib_use_info.api.NetApiConstant;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.nctapp.GlobalApplication;
import com.fenrinia.nctapp.service.InfoService;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * APP异常crash
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Application                     mApplication;
    /**
     * The handler that was installed before this one, kept so it can still be called after the
     * crash is recorded.
     */
    private final Thread.UncaughtExceptionHandler mNextHandler;
    private static final String TAG             = "CrashHandler";
    private static final String CRASH_FILE_NAME = "crash_file";
    private static final String KEY_CRASH_TIME  = "key_crash_time";

    /**
     * Five minutes in milliseconds, 300000; a crash within this long of the previous one does not
     * restart the app.
     */
    private static final int spaceTime = 5*60*1000;

    private CrashHandler(Application application) {
        mApplication = application;
        mNextHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Comparing class names detects a CrashHandler that is already installed, so a second
        // register call throws here instead of chaining to itself.
        if (CrashHandler.class.getName().equals(mNextHandler.getClass().getName())) {
            throw new IllegalStateException("请不要重复注册 Crash 监听?");
        }
    }

    @Override @SuppressLint("ApplySharedPref")
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        handleCrash(t, e);
        // The platform's internal handler is skipped, so the process is killed below rather than
        // handed to it.
        if (mNextHandler != null && !mNextHandler.getClass()
                                                 .getName()
                                                 .startsWith("com.android.internal.os")) {
            mNextHandler.uncaughtException(t, e);
        }
        // Ends the process after the restart has been requested; exit status 10 is used if
        // killProcess returns.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }

    private void handleCrash(@NonNull Thread thread, @NonNull Throwable e) {
        LogUtils.e(TAG, "uncaughtException: 出现异常。", e);
        Log.e(TAG, "NetApiConstant.isDebug=-" + NetApiConstant.isDebug);
        LogUtils.d(TAG, "savaCrashInfo: " + AppUtils.getAppinfo(mApplication));
        // Debug builds only log; nothing is saved and the app is not restarted.
        if(NetApiConstant.isDebug) return;
        savaCrashInfo(e);
        // savaTime returns true for a repeat crash, so the app restarts only when there was no
        // earlier crash or it was five or more minutes ago.
        if (!savaTime()) {
            AppUtils.restartApp(mApplication);
        }
    }

    private void savaCrashInfo(Throwable e) {
        // Stops if the external files directory is not writable, so nothing is written and
        // InfoService is not started.
        if (!(FileUtils.getExternalFilesDir(mApplication).canWrite())) {
            Log.e(TAG, "savaCrashInfo: 无文件读写权限");
            return;
        }
        File file = FileUtils.getExternalFilesDir(mApplication, "crashLog");
        if (!file.exists()) {
            file.mkdirs();

        }
        // The file name has second precision, so a second crash in the same second finds the file
        // already there and writes nothing.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        final String     crashLog  = String.format("%s/crash_%s.log", file.getAbsoluteFile(),
                formatter.format(new Date()));
        File   logFile   = new File(crashLog);
        Log.d(TAG, "savaCrashInfo: " + logFile);
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
                StringWriter writer = new StringWriter();
                PrintWriter  out    = new PrintWriter(writer);
                e.printStackTrace(out);
                Throwable cause = e.getCause();
                if (cause != null) {
                    cause.printStackTrace(out);
                }
                String body = writer.toString();
                String fileInfo = crashLog;
                startInfoService(fileInfo);
                // File body: the log path, then the device report, then the stack traces of the
                // exception and its direct cause.
                body = fileInfo + "\n" + AppUtils.getAppinfo(mApplication) + "\n" + body;
                FileUtils.writeFileData(crashLog, body);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    private boolean savaTime() {
        final SharedPreferences sp          = mApplication.getSharedPreferences(CRASH_FILE_NAME, Context.MODE_PRIVATE);
        final long              currentTime = System.currentTimeMillis();
        final long              lastTime    = sp.getLong(KEY_CRASH_TIME, 0L);
        // commit writes synchronously, so the time is stored before the process is killed, and the
        // new time is saved on every call. On the first crash lastTime is 0, the difference is far
        // above 300000, and false means restart.
        sp.edit().putLong(KEY_CRASH_TIME, currentTime).commit();
        return currentTime - lastTime < spaceTime;
    }

    private void startInfoService(String crashLog) {
        boolean serviceAlive = SystemUtils.serviceAlive(GlobalApplication.getApplication(),
                "com.fenrinia.nctapp.service.InfoService");
        // Nothing new is started when InfoService is already running.
        if (serviceAlive) {
            return;
        }
        String token = NetCacheManage.getInstance().getToken();
        Intent intent = new Intent(GlobalApplication.getApplication(), InfoService.class);
        // The service gets the log path as exception and the cached token as sessionId.
        intent.putExtra("exception", crashLog);
        intent.putExtra("sessionId", token);
        // From Android O, a start from the background must use startForegroundService.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            GlobalApplication.getApplication().startForegroundService(intent);
        } else {
            GlobalApplication.getApplication().startService(intent);
        }
    }

    public static void register(Application application) {
        // Throws IllegalStateException if a CrashHandler is already the default handler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(application));
    }
}
