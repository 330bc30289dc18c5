/*
 * Downloads log records from a device over HTTP and writes them under serverLog/<macCode>/<type>
 * in the external download directory. It can later upload those files through UserNetApi, deleting
 * each file whose upload got a non-null reply. Downloads walk the types in logTypes in order, one
 * request at a time, each request started from the previous one's callback. Uploads likewise walk
 * a list gathered from disk. The isDowning and isUploading flags, with downIndex and uploadIndex,
 * are shared state: startDownLog and startUpload return early while their flag is set.
 */
package com.fenrinia.nctapp.server_log;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fenrinia.lib_common.utils.FileUtils;
import com.fenrinia.lib_common.utils.HttpManager;
import com.fenrinia.lib_common.utils.HttpRequestUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.SPUtils;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServerLogManager {
    /**
     * The ".log" literal is also written out directly in startUpload and uploadServerLog; file
     * names must agree with it for saved logs to be picked up.
     */
    private final String LOG_FILE_SUFFIX = ".log";
    private static final String TAG = "ServerLogManager";
    private static ServerLogManager instance;
    /**
     * The array order is the download order. The constants it reads are compile-time string
     * constants, so their values are in place even though they are declared below.
     */
    private final String[] logTypes = new String[]{logType_UI, logType_Terminal, logType_Task, logType_xc9000};
    private static final String logType_UI = "UI";
    private static final String logType_Terminal = "Terminal";
    private static final String logType_Task = "Task";
    private static final String logType_xc9000 = "xc9000";
    private boolean isDowning;
    private boolean isUploading;
    private int downIndex;
    private int uploadIndex;
    private List<ServerLogBean> uploadFiles;

    private ServerLogManager() {
    }

    public static ServerLogManager getInstance() {
        if (instance == null) {
            instance = new ServerLogManager();
        }
        return instance;
    }

    /**
     * The index is reset and the flag set before the first request, so a second call during the
     * chain returns at the guard.
     */
    public void startDownLog(Context context, String ip, int port) {
        if (isDowning) {
            Log.e(TAG, "startDownLog: downing!!");
            return;
        }
        downIndex = 0;
        isDowning = true;
        downServerLog(context, ip, port, logTypes[0]);
    }

    private void downServerLog(Context context, String ip, int port, String type) {
        // Always plain http on the given port, independent of XCServerLoginCheck's scheme setting.
        final String httpLogFile = "http://" + ip + ":" + port + "/log/downloadFile";
        Map<String, String> parmMap = new HashMap<>();
        parmMap.put("type", type);
        //最多查找 10 个文件
        parmMap.put("size", "10");
        LogUtils.d(TAG, "getLog: " + httpLogFile + "--" + parmMap);
        HttpManager.getInstance().postAsync(httpLogFile, parmMap, false, new HttpManager.RequestListener() {
            // After the first type, a failed request skips to the next type. For example, if Task
            // (index 2) fails, downIndex becomes 3 and xc9000 is requested; if xc9000 fails, the
            // run ends.
            @Override
            public void onError(Exception e) {
                Log.e(TAG, "onError: " + type, e);
                if (logTypes[0].equals(type)) {//第一个失败，不继续调用了，直接退出
                    isDowning = false;
                } else if (downIndex < logTypes.length - 1) {
                    downIndex = downIndex + 1;
                    downServerLog(context, ip, port, logTypes[downIndex]);
                } else {
                    isDowning = false;
                }
            }

            // The whole raw response is saved, not just the list, and only when macCode is
            // non-empty and logInfoList parses to a non-empty array.
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "onSuccess: " + result);
                JSONArray logInfoListArr = null;
                if (result != null) {
                    try {
                        JSONObject object = new JSONObject(result);
                        String macCode = object.optString("macCode");
                        String logInfoList = object.optString("logInfoList");
                        try {
                            if (!TextUtils.isEmpty(logInfoList)) {
                                logInfoListArr = new JSONArray(logInfoList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (!TextUtils.isEmpty(macCode) && logInfoListArr != null && logInfoListArr.length() > 0) {
                            savaLogInfo(context, macCode, type, result);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // UI and Task are requested again with the same type while replies keep returning
                // entries; Terminal and xc9000 are asked once. For example, UI returning 3 entries
                // keeps downIndex at 0, then an empty UI reply moves it to 1. The run ends once
                // the reply for the last index arrives.
                if (downIndex < logTypes.length - 1) {
                    if (logInfoListArr == null || logInfoListArr.length() == 0 || isOnceRequest(type)) {
                        downIndex = downIndex + 1;
                    }
                    downServerLog(context, ip, port, logTypes[downIndex]);
                } else {
                    isDowning = false;
                }
            }

            @Override
            public void onFinally() {
                HttpRequestUtils.registerRequestListener(this);
            }
        });
    }

    /**
     * These two types get a fixed file name, so each download overwrites the previous one instead
     * of adding a numbered file.
     */
    private boolean isOnceRequest(String type) {
        return logType_Terminal.equals(type) || logType_xc9000.equals(type);
    }

    private void savaLogInfo(Context context, String macCode, String type, String data) {

        // macCode comes from the server reply, so the resolved directory is checked before
        // anything is created. For example, "../other" resolves outside serverLog and the reply is
        // dropped.
        String logDir = getLogDir(context) + "/" + macCode + "/" + type;
        File files = new File(logDir);
        if (!isInsideDir(new File(getLogDir(context)), files)) {
            Log.e(TAG, "savaLogInfo: invalid macCode " + macCode);
            return;
        }
        if (!files.exists()) {
            files.mkdirs();
        }

        String fileName;
        if (isOnceRequest(type)) {//下次生成文件会覆盖
            fileName = type + LOG_FILE_SUFFIX;
        } else {
            // Numbering starts at the directory's entry count and steps past taken names. For
            // example, with 0.log and 2.log present, the count is 2, 2.log exists, so 3.log is
            // written.
            int index = files.list().length;
            while (new File(logDir, index + LOG_FILE_SUFFIX).exists()) {
                index++;
            }
            fileName = index + LOG_FILE_SUFFIX;
        }

        File downLogFile = new File(logDir, fileName);

        FileUtils.writeFileData(downLogFile.getPath(), data);
    }

    public String getLogDir(Context context) {
        return FileUtils.getExternalDownloadDirPath(context) + "/serverLog";
    }

    private boolean isInsideDir(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            // Adding the separator keeps a sibling like "serverLogX", and the base directory
            // itself, from counting as inside.
            return targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public boolean isDowning() {
        return isDowning;
    }

    public boolean isUploading() {
        return isUploading;
    }

    /**
     * Scans two directory levels and queues .log files from folders named after a known type. Type
     * folders with no entries and mac folders with no entries are deleted; other folders are
     * skipped. isUploading is set only once a file is actually sent.
     */
    public void startUpload(Context context) {
        if (isUploading) {
            Log.e(TAG, "startUpload: uploading!!");
            return;
        }
        File macDirs = new File(getLogDir(context));
        uploadFiles = new ArrayList<>();
        if (macDirs.exists() && macDirs.isDirectory()) {
            File[] macCodes = macDirs.listFiles();
            if (macCodes != null && macCodes.length > 0) {
                for (int i = 0; i < macCodes.length; i++) {
                    File macCodeFile = macCodes[i];
                    File[] typeList = macCodeFile.listFiles();
                    if (typeList != null && typeList.length > 0) {
                        for (File type : typeList) {
                            String typeName = type.getName();
                            if (includeType(typeName)) {
                                File[] files = type.listFiles();
                                if (files != null && files.length > 0) {
                                    for (File temp : files) {
                                        // Only regular files ending in ".log" are queued; the type
                                        // and macCode sent with each file come from its parent
                                        // folder names.
                                        if (temp.isFile() && temp.getName().endsWith(".log"))
                                            uploadFiles.add(new ServerLogBean(temp, typeName, macCodeFile.getName()));
                                    }
                                } else {
                                    FileUtils.delFile(type.getAbsolutePath());
                                }
                            }
                        }
                    } else {
                        FileUtils.delFile(macCodeFile.getAbsolutePath());
                    }
                }
            }
        }

        Log.d(TAG, "startUpload: " + uploadFiles.size());

        // The list was just created, so an empty scan starts nothing and isUploading stays false.
        if (uploadFiles != null && uploadFiles.size() > 0) {
            uploadIndex = 0;
            uploadServerLog(uploadFiles.get(0));
        }
    }

    /**
     * Reads the whole file as UTF-8 text and sends it with its type and macCode. If the file no
     * longer exists or has no ".log" suffix, the chain stops here without moving to the next file.
     */
    private void uploadServerLog(ServerLogBean logBean) {
        if (logBean == null) return;
        File file = logBean.getFile();
        if (file != null && file.exists() && file.getName().endsWith(".log")) {
            isUploading = true;
            String data = FileUtils.readAllText(file.getAbsolutePath(), "utf-8");
            UserNetApi.getInstance().uploadServerLog(data, logBean.type, logBean.macCode, new VoBaseCallback() {
                // A failed upload keeps the file on disk and moves on to the next queued file;
                // after the last one, the flag is cleared.
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "onError: ", e);
                    if (uploadIndex < uploadFiles.size() - 1) {
                        uploadIndex = uploadIndex + 1;
                        uploadServerLog(uploadFiles.get(uploadIndex));
                    } else {
                        isUploading = false;
                    }
                }

                @Override
                public void onResponse(VoBase vo, int id) {
                    Log.d(TAG, "onResponse: " + vo);
                    // Both a non-null and a null reply advance the chain, but the file is deleted
                    // only for a non-null reply.
                    if (vo != null) {
                        //上传完删除文件
                        file.delete();
                    }
                    if (uploadIndex < uploadFiles.size() - 1) {
                        uploadIndex = uploadIndex + 1;
                        uploadServerLog(uploadFiles.get(uploadIndex));
                    } else {
                        isUploading = false;
                    }
                }
            });
        } else if (file.exists() && file.getName().endsWith(".sp")) {
            file.delete();
        }
    }

    /**
     * Exact, case-sensitive match against logTypes, so a folder named "ui" is not uploaded; null
     * gives false.
     */
    private boolean includeType(String typeName) {
        if (typeName != null) {
            for (String str : logTypes) {
                if (typeName.equals(str)) return true;
            }
        }

        return false;
    }

    /**
     * Reads the "plan" flag, which counts as enabled when it was never stored.
     */
    public static boolean isOpenLogUpload(Context context) {
        return SPUtils.getInstance().getBoolean(context, "plan", true);
    }

    /**
     * Carries one queued file together with the type and macCode taken from its folder names; the
     * outer class reads type and macCode directly.
     */
    private class ServerLogBean {
        private File file;
        private String type;
        private String macCode;

        public ServerLogBean() {
        }

        public ServerLogBean(File file, String type, String macCode) {
            this.file = file;
            this.type = type;
            this.macCode = macCode;
        }

        public File getFile() {
            return file;
        }

        public String getMacCode() {
            return macCode;
        }

        public String getType() {
            return type;
        }

        public void setFile(File file) {
            this.file = file;
        }

        public void setMacCode(String macCode) {
            this.macCode = macCode;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "ServerLogBean{" +
                    "file=" + file +
                    ", type='" + type + '\'' +
                    ", macCode='" + macCode + '\'' +
                    '}';
        }
    }
}
