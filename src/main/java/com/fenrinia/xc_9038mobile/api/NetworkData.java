/*
 * Talks to the device server over HTTP for the app's screens, through one shared instance that
 * holds the server host. Each public method rebuilds the base address from that host, posts form
 * fields named jsondata[...] to a PHP endpoint, and handles the reply in an asynchronous callback.
 * A reply is JSON whose "res" field equals "1" on success. Parsed models are cached in fields and
 * handed to the registered listener of the matching kind, and many outcomes are also shown as
 * toasts. Callers must call setHost before any request and register the listener before starting
 * the call they care about, because a null listener silently drops the outcome.
 */
package com.fenrinia.xc_9038mobile.api;

import android.net.Uri;
import android.util.Log;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.api.model.MediaDataModel;
import com.fenrinia.xc_9038mobile.api.model.MediaDataRootModel;
import com.fenrinia.xc_9038mobile.api.model.MediaFolderFileDataModel;
import com.fenrinia.xc_9038mobile.api.model.ProgramListModel;
import com.fenrinia.xc_9038mobile.api.model.RealTimeTaskModel;
import com.fenrinia.xc_9038mobile.api.model.TaskListModel;
import com.fenrinia.xc_9038mobile.api.model.TerminalDataModel;
import com.fenrinia.xc_9038mobile.api.model.ZoneDataModel;
import com.fenrinia.xc_9038mobile.api.versionUpload.OnVersionStateListener;
import com.fenrinia.xc_9038mobile.api.versionUpload.UploadProgressListener;
import com.fenrinia.xc_9038mobile.api.versionUpload.UploadTask;
import com.fenrinia.xc_9038mobile.common.PreferenceManager;
import com.fenrinia.xc_9038mobile.common.TaskConfig;
import com.fenrinia.xc_9038mobile.common.VersionConfig;
import com.fenrinia.xc_9038mobile.ui.GlobalApplication;
import com.fenrinia.xc_9038mobile.utils.FileUtis;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.xc_9038mobile.utils.MyToast;
import com.fenrinia.xc_9038mobile.utils.OKHttpQuestUtils;
import com.fenrinia.lib_common.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listeners are held one per kind, so registering another one replaces the earlier screen's, and a
 * reply still in flight is delivered to whichever listener is set when it lands. Several query
 * methods send the same request tag, which ties their cancellation together as noted at each call
 * site.
 */
public class NetworkData {
    /**
     * Built lazily by getInstance. The private constructor keeps every caller on this object, so
     * host, caches and listeners are shared process-wide.
     */
    private static NetworkData mInstance;
    private static String TAG = NetworkData.class.getSimpleName();
    /**
     * Obtained with the application context when the instance is first built. Only QUERY_VERSION,
     * which keeps the last firmware string, and QUERY_TASK_SCHEME_FIRST_EDITE, which clears the
     * saved program keys, use it here.
     */
    protected PreferenceManager preferenceManager = PreferenceManager.getInstance(GlobalApplication.getContext());
    /**
     * Kept only so CancleUPLOAD_FIREWARE can reach the running firmware upload. Each
     * UPLOAD_FIREWARE call that finds its file replaces it, and a cancel sets it back to null.
     */
    private UploadTask uploadTask;
    /**
     * Last folder list read from queryFolderData.php with type "all". getMediaData,
     * getMediaDataSave and getServerMediaData all overwrite it, and each sets it to null when the
     * reply's res is not "1".
     */
    private MediaDataModel mediaDataModel;
    /**
     * Last root folder model, written by both getServerMediaDataRoot and
     * getMineServerMediaDataRoot, so it holds whichever of the two answered last.
     */
    private MediaDataRootModel mediaDataRootModel;
    /**
     * File listing of one server folder, overwritten by both the plain and the mine variant of the
     * folder-file query.
     */
    private MediaFolderFileDataModel mediaFolderFileDataModel;
    /**
     * Written by getTerminalData and also by the reply to setTerminalData, so after an edit it
     * holds whatever the edit endpoint returned rather than a fresh full list.
     */
    private TerminalDataModel terminalDataModel;
    /**
     * Area list from queryAreaList.php, set to null when the reply's res is not "1".
     */
    private ZoneDataModel zoneDataModel;
    private String lastTime = "";
    private String currenttime = new Date().toString();
    private boolean connectServer = false;
    /**
     * Shared by all four readers of querytaskscheme.php. Each successful reply replaces it,
     * whichever listener the result goes to.
     */
    private ProgramListModel programListModel;
    /**
     * Shared by every task and notice query in this class. Each successful parse replaces it, so
     * its contents belong to whichever query answered last; listeners get their own reference at
     * the moment of the callback.
     */
    private RealTimeTaskModel realTimeTaskModel;
    private String webaccount;
    private String address = "";
    private String host = "";
    /**
     * Reused buffer for toast text: each branch writes the full message here just before passing
     * it to MyToast.ToastShow.
     */
    private String tips;
    /**
     * Latest upload percentage computed in onProgress from the byte counts UploadTask reports.
     */
    private int uploadProgress = 0;

    /**
     * Double-checked creation: the outer null test avoids taking the lock once the instance
     * exists, and the inner test under the class lock stops two threads that both saw null from
     * building two instances.
     */
    public static NetworkData getInstance() {
        if (mInstance == null) {
            synchronized (NetworkData.class) {
                if (mInstance == null) {
                    mInstance = new NetworkData();
                }
            }
        }

        return mInstance;
    }

    /**
     * Every listener below is set by its own setter and tested for null before each use, so a kind
     * of result with no registered listener is dropped without error.
     */
    protected OnDataChangeListener dataChangeListener;
    protected OnConnectChangeListener connectChangeListener;
    protected OnMediaFolderChangeListener mediaFolderChangeListener;
    protected OnMediaFolderFileChangeListener mediaFolderFileChangeListener;
    protected OnMineMediaFolderChangeListener mineMediaFolderChangeListener;
    protected OnMineMediaFolderFileChangeListener mineMediaFolderFileChangeListener;
    protected OnMediaDataChangeListener mediaDataChangeListener;
    protected OnMineMediaDataChangeListener mineMediaDataChangeListener;
    protected OnProgramDataChangeListener programDataChangeListener;
    protected OnQueryEnableTaskTypeChangeListener queryEnableTaskTypeChangeListener;
    protected OnScheduleProgramDataChangeListener scheduleProgramDataChangeListener;
    protected OnAddScheduleProgramDataChangeListener addScheduleProgramDataChangeListener;
    protected OnSetTimeListener setTimeListener;
    protected OnSetTaskChangeListener taskChangeListener;
    /**
     * Receives upload progress and transfer failures from the UploadTask, and then the final
     * outcome of the upgrade shell call made by NOTICE_TERMINAL_UPDATE.
     */
    protected OnFirewareUploadListener firewareUploadListener;
    protected OnEnableTaskTypeChangeListener enableTaskTypeChangeListener;
    protected OnNewProgramChangeListener newProgramChangeListener;
    /**
     * Told of the firmware version string read by QUERY_VERSION, or of a transport failure on that
     * request.
     */
    protected OnVersionStateListener versionStateListener;
    private OnZoneDeletDataChangeListener onZoneDeletDataChangeListener;
    protected OnNoticeCalenderDataChangeListener noticeCalenderDataChangeListener;
    protected OnScheduleTaskDataChangeListener scheduleTaskDataChangeListener;
    protected OnEditScheduleTaskDataChangeListener editScheduleTaskDataChangeListener;
    protected OnQueryAllTaskDataChangeListener queryAllTaskDataChangeListener;
    protected OnQueryCurrentTaskDataChangeListener queryCurrentTaskDataChangeListener;
    protected OnTaskDataChangeListener taskDataChangeListener;
    /**
     * One listener for deleting, downloading and uploading media files; it is registered through
     * setOnDownLoadFileChangeListener even though it covers all three operations.
     */
    protected OnServerFileChangeListener serverFileChangeListener;

    /**
     * Bridges UploadTask to the firmware listener. A failed transfer is reported at once. A
     * finished transfer is not yet reported as success; instead it starts NOTICE_TERMINAL_UPDATE,
     * which reports success or failure once the server has answered the upgrade request.
     */
    private UploadProgressListener uploadProgressListener = new UploadProgressListener() {
        @Override
        public void onFailed() {
            if (firewareUploadListener != null) {
                firewareUploadListener.isFirewareUploadFailed();
            }
        }

        @Override
        public void onProgress(long totalSize, long transferedSize) {

            // Multiplies before dividing, in long arithmetic, so fractions are not truncated early
            // and large byte counts do not overflow an int. For example 512 of 2048 bytes gives
            // 51200 / 2048 = 25. The quotient fits an int while transferedSize does not exceed
            // totalSize.
            uploadProgress = (int) (transferedSize * 100 / totalSize);
            if (firewareUploadListener != null) {
                firewareUploadListener.isFirewareUploadOnPreogress(uploadProgress);
            }
        }

        @Override
        public void onSuccess() {
            // A successful transfer only means the file reached uploadFiles.php. The firmware
            // listener hears isFirewareUploadSuccess later, and only when the runshell reply
            // carries res "1".
            NOTICE_TERMINAL_UPDATE();
        }
    };


