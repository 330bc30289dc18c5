/*
 * Shows the media files held on the server and lets the user download a file with a tap, delete
 * one with a long press, and upload a local file through the title's save button. It works with
 * the NetworkData singleton through requests and callbacks, registering itself as listener in
 * onResume and clearing those listeners in onPause and onDestroy. A root-folder reply clears
 * list_file and requests the files of each folder; each of those replies appends its rows. An
 * upload first asks for all real-time tasks. onQueryAllTaskData then opens LocalMediaListActivity
 * as a picker or uploads the file it returned, and does neither while a task is running.
 */
package com.fenrinia.xc_9038mobile.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.api.NetworkData;
import com.fenrinia.xc_9038mobile.api.OnItemClickListener;
import com.fenrinia.xc_9038mobile.api.OnMineMediaFolderChangeListener;
import com.fenrinia.xc_9038mobile.api.OnMineMediaFolderFileChangeListener;
import com.fenrinia.xc_9038mobile.api.OnQueryAllTaskDataChangeListener;
import com.fenrinia.xc_9038mobile.api.OnServerFileChangeListener;
import com.fenrinia.xc_9038mobile.api.adpter.ServerMediaAdapter;
import com.fenrinia.xc_9038mobile.api.model.MediaDataRootModel;
import com.fenrinia.xc_9038mobile.api.model.MediaFolderFileDataModel;
import com.fenrinia.xc_9038mobile.api.model.RealTimeTaskModel;
import com.fenrinia.xc_9038mobile.ffmpeg.FfmpegFilePathConfig;
import com.fenrinia.xc_9038mobile.ui.GlobalApplication;
import com.fenrinia.xc_9038mobile.ui.base.BaseActivity;
import com.fenrinia.xc_9038mobile.ui.view.dialog.DeleteFileDialog;
import com.fenrinia.xc_9038mobile.utils.FastClickUtil;
import com.fenrinia.xc_9038mobile.utils.MyToast;
import com.fenrinia.lib_common.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ServerMediaListActivity extends BaseActivity implements OnServerFileChangeListener, OnMineMediaFolderChangeListener, OnMineMediaFolderFileChangeListener, OnQueryAllTaskDataChangeListener, View.OnClickListener {

    private static final String TAG = "ServerMediaListActivity";

    private TextView title_exit;
    private TextView title_name;
    private TextView title_save;
    private RecyclerView server_audio_file_list;
    private ServerMediaAdapter serverMediaAdapter;
    private RelativeLayout termianl_list_empty;
    private DeleteFileDialog deleteFileDialog;

    //服务器文件列表
    private List<MediaFolderFileDataModel.RowsBean> list_file = new ArrayList<>();

    /**
     * 返回tips内容
     */
    private String tips = "";
    /**
     * An empty path and name mean no local file has been picked. onQueryAllTaskData reads them to
     * choose between opening the picker and uploading.
     */
    private String upLoadFilePath = "";
    private String upLoadFileName = "";
    // 是否有正在执行的实时任务
    private boolean isOnTask = false;
    /**
     * 执行请求码
     */
    private final int REQUEST_CODE_UPLOAD_FILE = 201;

    /**
     * 初始化
     */
    private void initView() {
        title_exit = (TextView) findViewById(R.id.base_content_title_center_exit);
        title_name = (TextView) findViewById(R.id.base_content_title_center_name);
        title_save = (TextView) findViewById(R.id.base_content_title_center_save);
        server_audio_file_list = (RecyclerView) findViewById(R.id.server_audio_file_list);
        termianl_list_empty = (RelativeLayout) findViewById(R.id.termianl_list_empty);
        title_exit.setOnClickListener(this);
        title_save.setOnClickListener(this);
        // Requests the root folders straight away; the reply is handled in onMineMediaFolderModel
        // or onMineMediaFolderFailed.
        NetworkData.getInstance().getMineServerMediaDataRoot();
        title_name.setText(getResources().getString(R.string.mine_media_center));

        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置为垂直布局，这也是默认的
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        server_audio_file_list.setLayoutManager(layoutManager);

        serverMediaAdapter = new ServerMediaAdapter(this, list_file);
        server_audio_file_list.setAdapter(serverMediaAdapter);
        //点击事件
        serverMediaAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //单击下载文件
                String path = list_file.get(position).getKey();
                String name = list_file.get(position).getFileName();
                Log.d(TAG, "ServerMediaListActivity" + "path==" + path + "name=" + name);
                MyToast.ToastShow(getResources().getString(R.string.toast_download_progress));
                showLoadingDialog();

                //开始下载文件音频文件
                NetworkData.getInstance().DOWNLOAD_MEDIA_FILE(path, FfmpegFilePathConfig.MIX_Others_Path, name);
            }

            // The key is read from list_file when the dialog is created, so a later reload of the
            // list does not change which file the OK handler deletes.
            @Override
            public void onItemLongClick(View view, final int position) {

                //长按删除文件
                final String bucketName = list_file.get(position).getKey();
                // The dialog is built with the application context but shown for this activity
                // through show(ServerMediaListActivity.this).
                deleteFileDialog = new DeleteFileDialog(GlobalApplication.getContext(), getResources().getString(R.string.dialog_meidiacenter_text_delete_file));
                deleteFileDialog.setOnOkClickListener(new DeleteFileDialog.OnOkclickListener() {
                    @Override
                    public void onOkClick() {
                        showLoadingDialog();
                        // The loading dialog is closed by onDeletSuccessed or onDeletFailed. On
                        // success the list is then requested again.
                        NetworkData.getInstance().DELETE_MEDIA_FILE(bucketName);
                        deleteFileDialog.dismiss();
                    }
                });
                deleteFileDialog.setOnCancelClickListener(new DeleteFileDialog.OnCancelclickListener() {
                    @Override
                    public void onCancelClick() {
                        deleteFileDialog.dismiss();

                    }
                });
                deleteFileDialog.show(ServerMediaListActivity.this);
            }
        });


    }

    /**
     * 文件为空的时候
     */
    private void updateAdapter() {
        // Only switches between the empty-state view and the list. The list contents reach the
        // adapter through setLists before each call.
        if (list_file.size() == 0) {
            termianl_list_empty.setVisibility(View.VISIBLE);
            server_audio_file_list.setVisibility(View.GONE);
        } else {
            termianl_list_empty.setVisibility(View.GONE);
            server_audio_file_list.setVisibility(View.VISIBLE);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //上传播放
        if (requestCode == REQUEST_CODE_UPLOAD_FILE && resultCode == Activity.RESULT_OK && data != null) {
            //文件路径
            upLoadFilePath = data.getStringExtra("localPath");
            //文件名称
            upLoadFileName = data.getStringExtra("localName");
            Log.d(TAG, "ServerMediaListActivity文件路径=" + upLoadFilePath + "upLoadFileName=" + upLoadFileName);
            Log.d(TAG, "ServerMediaListActivity" + "upLoadFilePath=" + upLoadFilePath + "upLoadFileName=" + upLoadFileName);
            showLoadingDialogWithMessage(getResources().getString(R.string.loading_upload));
            MyToast.ToastShow(getResources().getString(R.string.toast_upload_progress));
            "/var/www/MediaFiles".replaceAll("\"", "\"");

            //先请求任务列表数据是否有正在执行的任务，如有则不执行上传
            isOnTask = false;
            NetworkData.getInstance().GET_ALL_REALTIME_TASK();

        }
    }

    @Override
    public void onClick(View view) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {

            case R.id.base_content_title_center_exit:
                finish();
                break;
            case R.id.base_content_title_center_save:
                //先清空上次本地的上传文件记录
                upLoadFilePath = "";
                upLoadFileName = "";
                //先请求任务列表数据是否有正在执行的任务，如有则不执行发布任务
                isOnTask = false;
                NetworkData.getInstance().GET_ALL_REALTIME_TASK();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servermedialist);
        initView();
    }


    @Override
    public void onDeletFailed(String from) {
        dismissLoadingDialog();
        // The failure toast is the fixed failure text followed by the reason passed in.
        tips = GlobalApplication.getContext().getString(R.string.toast_delet_failed) + from;
        MyToast.ToastShow(tips);

    }

    @Override
    public void onDeletSuccessed() {
        dismissLoadingDialog();
        MyToast.ToastShow(getResources().getString(R.string.toast_delet_success));
        //重新更新文件列表
        NetworkData.getInstance().getMineServerMediaDataRoot();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the same four listeners as onPause, so NetworkData keeps no reference to this
        // activity after it is destroyed.
        NetworkData.getInstance().setOnDownLoadFileChangeListener(null);
        NetworkData.getInstance().setOnQueryAllTaskDataChangeListener(null);
        NetworkData.getInstance().setOnMineMediaFolderChangeListener(null);
        NetworkData.getInstance().setOnMineMediaFolderFileChangeListener(null);
    }

    @Override
    public void onDownloadFailed(String from) {
        dismissLoadingDialog();
        tips = GlobalApplication.getContext().getString(R.string.toast_download_failed) + from;
        MyToast.ToastShow(tips);
    }

    @Override
    public void onDownloadProgress() {

    }

    @Override
    public void onDownloadSuccessed() {
        dismissLoadingDialog();
        MyToast.ToastShow(getResources().getString(R.string.toast_download_success));
    }

    @Override
    public void onMineMediaFolderFailed() {
        // A failed root-folder request shows the empty-state view, not an old list.
        list_file.clear();
        serverMediaAdapter.setLists(list_file);
        updateAdapter();
    }

    @Override
    public void onMineMediaFolderFileFailed() {

    }

    @Override
    public void onMineMediaFolderFileModel(MediaFolderFileDataModel mediaFolderFileDataModel) {
        Log.d(TAG, "ServerMediaListActivityonMineMediaFolderFileModel=" + mediaFolderFileDataModel.getRows().size());


        // Rows are appended, not replaced, because one reply arrives for each folder requested in
        // onMineMediaFolderModel. For example, replies of 3 and 2 rows leave 5 in the list.
        // Clearing happens only when a new root-folder reply arrives.
        list_file.addAll(mediaFolderFileDataModel.getRows());
        Log.d(TAG, "ServerMediaListActivityonMineMediaFolderFileModel====list_file=" + list_file.size());
        serverMediaAdapter.setLists(list_file);
        updateAdapter();

    }

    /**
     * Rebuilds the file list from scratch. It asks for the files of each root folder and of each
     * direct child folder only, not deeper levels. Two roots with three children each give eight
     * requests. A null model leaves the list cleared and the adapter refreshed.
     */
    @Override
    public void onMineMediaFolderModel(MediaDataRootModel mediaDataRootModel) {
        list_file.clear();
        serverMediaAdapter.setLists(list_file);
        updateAdapter();


        if (mediaDataRootModel != null) {
            for (int i = 0; i < mediaDataRootModel.getRows().size(); i++) {
                // First the root folder's own files are requested, then those of each of its
                // direct children.
                NetworkData.getInstance().getMineServerMediaDataRootFile(mediaDataRootModel.getRows().get(i).getKey());

                for (int j = 0; j < mediaDataRootModel.getRows().get(i).getChildren().size(); j++) {
                    NetworkData.getInstance().getMineServerMediaDataRootFile(mediaDataRootModel.getRows().get(i).getChildren().get(j).getKey());

                }

            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        NetworkData.getInstance().setOnDownLoadFileChangeListener(null);
        NetworkData.getInstance().setOnQueryAllTaskDataChangeListener(null);
        NetworkData.getInstance().setOnMineMediaFolderChangeListener(null);
        NetworkData.getInstance().setOnMineMediaFolderFileChangeListener(null);
    }

    @Override
    public void onQueryAllTaskData(RealTimeTaskModel realTimeTaskModel) {
        // A row whose state is "1" counts as a running task, and the loop stops at the first such
        // row. For example, states "0", "1", "0" set isOnTask to true after the second row. A null
        // model leaves it false.
        isOnTask = false;
        if (realTimeTaskModel != null) {
            for (int i = 0; i < realTimeTaskModel.getRows().size(); i++) {
                if (realTimeTaskModel.getRows().get(i).getState().equals("1")) {
                    isOnTask = true;
                    break;
                }
            }
        }

        //有真实任务在播放就不能发布任务
        if (!isOnTask) {
            // Both fields are empty after a save click, so the picker opens and its result returns
            // through onActivityResult. After a pick, the fields are filled, so the file is
            // uploaded. If only one field is empty, the else branch is still taken.
            if (StringUtil.isNullOrEmpty(upLoadFileName) && StringUtil.isNullOrEmpty(upLoadFilePath)) {
                Intent intent = new Intent(ServerMediaListActivity.this, LocalMediaListActivity.class);
                intent.putExtra("isfreomServer", "server");
                startActivityForResult(intent, REQUEST_CODE_UPLOAD_FILE);

            } else {
                //再次上传文件
                NetworkData.getInstance().getMediaData(upLoadFileName, upLoadFilePath);
            }


        } else {
            // Refuses to open the picker or upload while a task is running. It closes the loading
            // dialog that onActivityResult may have shown.
            MyToast.ToastShow(getResources().getString(R.string.mine_meidiacenter_upload_file_tips));
            dismissLoadingDialog();
        }
    }

    @Override
    public void onQueryErro() {
        // isOnTask is reset to false before every task query, so a failed query goes on as a
        // reply with no running task: the picker, or getMediaData with the held values.
        onQueryAllTaskData(null);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and clearing in onPause means callbacks reach this activity only while
        // it is in the foreground.
        NetworkData.getInstance().setOnDownLoadFileChangeListener(this);
        NetworkData.getInstance().setOnQueryAllTaskDataChangeListener(this);
        NetworkData.getInstance().setOnMineMediaFolderChangeListener(this);
        NetworkData.getInstance().setOnMineMediaFolderFileChangeListener(this);

    }


    @Override
    public void onUploadFailed(final String errorMessage) {
        // Both upload callbacks wait 200 ms on localHandle before closing the dialog, showing the
        // toast and reloading the file list. Failure and success both reload the list.
        localHandle.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                tips = GlobalApplication.getContext().getString(R.string.toast_update_file_failed) + errorMessage;
                MyToast.ToastShow(tips);
                NetworkData.getInstance().getMineServerMediaDataRoot();
            }
        }, 200);

    }

    @Override
    public void onUploadSuccess() {
        // On success the list is reloaded, so the uploaded file can appear once the root and
        // folder replies arrive.
        localHandle.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                tips = GlobalApplication.getContext().getString(R.string.toast_update_file_success);
                MyToast.ToastShow(tips);
                //重新更新媒体文件列表
                NetworkData.getInstance().getMineServerMediaDataRoot();
            }
        }, 200);
    }
}
