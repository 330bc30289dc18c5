/*
 * Starts a broadcast at once or saves a preset broadcast task, as chosen by the "type" extra.
 * "file" passes an audio file and the targets to the XC9000UA SDK, "picking" posts a command to
 * the server and opens BroadcastPickingActivity, and "task" saves or updates LitePal rows in
 * UAPresetBroadcast and UAPresetBroadcastTable. onCreate registers on the default EventBus, then
 * initView reads the extras, shows the matching panel and runs initSpinner, initSampleName,
 * initTerminal and PresetBroadcast in that order. Child screens report through onActivityResult
 * codes 101 to 104, and a task's song arrives through getSongStirng. The confirm branch of onClick
 * runs verification, then reads the shared fields those handlers filled.
 */
package com.fenrinia.xc9000ua.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenrinia.xc9000.XC9000UA;
import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.NetworkData;
import com.fenrinia.xc9000ua.api.OnEditSelectTerminalListener;
import com.fenrinia.xc9000ua.api.adpter.SelectTerminalAdapter;
import com.fenrinia.xc9000ua.api.adpter.base.OnItemClickListener;
import com.fenrinia.xc9000ua.api.db.UAPresetBroadcast;
import com.fenrinia.xc9000ua.api.db.UAPresetBroadcastTable;
import com.fenrinia.xc9000ua.api.event.OnTableEvent;
import com.fenrinia.xc9000ua.api.model.Song;
import com.fenrinia.xc9000ua.common.Constant;
import com.fenrinia.xc9000ua.common.XCNetApi;
import com.fenrinia.xc9000ua.common.base.BaseActivity;
import com.fenrinia.xc9000ua.common.dailog.PresetTerminalSelectDialog;
import com.fenrinia.xc9000ua.common.popwindow.SFPopupWindow;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.xc9000ua.common.utils.HelpDialogUtil;
import com.fenrinia.xc9000ua.common.utils.MyToast;
import com.fenrinia.xc9000ua.common.utils.SongUtils;
import com.fenrinia.lib_common.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class PresetAddTaskSecondActivity extends BaseActivity implements View.OnClickListener, OnEditSelectTerminalListener {
    /**
     * Holds "true" or "false" copied by initSampleName from the row being edited. For a new task
     * it stays empty, and the confirm handler writes a literal chosen by select_count instead.
     */
    private String isOnTable = "";
    /**
     * Loop flag kept as text because it is stored that way in both tables and in preferences. Both
     * loop switches overwrite it, so the switch touched last decides the saved value.
     */
    private String isLoop = "true";
    /**
     * Copy of the "type" extra: "file", "picking" or "task". It picks the panel, the title, the
     * exit target and the confirm branch, and it is forwarded to BroadcastSelectAreaActivity.
     */
    private String broadcast_type;
    TextView titleName;
    TextView titleExit;
    TextView titleSave;
    RelativeLayout titleLayout;
    LinearLayout taskNameLayout , taskMediaFileLayout ;
    ImageView pickingFileSelectImg;
    LinearLayout pickingFileLayout, pickingFileLengthLayout;
    RelativeLayout attributeLayout,presetTaskLayout, broadcastFileLayout , broadcastPickingLayout;
    LinearLayout taskAudioFileLayout , taskLoopTimesLayout, taskTimingLayout,taskFileLengthLayout,taskOriginateDevicesLayout,taskPickingFileLengthLayout,taskPickingFileSelectLayout ;
    ImageView taskPickingFileSelectImg ,taskLoopSwitch , fileLoopSwitch;
    LinearLayout taskBroadcastTitleLayout;
    TextView fileTab, audioTab , pickingTab,taskAudioFileText , fileAudioFileText ,taskFileLengthText ,taskMediaFileText,taskOriginateDevicesText ,pickingAudioFileText,pickingOriginateDevicesText,pickingAudioFileLengthText , taskNameText, taskPickFileLengthText,fileLengthText,selectTitleText;
    View fileTabLine,audioTabLine,pickingTabLine;
    RelativeLayout confirmButton;
    private SelectTerminalAdapter selectTerminalAdapter;
    RecyclerView terminalRecycler ;
    /**
     * termianl_data is a comma-separated list of target ids and termianl_name holds the matching
     * names. Code that trims them drops one last character, so both are expected to end with a
     * comma, as in "12,15,". sb_childZone_id_table is stored as a key only when
     * StringUtil.isNumber rejects it.
     */
    private String termianl_data,termianl_name,sb_childZone_id_table;
    /**
     * Target names shown in the grid. initTerminal rebuilds this list from termianl_name, and
     * showPresetSelectDialog passes it to the dialog.
     */
    private List<String> selectTerminal = new ArrayList<>();
    ImageView pickingFileHelpImg;
    TextView confirmText;
    /**
     * Set only by request code 102 in the "file" panel; file_path is what the SDK is given to
     * broadcast.
     */
    private String file_path,file_duration,file_name;
    /**
     * Drawable id saved as the tag of audio tasks and sent in OnTableEvent; nothing on this screen
     * changes it.
     */
    private int img_id = R.drawable.preset_tag_1;
    private SFPopupWindow window = null;

    private UAPresetBroadcast uaPresetBroadcast;
    private UAPresetBroadcastTable uaPresetBroadcastTable;
    private OnTableEvent onTableEvent;
    /**
     * address is the server base URL built in initView. path, tilte, singer, duration and size
     * describe the task's song and come from initSampleName or getSongStirng. originate_device is
     * the source terminal id set by request code 101.
     */
    private String address, path ,tilte ,singer, duration, originate_device ;
    private Long size ;
    /**
     * select_count is this user's number of rows on the table, filled by PresetBroadcast. count is
     * the number put into the sample task name, and it only grows.
     */
    private int select_count = 0;
    private int  count= 0 ;
    /**
     * Name and duration of the file chosen for a picking broadcast; they start as empty strings,
     * not null. taskname is the "taskname" extra; when it is non-empty the screen edits that task
     * instead of creating one.
     */
    private String pick_file_name ="", pick_file_duration ="" ,taskname ;
    private String TAG = "PresetAdd";
    private XC9000UA xcUa;
    /**
     * isPickFile belongs to the "picking" panel and isTaskPickFile to the task panel's picking
     * tab. isFileLoop backs the "file" panel loop switch and isPrestFileLoop the task panel's.
     * Both loop flags start true, matching the default "true" of isLoop.
     */
    private boolean isPickFile = false,isTaskPickFile = false, isFileLoop = true , isPrestFileLoop = true;
    /**
     * Sub-type of a task: "file", "audio" or "picking". It is set by selectFile, selectAudio and
     * selectPicking, and by initSampleName from the stored row; verification and the save code
     * branch on it.
     */
    private String editType;
    private HelpDialogUtil helpDialogUtil;
    /**
     * Only one dialog is kept. showPresetSelectDialog replaces it, and onDestroy closes it through
     * disMissPresetSelectDialog.
     */
    private PresetTerminalSelectDialog presetTerminalSelectDialog;
    /**
     * Runs last in initView, and select_count is not refreshed afterwards while the screen stays
     * open.
     */
    private void PresetBroadcast() {

        // Counts this user's rows with isontable "true". It is read once at start and used by the
        // confirm handler for the five-task limit.
        List<UAPresetBroadcast> uapresetbroadcaststimer = DataSupport.where("localid like ? and isontable like ? ", preferenceManager.getUSERID("user_id"), "true").find(UAPresetBroadcast.class);
        // Worked case: with four rows on the table a new task is saved with isontable "true". With
        // five it is saved with "false", so it exists but is not placed on the table.
        select_count = uapresetbroadcaststimer.size();

    }

    /**
     * Used only by the "picking" confirm path. It refuses the request when the local user id is
     * among the targets or is the originator, then posts a command to the server. On success it
     * hands off to BroadcastPickingActivity.
     */
    private void SDKControl() {
        //判断是否选中自己
        String[] terminal_id = termianl_data.split(",");
        boolean isTarget =true;
        // Each matching entry shows the toast and the loop does not stop early, so a list that
        // holds the user id twice shows the toast twice.
        for (int i = 0; i < terminal_id.length; i++) {
            if(terminal_id[i].equals( preferenceManager.getUSERID("user_id"))){
                isTarget =false;
                MyToast.ToastShow(this,getResources().getString(R.string.toast_preset_add_task_second_picking_target_diasble));
            }

        }
        // The originator check runs even after a target match, so both toasts can appear before
        // the early return.
        if (originate_device.equals( preferenceManager.getUSERID("user_id"))){
            isTarget =false;
            MyToast.ToastShow(this,getResources().getString(R.string.toast_preset_add_task_second_picking_originate_diasble));
        }
        if (!isTarget)return;
        // Drops the trailing comma and joins the ids with dashes: "12,15," becomes "12,15" and
        // then "12-15". The same string goes to the server and into the bundle for the next
        // screen.
        String targetDevices = termianl_data.substring(0,termianl_data.length()-1).replaceAll(",", "-");


        Log.d(TAG, TAG + "======SDKControl=======termianl_data=" + termianl_data+"targit_devices="+targetDevices);
        // Posts form fields named jsondata[...] with a Bearer token from XCNetApi; commandtype "3"
        // and isstop "0" are fixed values, and the remaining fields are sent as empty strings. The
        // answer comes back through the callback, so the confirm handler has already set
        // Constant.sip_tasktype before the server replies.
        OkHttpUtils
                .post()
                .url(address + Constant.SDKCOMMAND)
                .addHeader("Authorization","Bearer "+ XCNetApi.getInstance().getHeadJwt())
                .addParams("jsondata[source]", originate_device)
                .addParams("jsondata[target]", targetDevices)
                .addParams("jsondata[commandtype]", "3")
                .addParams("jsondata[isstop]", "0")
                .addParams("jsondata[user]", "admin")
                .addParams("jsondata[extdata]", "")
                .addParams("jsondata[hasvideo]", "")
                .addParams("jsondata[isarea]", "")
                .addParams("jsondata[targetpanel]", "")
                .addParams("jsondata[phonenumber]", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast; the user stays on this screen and
                        // may confirm again.
                        MyToast.ToastShow(getBaseContext(), "request failed !");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The raw answer is logged before parsing, so an unexpected reply can be
                        // read in the log.
                        Log.d(TAG, TAG + "======SDKControl=======response=" + response);
                        JSONObject jsonObject;
                        String res;
                        try {
                            // A response that is not JSON, or has no res field, is printed and
                            // shown as a toast, and the screen stays as it is.
                            jsonObject = new JSONObject(response);
                            res = jsonObject.getString("res");
                            // Only the string "1" in res counts as success; any other value gets
                            // the same toast as a network error.
                            if (res.equals("1")) {
                                Bundle bundle = new Bundle();
                                bundle.putString("source", originate_device);
                                bundle.putString("target", targetDevices);
                                // The file name and duration are sent only while the picking
                                // panel's file switch is on; otherwise the next screen gets only
                                // source, target and type.
                                if (isPickFile){
                                    bundle.putString("filename",pick_file_name);
                                    bundle.putString("fileduration",pick_file_duration);
                                }

                                bundle.putString("type", "picking");
                                openActivityAndFinish(BroadcastPickingActivity.class, bundle);

                            } else {
                                MyToast.ToastShow(getBaseContext(), "request failed !");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MyToast.ToastShow(getBaseContext(), "request failed !");
                        }

                    }
                });
    }





    /**
     * Sets the field to null after dismissing, so a second call finds nothing to close.
     */
    private void disMissPresetSelectDialog() {
        if (presetTerminalSelectDialog != null) {
            presetTerminalSelectDialog.dismiss();
            presetTerminalSelectDialog = null;
        }
    }

    /**
     * In edit mode (taskname set) this fills the name and loads the first stored row with that
     * name for this user, restoring tab, song and loop state. Otherwise it opens on the file tab
     * and proposes the first unused sample name.
     */
    private void initSampleName() {
        if (!StringUtil.isNullOrEmpty(taskname)) {
            taskNameText.setText( taskname );
            if (!StringUtil.isNullOrEmpty(taskname)) {
                List<UAPresetBroadcast> uaPresetBroadcastList = DataSupport.where("localid like ? and task_name like ? ", preferenceManager.getUSERID("user_id"), taskname).find(UAPresetBroadcast.class);
                // Only the first row is used. With no row, the tab keeps what initView left and
                // editType stays null.
                if (uaPresetBroadcastList.size() > 0) {
                    // editType, isOnTable and isLoop are read before the type branches, so saving
                    // an edit writes back the stored on-table flag.
                    editType = uaPresetBroadcastList.get(0).getType();
                    isOnTable = uaPresetBroadcastList.get(0).getIsontable();
                    isLoop = uaPresetBroadcastList.get(0).getIsloop();

                    // Restores the song fields, so saving without picking a new song writes the
                    // old values back. selectFile also sets editType to "file".
                    if (uaPresetBroadcastList.get(0).getType().equals("file")) {
                        size = uaPresetBroadcastList.get(0).getSize();
                        singer = uaPresetBroadcastList.get(0).getSinger();
                        duration = uaPresetBroadcastList.get(0).getDuration();
                        path = uaPresetBroadcastList.get(0).getPath();
                        taskAudioFileText.setText(uaPresetBroadcastList.get(0).getSong_title());
                        taskFileLengthText.setText(uaPresetBroadcastList.get(0).getDuration());
                        tilte = uaPresetBroadcastList.get(0).getSong_title();
                        // Any stored value other than the exact text "false" counts as looping,
                        // and isLoop is set to "true" or "false" to match.
                        if(uaPresetBroadcastList.get(0).getIsloop().equals("false")){
                            isPrestFileLoop = false;
                            isLoop = "false";
                        }else {
                            isPrestFileLoop = true;
                            isLoop = "true";
                        }
                        if(isPrestFileLoop){
                            taskLoopSwitch.setBackgroundResource(R.mipmap.btn_switch_on_xcapp);
                        }else {
                            taskLoopSwitch.setBackgroundResource(R.mipmap.btn_switch_off_xcapp);
                        }
                        selectFile();

                    }
                    // The originator's name is shown only when NetworkData still knows that
                    // terminal. The stored file title and duration are shown either way, and
                    // selectPicking then sets the file switch from the stored title.
                    if (uaPresetBroadcastList.get(0).getType().equals("picking")) {
                        if (NetworkData.getInstance().isTerminalExsit(uaPresetBroadcastList.get(0).getOriginate())){
                            taskOriginateDevicesText.setText(NetworkData.getInstance().getCurrentTerminalName(uaPresetBroadcastList.get(0).getOriginate()));
                        }
                        taskMediaFileText.setText(uaPresetBroadcastList.get(0).getSong_title());
                        taskPickFileLengthText.setText(uaPresetBroadcastList.get(0).getDuration());
                        selectPicking();

                    }
                    // Audio tasks keep no song, loop or originator data, so only the tab changes.
                    if (uaPresetBroadcastList.get(0).getType().equals("audio")) {
                        selectAudio();
                    }

                }
            }


        } else {
            // New tasks start on the file tab.
            selectFile();
            // count starts at 0, so the first candidate is the resource format filled with "0".
            // Each name this user already has raises count and queries again. Example: with the
            // names for 0 and 1 taken, the loop runs twice and shows the name for 2.
            String title = String.format(getResources().getString(R.string.preset_broadcast_task_name_sample), String.valueOf(count));
            List<UAPresetBroadcast> uaPresetBroadcastList = DataSupport.where("localid like ? and task_name like ?", preferenceManager.getUSERID("user_id"), title).find(UAPresetBroadcast.class);
            // Each pass queries the database again; the loop ends at the first number whose name
            // has no row for this user.
            while (uaPresetBroadcastList.size() > 0) {
                count ++;
                title = String.format(getResources().getString(R.string.preset_broadcast_task_name_sample), String.valueOf(count));
                uaPresetBroadcastList = DataSupport.where("localid like ? and task_name like ?", preferenceManager.getUSERID("user_id"), title).find(UAPresetBroadcast.class);

            }
            taskNameText.setText(title);
        }
    }

    /**
     * Only redraws the two loop switches from their flags. At this point both flags still hold
     * their default true, and initSampleName redraws the task switch again for a loaded file task.
     */
    private void initSpinner() {

       if(isPrestFileLoop){
            taskLoopSwitch.setBackgroundResource(R.mipmap.btn_switch_on_xcapp);
        }else {
            taskLoopSwitch.setBackgroundResource(R.mipmap.btn_switch_off_xcapp);
        }
        if(isFileLoop){
            fileLoopSwitch.setBackgroundResource(R.mipmap.btn_switch_on_xcapp);
        }else {
            fileLoopSwitch.setBackgroundResource(R.mipmap.btn_switch_off_xcapp);
        }
    }





    /**
     * Turns termianl_name into the grid of names and links each cell to the area selector. It runs
     * from initView and again after request code 104, building a new layout manager and adapter
     * each time.
     */
    private void initTerminal() {
        // When termianl_name is empty the previous list is kept: either the initial empty list or
        // the last selection.
        if (!StringUtil.isNullOrEmpty(termianl_name)) {

            String[] terminal_id = termianl_name.split(",");
            // split drops trailing empty strings, so "Hall,Lobby," gives two names. The HashSet
            // then removes duplicates but does not keep their order.
            selectTerminal =  Arrays.asList(terminal_id);
            //去重
            selectTerminal = new ArrayList<String>(new HashSet(selectTerminal));
        }
        // Five cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getBaseContext(), 5);
        terminalRecycler.setLayoutManager(gridLayoutManager);
        selectTerminalAdapter = new SelectTerminalAdapter(getBaseContext(), selectTerminal, "showTable");
        terminalRecycler.setAdapter(selectTerminalAdapter);
        selectTerminalAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // With more than nine names, the cell at position 9 opens the dialog listing every
                // selected name. Any other cell, and every cell when there are nine or fewer
                // names, opens BroadcastSelectAreaActivity with "edit_terminal" set, and its
                // answer returns as request code 104.
                if (selectTerminal.size() >9){
                    if(position != 9){
                        Bundle bundle = new Bundle();
                        bundle.putString("type", broadcast_type);
                        bundle.putString("edit_terminal","true");

                        Intent intent = new Intent(getBaseContext(), BroadcastSelectAreaActivity.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 104);
                    }else {
                        showPresetSelectDialog();
                    }

                }else {

                Bundle bundle = new Bundle();
                bundle.putString("type", broadcast_type);
                bundle.putString("edit_terminal","true");
                Intent intent = new Intent(getBaseContext(), BroadcastSelectAreaActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 104);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });


    }


    /**
     * Binds the views, routes the clickable ones to onClick, then sets the screen up from the
     * intent extras.
     */
    private void initView() {

        titleName = (TextView) findViewById(R.id.base_content_title_name);
        titleExit = (TextView) findViewById(R.id.base_content_title_exit);
        titleSave = (TextView) findViewById(R.id.base_content_title_save);
        titleLayout = (RelativeLayout) findViewById(R.id.task_second_base_content_title_rl);
        taskNameLayout = (LinearLayout) findViewById(R.id.preset_add_task_second_task_name);
        pickingFileSelectImg = (ImageView) findViewById(R.id.preset_broadcat_picking_file_select_img);
        pickingFileHelpImg = (ImageView) findViewById(R.id.preset_broadcat_picking_file_help_img);
        pickingFileLayout = (LinearLayout) findViewById(R.id.preset_broadcat_picking_file_ll);
        pickingFileLengthLayout = (LinearLayout) findViewById(R.id.preset_broadcat_picking_file_length_ll);
        attributeLayout = (RelativeLayout) findViewById(R.id.preset_add_task_second_rl_attribute);
        presetTaskLayout = (RelativeLayout) findViewById(R.id.preset_task);
        broadcastFileLayout = (RelativeLayout) findViewById(R.id.preset_broadcat_file);
        broadcastPickingLayout= (RelativeLayout) findViewById(R.id.preset_broadcat_picking);
        taskAudioFileLayout = (LinearLayout) findViewById(R.id.preset_add_task_second_audio_file);
        taskLoopTimesLayout = (LinearLayout) findViewById(R.id.preset_add_task_second_loop_times);
        taskTimingLayout = (LinearLayout) findViewById(R.id.preset_add_task_second_timing);
        taskFileLengthLayout = (LinearLayout) findViewById(R.id.preset_add_task_second_file_length);
        taskPickingFileLengthLayout = (LinearLayout) findViewById(R.id.preset_add_task_second_picking_file_length);
        taskOriginateDevicesLayout = (LinearLayout) findViewById(R.id.preset_add_task_second_originate_decices);
        taskMediaFileLayout = (LinearLayout) findViewById(R.id.preset_add_task_second_media_file);
        taskPickingFileSelectLayout = (LinearLayout) findViewById(R.id.preset_add_task_second_picking_file_select_ll);
        taskPickingFileSelectImg = (ImageView) findViewById(R.id.preset_add_task_picking_file_select_img);
        taskLoopSwitch = (ImageView) findViewById(R.id.preset_add_task_second_loop_spinner);
        taskBroadcastTitleLayout = (LinearLayout) findViewById(R.id.preset_add_task_second_broadcast_title_ll);
        fileTab = (TextView) findViewById(R.id.preset_add_task_second_rb_file);
        audioTab = (TextView) findViewById(R.id.preset_add_task_second_rb_audio);
        pickingTab = (TextView) findViewById(R.id.preset_add_task_second_rb_picking);
        fileTabLine = findViewById(R.id.preset_add_task_second_rb_file_line);
        audioTabLine = findViewById(R.id.preset_add_task_second_rb_audio_line);
        pickingTabLine= findViewById(R.id.preset_add_task_second_rb_picking_line);
        taskAudioFileText= (TextView) findViewById(R.id.preset_add_task_second_audio_file_tx);
        taskFileLengthText = (TextView) findViewById(R.id.preset_add_task_second_file_length_tx);
        taskPickFileLengthText = (TextView) findViewById(R.id.preset_add_task_second_pick_file_length_tx);
        taskNameText = (TextView) findViewById(R.id.preset_add_task_second_task_name_et);
        taskMediaFileText = (TextView) findViewById(R.id.preset_add_task_second_media_file_tx);
        taskOriginateDevicesText = (TextView) findViewById(R.id.preset_add_task_originate_decices_tx);
        pickingAudioFileText = (TextView) findViewById(R.id.preset_broadcat_picking_audio_file_tx);
        pickingOriginateDevicesText = (TextView) findViewById(R.id.preset_broadcat_picking_originate_decices_tx);
        pickingAudioFileLengthText = (TextView) findViewById(R.id.preset_broadcat_picking_audio_file_length_tx);
        fileAudioFileText = (TextView) findViewById(R.id.preset_broadcat_file_audio_file_tx);
        fileLoopSwitch = (ImageView) findViewById(R.id.preset_broadcat_file_loop_spinner);
        fileLengthText = (TextView) findViewById(R.id.preset_broadcat_file_file_length_tx);
        selectTitleText = (TextView) findViewById(R.id.preset_add_task_second_rl_select_tv);
        confirmButton = (RelativeLayout) findViewById(R.id.preset_add_task_second_bt_confirm);
        confirmText = (TextView) findViewById(R.id.preset_add_task_second_bt_confirm_tv);
        terminalRecycler = (RecyclerView) findViewById(R.id.preset_add_task_second_select_terminal_recycle);
        // Clicks from all of these views land in onClick, which tells them apart by view id.
        findViewById(R.id.preset_add_task_second_loop_spinner).setOnClickListener(this);
        findViewById(R.id.preset_broadcat_file_loop_spinner).setOnClickListener(this);
        findViewById(R.id.preset_add_task_second_rb_file).setOnClickListener(this);
        findViewById(R.id.preset_add_task_second_rb_audio).setOnClickListener(this);
        findViewById(R.id.preset_add_task_second_rb_picking).setOnClickListener(this);
        findViewById(R.id.base_content_title_exit).setOnClickListener(this);
        findViewById(R.id.preset_add_task_second_audio_file_tx).setOnClickListener(this);
        findViewById(R.id.preset_add_task_second_bt_confirm).setOnClickListener(this);
        findViewById(R.id.preset_broadcat_file_audio_file_tx).setOnClickListener(this);
        findViewById(R.id.preset_broadcat_picking_audio_file_tx).setOnClickListener(this);
        findViewById(R.id.preset_broadcat_picking_originate_decices_tx).setOnClickListener(this);
        findViewById(R.id.preset_add_task_originate_decices_tx).setOnClickListener(this);
        findViewById(R.id.preset_add_task_second_media_file_tx).setOnClickListener(this);
        findViewById(R.id.preset_broadcat_picking_file_select_img).setOnClickListener(this);
        findViewById(R.id.preset_broadcat_picking_file_help_img_ll).setOnClickListener(this);
        findViewById(R.id.preset_add_task_picking_file_select_img).setOnClickListener(this);
        findViewById(R.id.preset_add_task_picking_file_help_img_ll).setOnClickListener(this);
        findViewById(R.id.preset_add_task_second_rl_select_add_img).setOnClickListener(this);




        // Base URL for SDKControl, built from the server IP and web port kept in preferences.
        address = "http://" + preferenceManager.getSERVERIP("server_ip") + ":" + preferenceManager.getSERVERWEBPORT("server_web_port");
        xcUa = XC9000UA.getmInstance();
        // Recolours the title bar and swaps the back icon only for the TOA variant.
        if (Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_TOA)){
            titleSave.setTextColor(getResources().getColor(R.color.toa_orange));
            titleName.setTextColor(getResources().getColor(R.color.black));
            titleExit.setTextColor(getResources().getColor(R.color.toa_orange));
            titleLayout.setBackground(getResources().getDrawable(R.color.toa_gray));
            selectTitleText.setTextColor(getResources().getColor(R.color.black));

            selectTitleText.setTypeface(Typeface.DEFAULT_BOLD);

            Drawable del = getResources().getDrawable(R.drawable.title_bar_back_toa);
            titleExit.setCompoundDrawablesWithIntrinsicBounds( del, null, null, null );
            titleExit.setCompoundDrawablePadding(10);
        }


        // These extras are read once; only request code 104 replaces the three terminal values
        // later.
        termianl_data = getIntent().getStringExtra("data");
        termianl_name = getIntent().getStringExtra("dataName");
        sb_childZone_id_table = getIntent().getStringExtra("sb_childZone_id_table");
        taskname = getIntent().getStringExtra("taskname");
        // The caller must pass "type", because without it the equals call below throws. Types
        // other than the three listed get the task title but none of the panel changes in the
        // switch.
        broadcast_type = getIntent().getStringExtra("type");
        if (broadcast_type.equals("file")) {
            titleName.setText(getResources().getString(R.string.broadcast_file));
        } else if (broadcast_type.equals("picking")) {
            titleName.setText(getResources().getString(R.string.broadcast_devices_picking));
        }else if(broadcast_type.equals("task") ){
            titleName.setText(getResources().getString(R.string.preset_add_broadcast_task));
            // In task mode the confirm button becomes a save button with its own background.
            confirmButton.setBackgroundResource(R.drawable.shape_blue_65_radius_20);
            confirmText.setText(getResources().getText(R.string.save));
        } else {
            titleName.setText(getResources().getString(R.string.preset_add_broadcast_task));
        }

        // Uses the same extra to show one of the three panels; "task" also shows the broadcast
        // title row.
        switch (broadcast_type) {
            case "file":
                attributeLayout.setVisibility(View.VISIBLE);

                broadcastFileLayout.setVisibility(View.VISIBLE);
                broadcastPickingLayout.setVisibility(View.GONE);
                presetTaskLayout.setVisibility(View.GONE);
                break;



            case "picking":
                attributeLayout.setVisibility(View.VISIBLE);
                broadcastFileLayout.setVisibility(View.GONE);
                broadcastPickingLayout.setVisibility(View.VISIBLE);
                presetTaskLayout.setVisibility(View.GONE);
                // Shows the originator and file-switch rows of the task panel. Unlike
                // selectPicking, it leaves editType and the tab styling alone.
                selectPickingTask();
                break;
            case "task":
                attributeLayout.setVisibility(View.VISIBLE);
                broadcastFileLayout.setVisibility(View.GONE);
                broadcastPickingLayout.setVisibility(View.GONE);
                presetTaskLayout.setVisibility(View.VISIBLE);
                taskBroadcastTitleLayout.setVisibility(View.VISIBLE);
                break;
        }

        // initSampleName runs after initSpinner, so a stored loop flag, not the default, decides
        // the final switch image.
        initSpinner();
        initSampleName();
        initTerminal();
        PresetBroadcast();


    }


    /**
     * File tab of the task panel: shows the song, loop and length rows, hides the rest, sets the
     * file tab to size 16 and greys the others at 14. All three underlines are hidden first and
     * then the file one is shown, so exactly one stays visible.
     */
    private void selectFile() {
        taskAudioFileLayout.setVisibility(View.VISIBLE);
        taskLoopTimesLayout.setVisibility(View.VISIBLE);
        taskFileLengthLayout.setVisibility(View.VISIBLE);
        taskMediaFileLayout.setVisibility(View.GONE);
        taskTimingLayout.setVisibility(View.GONE);
        taskOriginateDevicesLayout.setVisibility(View.GONE);
        taskPickingFileLengthLayout.setVisibility(View.GONE);
        taskPickingFileSelectLayout.setVisibility(View.GONE);
        fileTabLine.setVisibility(View.GONE);
        audioTabLine.setVisibility(View.GONE);
        pickingTabLine.setVisibility(View.GONE);
        fileTab.setTextSize(16);
        fileTab.setTextColor(getResources().getColor(R.color.text_main_41));
        audioTab.setTextSize(14);
        audioTab.setTextColor(getResources().getColor(R.color.text_main_86));
        pickingTab.setTextSize(14);
        pickingTab.setTextColor(getResources().getColor(R.color.text_main_86));
        fileTabLine.setVisibility(View.VISIBLE);
        editType = "file";
    }


    /**
     * Audio tab: hides every detail row, since an audio task stores only its name, targets and
     * tag.
     */
    private void selectAudio() {
        taskAudioFileLayout.setVisibility(View.GONE);
        taskLoopTimesLayout.setVisibility(View.GONE);
        taskTimingLayout.setVisibility(View.GONE);
        taskMediaFileLayout.setVisibility(View.GONE);
        taskFileLengthLayout.setVisibility(View.GONE);
        taskOriginateDevicesLayout.setVisibility(View.GONE);
        taskPickingFileLengthLayout.setVisibility(View.GONE);
        taskPickingFileSelectLayout.setVisibility(View.GONE);
        fileTabLine.setVisibility(View.GONE);
        audioTabLine.setVisibility(View.GONE);
        pickingTabLine.setVisibility(View.GONE);
        audioTab.setTextSize(16);
        audioTab.setTextColor(getResources().getColor(R.color.text_main_41));
        fileTab.setTextSize(14);
        fileTab.setTextColor(getResources().getColor(R.color.text_main_86));
        pickingTab.setTextSize(14);
        pickingTab.setTextColor(getResources().getColor(R.color.text_main_86));
        audioTabLine.setVisibility(View.VISIBLE);
        editType = "audio";
    }

    /**
     * Picking tab: shows the originator and file-switch rows. Whether the media file and length
     * rows show depends on isTaskPickFile, which edit mode reloads from the stored row on every
     * call.
     */
    private void selectPicking() {
        taskAudioFileLayout.setVisibility(View.GONE);
        taskLoopTimesLayout.setVisibility(View.GONE);
        taskTimingLayout.setVisibility(View.GONE);
        taskFileLengthLayout.setVisibility(View.GONE);
        taskOriginateDevicesLayout.setVisibility(View.VISIBLE);
        taskPickingFileSelectLayout.setVisibility(View.VISIBLE);
        fileTabLine.setVisibility(View.GONE);
        audioTabLine.setVisibility(View.GONE);
        pickingTabLine.setVisibility(View.GONE);
        pickingTab.setTextSize(16);
        pickingTab.setTextColor(getResources().getColor(R.color.text_main_41));
        audioTab.setTextSize(14);
        audioTab.setTextColor(getResources().getColor(R.color.text_main_86));
        fileTab.setTextSize(14);
        fileTab.setTextColor(getResources().getColor(R.color.text_main_86));
        pickingTabLine.setVisibility(View.VISIBLE);
        editType = "picking";

        // In edit mode, an empty stored song title means no file, so the switch is drawn off.
        // Because the row is read again here, a toggle the user made earlier is replaced when
        // returning to this tab.
        if (!StringUtil.isNullOrEmpty(taskname)) {
                List<UAPresetBroadcast> uaPresetBroadcastList = DataSupport.where("localid like ? and task_name like ? ", preferenceManager.getUSERID("user_id"), taskname).find(UAPresetBroadcast.class);
                if (uaPresetBroadcastList.size() > 0) {
                    if (StringUtil.isNullOrEmpty( uaPresetBroadcastList.get(0).getSong_title())){
                        taskMediaFileLayout.setVisibility(View.GONE);
                        taskPickingFileLengthLayout.setVisibility(View.GONE);
                        // The TOA variant uses its own switch drawables; otherwise the mipmap
                        // on/off images are used.
                        if (Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_TOA)){
                            taskPickingFileSelectImg.setBackgroundResource(R.drawable.preset_switch_close_toa);
                        }else {
                            taskPickingFileSelectImg.setBackgroundResource(R.mipmap.btn_switch_off_xcapp);
                        }

                        isTaskPickFile = false;
                    }else {
                        taskMediaFileLayout.setVisibility(View.VISIBLE);
                        taskPickingFileLengthLayout.setVisibility(View.VISIBLE);
                        if (Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_TOA)){
                            taskPickingFileSelectImg.setBackgroundResource(R.drawable.preset_switch_open_toa);
                        }else {
                            taskPickingFileSelectImg.setBackgroundResource(R.mipmap.btn_switch_on_xcapp);
                        }

                        isTaskPickFile = true;
                    }
                }
        } else {
            // For a new task the switch simply reflects isTaskPickFile as last toggled.
            if (isTaskPickFile) {
                taskMediaFileLayout.setVisibility(View.VISIBLE);
                taskPickingFileLengthLayout.setVisibility(View.VISIBLE);
                if (Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_TOA)){
                    taskPickingFileSelectImg.setBackgroundResource(R.drawable.preset_switch_open_toa);
                }else {
                    taskPickingFileSelectImg.setBackgroundResource(R.mipmap.btn_switch_on_xcapp);
                }
            } else {
                taskMediaFileLayout.setVisibility(View.GONE);
                taskPickingFileLengthLayout.setVisibility(View.GONE);
                if (Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_TOA)){
                    taskPickingFileSelectImg.setBackgroundResource(R.drawable.preset_switch_close_toa);
                }else {
                    taskPickingFileSelectImg.setBackgroundResource(R.mipmap.btn_switch_off_xcapp);
                }
            }
        }
    }

    private void selectPickingTask() {
        taskAudioFileLayout.setVisibility(View.GONE);
        taskLoopTimesLayout.setVisibility(View.GONE);
        taskTimingLayout.setVisibility(View.GONE);
        taskFileLengthLayout.setVisibility(View.GONE);
        taskOriginateDevicesLayout.setVisibility(View.VISIBLE);
        taskPickingFileSelectLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Each call builds a new HelpDialogUtil with the help text; both help buttons use it.
     */
    private void showHelpDialog(){
        helpDialogUtil = new HelpDialogUtil(this,getResources().getString(R.string.dialog_help_tips));
        helpDialogUtil.show();
    }

    /**
     * Closes any open selection dialog before opening a new one over the current selectTerminal
     * list. This activity is the listener, so the dialog's confirm lands in onSelectConfirm.
     */
    private void showPresetSelectDialog() {
        if (presetTerminalSelectDialog != null) {
            presetTerminalSelectDialog.dismiss();
            presetTerminalSelectDialog = null;
        }
        presetTerminalSelectDialog = new PresetTerminalSelectDialog(getBaseContext(), selectTerminal);
        presetTerminalSelectDialog.show(this);
        presetTerminalSelectDialog.setEditSelectTerminalListener(this);


    }





    /**
     * Checks the fields of the active panel, shows a toast for the first problem found and returns
     * false so the confirm handler stops. The name query at the start is used only for the
     * new-task duplicate check.
     */
    private boolean verification() {
        List<UAPresetBroadcast> uaPresetBroadcastList = DataSupport.where("localid like ? and task_name like ?",preferenceManager.getUSERID("user_id") , taskNameText.getText().toString()).find(UAPresetBroadcast.class);
        switch (broadcast_type) {
            case "file":
                if (StringUtil.isNullOrEmpty(fileAudioFileText.getText().toString())) {
                    MyToast.ToastShow(this, getResources().getString(R.string.toast_presetbroadcast_empty_file));
                    return false;
                }
                return true;
            // Picking panel: an originator must be chosen first.
            case "picking":
                if (StringUtil.isNullOrEmpty(pickingOriginateDevicesText.getText().toString())) {
                    MyToast.ToastShow(this, getResources().getString(R.string.toast_presetbroadcast_empty_originate_decices));
                    return false;
                }
                // Refuses a broadcast to oneself. With one target, termianl_name minus its last
                // comma is that target's name, so "Hall," fails against an originator shown as
                // "Hall". With more targets the compared text contains commas, as in "Hall,Lobby".
                if (pickingOriginateDevicesText.getText().toString().equals(termianl_name.substring(0, termianl_name.length() - 1))){
                    MyToast.ToastShow(this, getResources().getString(R.string.toast_talk_self));

                    return false;
                }
                return true;
            // Task checks depend on editType: a file task needs a song, a picking task needs an
            // originator other than a sole target, and an audio task needs neither. After that,
            // the type and the name must both be non-empty.
            case "task":
                if (editType.equals("file"))
                    if (StringUtil.isNullOrEmpty(taskAudioFileText.getText().toString())) {
                        MyToast.ToastShow(this, getResources().getString(R.string.toast_presetbroadcast_empty_file));
                        return false;
                    }
                if (editType.equals("picking")) {
                    if (StringUtil.isNullOrEmpty(taskOriginateDevicesText.getText().toString())) {
                        MyToast.ToastShow(this, getResources().getString(R.string.toast_presetbroadcast_empty_originate_decices));
                        return false;
                    }
                    if (taskOriginateDevicesText.getText().toString().equals(termianl_name.substring(0, termianl_name.length() - 1))){
                        MyToast.ToastShow(this, getResources().getString(R.string.toast_talk_self));

                        return false;
                    }
                }
                if (StringUtil.isNullOrEmpty(editType)) {
                    MyToast.ToastShow(this, getResources().getString(R.string.toast_presetbroadcast_empty_type) );
                    return false;
                }
                if (StringUtil.isNullOrEmpty(taskNameText.getText().toString())) {
                    MyToast.ToastShow(this, getResources().getString(R.string.toast_presetbroadcast_empty_task_name));
                    return false;
                }
                // New task: any row of this user found by the name query blocks saving.
                if (StringUtil.isNullOrEmpty(taskname)) {
                    if (uaPresetBroadcastList.size() > 0) {
                        MyToast.ToastShow(this, getResources().getString(R.string.toast_presetbroadcast_repeat_task_name));
                        return false;
                    } else {
                        return true;
                    }
                } else {
                   // Edit: the typed name may match the task being edited. Example: renaming "A"
                   // to "B" fails when a row named "B" exists, since "B" differs from "A"; keeping
                   // "A" passes because the first match is the task itself.
                   List<UAPresetBroadcast> uaPresetBroadcastList2= DataSupport.where("localid like ? and task_name like ?",preferenceManager.getUSERID("user_id") , taskNameText.getText().toString()).find(UAPresetBroadcast.class);
                    if (uaPresetBroadcastList2.size() > 0) {
                        if (!uaPresetBroadcastList2.get(0).getTask_name().equals(taskname)) {
                            MyToast.ToastShow(this, getResources().getString(R.string.toast_presetbroadcast_repeat_task_name));
                            return false;
                        } else {
                            return true;
                        }
                    }
                    return true;
                }
        }


        // Types outside the switch pass unchecked.
        return true;
    }

    /**
     * EventBus subscriber registered in onCreate; any Song posted on the default bus while this
     * screen lives replaces the task song fields. The task file row starts AudioFileListActivity
     * without a request code, and no case in onActivityResult sets these fields.
     */
    @Subscribe
    public void getSongStirng(Song song) {
        path = song.getPath();
        tilte = song.getSong();
        size = song.getSize();
        singer = song.getSinger();
        // The duration is kept already formatted by SongUtils.formatTime; the same text is shown
        // in the row and later saved.
        duration = SongUtils.formatTime(song.getDuration());
        // The fields are replaced even when the title is empty; only the visible text is left
        // alone in that case.
        if (!StringUtil.isNullOrEmpty(tilte)) {
            taskAudioFileText.setText( tilte);
            taskFileLengthText.setText(duration);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs for any result code whenever data is non-null; the request code alone decides what
        // is updated.
        if (data != null) {
            String result = null;
            switch (requestCode) {

                // 101, originator chosen in TerminalSelectSingelActivity: sets originate_device
                // and both originator rows. The picking panel's text changes only when NetworkData
                // knows the terminal.
                case 101:
                    result = data.getExtras().getString("result");
                    Log.d("kkk", "result==" + result);
                    if (!StringUtil.isNullOrEmpty(result)) {

                        if (NetworkData.getInstance().isTerminalExsit(result)){
                            pickingOriginateDevicesText.setText(NetworkData.getInstance().getCurrentTerminalName(result));
                        }
                        originate_device = result;
                        taskOriginateDevicesText.setText(NetworkData.getInstance().getCurrentTerminalName(result));
                    }
                    break;
                // 102, file for the "file" panel: keeps the path, duration and name, and also
                // copies the name and duration into static fields on Constant.
                case 102:
                    String song = data.getExtras().getString("song");
                    file_path = data.getExtras().getString("path");
                    file_duration = data.getExtras().getString("duration");
                    file_name = data.getExtras().getString("song");
                    fileAudioFileText.setText( song);
                    fileLengthText.setText(file_duration);
                    Constant.file_name = file_name;
                    Constant.file_duration = file_duration;
                    break;
                // 103, file for a picking broadcast: the same name and duration fill the picking
                // panel, the file panel's length text and the task panel's picking rows.
                case 103:
                    pick_file_name = data.getExtras().getString("song");
                    pick_file_duration = data.getExtras().getString("duration");
                    pickingAudioFileText.setText( pick_file_name);
                    pickingAudioFileLengthText.setText(pick_file_duration);
                    fileLengthText.setText(pick_file_duration);
                    taskMediaFileText.setText( pick_file_name);
                    taskPickFileLengthText.setText(pick_file_duration);
                    break;
                // 104, new target list from BroadcastSelectAreaActivity; initTerminal then
                // rebuilds the grid from the new names.
                case 104:
                    termianl_data = data.getExtras().getString("teminal_result");
                    termianl_name = data.getExtras().getString("teminal_name");
                    sb_childZone_id_table = data.getExtras().getString("sb_childZone_id_table");
                    initTerminal();
                    break;
            }


        }
    }

    @Override
    public void onClick(View view) {
        // Returns at once when FastClickUtil.isFastDoubleClick() is true; every button here goes
        // through this check, confirm included.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.preset_add_task_second_rb_file:
                selectFile();
                break;
            case R.id.preset_add_task_second_rb_audio:
                selectAudio();
                break;
            case R.id.preset_add_task_second_rb_picking:
                selectPicking();
                break;
            // Exit returns to the task list in task mode and to MainActivity otherwise.
            case R.id.base_content_title_exit:
                if(broadcast_type.equals("task")){
                    openActivityAndFinish(PresetBroadcastListActivity.class, null);
                }else {
                    openActivityAndFinish(MainActivity.class, null);
                }


                break;
            // The task song is picked without a request code; the choice reaches this screen
            // through getSongStirng.
            case R.id.preset_add_task_second_audio_file_tx:
                Intent intent = new Intent(this, AudioFileListActivity.class);
                intent.putExtra("tasktype", "broadcastpreset");
                startActivity(intent);

                break;

            case R.id.preset_add_task_second_media_file_tx:


                Intent intent_picking = new Intent(this, AudioFileListActivity.class);
                intent_picking.putExtra("tasktype", "broadcastpicking");
                startActivityForResult(intent_picking, 103);


                break;
            // Confirm: nothing runs unless verification passes. Then broadcast_type chooses
            // between a server command, an SDK file broadcast and a database save.
            case R.id.preset_add_task_second_bt_confirm:

                if (verification()) {

                    switch (broadcast_type) {
                        case "picking":
                            // SDKControl sends the request and returns before the answer, so
                            // sip_tasktype is set at once whatever the outcome.
                            SDKControl();
                            Constant.sip_tasktype = "picking";
                            break;
                        case "file":
                            // The SDK's file list is emptied first, so only this file is queued.
                            xcUa.removeallbroadcastfile();
                            Log.d("kkk","file_path====="+file_path);
                            // 文件广播
                            xcUa.addbroadcastfile(file_path);
                            // split drops trailing empties, so "12,15," gives two entries, and an
                            // empty entry inside, as in ",15", becomes this user's id. The array
                            // feeds only the count passed to filebroadcast.
                            String[] terminal_id = termianl_data.split(",");
                            for (int i = 0; i < terminal_id.length; i++) {
                                if(StringUtil.isNullOrEmpty(terminal_id[i])){
                                    terminal_id[i] = preferenceManager.getUSERID("user_id");
                                }
                            }
                          // Unlike SDKControl, the trailing comma is kept here: "12,15," becomes
                          // "12-15-" while the count is 2.
                          String  targetDevices2 = termianl_data.replaceAll(",", "-");
                            XC9000UA.getmInstance().setaudiosourcemode(0,1);
                             //执行广播
                            xcUa.filebroadcast(targetDevices2,  terminal_id.length, true);
                            // With the loop on, play mode 3 is passed, otherwise 0. The choice is
                            // also written to isLoop and saved in preferences under "isloop".
                            if(isFileLoop){
                                xcUa.filebroadcastplaymode(3);
                                isLoop = "true";
                            }else {
                                xcUa.filebroadcastplaymode(0);
                                isLoop = "false";
                            }
                            preferenceManager.saveISLOOP("isloop",isLoop);
                            Constant.sip_tasktype = "file_broadcast";
                            break;
                        // Task save: for picking it first refuses target lists that include this
                        // user. Then it edits the named task when taskname is set, or inserts a
                        // new one.
                        case "task":
                            if (editType.equals("picking")) {

                                //判断是否选中自己
                                String[] target_id = termianl_data.split(",");
                                boolean isTarget =true;
                                for (int i = 0; i < target_id.length; i++) {
                                    if(target_id[i].equals( preferenceManager.getUSERID("user_id"))){
                                        isTarget =false;
                                        MyToast.ToastShow(this,getResources().getString(R.string.toast_preset_add_task_second_picking_target_diasble));
                                    }

                                }

                                // return, not break, so the screen stays open and nothing is
                                // saved.
                                if (!isTarget)return;

                            }
                            // Edit: each type builds a fresh UAPresetBroadcast holding the values
                            // to write and applies it to the rows that match the old name. The
                            // table row and an OnTableEvent follow.
                            if (!StringUtil.isNullOrEmpty(taskname)) {
                                if (editType.equals("file")) {

                                    uaPresetBroadcast = new UAPresetBroadcast();
                                    uaPresetBroadcast.setSong_title(tilte);
                                    uaPresetBroadcast.setDuration(duration);
                                    uaPresetBroadcast.setPath(path);
                                    uaPresetBroadcast.setSinger(singer);
                                    uaPresetBroadcast.setRemote_id(termianl_data);
                                    uaPresetBroadcast.setRemote_name(termianl_name);
                                    uaPresetBroadcast.setLocalid(preferenceManager.getUSERID("user_id"));
                                    uaPresetBroadcast.setSize(size);
                                    uaPresetBroadcast.setTask_name(taskNameText.getText().toString());
                                    uaPresetBroadcast.setType(editType);
                                    uaPresetBroadcast.setIsloop(isLoop);
                                    uaPresetBroadcast.setIsontable(isOnTable);
                                    // The key is stored only when StringUtil.isNumber says
                                    // sb_childZone_id_table is not a number; otherwise the key is
                                    // left unset.
                                    if (!StringUtil.isNumber(sb_childZone_id_table))
                                        uaPresetBroadcast.setKey(sb_childZone_id_table);

                                    // Rows are matched by this user's localid and the old name.
                                    // So a rename moves each of this user's rows named taskname to
                                    // the new name, and LIKE ignores ASCII case.
                                    uaPresetBroadcast.updateAll("localid like ? and task_name like ?", preferenceManager.getUSERID("user_id"), taskname);
                                }
                                // A picking task without a file writes an empty title and
                                // duration, so a file attached earlier is cleared.
                                if (editType.equals("picking")) {
                                    uaPresetBroadcast = new UAPresetBroadcast();
                                    if(isTaskPickFile){
                                        uaPresetBroadcast.setSong_title(pick_file_name);
                                        uaPresetBroadcast.setDuration(pick_file_duration);

                                    }
                                    else {
                                        uaPresetBroadcast.setSong_title("");
                                        uaPresetBroadcast.setDuration("");
                                    }
                                    uaPresetBroadcast.setOriginate(originate_device);
                                    uaPresetBroadcast.setRemote_id(termianl_data);
                                    uaPresetBroadcast.setRemote_name(termianl_name);
                                    uaPresetBroadcast.setLocalid(preferenceManager.getUSERID("user_id"));
                                    uaPresetBroadcast.setTask_name(taskNameText.getText().toString());
                                    uaPresetBroadcast.setType(editType);
                                    uaPresetBroadcast.setIsloop(isLoop);
                                    uaPresetBroadcast.setIsontable(isOnTable);
                                    if (!StringUtil.isNumber(sb_childZone_id_table))
                                        uaPresetBroadcast.setKey(sb_childZone_id_table);



                                    uaPresetBroadcast.updateAll("localid like ? and task_name like ?", preferenceManager.getUSERID("user_id"), taskname);
                                }
                                // Audio rows carry the image tag but no loop flag.
                                if (editType.equals("audio")) {
                                    uaPresetBroadcast = new UAPresetBroadcast();
                                    uaPresetBroadcast.setRemote_id(termianl_data);
                                    uaPresetBroadcast.setRemote_name(termianl_name);
                                    uaPresetBroadcast.setLocalid(preferenceManager.getUSERID("user_id"));
                                    uaPresetBroadcast.setTask_name(taskNameText.getText().toString());
                                    uaPresetBroadcast.setType(editType);
                                    uaPresetBroadcast.setIsontable(isOnTable);
                                    uaPresetBroadcast.setTask_img_tag(img_id);
                                    if (!StringUtil.isNumber(sb_childZone_id_table))
                                        uaPresetBroadcast.setKey(sb_childZone_id_table);

                                    uaPresetBroadcast.updateAll("localid like ? and task_name like ?", preferenceManager.getUSERID("user_id"), taskname);
                                }

                                // The UAPresetBroadcastTable row is matched by broadcasttitle
                                // rather than task_name, using the same old name, and it gets the
                                // fields for the current editType.
                                uaPresetBroadcastTable = new UAPresetBroadcastTable();
                                uaPresetBroadcastTable.setIsontable(isOnTable);
                                uaPresetBroadcastTable.setBroadcasttitle(taskNameText.getText().toString());
                                uaPresetBroadcastTable.setLocalid(preferenceManager.getUSERID("user_id"));
                                uaPresetBroadcastTable.setType(editType);
                                uaPresetBroadcastTable.setRemote_id(termianl_data);
                                uaPresetBroadcastTable.setRemote_name(termianl_name);
                                if (!StringUtil.isNumber(sb_childZone_id_table))
                                    uaPresetBroadcastTable.setKey(sb_childZone_id_table);

                                if (editType.equals("file")) {
                                    uaPresetBroadcastTable.setPath(path);
                                    uaPresetBroadcastTable.setIsloop(isLoop);
                                    uaPresetBroadcastTable.setSong_title(tilte);
                                    uaPresetBroadcastTable.setDuration(duration);
                                }
                                if (editType.equals("picking")) {
                                    uaPresetBroadcastTable.setIsloop(isLoop);
                                    uaPresetBroadcastTable.setOriginate(originate_device);
                                    if (isTaskPickFile) {
                                        uaPresetBroadcastTable.setSong_title(pick_file_name);
                                        uaPresetBroadcastTable.setDuration(pick_file_duration);
                                    }else {
                                        uaPresetBroadcastTable.setSong_title("");
                                        uaPresetBroadcastTable.setDuration("");
                                    }
                                }

                                // Matching on the old broadcasttitle lets a rename reach the table
                                // row too.
                                uaPresetBroadcastTable.updateAll("localid like ? and broadcasttitle like ?", preferenceManager.getUSERID("user_id"), taskname);


                                // OnTableEvent carries the new name, type, targets and on-table
                                // flag to subscribers on the default bus before this screen moves
                                // to the list.
                                onTableEvent = new OnTableEvent();
                                onTableEvent.setIsontable(isOnTable);
                                onTableEvent.setTask_name(taskNameText.getText().toString());
                                onTableEvent.setTask_img_tag(img_id);
                                onTableEvent.setType(editType);
                                onTableEvent.setRemote_id(termianl_data);
                                if (!StringUtil.isNumber(sb_childZone_id_table))
                                    onTableEvent.setKey(sb_childZone_id_table);
                                if (editType.equals("file")) {
                                    onTableEvent.setPath(path);
                                    onTableEvent.setIsloop(isLoop);

                                }
                                if (editType.equals("picking")) {
                                    onTableEvent.setIsloop(isLoop);
                                    onTableEvent.setOriginate(originate_device);

                                }
                                Log.d("sss","isontable="+isOnTable);
                                EventBus.getDefault().post(onTableEvent);

                                openActivityAndFinish(PresetBroadcastListActivity.class, null);
                            } else {
                                //判断广播命令播表
                                if (select_count >= 5) {
                                    // Reached when select_count is 5 or more: the rows are saved
                                    // with isontable "false", so the new task is kept but not
                                    // placed on the table.
                                    if (editType.equals("file")) {

                                        uaPresetBroadcast = new UAPresetBroadcast();
                                        uaPresetBroadcast.setSong_title(tilte);
                                        uaPresetBroadcast.setDuration(duration);
                                        uaPresetBroadcast.setPath(path);
                                        uaPresetBroadcast.setSinger(singer);
                                        uaPresetBroadcast.setRemote_id(termianl_data);
                                        uaPresetBroadcast.setRemote_name(termianl_name);
                                        uaPresetBroadcast.setLocalid(preferenceManager.getUSERID("user_id"));
                                        uaPresetBroadcast.setSize(size);
                                        uaPresetBroadcast.setTask_name(taskNameText.getText().toString());
                                        uaPresetBroadcast.setType(editType);
                                        uaPresetBroadcast.setIsloop(isLoop);
                                        uaPresetBroadcast.setIsontable("false");
                                        if (!StringUtil.isNumber(sb_childZone_id_table))
                                            uaPresetBroadcast.setKey(sb_childZone_id_table);

                                        // save inserts a new row; unlike the edit path, nothing is
                                        // matched against existing rows.
                                        uaPresetBroadcast.save();
                                    }
                                    // A picking task without a file leaves its title and duration
                                    // unset here, whereas the edit path writes empty strings.
                                    if (editType.equals("picking")) {
                                        uaPresetBroadcast = new UAPresetBroadcast();
                                        if(isTaskPickFile){
                                            uaPresetBroadcast.setSong_title(pick_file_name);
                                            uaPresetBroadcast.setDuration(pick_file_duration);

                                        }
                                        uaPresetBroadcast.setOriginate(originate_device);
                                        uaPresetBroadcast.setRemote_id(termianl_data);
                                        uaPresetBroadcast.setRemote_name(termianl_name);
                                        uaPresetBroadcast.setLocalid(preferenceManager.getUSERID("user_id"));
                                        uaPresetBroadcast.setTask_name(taskNameText.getText().toString());
                                        uaPresetBroadcast.setType(editType);
                                        uaPresetBroadcast.setIsloop(isLoop);
                                        uaPresetBroadcast.setIsontable("false");
                                        if (!StringUtil.isNumber(sb_childZone_id_table))
                                            uaPresetBroadcast.setKey(sb_childZone_id_table);

                                        uaPresetBroadcast.save();
                                    }
                                    if (editType.equals("audio")) {
                                        uaPresetBroadcast = new UAPresetBroadcast();
                                        uaPresetBroadcast.setRemote_id(termianl_data);
                                        uaPresetBroadcast.setRemote_name(termianl_name);
                                        uaPresetBroadcast.setLocalid(preferenceManager.getUSERID("user_id"));
                                        uaPresetBroadcast.setTask_name(taskNameText.getText().toString());
                                        uaPresetBroadcast.setType(editType);
                                        uaPresetBroadcast.setIsontable("false");
                                        uaPresetBroadcast.setTask_img_tag(img_id);
                                        if (!StringUtil.isNumber(sb_childZone_id_table))
                                            uaPresetBroadcast.setKey(sb_childZone_id_table);

                                        uaPresetBroadcast.save();
                                    }

                                    // The table row mirrors the task row, with the same isontable
                                    // value.
                                    uaPresetBroadcastTable = new UAPresetBroadcastTable();
                                    uaPresetBroadcastTable.setIsontable("false");
                                    uaPresetBroadcastTable.setBroadcasttitle(taskNameText.getText().toString());
                                    uaPresetBroadcastTable.setLocalid(preferenceManager.getUSERID("user_id"));
                                    uaPresetBroadcastTable.setType(editType);
                                    uaPresetBroadcastTable.setRemote_id(termianl_data);
                                    uaPresetBroadcastTable.setRemote_name(termianl_name);
                                    if (!StringUtil.isNumber(sb_childZone_id_table))
                                        uaPresetBroadcastTable.setKey(sb_childZone_id_table);

                                    if (editType.equals("file")) {
                                        uaPresetBroadcastTable.setPath(path);
                                        uaPresetBroadcastTable.setIsloop(isLoop);
                                        uaPresetBroadcastTable.setSong_title(tilte);
                                        uaPresetBroadcastTable.setDuration(duration);
                                    }
                                    if (editType.equals("picking")) {
                                        uaPresetBroadcastTable.setIsloop(isLoop);
                                        uaPresetBroadcastTable.setOriginate(originate_device);
                                        if(isTaskPickFile){
                                            uaPresetBroadcastTable.setSong_title(pick_file_name);
                                            uaPresetBroadcastTable.setDuration(pick_file_duration);

                                        }
                                    }

                                    uaPresetBroadcastTable.save();

                                } else {
                                    // Fewer than five tasks on the table: the same rows are saved
                                    // with isontable "true".
                                    if (editType.equals("file")) {

                                        uaPresetBroadcast = new UAPresetBroadcast();
                                        uaPresetBroadcast.setSong_title(tilte);
                                        uaPresetBroadcast.setDuration(duration);
                                        uaPresetBroadcast.setPath(path);
                                        uaPresetBroadcast.setSinger(singer);
                                        uaPresetBroadcast.setRemote_id(termianl_data);
                                        uaPresetBroadcast.setRemote_name(termianl_name);
                                        uaPresetBroadcast.setLocalid(preferenceManager.getUSERID("user_id"));
                                        uaPresetBroadcast.setSize(size);
                                        uaPresetBroadcast.setTask_name(taskNameText.getText().toString());
                                        uaPresetBroadcast.setType(editType);
                                        uaPresetBroadcast.setIsloop(isLoop);
                                        uaPresetBroadcast.setIsontable("true");
                                        if (!StringUtil.isNumber(sb_childZone_id_table))
                                            uaPresetBroadcast.setKey(sb_childZone_id_table);

                                        uaPresetBroadcast.save();
                                    }
                                    if (editType.equals("picking")) {
                                        uaPresetBroadcast = new UAPresetBroadcast();
                                        if(isTaskPickFile){
                                            uaPresetBroadcast.setSong_title(pick_file_name);
                                            uaPresetBroadcast.setDuration(pick_file_duration);

                                        }
                                        uaPresetBroadcast.setOriginate(originate_device);
                                        uaPresetBroadcast.setRemote_id(termianl_data);
                                        uaPresetBroadcast.setRemote_name(termianl_name);
                                        uaPresetBroadcast.setLocalid(preferenceManager.getUSERID("user_id"));
                                        uaPresetBroadcast.setTask_name(taskNameText.getText().toString());
                                        uaPresetBroadcast.setType(editType);
                                        uaPresetBroadcast.setIsloop(isLoop);
                                        uaPresetBroadcast.setIsontable("true");
                                        if (!StringUtil.isNumber(sb_childZone_id_table))
                                            uaPresetBroadcast.setKey(sb_childZone_id_table);

                                        uaPresetBroadcast.save();
                                    }
                                    if (editType.equals("audio")) {
                                        uaPresetBroadcast = new UAPresetBroadcast();
                                        uaPresetBroadcast.setRemote_id(termianl_data);
                                        uaPresetBroadcast.setRemote_name(termianl_name);
                                        uaPresetBroadcast.setLocalid(preferenceManager.getUSERID("user_id"));
                                        uaPresetBroadcast.setTask_name(taskNameText.getText().toString());
                                        uaPresetBroadcast.setType(editType);
                                        uaPresetBroadcast.setIsontable("true");
                                        uaPresetBroadcast.setTask_img_tag(img_id);
                                        if (!StringUtil.isNumber(sb_childZone_id_table))
                                            uaPresetBroadcast.setKey(sb_childZone_id_table);

                                        uaPresetBroadcast.save();
                                    }
                                    uaPresetBroadcastTable = new UAPresetBroadcastTable();
                                    uaPresetBroadcastTable.setIsontable("true");
                                    uaPresetBroadcastTable.setBroadcasttitle(taskNameText.getText().toString());
                                    uaPresetBroadcastTable.setLocalid(preferenceManager.getUSERID("user_id"));
                                    uaPresetBroadcastTable.setType(editType);
                                    uaPresetBroadcastTable.setRemote_id(termianl_data);
                                    uaPresetBroadcastTable.setRemote_name(termianl_name);
                                    if (!StringUtil.isNumber(sb_childZone_id_table))
                                        uaPresetBroadcastTable.setKey(sb_childZone_id_table);


                                    if (editType.equals("file")) {
                                        uaPresetBroadcastTable.setPath(path);
                                        uaPresetBroadcastTable.setIsloop(isLoop);
                                        uaPresetBroadcastTable.setSong_title(tilte);
                                        uaPresetBroadcastTable.setDuration(duration);
                                    }
                                    if (editType.equals("picking")) {
                                        uaPresetBroadcastTable.setIsloop(isLoop);
                                        uaPresetBroadcastTable.setOriginate(originate_device);
                                        if(isTaskPickFile){
                                            uaPresetBroadcastTable.setSong_title(pick_file_name);
                                            uaPresetBroadcastTable.setDuration(pick_file_duration);

                                        }
                                    }
                                    uaPresetBroadcastTable.save();
                                }
                                // Both new-task branches end on the list screen; unlike the edit
                                // path, no OnTableEvent is posted.
                                openActivityAndFinish(PresetBroadcastListActivity.class, null);

                            }


                            break;
                    }

                }
                break;
            // File panel song: the result arrives as request code 102.
            case R.id.preset_broadcat_file_audio_file_tx:
                Intent intent_file = new Intent(this, AudioFileListActivity.class);
                intent_file.putExtra("tasktype", "broadcastfile");
                startActivityForResult(intent_file, 102);
                break;
            // Picking panel file: the result arrives as request code 103, the same code the task
            // panel's media row uses.
            case R.id.preset_broadcat_picking_audio_file_tx:
                Intent intent_broadcast = new Intent(this, AudioFileListActivity.class);
                intent_broadcast.putExtra("tasktype", "broadcastpicking");
                startActivityForResult(intent_broadcast, 103);
                break;
            // Both originator rows open the same single-terminal picker and share request code
            // 101.
            case R.id.preset_broadcat_picking_originate_decices_tx:

                Bundle bundle = new Bundle();
                bundle.putString("type", "pickingoriginterminal");
                Intent intent_terminal = new Intent(this, TerminalSelectSingelActivity.class);
                intent_terminal.putExtras(bundle);
                startActivityForResult(intent_terminal, 101);
                break;
            case R.id.preset_add_task_originate_decices_tx:
                Bundle bundle2 = new Bundle();
                bundle2.putString("type", "pickingoriginterminal");
                Intent intent_terminal2 = new Intent(this, TerminalSelectSingelActivity.class);
                intent_terminal2.putExtras(bundle2);
                startActivityForResult(intent_terminal2, 101);
                break;
            // Toggles the picking panel's file rows; SDKControl sends the file name only while
            // isPickFile is true. This switch uses the mipmap images in both variants.
            case R.id.preset_broadcat_picking_file_select_img:
                if (isPickFile) {
                    isPickFile = !isPickFile;
                    pickingFileSelectImg.setBackgroundResource(R.mipmap.btn_switch_off_xcapp);
                    pickingFileLayout.setVisibility(View.GONE);
                    pickingFileLengthLayout.setVisibility(View.GONE);

                } else {
                    isPickFile = !isPickFile;
                    pickingFileSelectImg.setBackgroundResource(R.mipmap.btn_switch_on_xcapp);
                    pickingFileLayout.setVisibility(View.VISIBLE);
                    pickingFileLengthLayout.setVisibility(View.VISIBLE);

                }
                break;
            case R.id.preset_broadcat_picking_file_help_img_ll:
                showHelpDialog();

                break;
            // Task panel's file switch; its value decides whether a saved picking task keeps
            // pick_file_name and pick_file_duration.
            case R.id.preset_add_task_picking_file_select_img:
                if (isTaskPickFile) {
                    isTaskPickFile = !isTaskPickFile;
                    if (Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_TOA)){
                        taskPickingFileSelectImg.setBackgroundResource(R.drawable.preset_switch_close_toa);
                    }else {
                        taskPickingFileSelectImg.setBackgroundResource(R.mipmap.btn_switch_off_xcapp);
                    }

                    taskMediaFileLayout.setVisibility(View.GONE);
                    taskPickingFileLengthLayout.setVisibility(View.GONE);
                } else {
                    isTaskPickFile = !isTaskPickFile;
                    if (Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_TOA)){
                        taskPickingFileSelectImg.setBackgroundResource(R.drawable.preset_switch_open_toa);
                    }else {
                        taskPickingFileSelectImg.setBackgroundResource(R.mipmap.btn_switch_on_xcapp);
                    }
                    taskMediaFileLayout.setVisibility(View.VISIBLE);
                    taskPickingFileLengthLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.preset_add_task_picking_file_help_img_ll:
                showHelpDialog();

                break;
            // Opens the dialog over the current target names.
            case R.id.preset_add_task_second_rl_select_add_img:
                showPresetSelectDialog();

                break;
            // File panel loop switch: flips isFileLoop, which the file broadcast reads, and also
            // sets isLoop.
            case R.id.preset_broadcat_file_loop_spinner:
                if (isFileLoop) {
                    isFileLoop = !isFileLoop;
                    fileLoopSwitch.setBackgroundResource(R.mipmap.btn_switch_off_xcapp);
                    isLoop = "false";

                } else {
                    isFileLoop = !isFileLoop;
                    fileLoopSwitch.setBackgroundResource(R.mipmap.btn_switch_on_xcapp);
                    isLoop = "true";

                }
                break;
            // Task panel loop switch: flips isPrestFileLoop and sets isLoop, which is the value
            // the task save stores.
            case R.id.preset_add_task_second_loop_spinner:
                if (isPrestFileLoop) {
                    isPrestFileLoop = !isPrestFileLoop;
                    taskLoopSwitch.setBackgroundResource(R.mipmap.btn_switch_off_xcapp);
                    isLoop = "false";

                } else {
                    isPrestFileLoop = !isPrestFileLoop;
                    taskLoopSwitch.setBackgroundResource(R.mipmap.btn_switch_on_xcapp);
                    isLoop = "true";

                }
                break;

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preset_add_task_second);
        // Registers before initView, so the Song subscriber is in place before any child screen is
        // opened.
        EventBus.getDefault().register(this);
        // Status bar with dark icons; the content is laid out to fit the system windows.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        initView();
    }


    /**
     * Closes the dialog before unregistering; the unregister pairs with the register in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        disMissPresetSelectDialog();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by the selection dialog through OnEditSelectTerminalListener. It opens the area
     * selector the way a grid tap does, but also passes the current target ids, and the new list
     * returns as request code 104.
     */
    @Override
    public void onSelectConfirm() {
        Bundle bundle = new Bundle();
        bundle.putString("type", broadcast_type);
        bundle.putString("edit_terminal","true");
        // Only a non-empty termianl_data is passed; an empty one is left out of the bundle.
        if (!StringUtil.isNullOrEmpty(termianl_data))bundle.putString("termianl_data",termianl_data);
        Intent intent = new Intent(getBaseContext(), BroadcastSelectAreaActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 104);
    }
}