    private NetworkData() {
    }

    /**
     * Cancels with interruption allowed and clears the reference, so a repeated call finds null
     * and does nothing. Without a running upload it is a no-op as well.
     */
    public void CancleUPLOAD_FIREWARE() {
        if (uploadTask != null) {
            uploadTask.cancel(true);
            uploadTask = null;
        }
    }

    //删除服务器文件
    public void DELETE_MEDIA_FILE(String path) {
        // The address is rebuilt on every call, so a setHost made between two requests takes
        // effect on the next one, while requests already sent keep the URL they were built with.
        address = "http://" + host;
        OkHttpUtils.post()
                .url(address + "/php/builtserver/delFileData.php")
                .addParams("jsondata[path]", path)
                .build()
                .execute(new StringCallback() {

                    // Transport failures pass the exception text to the listener; server-side
                    // refusals below pass the server's msg instead.
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (serverFileChangeListener != null) {
                            serverFileChangeListener.onDeletFailed(e.toString());
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // optString returns an empty string for a missing key, so a reply with
                            // no res field counts as a failure, and msg may then be empty.
                            String result = object.optString("res");
                            String msg = object.optString("msg");
                            if (result.equals("1")) {
                                if (serverFileChangeListener != null) {
                                    serverFileChangeListener.onDeletSuccessed();
                                }
                            } else {
                                if (serverFileChangeListener != null) {
                                    serverFileChangeListener.onDeletFailed(msg);
                                }
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON is only printed, and the listener receives
                            // neither success nor failure. A screen that waits on this callback
                            // should not rely on one arriving.
                            e.printStackTrace();
                        }
                    }
                });
    }

    //删除任务方案
    public void DELETE_TASK_SCHEME(String id, String taskType) {
        address = "http://" + host;
        // Deletes a scheme by id together with its task_type. Every outcome except a non-JSON body
        // shows a toast and calls the task-change listener, with the server's msg appended to the
        // error text on refusal.
        OkHttpUtils.post()
                .url(address + "/php/builtserver/deltaskscheme.php")
                .addParams("jsondata[id]", id)
                .addParams("jsondata[task_type]", taskType)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        tips = GlobalApplication.getContext().getString(R.string.toast_delete_program_erro);
                        MyToast.ToastShow(tips);
                        if (taskChangeListener != null) {
                            taskChangeListener.onDeletProgramFailed();
                        }
                    }

