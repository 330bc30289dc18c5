/*
 * Lists local audio in two expandable sections: all device music from SongUtils.getmusic, and the
 * files found under FfmpegFilePathConfig.MIX_Others_Path. Once the permission check or request
 * ends, a Loop_Data message starts a background thread that fills list_total and list_others.
 * Tapping a section header copies its list into list_file, which one shared adapter shows in
 * whichever RecyclerView is visible. When the caller passes isfreomServer as server or clip,
 * tapping an item returns its path and name as the activity result.
 */
package com.fenrinia.xc_9038mobile.ui.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_common.utils.PermissionsUtils;
import com.fenrinia.lib_common.utils.PermissionResultNotifier;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.api.OnItemClickListener;
import com.fenrinia.xc_9038mobile.api.adpter.AudioFileAdapter;
import com.fenrinia.xc_9038mobile.api.model.Song;
import com.fenrinia.xc_9038mobile.ffmpeg.FfmpegFilePathConfig;
import com.fenrinia.xc_9038mobile.ui.GlobalApplication;
import com.fenrinia.xc_9038mobile.ui.LocalHandleListener;
import com.fenrinia.xc_9038mobile.ui.base.BaseActivity;
import com.fenrinia.xc_9038mobile.ui.view.dialog.DeleteFileDialog;
import com.fenrinia.xc_9038mobile.utils.FastClickUtil;
import com.fenrinia.xc_9038mobile.utils.FileUtis;
import com.fenrinia.xc_9038mobile.utils.MyToast;
import com.fenrinia.xc_9038mobile.utils.SongUtils;
import com.fenrinia.lib_common.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalMediaListActivity extends BaseActivity implements LocalHandleListener, View.OnClickListener {
    private static final String TAG = "LocalMediaListActivity";
    private TextView title_exit, title_name, title_save;
    private LinearLayout local_media_total, local_media_others;
    private RecyclerView file_total_list, file_others_list;

    /**
     * list_file is the only list the shared adapter shows. list_total and list_others keep the two
     * scan results and are copied into list_file whenever a section opens.
     */
    private List<Song> list_file, list_total, list_others;
    private AudioFileAdapter audioFileAdapter;
    private ImageView total_img, others_img;
    /**
     * Open or closed state per section. A header tap flips its own flag and resets the others, so
     * a second tap on the same header closes it.
     */
    private boolean isFileTotalExpand = false;
    private boolean isFileTtsExpand = false;
    private boolean isFileOthersExpand = false;
    private boolean isFileFfmpegExpand = false;

    /**
     * Section opened last: -1 before any tap, otherwise IndexTotal (0) or IndexOthers (2). The
     * long-press and delete paths branch on it.
     */
    private int currentIndex = -1;
    private final int IndexTotal = 0;
    private final int IndexOthers = 2;
    /**
     * Caller mode. With "server" or "clip", item taps return a result; with any other value, taps
     * do nothing.
     */
    private String isFromServer = "";
    /**
     * Message code for the background scan. It is sent whether or not permission is granted.
     */
    private final int Loop_Data = 10;
    private boolean isUpdateDate = false;
    private boolean isLoading = true;
    private DeleteFileDialog deleteFileDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_localmedialist);
        initView();
        initData();
        applyPermission();
    }

    /**
     * Asks for READ_MEDIA_AUDIO on TIRAMISU and later, and WRITE_EXTERNAL_STORAGE before that. If
     * the permission is already held, the scan starts at once.
     */
    private void applyPermission() {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_AUDIO};
        } else {
            permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        if (PermissionsUtils.checkPermission(this, permissions)) { // 检测是否有权限
            localHandle.sendEmptyMessage(Loop_Data);

        } else {
            PermissionsUtils.requestPermissions(this, new PermissionsUtils.OnRequestPermissionsCallback() {
                @Override
                public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                    // A refusal only shows a hint. The scan message is still sent, because the
                    // scan thread is what dismisses the loading dialog opened in initData.
                    if (!allGranted) {
                        ToastShowUtils.show(R.string.no_permission_hint);
                    }
                    localHandle.sendEmptyMessage(Loop_Data);

                }

                @Override
                public void onExplainRequestReason(List permissions) {
                    PermissionResultNotifier.notifyDenied(this, permissions);

                }

                @Override
                public void onForwardToSettings(List permissions) {
                    PermissionResultNotifier.notifyDenied(this, permissions);

                }
            }, permissions);

        }
    }

    /**
     * Resets both header icons, empties list_file and hides both RecyclerViews. onClick runs this
     * before handling any click, so at most one section is ever visible.
     */
    private void clearListView() {
        total_img.setBackground(getResources().getDrawable(R.mipmap.icon_expand));
        others_img.setBackground(getResources().getDrawable(R.mipmap.icon_expand));
        list_file.clear();
        audioFileAdapter.setLists(list_file);
        file_total_list.setVisibility(View.GONE);
        file_others_list.setVisibility(View.GONE);

    }

    /**
     * Must run after initView, since it sets layout managers on the RecyclerViews found there.
     * Each RecyclerView gets its own LinearLayoutManager because a layout manager can be attached
     * to only one RecyclerView. The adapter can be shared because only one list is visible at a
     * time.
     */
    private void initData() {
        list_file = new ArrayList<>();
        list_total = new ArrayList<>();
        list_others = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager totalLayoutManager = new LinearLayoutManager(this);
        totalLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        file_total_list.setLayoutManager(layoutManager);
        file_others_list.setLayoutManager(totalLayoutManager);
        // The dialog stays up until the Loop_Data scan thread finishes.
        showLoadingDialog();

        audioFileAdapter = new AudioFileAdapter(this,list_file);
        file_total_list.setAdapter(audioFileAdapter);
        file_others_list.setAdapter(audioFileAdapter);
        audioFileAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In server mode, and identically in clip mode below, the tapped song's path and
                // name go back under localPath and localName with RESULT_OK. The launching Intent
                // is reused as the result, and the screen closes.
                if (isFromServer.equals("server")) {
                    String path = list_file.get(position).getPath();
                    String song = list_file.get(position).getSong();
                    // A missing path or name shows an error toast and keeps the screen open.
                    if (StringUtil.isNullOrEmpty(path) || StringUtil.isNullOrEmpty(song)) {
                        MyToast.ToastShow(getString(R.string.toast_select_file_error));
                    } else {
                        Intent result = getIntent();
                        result.putExtra("localPath", path);
                        result.putExtra("localName", song);
                        setResult(RESULT_OK, result);
                        finish();
                    }

                    Log.d(TAG, "LocalMediaListActivityresult==list_file.get(position).getPath()" + list_file.get(position).getPath() + "list_file.get(position).getSong()=" + list_file.get(position).getSong());

                } else if (isFromServer.equals("clip")) {
                    String path = list_file.get(position).getPath();
                    String song = list_file.get(position).getSong();
                    if (StringUtil.isNullOrEmpty(path) || StringUtil.isNullOrEmpty(song)) {
                        MyToast.ToastShow(getString(R.string.toast_select_file_error));
                    } else {
                        Intent result = getIntent();
                        result.putExtra("localPath", path);
                        result.putExtra("localName", song);
                        setResult(RESULT_OK, result);
                        finish();
                    }

                    Log.d(TAG, "LocalMediaListActivityresult==list_file.get(position).getPath()" + list_file.get(position).getPath() + "list_file.get(position).getSong()=" + list_file.get(position).getSong());

                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                String path = list_file.get(position).getPath();
                String song = list_file.get(position).getSong();
                if (StringUtil.isNullOrEmpty(path) || StringUtil.isNullOrEmpty(song)) {
                    MyToast.ToastShow(getString(R.string.toast_select_file_error));
                } else {

                    // Every section this screen opens sets currentIndex to IndexTotal or
                    // IndexOthers. For those, a long press only shows a toast saying local audio
                    // cannot be deleted.
                    if (currentIndex == IndexTotal || currentIndex == IndexOthers) {
                        MyToast.ToastShow(getString(R.string.toast_cannot_del_local_audio));
                        return;
                    } else {
                        deleteFileDialog = new DeleteFileDialog(GlobalApplication.getContext(), getResources().getString(R.string.dialog_meidiacenter_text_delete_file));
                        deleteFileDialog.setOnOkClickListener(new DeleteFileDialog.OnOkclickListener() {
                            @Override
                            public void onOkClick() {
                                if (currentIndex == IndexTotal){
                                    MyToast.ToastShow(getString(R.string.toast_cannot_del_local_audio));
                                    deleteFileDialog.dismiss();
                                    return;
                                }
                                showLoadingDialog();

                                // After the file is deleted, MediaScannerConnection is asked to
                                // scan the external storage root, with no MIME types and no
                                // callback.
                                FileUtis.deleteFile(path);
                                Log.d(TAG, "LocalMediaListActivityDeleteFileDialog==path="+path+"name="+song);
                                MediaScannerConnection.scanFile(GlobalApplication.getContext(), new String[]{Environment.getExternalStorageDirectory().getAbsolutePath()}, null, null);

                                // The current section is rebuilt: getmusic is queried again for
                                // the total list, or MIX_Others_Path is walked again for the
                                // others list. The result is copied into list_file and pushed to
                                // the adapter.
                                switch (currentIndex) {
                                case IndexTotal:
                                    list_total = SongUtils.getmusic(GlobalApplication.getContext());
                                    Log.d(TAG, "LocalMediaListActivityDeleteFileDialog==list_total="+list_total.size());
                                    list_file.clear();
                                    list_file.addAll(list_total);
                                    audioFileAdapter.setLists(list_file);
                                    break;
                                case IndexOthers:
                                    File file = new File(FfmpegFilePathConfig.MIX_Others_Path);
                                    list_others = SongUtils.eachAllMedias(file);
                                    list_file.clear();
                                    list_file.addAll(list_others);
                                    audioFileAdapter.setLists(list_file);
                                    break;
                                }
                                dismissLoadingDialog();
                                deleteFileDialog.dismiss();
                            }
                        });
                        deleteFileDialog.setOnCancelClickListener(new DeleteFileDialog.OnCancelclickListener() {
                            @Override
                            public void onCancelClick() {
                                deleteFileDialog.dismiss();
                            }
                        });
                        deleteFileDialog.show(LocalMediaListActivity.this);
                    }
                }
            }
        });
    }

    private void initView() {
        title_exit = findViewById(R.id.base_content_title_center_exit);
        title_name = findViewById(R.id.base_content_title_center_name);
        title_save = findViewById(R.id.base_content_title_center_save);
        file_total_list = findViewById(R.id.audio_file_total_list);
        file_others_list = findViewById(R.id.audio_file_others_list);
        total_img = findViewById(R.id.local_media_total_img);
        others_img = findViewById(R.id.local_media_others_img);
        local_media_total = findViewById(R.id.local_media_total);
        local_media_others = findViewById(R.id.local_media_others);
        title_exit.setOnClickListener(this);
        local_media_total.setOnClickListener(this);
        local_media_others.setOnClickListener(this);
        localHandle.setHandleListener(this);
        // Callers pass the mode under the key isfreomServer. A missing or empty extra becomes "",
        // so the equals checks here and in the item listener never run on null.
        isFromServer = getIntent().getStringExtra("isfreomServer");
        Log.d(TAG, "LocalMediaListActivityisFromServer=" + isFromServer);
        if (StringUtil.isNullOrEmpty(isFromServer)) isFromServer = "";
        if (isFromServer.equals("server")) {
            title_name.setText(getResources().getString(R.string.mine_media_local_upload));
        } else if (isFromServer.equals("clip")) {
            title_name.setText(getResources().getString(R.string.clip_media_file));
        } else {
            title_name.setText(getResources().getString(R.string.mine_media_local));
        }
    }

    /**
     * Both scans run on a new thread so disk and media queries stay off the UI thread. The lists
     * are replaced only when that thread finishes. A header tap before then copies the initial
     * empty lists and shows the empty-folder toast.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case Loop_Data:
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File file = new File(FfmpegFilePathConfig.MIX_Others_Path);
                    list_total = SongUtils.getmusic(GlobalApplication.getContext());
                    list_others = SongUtils.eachAllMedias(file);
                    // Gives this worker thread a Looper before dismissLoadingDialog is called from
                    // it.
                    Looper.prepare();
                    dismissLoadingDialog();
                }
            }).start();
            break;
        }
    }

    @Override
    public void onClick(View v) {
        if(FastClickUtil.isFastDoubleClick()){
            return;
        }
        // Runs for every click, including exit, so each header starts from a collapsed, empty
        // state.
        clearListView();
        switch (v.getId()) {
        case R.id.local_media_total:
            currentIndex = IndexTotal;
            isFileOthersExpand = false;
            isFileTtsExpand = false;
            isFileFfmpegExpand = false;
            list_file.clear();
            list_file.addAll(list_total);
            // An empty section shows a toast and returns before its flag flips, so its toggle
            // state stays the same and nothing is shown.
            if (list_file.size() == 0){
                MyToast.ToastShow(getResources().getString(R.string.mine_local_media_file_empty));
                return;
            }
            // Example: the first tap on total flips false to true, shows the list and sets the
            // collapse icon. A second tap flips it back to false. The list stays hidden with the
            // expand icon, because clearListView already hid it and reset the icon.
            isFileTotalExpand = !isFileTotalExpand;

            if (isFileTotalExpand) {
                audioFileAdapter.setLists(list_file);
                file_total_list.setVisibility(View.VISIBLE);
                total_img.setBackground(getResources().getDrawable(R.mipmap.icon_collapse));
            } else {
                file_total_list.setVisibility(View.GONE);
            }
            break;
        case R.id.local_media_others:
            // Opening others resets isFileTotalExpand. The next tap on total therefore opens that
            // section instead of toggling it shut.
            currentIndex = IndexOthers;
            isFileTotalExpand = false;
            isFileTtsExpand = false;
            isFileFfmpegExpand = false;
            list_file.clear();
            list_file.addAll(list_others);
            if (list_file.size() == 0){
                MyToast.ToastShow(getResources().getString(R.string.mine_local_media_file_empty));
                return;
            }
            isFileOthersExpand = !isFileOthersExpand;

            if (isFileOthersExpand) {
                audioFileAdapter.setLists(list_file);
                file_others_list.setVisibility(View.VISIBLE);
                others_img.setBackground(getResources().getDrawable(R.mipmap.icon_collapse));
            } else {
                file_others_list.setVisibility(View.GONE);
            }
            break;

        // clearListView has already emptied the adapter before the screen closes.
        case R.id.base_content_title_center_exit:
            finish();
            break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
