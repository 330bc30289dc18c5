/*
 * Compares three firmware versions and offers one action for them: the package the server lists,
 * the package already stored on the phone and the version the connected terminal reports. The
 * action is either downloading the newer server package or sending the stored package to the
 * terminal. The version row passed in the intent fills the header at creation, and later query
 * results from VersionWorkData replace that row and rerun the same comparison. Progress and
 * completion callbacks store a value in a field and post a message code to localHandle, and
 * handleMessage then updates the views. fireware_state, set by checkVersion and by the callbacks,
 * decides what the single action button does in upload().
 */
package com.fenrinia.xc_9038mobile.ui.activity.mine;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.api.NetworkData;
import com.fenrinia.xc_9038mobile.api.OnFirewareUploadListener;
import com.fenrinia.xc_9038mobile.api.adpter.VersionUpdateInfoAdapter;
import com.fenrinia.xc_9038mobile.api.model.FileModel;
import com.fenrinia.xc_9038mobile.api.model.VersionModel;
import com.fenrinia.xc_9038mobile.api.versionUpload.OnVersionDataChangeListener;
import com.fenrinia.xc_9038mobile.api.versionUpload.OnVersionDownLoadChangeListener;
import com.fenrinia.xc_9038mobile.api.versionUpload.OnVersionStateListener;
import com.fenrinia.xc_9038mobile.api.versionUpload.VersionWorkData;
import com.fenrinia.xc_9038mobile.common.ConnectConfig;
import com.fenrinia.xc_9038mobile.common.VersionConfig;
import com.fenrinia.xc_9038mobile.ffmpeg.FfmpegFilePathConfig;
import com.fenrinia.xc_9038mobile.ui.LocalHandleListener;
import com.fenrinia.xc_9038mobile.ui.base.BaseActivity;
import com.fenrinia.xc_9038mobile.ui.view.TextProgressBar;
import com.fenrinia.xc_9038mobile.ui.view.dialog.TipsInfoDialog;
import com.fenrinia.xc_9038mobile.utils.FastClickUtil;
import com.fenrinia.xc_9038mobile.utils.FileUtis;
import com.fenrinia.xc_9038mobile.utils.MyToast;
import com.fenrinia.xc_9038mobile.utils.NetworkUtils;
import com.fenrinia.lib_common.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FirmwareUpdateActivity extends BaseActivity implements LocalHandleListener, OnVersionStateListener, OnVersionDataChangeListener, OnVersionDownLoadChangeListener, OnFirewareUploadListener, View.OnClickListener {

    private static final String TAG = "FirmwareUpdateActivity";

    TextView titleExitView, titleNameView, titleSaveView;
    RelativeLayout aboutTitleLayout;
    TextView firmwareVersionText, firmwareSizeText, firmwareDateText;
    RecyclerView firmwareUpdateRecycler;
    LinearLayout firmwareDownloadLayout, firmwareUploadLayout;
    TextProgressBar firmwareProgressBar;
    Button firmwareUploadButton;
    TextView firmwareTipsText, firmwareUploadTipsText;

    /**
     * list_Version holds every row from the last version query. list_CurrentVersion keeps only the
     * rows whose device matches, and exactly one match is needed before rowsBean is replaced.
     */
    private List<VersionModel.RowsBean> list_Version = new ArrayList<>();
    private List<VersionModel.RowsBean> list_CurrentVersion = new ArrayList<>();
    private boolean isStartDownload;
    private String updateHost = "";
    /**
     * Holds one of the five state codes below. It stays -1 until checkVersion runs, and upload()
     * treats -1 as its default case and does nothing.
     */
    private int fireware_state = -1;
    /**
     * In checkVersion, net_erro hides the button row, download and upload show an enabled button,
     * and same and connect_erro show the button greyed out.
     */
    private final int fireware_net_erro = 0, fireware_download = 1, fireware_upload = 2, fireware_same = 3, fireware_connect_erro = 4;
    /**
     * These are parsed from the server row by updateVersionInfo. fireware_date is the last
     * underscore-separated part of the file name without its extension.
     */
    private String fireware_version;
    private String fireware_date;
    private String fireware_size;
    private String fireware_name;
    /**
     * These are the same values for the package stored in UPDATE_Path, set by checkVersion.
     */
    private String local_version, local_date, local_size;
    /**
     * These are the same values for a partial download in UPDATE_DownloadPath, set by
     * checkDownloadLenth.
     */
    private String local_temp_version, local_temp_date, local_temp_size;
    /**
     * downloadFileMD5 is computed from the finished file and compared against
     * VersionConfig.remoteFileMD5 in handleMessage.
     */
    private String downloadFileMD5 = "", remoteFileMD5 = "";
    private String ip, host, port;
    /**
     * Callbacks write these values and handleMessage reads them. upload() starts a download only
     * while downloadProgress is 0, so every failure path resets it.
     */
    private int downloadProgress = 0, uploadProgress = 0;
    /**
     * Describes the server package. It comes from the intent extra at creation and is rebuilt in
     * onVersionDataSuccess.
     */
    private VersionModel.RowsBean rowsBean;

    private VersionUpdateInfoAdapter versionUpdateInfoAdapter;
    /**
     * Holds the update notes shown in the recycler, one row per ';'-separated piece.
     */
    private List<String> list_info = new ArrayList<>();
    private TipsInfoDialog tipsInfoDialog;
    private String tips = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firmware);
        // initView calls updateVersionInfo and checkVersion before checkDownloadLenth sets
        // downloadLength. The first button label is therefore picked while downloadLength still
        // holds its initial 0.
        initView();
        checkDownloadLenth();
        initadapter();
    }

    private void initView() {
        titleExitView = findViewById(R.id.base_content_title_center_exit);
        titleNameView = findViewById(R.id.base_content_title_center_name);
        titleSaveView = findViewById(R.id.base_content_title_center_save);
        aboutTitleLayout = findViewById(R.id.about_title);
        firmwareVersionText = findViewById(R.id.firmware_version_tx);
        firmwareSizeText = findViewById(R.id.firmware_size_tx);
        firmwareDateText = findViewById(R.id.firmware_date_tx);
        firmwareUpdateRecycler = findViewById(R.id.firmware_update_recycler);
        firmwareDownloadLayout = findViewById(R.id.firmware_button_download_ll);
        firmwareProgressBar = findViewById(R.id.firmware_button_progress);
        firmwareTipsText = findViewById(R.id.firmware_button_tips_tx);
        firmwareUploadLayout = findViewById(R.id.firmware_button_upload_ll);
        firmwareUploadButton = findViewById(R.id.firmware_button_upload_bt);
        firmwareUploadTipsText = findViewById(R.id.firmware_button_upload_tips_tx);
        firmwareUploadButton.setOnClickListener(this);
        titleExitView.setOnClickListener(this);
        localHandle.setHandleListener(this);
        // The activity has to be started with a serializable RowsBean extra under this key,
        // because updateVersionInfo reads rowsBean straight away.
        rowsBean = (VersionModel.RowsBean) getIntent().getExtras().getSerializable("VersionModel");
        NetworkData.getInstance().QUERY_VERSION();
        titleNameView.setText(getResources().getString(R.string.mine_firmware_update));
        titleNameView.setTextColor(getResources().getColor(R.color.mine_item_color_blue));
        titleSaveView.setVisibility(View.GONE);
        // This must run before checkVersion, because checkVersion parses fireware_date as an
        // integer whenever a stored package exists.
        updateVersionInfo();
        checkVersion();
        // This registers the data and download listeners on VersionWorkData before any download
        // can be started from the button.
        initUpdateFile();
    }


    private void initadapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        firmwareUpdateRecycler.setLayoutManager(layoutManager);
        versionUpdateInfoAdapter = new VersionUpdateInfoAdapter(this, list_info);
        firmwareUpdateRecycler.setAdapter(versionUpdateInfoAdapter);
    }


    /**
     * Sets up the VersionWorkData listeners and host, then reads the stored package folder to set
     * VersionConfig.currentLocalVersion. The folder is read only if it exists.
     */
    private void initUpdateFile() {
        VersionWorkData.getInstance().setOnVersionDataChangeListener(this);
        VersionWorkData.getInstance().setOnVersionDownLoadChangeListener(this);
        String updatepath = FfmpegFilePathConfig.UPDATE_Path;
        if (FileUtis.isFileExist(updatepath)) {
            File updateFile = new File(updatepath);
            // The host is built as "ip:port" only when both preference values are set. The
            // firmware list and MD5 are then requested, and their results come back through the
            // data listener registered above.
            if (!StringUtil.isNullOrEmpty(preferenceManager.getNET_UPDATE_IP("net_update_ip")) && !StringUtil.isNullOrEmpty(preferenceManager.getNET_UPDATE_PORT("net_update_port"))) {
                updateHost = preferenceManager.getNET_UPDATE_IP("net_update_ip") + ":" + preferenceManager.getNET_UPDATE_PORT("net_update_port");
                VersionWorkData.getInstance().setHost(updateHost);
                if (!StringUtil.isNullOrEmpty(preferenceManager.getNET_UPDATE_IP("net_update_ip")) && !StringUtil.isNullOrEmpty(preferenceManager.getNET_UPDATE_PORT("net_update_port"))) {
                    VersionWorkData.getInstance().getFirewareData();
                    VersionWorkData.getInstance().getFirewareMD5();
                }
            }
            List<FileModel> fileModelList = FileUtis.eachAllMedias(updateFile);
            // An empty folder clears currentLocalVersion, so onVersionDataSuccess sees any online
            // version as different.
            if (fileModelList.size() == 0) {
                VersionConfig.currentLocalVersion = "";
            } else {
                if (fileModelList.size() == 1) {
                    // The version key is the text between the last '_' and the last '.', so
                    // "fw_V3_57.bin" gives "57". It is set only when exactly one file exists; with
                    // several files the earlier value is kept.
                    VersionConfig.currentLocalVersion = fileModelList.get(0).getName().substring(fileModelList.get(0).getName().lastIndexOf("_") + 1, fileModelList.get(0).getName().lastIndexOf("."));
                }
            }
            for (int i = 0; i < fileModelList.size(); i++) {
                Log.d(TAG, "FirmwareUpdateActivity fileModelList   " + fileModelList.size() + fileModelList.get(i).getName());
            }
        }
    }

    /**
     * Decides whether a partial download can resume. Resuming happens only when the download
     * folder holds exactly one file whose date part equals VersionConfig.currentOnlineVersion. In
     * that case downloadLength becomes that file's size, and DownloadFireware later continues from
     * that offset. In every other case the folder is deleted and recreated, and downloadLength
     * becomes 0.
     */
    private void checkDownloadLenth() {
        Log.d(TAG, "FirmwareUpdateActivitydownLoadFireware=========");
        String downloadPath = FfmpegFilePathConfig.UPDATE_DownloadPath;
        List<FileModel> fileModelList = FileUtis.eachAllMedias(new File(downloadPath));
        if (fileModelList.size() == 1) {
            // "fw_V3_57.bin" splits into "fw", "V3" and "57.bin". That gives version "V3", because
            // the last part starting with V wins, and date "57".
            String[] info = fileModelList.get(0).getName().split("_");
            if (info.length > 1) {
                for (int i = 0; i < info.length; i++) {
                    Log.d(TAG, "FirmwareUpdateActivityversion_temp_info=" + info[i]);
                    if (info[i].startsWith("V")) {
                        local_temp_version = info[i];
                    }
                }
                local_temp_date = info[info.length - 1].substring(0, info[info.length - 1].lastIndexOf("."));
                local_temp_size = StringUtil.byteToMB(fileModelList.get(0).getSize());
                Log.d(TAG, "FirmwareUpdateActivitylocal_temp_version=" + local_temp_version + "local_temp_date=" + local_temp_date + "local_temp_size=" + local_temp_size + "VersionConfig.currentOnlineVersion=" + VersionConfig.currentOnlineVersion);
            }
            if (local_temp_date.equals(VersionConfig.currentOnlineVersion)) {
                downloadLength = Long.parseLong(fileModelList.get(0).getSize());
            } else {
                String downloadTemppath =  FfmpegFilePathConfig.UPDATE_DownloadPath;
                FileUtis.deleteDirectory(downloadTemppath);
                FileUtis.creatFile(downloadTemppath);
                downloadLength = 0;
            }
        } else {
            FileUtis.deleteDirectory(downloadPath);
            FileUtis.creatFile(downloadPath);
            downloadLength = 0;

        }
    }

    /**
     * Reads the single stored package, derives fireware_state from date comparisons, then restyles
     * the action button to match.
     */
    private void checkVersion() {
        String updatepath = FfmpegFilePathConfig.UPDATE_Path;
        List<FileModel> fileModelList = FileUtis.eachAllMedias(new File(updatepath));
        if (fileModelList.size() == 1) {
            String[] info = fileModelList.get(0).getName().split("_");
            if (info.length > 1) {
                for (int i = 0; i < info.length; i++) {
                    Log.d(TAG, "FirmwareUpdateActivityversion_info=" + info[i]);
                    if (info[i].startsWith("V")) {
                        local_version = info[i];
                    }
                }
                local_date = info[info.length - 1].substring(0, info[info.length - 1].lastIndexOf("."));
                local_size = StringUtil.byteToMB(fileModelList.get(0).getSize());
                Log.d(TAG, "FirmwareUpdateActivitylocal_version=" + local_version + "local_date=" + local_date + "local_size=" + local_size);
            }
            VersionConfig.currentLocalVersion = fileModelList.get(0).getName().substring(fileModelList.get(0).getName().lastIndexOf("_") + 1, fileModelList.get(0).getName().lastIndexOf("."));


        }
        // Dates are compared as integers. If the stored date is 57 and the server date is 60, diff
        // is -3, so the state becomes download. A stored package at least as new as the server's
        // is then compared with the terminal.
        if (!StringUtil.isNullOrEmpty(local_date)) {
            int diff = Integer.parseInt(local_date) - Integer.parseInt(fireware_date);
            if (diff < 0) {
                fireware_state = fireware_download;
            } else {
                if (!StringUtil.isNullOrEmpty(VersionConfig.currentTerminalVersion)) {
                    // If the stored date is 60 and the terminal reports 57, diffTerminal is 3, so
                    // the state becomes upload. If they are equal, or the terminal is newer, the
                    // state becomes same.
                    int diffTerminal = Integer.parseInt(local_date) - Integer.parseInt(VersionConfig.currentTerminalVersion);
                    if (diffTerminal <= 0) {
                        fireware_state = fireware_same;
                    } else {
                        fireware_state = fireware_upload;
                    }
                    Log.d(TAG, "FirmwareUpdateActivitydiffTerminal==" + diffTerminal + "VersionConfig.currentTerminalVersion=" + VersionConfig.currentTerminalVersion);
                } else {
                    // When the terminal version is unknown, upload is offered only while a
                    // connection is flagged. Otherwise the state becomes connect_erro.
                    if (ConnectConfig.isConnect) {
                        fireware_state = fireware_upload;
                    } else {
                        fireware_state = fireware_connect_erro;
                    }

                }
            }
            Log.d(TAG, "FirmwareUpdateActivitydiff==" + diff + "VersionConfig.currentTerminalVersion=" + VersionConfig.currentTerminalVersion);
            Log.d(TAG, "FirmwareUpdateActivityfireware_state==" + fireware_state);
        } else {
            // With no stored package, a download is offered only if the server's online version is
            // known.
            if (StringUtil.isNullOrEmpty(VersionConfig.currentOnlineVersion)) {
                fireware_state = fireware_net_erro;
            } else {
                fireware_state = fireware_download;
            }

        }
        switch (fireware_state) {
            case fireware_net_erro:
                firmwareUploadLayout.setVisibility(View.GONE);
                break;
            case fireware_download:
                firmwareUploadLayout.setVisibility(View.VISIBLE);
                // A nonzero downloadLength means checkDownloadLenth found a resumable partial
                // file, so the button says continue instead of start.
                if (downloadLength != 0) {
                    firmwareUploadButton.setText(getResources().getString(R.string.fireware_continue_download));
                } else {
                    firmwareUploadButton.setText(getResources().getString(R.string.fireware_start_download));
                }
                firmwareUploadButton.setTextColor(getResources().getColor(R.color.white));
                firmwareUploadButton.setBackground(getResources().getDrawable(R.drawable.shape_fireware_upload_enable));
                break;
            case fireware_upload:
                firmwareUploadLayout.setVisibility(View.VISIBLE);
                firmwareUploadButton.setText(getResources().getString(R.string.fireware_start_upload));
                firmwareUploadButton.setTextColor(getResources().getColor(R.color.white));
                firmwareUploadButton.setBackground(getResources().getDrawable(R.drawable.shape_fireware_upload_enable));
                break;
            case fireware_same:
                firmwareUploadLayout.setVisibility(View.VISIBLE);
                firmwareUploadButton.setText(getResources().getString(R.string.fireware_start_upload));
                firmwareUploadButton.setTextColor(getResources().getColor(R.color.mine_item_color_gray));
                firmwareUploadButton.setBackground(getResources().getDrawable(R.drawable.shape_fireware_upload_disable));
                break;
            case fireware_connect_erro:
                firmwareUploadLayout.setVisibility(View.VISIBLE);
                firmwareUploadButton.setText(getResources().getString(R.string.fireware_start_upload));
                firmwareUploadButton.setTextColor(getResources().getColor(R.color.mine_item_color_gray));
                firmwareUploadButton.setBackground(getResources().getDrawable(R.drawable.shape_fireware_upload_disable));
                break;
            default:
                break;
        }

    }

    /**
     * Confirmation shown by upload() before downloading when the network type is not 1. OK
     * dismisses the dialog and starts the download, and cancel only dismisses it.
     */
    private void showUpdateDialog(String info) {
        tipsInfoDialog = new TipsInfoDialog(getBaseContext(), info);
        tipsInfoDialog.show(this);
        tipsInfoDialog.setOnOkClickListener(new TipsInfoDialog.OnOkclickListener() {
            @Override
            public void onOkClick() {
                downLoadFireware();
                tipsInfoDialog.dismiss();
            }
        });
        tipsInfoDialog.setOnCancelClickListener(new TipsInfoDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                tipsInfoDialog.dismiss();
            }
        });
    }

    /**
     * Fills the header texts and update notes from rowsBean. It is called at creation and again
     * after each successful version query that yields a single matching row.
     */
    private void updateVersionInfo() {
        if (!StringUtil.isNullOrEmpty(rowsBean.getFilename())) {
            String[] info = rowsBean.getFilename().split("_");
            if (info.length > 1) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].startsWith("V")) {
                        fireware_version = info[i];
                    }
                }
                // The date is the last '_' part without its extension. For example, "fw_V3_57.bin"
                // gives "57", which checkVersion later parses as an integer.
                fireware_date = info[info.length - 1].substring(0, info[info.length - 1].lastIndexOf("."));
                fireware_size = rowsBean.getSize();
                fireware_name = rowsBean.getFilename();
                Log.d(TAG, "FirmwareUpdateActivityfireware_version=" + fireware_version + "fireware_date=" + fireware_date + "fireware_size=" + fireware_size);
            }
            String updateinfo = rowsBean.getUpdateinfo();
            // Notes are replaced only when the text contains ';'. For example, "a;b" becomes two
            // rows, while text without ';' leaves list_info as it was.
            if (updateinfo.contains(";")) {
                list_info.clear();
                String[] infos = updateinfo.split(";");
                for (int i = 0; i < infos.length; i++) {
                    list_info.add(infos[i]);
                }
                // the adapter is created after the first call and then reads list_info itself
                if (versionUpdateInfoAdapter != null) {
                    versionUpdateInfoAdapter.setLists(list_info);
                }
            }
            Log.d(TAG, "FirmwareUpdateActivityinfo=" + updateinfo + "list_info==" + list_info.size());
        }
        // If the file name is empty or has no '_', the header shows whatever these fields held
        // before.
        firmwareVersionText.setText(fireware_version);
        firmwareSizeText.setText(fireware_size);
        firmwareDateText.setText(fireware_date);

    }


    /**
     * Runs the action for the current fireware_state when the button is clicked.
     */
    private void upload() {
        switch (fireware_state) {
            case fireware_download:
                // A download starts only while downloadProgress is 0, so clicks during a running
                // download do nothing. A network type of 1 starts the download at once; any other
                // type asks first through showUpdateDialog.
                if (downloadProgress == 0) {
                    int updateType = NetworkUtils.getInstance().getNetworkType();
                    Log.d(TAG, "FirmwareUpdateActivity getNetworkType()  " + updateType);
                    if (updateType == 1) {
                        downLoadFireware();
                    } else {
                        tips = getResources().getString(R.string.dialog_tips_type_mobile);
                        showUpdateDialog(tips);
                    }

                }
                break;
            case fireware_upload:
                // An upload needs exactly one file in UPDATE_Path. Its progress and result arrive
                // through the OnFirewareUploadListener callbacks registered in onResume.
                String updatepath = FfmpegFilePathConfig.UPDATE_Path;
                List<FileModel> fileModelList = FileUtis.eachAllMedias(new File(updatepath));
                if (fileModelList.size() == 1) {
                    NetworkData.getInstance().UPLOAD_FIREWARE(fileModelList.get(0).getPath());
                    showLoadingDialogWithMessage(getResources().getString(R.string.fireware_upload_progress));
                    firmwareUploadTipsText.setText(getResources().getString(R.string.fireware_start_upload_tips));

                }
                break;
            case fireware_same:
                MyToast.ToastShow(getResources().getString(R.string.fireware_upload_same));
                break;
            case fireware_connect_erro:
                MyToast.ToastShow(getResources().getString(R.string.toast_data_erro));
                break;
            default:
                break;
        }

    }

    private Thread downloadThread;
    /**
     * This is the byte offset that DownloadFireware resumes from. It is set by checkDownloadLenth.
     */
    private long downloadLength = 0;

    /**
     * Swaps the button row for the progress row, then starts a thread that checks once per second
     * whether VersionConfig.HttpTokn is non-empty. When it is, the thread calls DownloadFireware
     * once into UPDATE_DownloadPath under fireware_name, starting at downloadLength.
     */
    private void downLoadFireware() {
        firmwareUploadLayout.setVisibility(View.GONE);
        firmwareDownloadLayout.setVisibility(View.VISIBLE);
        firmwareProgressBar.setProgress(0);
        firmwareTipsText.setText(getResources().getString(R.string.fireware_start_download_progress));
        isStartDownload = false;
        downloadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!isStartDownload) {
                    if (!TextUtils.isEmpty(VersionConfig.HttpTokn)) {
                        // The flag is set before the call, so the loop ends after this pass's
                        // sleep and the download is requested only once.
                        isStartDownload = true;
                        VersionWorkData.getInstance().DownloadFireware(fireware_name, FfmpegFilePathConfig.UPDATE_DownloadPath, fireware_name, downloadLength);
                    }
                    try {
                        // sleep is a static method, so this pauses the current thread, which here
                        // is the polling thread itself.
                        downloadThread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        downloadThread.start();
    }

    /**
     * Message codes posted to localHandle by the listener callbacks, so that view changes are made
     * in handleMessage rather than inside the callbacks.
     */
    private static final int Loop_DownLoad_Progress = 0x34;
    private static final int Loop_Download_complete = 0x35;
    private static final int Loop_Upload_Success = 0x36;
    private static final int Loop_Upload_Failed = 0x37;
    private static final int Loop_Upload_Progress = 0x38;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case Loop_DownLoad_Progress:
                // Each progress callback posts a delayed message, so queued copies are dropped and
                // the bar is set to the latest downloadProgress.
                localHandle.removeMessages(Loop_DownLoad_Progress);
                firmwareProgressBar.setProgress(downloadProgress);
                break;
            case Loop_Download_complete:
                firmwareTipsText.setText("");
                firmwareDownloadLayout.setVisibility(View.GONE);
                firmwareUploadLayout.setVisibility(View.VISIBLE);
                // If the MD5 matches, the stored package folder is emptied, the downloaded file is
                // copied into it, and the download folder is emptied. These steps run only if the
                // stored package folder exists. On a mismatch, the partial file is discarded and
                // the state returns to download.
                if (!StringUtil.isNullOrEmpty(downloadFileMD5) && downloadFileMD5.equals(VersionConfig.remoteFileMD5)) {
                    String updatepath = FfmpegFilePathConfig.UPDATE_Path;
                    if (FileUtis.isFileExist(updatepath)) {
                        FileUtis.deleteDirectory(updatepath);
                        FileUtis.creatFile(updatepath);
                        String downloadpath = FfmpegFilePathConfig.UPDATE_DownloadPath;
                        FileUtis.copyFile(downloadpath + fireware_name, updatepath + fireware_name);
                        FileUtis.deleteDirectory(downloadpath);
                        FileUtis.creatFile(downloadpath);
                    }
                    MyToast.ToastShow(getResources().getString(R.string.dialog_fireware_download_success));

                } else {
                    downloadProgress = 0;
                    MyToast.ToastShow(getResources().getString(R.string.dialog_fireware_download_failed));
                    String updatepath = FfmpegFilePathConfig.UPDATE_DownloadPath;
                    FileUtis.deleteDirectory(updatepath);
                    FileUtis.creatFile(updatepath);
                    fireware_state = fireware_download;
                    firmwareUploadButton.setText(getResources().getString(R.string.fireware_start_download));
                }
                // Recomputes fireware_state and the button style from whatever package UPDATE_Path
                // now holds.
                checkVersion();
                Log.d(TAG, "FirmwareUpdateActivitydownloadFileMD5=" + downloadFileMD5 + "VersionConfig.remoteFileMD5=" + VersionConfig.remoteFileMD5);
                break;
            case Loop_Upload_Success:
                // After a successful upload, the state becomes same, so further clicks only show a
                // toast.
                fireware_state = fireware_same;
                firmwareUploadButton.setText(getResources().getString(R.string.fireware_start_upload));
                firmwareUploadButton.setTextColor(getResources().getColor(R.color.mine_item_color_gray));
                firmwareUploadButton.setBackground(getResources().getDrawable(R.drawable.shape_fireware_upload_disable));
                MyToast.ToastShow(getResources().getString(R.string.fireware_upload_success));
                firmwareUploadTipsText.setText("");
                break;
            case Loop_Upload_Failed:
                fireware_state = fireware_upload;
                firmwareUploadButton.setText(getResources().getString(R.string.fireware_start_upload));
                firmwareUploadButton.setTextColor(getResources().getColor(R.color.white));
                firmwareUploadButton.setBackground(getResources().getDrawable(R.drawable.shape_fireware_upload_enable));
                MyToast.ToastShow(getResources().getString(R.string.fireware_upload_faied));
                firmwareUploadTipsText.setText("");
                break;
            case Loop_Upload_Progress:
                localHandle.removeMessages(Loop_DownLoad_Progress);
                // The latest uploadProgress fills the format string. For example, 42 becomes
                // "42%".
                firmwareUploadButton.setText(String.format(getResources().getString(R.string.fireware_start_upload_progress), uploadProgress + "%"));
                firmwareUploadButton.setTextColor(getResources().getColor(R.color.white));
                firmwareUploadButton.setBackground(getResources().getDrawable(R.drawable.shape_fireware_upload_enable));
                break;
            default:
                break;
        }
    }

    @Override
    public void isFirewareUploadFailed() {
        // The loading dialog opened by upload() is closed before the failure message is posted.
        dismissLoadingDialog();
        localHandle.sendEmptyMessage(Loop_Upload_Failed);
    }

    @Override
    public void isFirewareUploadOnPreogress(int uploadProgress) {
        // The value is stored first, so the message posted 1000 ms later shows the newest
        // percentage.
        this.uploadProgress = uploadProgress;
        localHandle.sendEmptyMessageDelayed(Loop_Upload_Progress, 1000);
    }

    @Override
    public void isFirewareUploadSuccess() {
        dismissLoadingDialog();
        localHandle.sendEmptyMessage(Loop_Upload_Success);
    }

    /**
     * Clearing currentOnlineVersion makes a later checkVersion without a stored package choose
     * net_erro instead of download.
     */
    @Override
    public void onVersionDataFailed() {
        list_Version.clear();
        list_CurrentVersion.clear();
        VersionConfig.currentOnlineVersion = "";
        VersionConfig.currentOnlineFirewareSize = "";

    }

    @Override
    public void onVersionDataSuccess(VersionModel version) {
        list_Version.clear();
        list_CurrentVersion.clear();
        if (version != null) {
            list_Version.addAll(version.getRows());
            for (int i = 0; i < list_Version.size(); i++) {
                if (list_Version.get(i).getDevice().equals("XC-9038")) {
                    VersionConfig.currentOnlineVersion = list_Version.get(i).getFilename().substring(list_Version.get(i).getFilename().lastIndexOf("_") + 1, list_Version.get(i).getFilename().lastIndexOf("."));
                    VersionConfig.currentOnlineFirewareSize = list_Version.get(i).getSize();
                    list_CurrentVersion.add(list_Version.get(i));
                }
            }
            if (list_CurrentVersion.size() == 1) {
                rowsBean = new VersionModel.RowsBean();
                rowsBean.setDevice(list_CurrentVersion.get(0).getDevice());
                rowsBean.setFilename(list_CurrentVersion.get(0).getFilename());
                rowsBean.setFirmware(list_CurrentVersion.get(0).getFirmware());
                rowsBean.setSize(list_CurrentVersion.get(0).getSize());
                rowsBean.setUpdateinfo(list_CurrentVersion.get(0).getUpdateinfo());
                updateVersionInfo();
                checkVersion();
            }
        }
        // When the online version key differs from the stored one, the state becomes download,
        // overriding what checkVersion chose.
        if (!StringUtil.isNullOrEmpty(VersionConfig.currentOnlineVersion) && !VersionConfig.currentOnlineVersion.equals(VersionConfig.currentLocalVersion)) {
            fireware_state = fireware_download;
        }
    }

    @Override
    public void onVersionDownLoadFailed() {
        // Resets progress so upload() can start again, empties the download folder, and recomputes
        // the state so the button reflects the stored package.
        downloadProgress = 0;
        MyToast.ToastShow(getResources().getString(R.string.dialog_fireware_download_failed));
        String updatepath = FfmpegFilePathConfig.UPDATE_DownloadPath;
        FileUtis.deleteDirectory(updatepath);
        FileUtis.creatFile(updatepath);
        checkVersion();
    }

    @Override
    public void onVersionDownLoadProress(float downloadProgress) {
        // The float is truncated, so 37.9 is shown as 37.
        this.downloadProgress = (int) downloadProgress;
        localHandle.sendEmptyMessageDelayed(Loop_DownLoad_Progress, 1000);
    }

    @Override
    public void onVersionDownLoadSuccess(File downloadFile) {
        // The MD5 is computed in the callback before posting, so handleMessage can compare it with
        // VersionConfig.remoteFileMD5.
        downloadFileMD5 = FileUtis.getFileMD5(downloadFile.getPath());
        localHandle.sendEmptyMessage(Loop_Download_complete);

    }

    @Override
    public void isVersionFailed() {

    }

    @Override
    public void isVersionSuccess(String localVersion) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetworkData.getInstance().setOnVersionStateListener(null);
        VersionWorkData.getInstance().CancleDownloadFireware();
        NetworkData.getInstance().CancleUPLOAD_FIREWARE();
    }

    @Override
    protected void onPause() {
        // While the screen is hidden, the NetworkData state and upload listeners are removed, and
        // onResume adds them back. The VersionWorkData data listener is set to this again, and the
        // thread reference is dropped.
        super.onPause();
        VersionWorkData.getInstance().setOnVersionDataChangeListener(this);
        NetworkData.getInstance().setOnVersionStateListener(null);
        NetworkData.getInstance().setOnFirewareUploadListener(null);
        if (downloadThread != null) {
            downloadThread.isInterrupted();
            downloadThread = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        NetworkData.getInstance().setOnVersionStateListener(this);
        NetworkData.getInstance().setOnFirewareUploadListener(this);

    }

    @Override
    public void onClick(View view) {
        // Clicks that FastClickUtil flags as a fast double click are dropped before any dispatch.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.base_content_title_center_exit:
                finish();
                break;
            case R.id.firmware_button_upload_bt:
                upload();
                break;
            default:
                break;
        }
    }
}