                    // The callback's int id parameter hides the method's String id, so inside this
                    // callback id is the request id from OkHttpUtils, not the scheme id.
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.optString("res");
                            String total = object.optString("total");
                            String msg = object.optString("msg");
                            // Any res other than "1", including a missing one, takes the failure
                            // branch.
                            if (!result.equals("1")) {
                                tips = GlobalApplication.getContext().getString(R.string.toast_delete_program_erro) + msg;
                                MyToast.ToastShow(tips);
                                if (taskChangeListener != null) {
                                    taskChangeListener.onDeletProgramFailed();
                                }
                            } else {
                                tips = GlobalApplication.getContext().getString(R.string.toast_delete_program_success);
                                MyToast.ToastShow(tips);
                                if (taskChangeListener != null) {
                                    taskChangeListener.onDeletProgramSuceess();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //删除任务
    public void DEL_TASK(String id) {
        address = "http://" + host;
        // Deletes one timed task by task_id. Transport errors append the exception text to the
        // failure toast, and server refusals append msg; success and failure both go to
        // taskChangeListener.
        OkHttpUtils.post()
                .url(address + "/php/builtserver/deltimedtask.php")
                .addParams("jsondata[task_id]", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (taskChangeListener != null) {
                            taskChangeListener.onDeletTaskFailed();
                        }
                        tips = GlobalApplication.getContext().getString(R.string.toast_task_delete_failed) + e.toString();
                        MyToast.ToastShow(tips);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.optString("res");
                            String msg = object.optString("msg");
                            if (!result.equals("1")) {
                                if (taskChangeListener != null) {
                                    taskChangeListener.onDeletTaskFailed();
                                }
                                tips = GlobalApplication.getContext().getString(R.string.toast_task_delete_failed) + msg;
                                MyToast.ToastShow(tips);
                            } else {
                                if (taskChangeListener != null) {
                                    taskChangeListener.onDeletTaskSuceess();
                                }
                                tips = GlobalApplication.getContext().getString(R.string.toast_task_delete_success);
                                MyToast.ToastShow(tips);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //下载服务器文件
    public void DOWNLOAD_MEDIA_FILE(String path, String local, String filename) {
        address = "http://" + host;
        // Sends the server path as a GET query parameter encoded by Uri.encode, which escapes
        // everything outside letters, digits and a few unreserved marks. For example a folder path
        // a b/c.mp3 becomes a%20b%2Fc.mp3.
        address = address + "/php/builtserver/downloadFile.php" + "?path=" + Uri.encode(path);
        OkHttpUtils
                .get()
                .url(address)
                .build()
                .execute(new FileCallBack(local, filename) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // The super call keeps the library's own progress handling. The listener
                        // is told only that data arrived, without the progress fraction or total,
                        // once per progress tick.
                        super.inProgress(progress, total, id);
                        if (serverFileChangeListener != null) {
                            serverFileChangeListener.onDownloadProgress();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (serverFileChangeListener != null) {
                            serverFileChangeListener.onDownloadFailed(e.toString());
                        }
                    }

                    @Override
                    public void onResponse(File file, int i) {
                        // The saved File is not handed to the listener; callers already know its
                        // location from local and filename.
                        if (serverFileChangeListener != null) {
                            serverFileChangeListener.onDownloadSuccessed();
                        }
                    }
                });
    }

    //获取所有实时信息
    public void GET_ALL_NOTICE_REALTIME_TASK() {
        address = "http://" + host;
        // Cancels using the same literal this request sets as its tag below. The two strings must
        // stay identical for the cancel to reach an earlier copy of this request.
        // GET_NOTICE_REALTIME_TASK uses a different tag and is not affected.
        OKHttpQuestUtils.getInstance().cancelTag("GET_ALL_NOTICE_REALTIME_TASK");
        // Every filter is blank and sortState is "0", so no time or type limit is sent. Success
        // goes to onAllRealTaskData rather than onRealTaskData, letting the listener tell a full
        // load from a time-filtered one.
        OkHttpUtils.post()
                .url(address + "/php/builtserver/queryNoticeData.php")
                .addParams("jsondata[task_type]", "")
                .addParams("jsondata[filter]", "")
                .addParams("jsondata[sortState]", "0")
                .addParams("jsondata[filterStart]", "")
                .addParams("jsondata[filterPeriod]", "")
                .tag("GET_ALL_NOTICE_REALTIME_TASK")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (taskDataChangeListener != null) {
                            taskDataChangeListener.onRealTaskErroData();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.optString("res");
                            if (result.equals("1")) {
                                realTimeTaskModel = JsonUtils.jsonToObject(response, RealTimeTaskModel.class);
                                // A res of "1" whose body does not parse into a model ends with no
                                // callback at all, since there is no else branch here.
                                if (realTimeTaskModel != null) {
                                    if (taskDataChangeListener != null) {
                                        taskDataChangeListener.onAllRealTaskData(realTimeTaskModel);
                                    }
                                }
                            } else {
                                if (taskDataChangeListener != null) {
                                    taskDataChangeListener.onRealTaskErroData();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //获取所有任务
    public void GET_ALL_REALTIME_TASK() {
        address = "http://" + host;
        // GET_CURRENT_TASK_REALTIME_TASK, GET_SCHEDULE_REALTIME_TASK and
        // GET_SCHEDULE_REALTIME_TASK_Refresh use this same tag string. Starting any of them passes
        // the shared tag to cancelTag while another of the group may still be pending.
        OKHttpQuestUtils.getInstance().cancelTag("/php/builtserver/querytimedtaskdata.php");

        // A blank task_type, filterWeeks and isSchedule send no type, week or schedule
        // restriction.
        OkHttpUtils.post()
                .url(address + "/php/builtserver/querytimedtaskdata.php")
                .addParams("jsondata[task_type]", "")
                .addParams("jsondata[filter]", "")
                .addParams("jsondata[sortState]", "")
                .addParams("jsondata[filterStart]", "")
                .addParams("jsondata[filterPeriod]", "")
                .addParams("jsondata[filterWeeks]", "")
                .addParams("jsondata[isSchedule]", "")
                .tag("/php/builtserver/querytimedtaskdata.php")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (queryAllTaskDataChangeListener != null) {
                            queryAllTaskDataChangeListener.onQueryErro();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.optString("res");
                            if (result.equals("1")) {
                                realTimeTaskModel = JsonUtils.jsonToObject(response, RealTimeTaskModel.class);
                                if (realTimeTaskModel != null) {
                                    if (queryAllTaskDataChangeListener != null) {
                                        queryAllTaskDataChangeListener.onQueryAllTaskData(realTimeTaskModel);
                                    }
                                } else {
                                    if (queryAllTaskDataChangeListener != null) {
                                        queryAllTaskDataChangeListener.onQueryErro();
                                    }
                                }
                            } else {
                                if (queryAllTaskDataChangeListener != null) {
                                    queryAllTaskDataChangeListener.onQueryErro();
                                }
                            }
                        } catch (JSONException e) {
                            // Unlike most sibling queries, a non-JSON body is also reported as
                            // onQueryErro, so this listener hears back in every outcome except a
                            // transport error with no listener set.
                            e.printStackTrace();
                            if (queryAllTaskDataChangeListener != null) {
                                queryAllTaskDataChangeListener.onQueryErro();
                            }
                        }
                    }
                });
    }

    //获取当前任务
    public void GET_CURRENT_TASK_REALTIME_TASK(String type) {
        // Same form as GET_ALL_REALTIME_TASK except that task_type narrows the list to one type.
        // It shares that method's cancel tag, and its result goes to a separate listener.
        address = "http://" + host;
        OKHttpQuestUtils.getInstance().cancelTag("/php/builtserver/querytimedtaskdata.php");

        OkHttpUtils.post()
                .url(address + "/php/builtserver/querytimedtaskdata.php")
                .addParams("jsondata[task_type]", type)
                .addParams("jsondata[filter]", "")
                .addParams("jsondata[sortState]", "")
                .addParams("jsondata[filterStart]", "")
                .addParams("jsondata[filterPeriod]", "")
                .addParams("jsondata[filterWeeks]", "")
                .addParams("jsondata[isSchedule]", "")
                .tag("/php/builtserver/querytimedtaskdata.php")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (queryCurrentTaskDataChangeListener != null) {
                            queryCurrentTaskDataChangeListener.onQueryCurrentTaskDataErro();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.optString("res");
                            if (result.equals("1")) {
                                realTimeTaskModel = JsonUtils.jsonToObject(response, RealTimeTaskModel.class);
                                if (realTimeTaskModel != null) {
                                    if (queryCurrentTaskDataChangeListener != null) {
                                        queryCurrentTaskDataChangeListener.onQueryCurrentTaskDataSuccess(realTimeTaskModel);
                                    }
                                } else {
                                    if (queryCurrentTaskDataChangeListener != null) {
                                        queryCurrentTaskDataChangeListener.onQueryCurrentTaskDataErro();
                                    }
                                }
                            } else {
                                if (queryCurrentTaskDataChangeListener != null) {
                                    queryCurrentTaskDataChangeListener.onQueryCurrentTaskDataErro();
                                }
                            }
                        } catch (JSONException e) {
                            // A non-JSON body is only printed here, so onQueryCurrentTaskDataErro
                            // is not called in that case, unlike GET_ALL_REALTIME_TASK.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Reads notices from the given filterStart time, with sortState "0". Success is reported
     * through onRealTaskData and failure through onRealTaskErroData, both on
     * taskDataChangeListener.
     */
    public void GET_NOTICE_REALTIME_TASK(String time) {
        address = "http://" + host;
        // GET_NOTICE_REALTIME_TASK_REFRESH sends this same tag, so the two methods pass one shared
        // tag to cancelTag and share its effect on pending requests.
        OKHttpQuestUtils.getInstance().cancelTag("/php/builtserver/queryNoticeData.php");
        OkHttpUtils.post()
                .url(address + "/php/builtserver/queryNoticeData.php")
                .addParams("jsondata[task_type]", "")
                .addParams("jsondata[filter]", "")
                .addParams("jsondata[sortState]", "0")
                .addParams("jsondata[filterStart]", time)
                .addParams("jsondata[filterPeriod]", "")
                .tag("/php/builtserver/queryNoticeData.php")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (taskDataChangeListener != null) {
                            taskDataChangeListener.onRealTaskErroData();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.optString("res");
                            if (result.equals("1")) {
                                realTimeTaskModel = JsonUtils.jsonToObject(response, RealTimeTaskModel.class);
                                if (realTimeTaskModel != null) {
                                    if (taskDataChangeListener != null) {
                                        taskDataChangeListener.onRealTaskData(realTimeTaskModel);
                                    }
                                }
                            } else {
                                if (taskDataChangeListener != null) {
                                    taskDataChangeListener.onRealTaskErroData();
                                }
                            }
                        } catch (JSONException e) {
                            // A non-JSON body is only printed; taskDataChangeListener gets no
                            // callback for it.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Reads querytimedtaskdata.php without filterWeeks or isSchedule and without a tag, so the
     * cancelTag calls in other methods do not cover it. Transport errors and refused replies are
     * ignored, and only a successful parse reaches the calendar listener.
     */
    public void GET_NOTICE_REALTIME_TASK_CALENDER() {
        address = "http://" + host;
        OkHttpUtils.post()
                .url(address + "/php/builtserver/querytimedtaskdata.php")
                .addParams("jsondata[task_type]", "")
                .addParams("jsondata[filter]", "")
                .addParams("jsondata[sortState]", "")
                .addParams("jsondata[filterStart]", "")
                .addParams("jsondata[filterPeriod]", "")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.optString("res");
                            if (result.equals("1")) {
                                realTimeTaskModel = JsonUtils.jsonToObject(response, RealTimeTaskModel.class);
                                if (realTimeTaskModel != null) {
                                    if (noticeCalenderDataChangeListener != null) {
                                        noticeCalenderDataChangeListener.onNoticeCalenderData(realTimeTaskModel);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same request as GET_NOTICE_REALTIME_TASK, including its tag, but it reports through the
     * FreshUI callbacks. That lets a screen tell a refresh result from a first load.
     */
    public void GET_NOTICE_REALTIME_TASK_REFRESH(String time) {
        address = "http://" + host;
        OKHttpQuestUtils.getInstance().cancelTag("/php/builtserver/queryNoticeData.php");
        OkHttpUtils.post()
                .url(address + "/php/builtserver/queryNoticeData.php")
                .addParams("jsondata[task_type]", "")
                .addParams("jsondata[filter]", "")
                .addParams("jsondata[sortState]", "0")
                .addParams("jsondata[filterStart]", time)
                .addParams("jsondata[filterPeriod]", "")
                .tag("/php/builtserver/queryNoticeData.php")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (taskDataChangeListener != null) {
                            taskDataChangeListener.onRealTaskErroFreshUI();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.optString("res");
                            if (result.equals("1")) {
                                realTimeTaskModel = JsonUtils.jsonToObject(response, RealTimeTaskModel.class);
                                if (realTimeTaskModel != null) {
                                    if (taskDataChangeListener != null) {
                                        taskDataChangeListener.onRealTaskDataFreshUI(realTimeTaskModel);
                                    }
                                }
                            } else {
                                if (taskDataChangeListener != null) {
                                    taskDataChangeListener.onRealTaskErroFreshUI();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * isSchedule "1" together with the given type and weeks selects scheduled tasks. Transport
     * errors, refused replies and bodies that are not JSON all end quietly, so the schedule
     * listener only ever hears of success.
     */
    public void GET_SCHEDULE_REALTIME_TASK(String type, String weeks) {
        address = "http://" + host;
        // Part of the querytimedtaskdata.php tag group, so calling this passes the group's tag to
        // cancelTag before the request goes out.
        OKHttpQuestUtils.getInstance().cancelTag("/php/builtserver/querytimedtaskdata.php");
        OkHttpUtils.post()
                .url(address + "/php/builtserver/querytimedtaskdata.php")
                .addParams("jsondata[task_type]", type)
                .addParams("jsondata[filter]", "")
                .addParams("jsondata[sortState]", "")
                .addParams("jsondata[filterStart]", "")
                .addParams("jsondata[filterPeriod]", "")
                .addParams("jsondata[filterWeeks]", weeks)
                .addParams("jsondata[isSchedule]", "1")
                .tag("/php/builtserver/querytimedtaskdata.php")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.optString("res");
                            if (result.equals("1")) {
                                realTimeTaskModel = JsonUtils.jsonToObject(response, RealTimeTaskModel.class);
                                if (realTimeTaskModel != null) {
                                    if (scheduleTaskDataChangeListener != null) {
                                        scheduleTaskDataChangeListener.onScheduleRealTaskData(realTimeTaskModel);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same form as GET_SCHEDULE_REALTIME_TASK but sent without a tag, so no cancelTag call in this
     * class applies to it. The result goes to the edit listener, and failures are silent.
     */
    public void GET_SCHEDULE_REALTIME_TASK_EDITE(String type, String weeks) {
        address = "http://" + host;
        OkHttpUtils.post()
                .url(address + "/php/builtserver/querytimedtaskdata.php")
                .addParams("jsondata[task_type]", type)
                .addParams("jsondata[filter]", "")
                .addParams("jsondata[sortState]", "")
                .addParams("jsondata[filterStart]", "")
                .addParams("jsondata[filterPeriod]", "")
                .addParams("jsondata[filterWeeks]", weeks)
                .addParams("jsondata[isSchedule]", "1")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.optString("res");
                            if (result.equals("1")) {
                                realTimeTaskModel = JsonUtils.jsonToObject(response, RealTimeTaskModel.class);
                                if (realTimeTaskModel != null) {
                                    if (editScheduleTaskDataChangeListener != null) {
                                        editScheduleTaskDataChangeListener.onEditScheduleRealTaskData(realTimeTaskModel);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Identical request to GET_SCHEDULE_REALTIME_TASK_EDITE; only the listener method differs,
     * marking the result as a refresh of the edit screen.
     */
    public void GET_SCHEDULE_REALTIME_TASK_EDITE_Refresh(String type, String weeks) {
        address = "http://" + host;
        OkHttpUtils.post()
                .url(address + "/php/builtserver/querytimedtaskdata.php")
                .addParams("jsondata[task_type]", type)
                .addParams("jsondata[filter]", "")
                .addParams("jsondata[sortState]", "")
                .addParams("jsondata[filterStart]", "")
                .addParams("jsondata[filterPeriod]", "")
                .addParams("jsondata[filterWeeks]", weeks)
                .addParams("jsondata[isSchedule]", "1")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.optString("res");
                            if (result.equals("1")) {
                                realTimeTaskModel = JsonUtils.jsonToObject(response, RealTimeTaskModel.class);
                                if (realTimeTaskModel != null) {
                                    if (editScheduleTaskDataChangeListener != null) {
                                        editScheduleTaskDataChangeListener.onEditScheduleRealTaskDataReFresh(realTimeTaskModel);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Tagged like GET_SCHEDULE_REALTIME_TASK, so each of the two passes the shared tag to
     * cancelTag before sending. Results go to onScheduleRealTaskDataRefresh, and failures are
     * silent.
     */
    public void GET_SCHEDULE_REALTIME_TASK_Refresh(String type, String weeks) {
        address = "http://" + host;
        OKHttpQuestUtils.getInstance().cancelTag("/php/builtserver/querytimedtaskdata.php");
        OkHttpUtils.post()
                .url(address + "/php/builtserver/querytimedtaskdata.php")
                .addParams("jsondata[task_type]", type)
                .addParams("jsondata[filter]", "")
                .addParams("jsondata[sortState]", "")
                .addParams("jsondata[filterStart]", "")
                .addParams("jsondata[filterPeriod]", "")
                .addParams("jsondata[filterWeeks]", weeks)
                .addParams("jsondata[isSchedule]", "1")
                .tag("/php/builtserver/querytimedtaskdata.php")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.optString("res");
                            if (result.equals("1")) {
                                realTimeTaskModel = JsonUtils.jsonToObject(response, RealTimeTaskModel.class);
                                if (realTimeTaskModel != null) {
                                    if (scheduleTaskDataChangeListener != null) {
                                        scheduleTaskDataChangeListener.onScheduleRealTaskDataRefresh(realTimeTaskModel);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //新建启用任务方案
    public void NEW_TASK_SCHEME(String name) {
        // Creates a scheme with the given name and enable "1", so it starts out enabled.
        // QUERY_TASK_SCHEME_FIRST_EDITE also calls this with TaskConfig.SCHEDULE_NAME when the
        // server reports no schemes.
        address = "http://" + host;
        OkHttpUtils.post()
                .url(address + "/php/builtserver/settaskscheme.php")
                .addParams("jsondata[name]", name)
                .addParams("jsondata[enable]", "1")
                .build()
                .execute(new StringCallback() {

                    // On transport failure the listener is told first and the exception text is
                    // then appended to the error toast.
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (newProgramChangeListener != null) {
                            newProgramChangeListener.onNewProgramFailed();
                        }
                        String ex = e.toString();
                        tips = GlobalApplication.getContext().getString(R.string.toast_add_program_erro) + ex;
                        MyToast.ToastShow(tips);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.optString("res");
                            String total = object.optString("total");
                            String msg = object.optString("msg");
                            // The res check decides both the listener call and which toast is
                            // shown; a refusal appends the server's msg.
                            if (result.equals("1")) {
                                if (newProgramChangeListener != null) {
                                    newProgramChangeListener.onNewProgramSuccess();
                                }
                                tips = GlobalApplication.getContext().getString(R.string.toast_add_program_success);
                                MyToast.ToastShow(tips);
                            } else {
                                tips = GlobalApplication.getContext().getString(R.string.toast_add_program_erro) + msg;
                                MyToast.ToastShow(tips);
                                if (newProgramChangeListener != null) {
                                    newProgramChangeListener.onNewProgramFailed();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Asks the server to run upgrade.sh through runshell.php with command "system". The upload
     * listener's onSuccess calls this, and this reply, rather than the upload, decides whether the
     * firmware listener hears success or failure.
     */
    public void NOTICE_TERMINAL_UPDATE() {
        // Pairs with the tag set below; the two strings must match. Test_UPDATE uses the same tag,
        // so the two share one cancel tag.
        OKHttpQuestUtils.getInstance().cancelTag("/php/runshell.php");
        address = "http://" + host;
        OkHttpUtils.post().url(address + "/php/runshell.php")
                .addParams("jsondata[shell]", "upgrade.sh")
                .addParams("jsondata[command]", "system")
                .tag("/php/runshell.php")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport failure on the upgrade request is reported exactly like a failed
                // upload.
                if (firewareUploadListener != null) {
                    firewareUploadListener.isFirewareUploadFailed();
                }


            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    String result = object.optString("res");
                    // Only res "1" counts as success. A non-JSON body leaves the firmware listener
                    // without any final callback.
                    if (result.equals("1")) {
                        if (firewareUploadListener != null) {
                            firewareUploadListener.isFirewareUploadSuccess();
                        }
                    } else {
                        if (firewareUploadListener != null) {
                            firewareUploadListener.isFirewareUploadFailed();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //获取编辑用的任务方案
    public void QUERY_EDITE_TASK_SCHEME() {
        // One of four readers of querytaskscheme.php with isSchedule "1"; they differ only in
        // tagging and in which listener receives the ProgramListModel. Here only res "1" is
        // reported, with no failure callback of any kind.
        address = "http://" + host;
        OkHttpUtils.post()
                .url(address + "/php/builtserver/querytaskscheme.php")
                .addParams("jsondata[isSchedule]", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.optString("res");
                            String total = object.optString("total");
                            if (result.equals("1")) {
                                // The parsed model is passed on without the null check that the
                                // task queries perform.
                                programListModel = JsonUtils.jsonToObject(response, ProgramListModel.class);
                                if (programDataChangeListener != null) {
                                    programDataChangeListener.onProgramListData(programListModel);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //获取启用任务方案
    public void QUERY_ENADBLE_TASK_SCHEME() {
        // Same untagged request as QUERY_EDITE_TASK_SCHEME. Transport errors reach
        // onQueryEnableTaskTypeFailed, but a res other than "1" produces no callback.
        address = "http://" + host;
        OkHttpUtils.post()
                .url(address + "/php/builtserver/querytaskscheme.php")
                .addParams("jsondata[isSchedule]", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (queryEnableTaskTypeChangeListener != null) {
                            queryEnableTaskTypeChangeListener.onQueryEnableTaskTypeFailed();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.optString("res");
                            String total = object.optString("total");
                            if (result.equals("1")) {
                                programListModel = JsonUtils.jsonToObject(response, ProgramListModel.class);
                                if (queryEnableTaskTypeChangeListener != null) {
                                    queryEnableTaskTypeChangeListener.onQueryEnableTaskTypeSuccess(programListModel);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //获取计划任务方案
    public void QUERY_TASK_SCHEME() {
        address = "http://" + host;
        // Pairs with the tag set below, so a new call passes this tag to cancelTag before sending.
        // The other three scheme readers are untagged and unaffected.
        OKHttpQuestUtils.getInstance().cancelTag("/php/builtserver/querytaskscheme.php");
        OkHttpUtils.post()
                .url(address + "/php/builtserver/querytaskscheme.php")
                .addParams("jsondata[isSchedule]", "1")
                .tag("/php/builtserver/querytaskscheme.php")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.optString("res");
                            String total = object.optString("total");
                            if (result.equals("1")) {
                                // One reply feeds both the schedule listener and the add-schedule
                                // listener when each is registered, so two screens can share one
                                // request.
                                programListModel = JsonUtils.jsonToObject(response, ProgramListModel.class);
                                if (scheduleProgramDataChangeListener != null) {
                                    scheduleProgramDataChangeListener.onScheduleProgramListData(programListModel);
                                }
                                if (addScheduleProgramDataChangeListener != null) {
                                    addScheduleProgramDataChangeListener.onAddScheduleProgramListData(programListModel);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Looks only at total and ignores res, so a refused reply whose total is "0" also triggers the
     * reset. Any other total leaves preferences untouched and reports nothing.
     */
    public void QUERY_TASK_SCHEME_FIRST_EDITE() {
        address = "http://" + host;
        OkHttpUtils.post()
                .url(address + "/php/builtserver/querytaskscheme.php")
                .addParams("jsondata[isSchedule]", "1")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.optString("res");
                            String total = object.optString("total");
                            // 尚无任务方案时清空保存的方案并新建默认方案
                            if (total.equals("0")) {
                                // Both preference keys are cleared before the new scheme is
                                // requested, so they are already empty while NEW_TASK_SCHEME is in
                                // flight.
                                preferenceManager.savePROGRAM("program", "");
                                preferenceManager.savePROGRAMTYPE("program_type", "");
                                NEW_TASK_SCHEME(TaskConfig.SCHEDULE_NAME);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Reads the firmware string, stores it in preferences when it differs from the saved one, and
     * derives VersionConfig.currentTerminalVersion from the text after its last underscore. res is
     * not checked.
     */
    public void QUERY_VERSION() {
        address = "http://" + host;
        OkHttpUtils.post()
                .url(address + "/php/builtserver/queryVersionData.php")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (versionStateListener != null) {
                            versionStateListener.isVersionFailed();
                        }
                        // Clears the shared version on transport failure, so it no longer holds a
                        // value read earlier.
                        VersionConfig.currentTerminalVersion = "";
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String firmware_version = object.optString("firmware_version");
                            // Compares with the stored value first to skip a redundant save. A
                            // reply without firmware_version gets an empty string from optString,
                            // which is then saved and passed on.
                            if (!preferenceManager.getVERSION("version").equals(firmware_version)) {
                                preferenceManager.saveVERSION("version", firmware_version);
                            }
                            if (!StringUtil.isNullOrEmpty(firmware_version)) {
                                if (firmware_version.contains("_")) {
                                    // Takes everything after the last underscore; for example
                                    // abc_v2_1.4 yields 1.4. A string with no underscore, or an
                                    // empty one, leaves currentTerminalVersion as it was.
                                    VersionConfig.currentTerminalVersion = firmware_version.substring(firmware_version.lastIndexOf("_") + 1);
                                }
                            }
                            // The listener receives the full firmware string, not the shortened
                            // currentTerminalVersion.
                            if (versionStateListener != null) {
                                versionStateListener.isVersionSuccess(firmware_version);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Operates on one task by id, with the operation taken from runType and sent as opt_type.
     * task_type is sent as the constant "0" in every call.
     */
    public void RUN_TASK(String taskID, String runType) {
        address = "http://" + host;
        OkHttpUtils.post()
                .url(address + "/php/builtserver/runTask.php")
                .addParams("jsondata[task_id]", taskID)
                .addParams("jsondata[task_type]", "0")
                .addParams("jsondata[opt_type]", runType)
                .build()
                .execute(new StringCallback() {
                    // Transport failures produce neither a toast nor a listener call, so
                    // onRunTaskFailed covers only replies whose res is not "1".
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.optString("res");
                            String msg = object.optString("msg");
                            if (!result.equals("1")) {
                                if (taskChangeListener != null) {
                                    taskChangeListener.onRunTaskFailed();
                                }
                                tips = GlobalApplication.getContext().getString(R.string.toast_task_run_failed) + msg;
                                MyToast.ToastShow(tips);
                            } else {
                                if (taskChangeListener != null) {
                                    taskChangeListener.onRunTaskSuceess();
                                }
                                tips = GlobalApplication.getContext().getString(R.string.toast_task_run_success);
                                MyToast.ToastShow(tips);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends a time string to the server. Any reply that parses as JSON counts as success because
     * res is never read, while transport errors go to isSetTimeFailed.
     */
    public void SET_SYSTEM_TIME(String time) {
        // The cancel string, the URL path and the tag below are spelled identically, including the
        // doubled slash. cancelTag needs an exact match with the tag, so all three must change
        // together.
        OKHttpQuestUtils.getInstance().cancelTag("/php/builtserver//setSystemTime.php");
        address = "http://" + host;
        OkHttpUtils.post().url(address + "/php/builtserver//setSystemTime.php")
                .addParams("jsondata[time]", time)
                .tag("/php/builtserver//setSystemTime.php")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                if (setTimeListener != null) {
                    setTimeListener.isSetTimeFailed();
                }

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    String firmware_version = object.optString("firmware_version");
                    // Success is reported without looking at the reply's fields.
                    if (setTimeListener != null) {
                        setTimeListener.isSetTimeSuccess();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the scheme's id and task_type from model with the requested enable value. model must
     * be non-null, since its getters are called while the form is built.
     */
    public void SET_TASK_SCHEME_ENABLE(String enable, ProgramListModel.RowsBean model) {
        address = "http://" + host;
        OkHttpUtils.post()
                .url(address + "/php/builtserver/settaskschemeenable.php")
                .addParams("jsondata[id]", model.getId())
                .addParams("jsondata[enable]", enable)
                .addParams("jsondata[task_type]", model.getTask_type())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Transport failures append the exception text to the toast before the
                        // listener is told; server refusals append msg instead.
                        String ex = e.toString();
                        tips = GlobalApplication.getContext().getString(R.string.toast_add_program_enable_erro) + ex;
                        MyToast.ToastShow(tips);
                        if (enableTaskTypeChangeListener != null) {
                            enableTaskTypeChangeListener.onEnableTaskTypeFailed();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.optString("res");
                            String msg = object.optString("msg");
                            if (result.equals("1")) {
                                if (enableTaskTypeChangeListener != null) {
                                    enableTaskTypeChangeListener.onEnableTaskTypeSuccess();
                                }
                                tips = GlobalApplication.getContext().getString(R.string.toast_add_program_enable_success);
                                MyToast.ToastShow(tips);

                            } else {
                                tips = GlobalApplication.getContext().getString(R.string.toast_add_program_enable_erro) + msg;
                                MyToast.ToastShow(tips);
                                if (enableTaskTypeChangeListener != null) {
                                    enableTaskTypeChangeListener.onEnableTaskTypeFailed();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    //新建或修改计划任务
    public void SET_TIME_TASK(TaskListModel model) {
        // A null or empty task id selects creation. Otherwise the same form plus task_id goes to
        // the same endpoint and edits that task.
        address = "http://" + host;
        // Calls toString on getFilePath() and getTerm_list_id(), so both must be non-null or this
        // throws before any request is sent.
        Log.d(TAG, TAG + "SET_TIME_TASK=address=" + address
                + model.getTaskName() + "=" + model.getTaskType() + "=" + model.getStartTime()
                + ",Duration=" + model.getDuration() + ",Period=" + model.getPeriod()
                + "=" + model.getFilePath().toString() + "="
                + model.getTerm_list_id().toString() + "="
                + model.getEnable()+"="+model.getWeeks());
        if (StringUtil.isNullOrEmpty(model.getTaskid())) {
            Log.d(TAG, "SET_TIME_TASK: add-->"+model.getDuration());
            // Apart from task_id, the form fields must match the edit branch below. A field added
            // to one branch has to be added to the other, or creations and edits will send
            // different data.
            OkHttpUtils.post()
                    .url(address + "/php/builtserver/settimedtask.php")
                    .addParams("jsondata[task_name]", model.getTaskName())
                    .addParams("jsondata[task_type]", model.getTaskType())
                    .addParams("jsondata[start]", model.getStartTime())
                    .addParams("jsondata[duration]", model.getDuration())
                    .addParams("jsondata[period]", model.getPeriod())
                    .addParams("jsondata[path]", model.getFilePath().toString())
                    .addParams("jsondata[term_list_id]", model.getTerm_list_id().toString())
                    .addParams("jsondata[enable]", model.getEnable())
                    .addParams("jsondata[weeks]", model.getWeeks())
                    .addParams("jsondata[priority]", model.getPriority())
                    .addParams("jsondata[volume]", model.getVolume())
                    .build()
                    .execute(new StringCallback() {

                        // A transport failure in the create branch always uses the add-failed
                        // text.
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            if (taskChangeListener != null) {
                                taskChangeListener.onSetTaskFailed();
                            }
                            String ex = e.toString();
                            tips = GlobalApplication.getContext().getString(R.string.toast_task_add_failed) + ex;
                            MyToast.ToastShow(tips);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject object = new JSONObject(response);
                                String result = object.optString("res");
                                String total = object.optString("total");
                                String msg = object.optString("msg");
                                if (result.equals("1")) {
                                    if (taskChangeListener != null) {
                                        taskChangeListener.onSetTaskSuceess();
                                    }
                                    // The task id is read again only to choose the toast text. The
                                    // callback reads the same model object, so the message follows
                                    // the id it holds when the reply arrives.
                                    if (StringUtil.isNullOrEmpty(model.getTaskid())) {
                                        tips = GlobalApplication.getContext().getString(R.string.toast_task_add_success);
                                        MyToast.ToastShow(tips);
                                    } else {
                                        tips = GlobalApplication.getContext().getString(R.string.toast_task_edit_success);
                                        MyToast.ToastShow(tips);
                                    }
                                } else {
                                    if (taskChangeListener != null) {
                                        taskChangeListener.onSetTaskFailed();
                                    }
                                    if (StringUtil.isNullOrEmpty(model.getTaskid())) {
                                        tips = GlobalApplication.getContext().getString(R.string.toast_task_add_failed) + msg;
                                        MyToast.ToastShow(tips);
                                    } else {
                                        tips = GlobalApplication.getContext().getString(R.string.toast_task_edit_failed) + msg;
                                        MyToast.ToastShow(tips);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            //change
            Log.d(TAG, "SET_TIME_TASK: change-->"+model.getDuration());
            // The edit branch differs only by task_id, which identifies the task to replace.
            OkHttpUtils.post()
                    .url(address + "/php/builtserver/settimedtask.php")
                    .addParams("jsondata[task_name]", model.getTaskName())
                    .addParams("jsondata[task_type]", model.getTaskType())
                    .addParams("jsondata[start]", model.getStartTime())
                    .addParams("jsondata[duration]", model.getDuration())
                    .addParams("jsondata[period]", model.getPeriod())
                    .addParams("jsondata[path]", model.getFilePath().toString())
                    .addParams("jsondata[term_list_id]", model.getTerm_list_id().toString())
                    .addParams("jsondata[enable]", model.getEnable())
                    .addParams("jsondata[task_id]", model.getTaskid())
                    .addParams("jsondata[weeks]", model.getWeeks())
                    .addParams("jsondata[priority]", model.getPriority())
                    .addParams("jsondata[volume]", model.getVolume())
                    .build()
                    .execute(new StringCallback() {

                        // A transport failure in the edit branch always uses the edit-failed text.
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            if (taskChangeListener != null) {
                                taskChangeListener.onSetTaskFailed();
                            }
                            String ex = e.toString();
                            tips = GlobalApplication.getContext().getString(R.string.toast_task_edit_failed) + ex;
                            MyToast.ToastShow(tips);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject object = new JSONObject(response);
                                String result = object.optString("res");
                                String total = object.optString("total");
                                String msg = object.optString("msg");
                                if (result.equals("1")) {
                                    if (taskChangeListener != null) {
                                        taskChangeListener.onSetTaskSuceess();
                                    }
                                    // As in the create branch, the id is re-read at reply time to
                                    // pick add or edit wording.
                                    if (StringUtil.isNullOrEmpty(model.getTaskid())) {
                                        tips = GlobalApplication.getContext().getString(R.string.toast_task_add_success);
                                        MyToast.ToastShow(tips);
                                    } else {
                                        tips = GlobalApplication.getContext().getString(R.string.toast_task_edit_success);
                                        MyToast.ToastShow(tips);
                                    }
                                } else {
                                    if (taskChangeListener != null) {
                                        taskChangeListener.onSetTaskFailed();
                                    }
                                    if (StringUtil.isNullOrEmpty(model.getTaskid())) {
                                        tips = GlobalApplication.getContext().getString(R.string.toast_task_add_failed) + msg;
                                        MyToast.ToastShow(tips);
                                    } else {
                                        tips = GlobalApplication.getContext().getString(R.string.toast_task_edit_failed) + msg;
                                        MyToast.ToastShow(tips);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Posts a fixed form to a fixed external address and ignores both outcomes. It reuses the
     * runshell tag, so it passes that tag to cancelTag just as NOTICE_TERMINAL_UPDATE does.
     */
    public void Test_UPDATE() {
        OKHttpQuestUtils.getInstance().cancelTag("/php/runshell.php");
        // Leaves address pointing away from host until the next method reassigns it.
        address = "https://shop.example/app/index.php?i=1&c=entry&m=ewei_shopv2&do=mobile&r=account.applogin";
        OkHttpUtils.post().url(address)
                .addParams("mobile", "10000000000")
                .addParams("pwd", "PASSWORD_PLACEHOLDER")
                .tag("/php/runshell.php")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
            }
        });
    }

    /**
     * Does nothing, and reports nothing, when filePath does not exist. Otherwise it starts a new
     * UploadTask with the file path and the upload URL and keeps it in uploadTask for cancelling.
     */
    public void UPLOAD_FIREWARE(String filePath) {
        address = "http://" + host;
        if (new File(filePath).exists()) {
            // A fresh task is built for every upload, since a task object is executed only once
            // here and the next call replaces the reference.
            uploadTask = new UploadTask(uploadProgressListener);
            uploadTask.execute(filePath, address + "/php/uploadFiles.php");
        }
    }


    /**
     * Uploads the file at local_path as multipart form data, with the destination folder sent as
     * path. md5_digest is not sent. A missing local file means no request and no callback.
     */
    public void UPLOAD_MEDIA_FILE(String path, String md5_digest, String local_path) {
        address = "http://" + host;
        File file = new File(local_path);
        if (file.exists()) {
            // A new client is built for each call, outside OkHttpUtils, so no request tag is set
            // and cancelTag cannot reach this upload.
            OkHttpClient client = new OkHttpClient.Builder().build();
            // The file part's content type comes from FileUtis.getMIMEType for the local path.
            MediaType MEDIA_TYPE_OCTET_STREAM = MediaType.parse(FileUtis.getMIMEType(local_path));
            //创建请求体
            RequestBody requestBody = RequestBody.create(MEDIA_TYPE_OCTET_STREAM, new File(local_path));

            // The form has two parts: file, carrying the local file name, and path, naming the
            // server folder to store it in.
            RequestBody requestBody1 = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), requestBody)
                    .addFormDataPart("path", path)
                    .build();


            Request request = new Request.Builder()
                    .url(address + "/php/builtserver/uploadMediaFile.php")//上传url
                    .post(requestBody1)//post请求
                    .build();

            // enqueue runs these callbacks on an OkHttp worker thread, not on the caller's thread,
            // so a listener that touches views must switch to the main thread itself.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("failed", e.getMessage());
                    if (serverFileChangeListener != null) {
                        serverFileChangeListener.onUploadFailed(e.getMessage());
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read once as a string; an OkHttp response body can be consumed
                    // only one time.
                    String results = response.body().string();
                    Log.d("success", results);
                    try {
                        JSONObject object = new JSONObject(results);
                        String result = object.optString("res");
                        String msg = object.optString("msg");
                        // Only res "1" is success. Any other value passes the server's msg to
                        // onUploadFailed.
                        if (result.equals("1")) {
                            if (serverFileChangeListener != null) {
                                serverFileChangeListener.onUploadSuccess();
                            }
                        } else {
                            if (serverFileChangeListener != null) {
                                serverFileChangeListener.onUploadFailed(msg);
                            }
                        }
                    } catch (Exception e) {
                        // Catches every exception, including a body that is not JSON, and only
                        // prints it, leaving the listener without a result.
                        e.printStackTrace();
                    }

                }
            });


        }

    }


    /**
     * Deletes the area list named by id. On success the zone list is reloaded through getZoneData,
     * so the updated list arrives at dataChangeListener.onZoneDataChange rather than through a
     * delete callback.
     */
    public void delZoneData(String id) {
        address = "http://" + host;
        OkHttpUtils.post()
                .url(address + "/php/builtserver/delAreaList.php")
                .addParams("jsondata[area_list]", id)
                .build()
                .execute(new StringCallback() {


                    @Override
                    public void onError(Call call, Exception e, int i) {
                        tips = GlobalApplication.getContext().getString(R.string.toast_delete_area_erro) + e.toString();
                        MyToast.ToastShow(tips);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.optString("res");
                            String msg = object.optString("msg");
                            if (!result.equals("1")) {
                                tips = GlobalApplication.getContext().getString(R.string.toast_delete_area_erro) + msg;
                                MyToast.ToastShow(tips);
                            } else {
                                tips = GlobalApplication.getContext().getString(R.string.toast_delete_area_success);
                                MyToast.ToastShow(tips);
                                // The reload is a separate request; its outcome, including
                                // failure, is reported through dataChangeListener.
                                getZoneData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches every media folder and uses the first row's key as the destination folder for
     * UPLOAD_MEDIA_FILE, passing type as its second argument and term_list_id as the local file
     * path. The upload runs only when term_list_id is non-empty and a file exists there.
     */
    public void getMediaData(String type, String term_list_id) {
        address = "http://" + host;
        OkHttpUtils.post()
                .url(address + "/php/builtserver/queryFolderData.php")
                .addParams("jsondata[type]", "all")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.optString("res");
                            // A refusal clears the cache but tells no listener, and transport
                            // errors are ignored.
                            if (!result.equals("1")) {
                                mediaDataModel = null;
                            } else {
                                mediaDataModel = JsonUtils.jsonToObject(response, MediaDataModel.class);
                                // A missing or empty rows list ends here with nothing reported,
                                // though the model is still cached.
                                if (mediaDataModel.getRows() != null && !mediaDataModel.getRows().isEmpty()) {
                                    String path = mediaDataModel.getRows().get(0).getKey();
                                    if (!StringUtil.isNullOrEmpty(term_list_id)) {
                                        // The upload goes out before the folder model is reported;
                                        // each reports through its own listener.
                                        UPLOAD_MEDIA_FILE(path, type, term_list_id);
                                    }
                                    if (mediaDataModel != null) {
                                        if (mediaDataChangeListener != null) {
                                            mediaDataChangeListener.onMediaDataModel(mediaDataModel);
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Refreshes the mediaDataModel cache and reports nothing; errors and refusals are silent.
     */
    public void getMediaDataSave() {
        address = "http://" + host;
        OkHttpUtils.post()
                .url(address + "/php/builtserver/queryFolderData.php")
                .addParams("jsondata[type]", "all")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.optString("res");
                            if (!result.equals("1")) {
                                mediaDataModel = null;
                            } else {
                                mediaDataModel = JsonUtils.jsonToObject(response, MediaDataModel.class);
                                if (mediaDataModel.getRows() != null && !mediaDataModel.getRows().isEmpty()) {
                                    String path = mediaDataModel.getRows().get(0).getKey();

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same endpoint and blank type as getServerMediaDataRoot, but it reports to the mine-folder
     * listener and keeps the previous cache when the server refuses.
     */
    public void getMineServerMediaDataRoot() {
        address = "http://" + host;
        OkHttpUtils.post()
                .url(address + "/php/builtserver/queryFolderData.php")
                .addParams("jsondata[type]", "")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (mineMediaFolderChangeListener != null) {
                            mineMediaFolderChangeListener.onMineMediaFolderFailed();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.optString("res");
                            if (!result.equals("1")) {
                                if (mineMediaFolderChangeListener != null) {
                                    mineMediaFolderChangeListener.onMineMediaFolderFailed();
                                }
                            } else {
                                mediaDataRootModel = JsonUtils.jsonToObject(response, MediaDataRootModel.class);
                                // A reply with res "1" but no rows list is reported as a failure;
                                // an empty list is passed on as success.
                                if (mediaDataRootModel.getRows() != null) {
                                    if (mediaDataRootModel != null) {
                                        if (mineMediaFolderChangeListener != null) {
                                            mineMediaFolderChangeListener.onMineMediaFolderModel(mediaDataRootModel);
                                        }
                                    }
                                } else {
                                    if (mineMediaFolderChangeListener != null) {
                                        mineMediaFolderChangeListener.onMineMediaFolderFailed();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Lists the files in one server folder. A refusal, a transport error or a missing rows list
     * all become onMineMediaFolderFileFailed, while an empty list is reported as success.
     */
    public void getMineServerMediaDataRootFile(String path) {
        address = "http://" + host;
        OkHttpUtils.post()
                .url(address + "/php/builtserver/queryFolderFiles.php")
                .addParams("jsondata[path]", path)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (mineMediaFolderFileChangeListener != null) {
                            mineMediaFolderFileChangeListener.onMineMediaFolderFileFailed();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.optString("res");
                            if (!result.equals("1")) {
                                if (mineMediaFolderFileChangeListener != null) {
                                    mineMediaFolderFileChangeListener.onMineMediaFolderFileFailed();
                                }
                            } else {
                                mediaFolderFileDataModel = JsonUtils.jsonToObject(response, MediaFolderFileDataModel.class);
                                // getRows is called on the parsed model before the separate null
                                // test below.
                                if (mediaFolderFileDataModel.getRows() != null) {
                                    if (mediaFolderFileDataModel != null) {
                                        if (mineMediaFolderFileChangeListener != null) {
                                            mineMediaFolderFileChangeListener.onMineMediaFolderFileModel(mediaFolderFileDataModel);
                                        }
                                    }
                                } else {
                                    if (mineMediaFolderFileChangeListener != null) {
                                        mineMediaFolderFileChangeListener.onMineMediaFolderFileFailed();
                                    }
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same request as getMediaData without the upload step. It notifies
     * mineMediaDataChangeListener, and only when at least one row exists.
     */
    public void getServerMediaData() {
        address = "http://" + host;
        OkHttpUtils.post()
                .url(address + "/php/builtserver/queryFolderData.php")
                .addParams("jsondata[type]", "all")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.optString("res");
                            if (!result.equals("1")) {
                                mediaDataModel = null;
                            } else {
                                mediaDataModel = JsonUtils.jsonToObject(response, MediaDataModel.class);
                                // Empty rows end with nothing reported, just as in getMediaData.
                                if (mediaDataModel.getRows() != null && !mediaDataModel.getRows().isEmpty()) {
                                    String path = mediaDataModel.getRows().get(0).getKey();
                                    if (mediaDataModel != null) {
                                        if (mineMediaDataChangeListener != null) {
                                            mineMediaDataChangeListener.onMediaDataModel(mediaDataModel);
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Blank type in the form, as in the mine variant, but results go to mediaFolderChangeListener.
     */
    public void getServerMediaDataRoot() {
        address = "http://" + host;
        OkHttpUtils.post()
                .url(address + "/php/builtserver/queryFolderData.php")
                .addParams("jsondata[type]", "")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (mediaFolderChangeListener != null) {
                            mediaFolderChangeListener.onMediaFolderFailed();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.optString("res");
                            if (!result.equals("1")) {
                                // Unlike the mine variant, a refused reply also clears the cached
                                // root model before onMediaFolderFailed is called.
                                mediaDataRootModel = null;
                                if (mediaFolderChangeListener != null) {
                                    mediaFolderChangeListener.onMediaFolderFailed();
                                }
                            } else {
                                mediaDataRootModel = JsonUtils.jsonToObject(response, MediaDataRootModel.class);
                                if (mediaDataRootModel.getRows() != null) {
                                    if (mediaDataRootModel != null) {
                                        if (mediaFolderChangeListener != null) {
                                            mediaFolderChangeListener.onMediaFolderModel(mediaDataRootModel);
                                        }
                                    }
                                } else {
                                    if (mediaFolderChangeListener != null) {
                                        mediaFolderChangeListener.onMediaFolderFailed();
                                    }
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Counterpart of getMineServerMediaDataRootFile that reports to mediaFolderFileChangeListener.
     * A missing rows list counts as failure, and an empty one as success.
     */
    public void getServerMediaDataRootFile(String path) {
        address = "http://" + host;
        OkHttpUtils.post()
                .url(address + "/php/builtserver/queryFolderFiles.php")
                .addParams("jsondata[path]", path)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (mediaFolderFileChangeListener != null) {
                            mediaFolderFileChangeListener.onMediaFolderFileFailed();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.optString("res");
                            if (!result.equals("1")) {
                                mediaDataRootModel = null;
                                if (mediaFolderFileChangeListener != null) {
                                    mediaFolderFileChangeListener.onMediaFolderFileFailed();
                                }
                            } else {
                                mediaFolderFileDataModel = JsonUtils.jsonToObject(response, MediaFolderFileDataModel.class);
                                if (mediaFolderFileDataModel.getRows() != null) {
                                    if (mediaFolderFileDataModel != null) {
                                        if (mediaFolderFileChangeListener != null) {
                                            mediaFolderFileChangeListener.onMediaFolderFileModel(mediaFolderFileDataModel);
                                        }
                                    }
                                } else {
                                    if (mediaFolderFileChangeListener != null) {
                                        mediaFolderFileChangeListener.onMediaFolderFileFailed();
                                    }
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Requests terminal state with blank state and filter. Transport errors are silent, while a
     * refused reply clears the cache and calls onDataFailed.
     */
    public void getTerminalData() {
        address = "http://" + host;
        OkHttpUtils.post()
                .url(address + "/php/builtserver/queryterminalstate.php")
                .addParams("jsondata[state]", "")
                .addParams("jsondata[filter]", "")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.optString("res");
                            if (!result.equals("1")) {
                                terminalDataModel = null;
                                if (dataChangeListener != null) {
                                    dataChangeListener.onDataFailed();
                                }
                            } else {
                                // A successful parse replaces the cache and goes to
                                // onTerminalDataChange; dataChangeListener also receives zone and
                                // edit results from other methods.
                                terminalDataModel = JsonUtils.jsonToObject(response, TerminalDataModel.class);
                                if (terminalDataModel != null) {
                                    if (dataChangeListener != null) {
                                        dataChangeListener.onTerminalDataChange(terminalDataModel);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Works as a reachability check. Any reply delivered to onResponse counts as connected without
     * its body being read; only onError counts as a failure.
     */
    public void getUpdateTime() {
        address = "http://" + host;
        OkHttpUtils.post()
                .url(address + "/php/builtserver/getUpdateTime.php")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (connectChangeListener != null) {
                            connectChangeListener.onConnectFailed();
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (connectChangeListener != null) {
                            connectChangeListener.onConnectSuccess();
                        }

                    }
                });
    }

    /**
     * Loads the area list. delZoneData and setZoneData call it after a successful change, so those
     * changes show up through onZoneDataChange.
     */
    public void getZoneData() {
        address = "http://" + host;
        OkHttpUtils.post()
                .url(address + "/php/builtserver/queryAreaList.php")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Unlike most callers in this class, the failure is both logged and passed
                        // to onDataFailed.
                        Log.e(TAG, "onError: ", e);
                        if (dataChangeListener != null) {
                            dataChangeListener.onDataFailed();
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.optString("res");
                            // A refusal clears the cached zones and reports onDataFailed, which is
                            // the same callback getTerminalData uses for its failures.
                            if (!result.equals("1")) {
                                zoneDataModel = null;
                                if (dataChangeListener != null) {
                                    dataChangeListener.onDataFailed();
                                }
                            } else {
                                zoneDataModel = JsonUtils.jsonToObject(response, ZoneDataModel.class);
                                if (zoneDataModel != null) {
                                    if (dataChangeListener != null) {
                                        dataChangeListener.onZoneDataChange(zoneDataModel);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Rewrites one terminal record. name and volume come from the arguments, every other field is
     * copied from rowsBean, and multip_enable is sent as "1". rowsBean must be non-null.
     */
    public void setTerminalData(String terminal_name, String volume, TerminalDataModel.RowsBean rowsBean) {
        address = "http://" + host;
        OkHttpUtils.post()
                .url(address + "/php/builtserver/setTerminalData.php")
                .addParams("jsondata[id]", rowsBean.getId())
                .addParams("jsondata[terminal_id]", rowsBean.getTerminal_id())
                .addParams("jsondata[name]", terminal_name)
                .addParams("jsondata[ip]", rowsBean.getIp())
                .addParams("jsondata[port]", rowsBean.getPort())
                .addParams("jsondata[volume]", volume)
                .addParams("jsondata[left_ip]", rowsBean.getLeft_ip())
                .addParams("jsondata[left_port]", rowsBean.getLeft_port())
                .addParams("jsondata[right_ip]", rowsBean.getRight_ip())
                .addParams("jsondata[right_port]", rowsBean.getRight_port())
                .addParams("jsondata[multip_enable]", "1")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Transport errors only show a toast; dataChangeListener is not told.
                        String ex = e.toString();
                        tips = GlobalApplication.getContext().getString(R.string.toast_edit_terminal_erro) + ex;
                        MyToast.ToastShow(tips);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.optString("res");
                            String msg = object.optString("msg");
                            // A refused reply drops the cached terminal model, calls onDataFailed
                            // and shows a toast that includes the server's msg.
                            if (!result.equals("1")) {
                                terminalDataModel = null;
                                if (dataChangeListener != null) {
                                    dataChangeListener.onDataFailed();
                                }
                                tips = GlobalApplication.getContext().getString(R.string.toast_edit_terminal_erro) + msg;
                                MyToast.ToastShow(tips);
                            } else {
                                // On success the reply replaces whatever getTerminalData cached,
                                // and the toast and onUpdateNameSuccess both happen only if
                                // parsing gave a model.
                                terminalDataModel = JsonUtils.jsonToObject(response, TerminalDataModel.class);
                                if (terminalDataModel != null) {
                                    tips = GlobalApplication.getContext().getString(R.string.toast_edit_terminal_success);
                                    MyToast.ToastShow(tips);
                                    if (dataChangeListener != null) {
                                        dataChangeListener.onUpdateNameSuccess();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * An empty area_list means a new area and selects the add texts; otherwise the edit texts are
     * used. terminals is sent in the list's toString form.
     */
    public void setZoneData(final ZoneDataModel.RowsBean rowsBean) {
        address = "http://" + host;
        OkHttpUtils.post()
                .url(address + "/php/builtserver/setAreaList.php")
                .addParams("jsondata[area_list]", rowsBean.getArea_list())
                .addParams("jsondata[name]", rowsBean.getName())
                .addParams("jsondata[terminals]", rowsBean.getTerminals().toString())
                .addParams("jsondata[area_id]", rowsBean.getArea_id())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // rowsBean is read again inside the callbacks to choose between add and
                        // edit wording.
                        if (StringUtil.isNullOrEmpty(rowsBean.getArea_list())) {
                            tips = GlobalApplication.getContext().getString(R.string.toast_add_area_erro) + e.toString();
                            MyToast.ToastShow(tips);
                        } else {
                            tips = GlobalApplication.getContext().getString(R.string.toast_edit_area_erro) + e.toString();
                            MyToast.ToastShow(tips);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.optString("res");
                            String msg = object.optString("msg");
                            if (!result.equals("1")) {
                                if (StringUtil.isNullOrEmpty(rowsBean.getArea_list())) {
                                    tips = GlobalApplication.getContext().getString(R.string.toast_add_area_erro) + msg;
                                    MyToast.ToastShow(tips);
                                } else {
                                    tips = GlobalApplication.getContext().getString(R.string.toast_edit_area_erro) + msg;
                                    MyToast.ToastShow(tips);
                                }
                            } else {
                                if (StringUtil.isNullOrEmpty(rowsBean.getArea_list())) {
                                    tips = GlobalApplication.getContext().getString(R.string.toast_add_area_success);
                                    MyToast.ToastShow(tips);
                                } else {
                                    tips = GlobalApplication.getContext().getString(R.string.toast_edit_area_success);
                                    MyToast.ToastShow(tips);
                                }
                                // The reload after a successful save reports through
                                // dataChangeListener, like delZoneData does.
                                getZoneData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public String getHost() {
        return host;
    }

    public void setConnectChangeListener(OnConnectChangeListener connectChangeListener) {
        this.connectChangeListener = connectChangeListener;
    }

    public void setDataChangeListener(OnDataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    /**
     * Takes effect on the next request, because each method rebuilds address from host; requests
     * already sent keep their old URL.
     */
    public void setHost(String host) {
        this.host = host;
    }

    public void setMediaDataChangeListener(OnMediaDataChangeListener mediaDataChangeListener) {
        this.mediaDataChangeListener = mediaDataChangeListener;
    }

    public void setOnAddScheduleProgramDataChangeListener(OnAddScheduleProgramDataChangeListener addScheduleProgramDataChangeListener) {
        this.addScheduleProgramDataChangeListener = addScheduleProgramDataChangeListener;
    }

    /**
     * Registers the listener used for deleting, downloading and uploading media files, not only
     * for downloads.
     */
    public void setOnDownLoadFileChangeListener(OnServerFileChangeListener serverFileChangeListener) {
        this.serverFileChangeListener = serverFileChangeListener;
    }

    public void setOnEditScheduleTaskDataChangeListener(OnEditScheduleTaskDataChangeListener editScheduleTaskDataChangeListener) {
        this.editScheduleTaskDataChangeListener = editScheduleTaskDataChangeListener;
    }

    public void setOnEnableTaskTypeChangeListener(OnEnableTaskTypeChangeListener enableTaskTypeChangeListener) {
        this.enableTaskTypeChangeListener = enableTaskTypeChangeListener;
    }

    /**
     * The same listener receives upload progress, transfer failure and the final upgrade result,
     * so it should be set before UPLOAD_FIREWARE is called.
     */
    public void setOnFirewareUploadListener(OnFirewareUploadListener firewareUploadListener) {
        this.firewareUploadListener = firewareUploadListener;
    }

    public void setOnMediaFolderChangeListener(OnMediaFolderChangeListener mediaFolderChangeListener) {
        this.mediaFolderChangeListener = mediaFolderChangeListener;
    }

    public void setOnMediaFolderFileChangeListener(OnMediaFolderFileChangeListener mediaFolderFileChangeListener) {
        this.mediaFolderFileChangeListener = mediaFolderFileChangeListener;
    }

    public void setOnMineMediaDataChangeListener(OnMineMediaDataChangeListener mineMediaDataChangeListener) {
        this.mineMediaDataChangeListener = mineMediaDataChangeListener;
    }

    public void setOnMineMediaFolderChangeListener(OnMineMediaFolderChangeListener mineMediaFolderChangeListener) {
        this.mineMediaFolderChangeListener = mineMediaFolderChangeListener;
    }

    public void setOnMineMediaFolderFileChangeListener(OnMineMediaFolderFileChangeListener mineMediaFolderFileChangeListener) {
        this.mineMediaFolderFileChangeListener = mineMediaFolderFileChangeListener;
    }

    public void setOnNewProgramChangeListener(OnNewProgramChangeListener newProgramChangeListener) {
        this.newProgramChangeListener = newProgramChangeListener;
    }

    public void setOnNoticeCalenderDataChangeListener(OnNoticeCalenderDataChangeListener calenderDataChangeListener) {
        this.noticeCalenderDataChangeListener = calenderDataChangeListener;
    }

    public void setOnQueryAllTaskDataChangeListener(OnQueryAllTaskDataChangeListener queryAllTaskDataChangeListener) {
        this.queryAllTaskDataChangeListener = queryAllTaskDataChangeListener;
    }

    public void setOnQueryCurrentTaskDataChangeListener(OnQueryCurrentTaskDataChangeListener queryCurrentTaskDataChangeListener) {
        this.queryCurrentTaskDataChangeListener = queryCurrentTaskDataChangeListener;
    }

    public void setOnQueryEnableTaskTypeChangeListener(OnQueryEnableTaskTypeChangeListener queryEnableTaskTypeChangeListener) {
        this.queryEnableTaskTypeChangeListener = queryEnableTaskTypeChangeListener;
    }

    public void setOnScheduleProgramDataChangeListener(OnScheduleProgramDataChangeListener scheduleProgramDataChangeListener) {
        this.scheduleProgramDataChangeListener = scheduleProgramDataChangeListener;
    }

    public void setOnScheduleTaskDataChangeListener(OnScheduleTaskDataChangeListener scheduleTaskDataChangeListener) {
        this.scheduleTaskDataChangeListener = scheduleTaskDataChangeListener;
    }

    public void setOnSetTimeListener(OnSetTimeListener setTimeListener) {
        this.setTimeListener = setTimeListener;
    }

    public void setOnVersionStateListener(OnVersionStateListener versionStateListener) {
        this.versionStateListener = versionStateListener;
    }

    public void setOnZoneDeletDataChangeListener(OnZoneDeletDataChangeListener onZoneDeletDataChangeListener) {
        this.onZoneDeletDataChangeListener = onZoneDeletDataChangeListener;
    }

    public void setProgramDataChangeListener(OnProgramDataChangeListener programDataChangeListener) {
        this.programDataChangeListener = programDataChangeListener;
    }

    /**
     * This listener receives the outcomes of task and scheme deletion, running tasks and saving
     * timed tasks.
     */
    public void setTaskChangeListener(OnSetTaskChangeListener taskChangeListener) {
        this.taskChangeListener = taskChangeListener;
    }

    /**
     * This listener receives the notice queries' results, including both the first-load and the
     * FreshUI variants.
     */
    public void setTaskDataChangeListener(OnTaskDataChangeListener taskDataChangeListener) {
        this.taskDataChangeListener = taskDataChangeListener;
    }
}
