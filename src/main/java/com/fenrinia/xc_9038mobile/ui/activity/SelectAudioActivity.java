/*
 * Lets the user choose, preview and enable a head, tail and background audio clip, then posts the
 * enabled ones over EventBus. onCreate binds the views and reads the incoming ClipSong list from
 * the intent extra "list_clip_file". initDefaultData then scans the built-in tone folder and
 * builds a list_wave entry for each file whose name contains bc_start (clip type 2), bc_end (3) or
 * bc_bg (1), and overlays matching entries from the incoming list. A file picked through
 * LocalMediaListActivity replaces the entry of its type in onActivityResult. The play buttons read
 * their paths from list_wave to drive the shared MediaPlayManager player, and save posts the
 * entries whose checkbox is ticked, then finishes.
 */
package com.fenrinia.xc_9038mobile.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.api.model.ClipSong;
import com.fenrinia.xc_9038mobile.api.model.Song;
import com.fenrinia.xc_9038mobile.common.MediaPlayManager;
import com.fenrinia.xc_9038mobile.ffmpeg.FfmpegFilePathConfig;
import com.fenrinia.xc_9038mobile.ui.LocalHandleListener;
import com.fenrinia.xc_9038mobile.ui.activity.mine.LocalMediaListActivity;
import com.fenrinia.xc_9038mobile.ui.base.BaseActivity;
import com.fenrinia.xc_9038mobile.utils.FastClickUtil;
import com.fenrinia.xc_9038mobile.utils.FileUtilsCopy;
import com.fenrinia.xc_9038mobile.utils.FileUtis;
import com.fenrinia.xc_9038mobile.utils.MyToast;
import com.fenrinia.xc_9038mobile.utils.SongUtils;
import com.fenrinia.lib_common.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectAudioActivity extends BaseActivity implements LocalHandleListener, View.OnClickListener {
    private TextView title_exit;
    private TextView title_name;
    private TextView title_save;
    private CheckBox head_checkbox;
    private CheckBox tail_checkbox;
    private CheckBox bg_checkbox;
    private TextView head_file_tx;
    private TextView tail_file_tx;
    private TextView bg_file_tx;
    private ImageView head_play_img;
    private ImageView tail_play_img;
    private ImageView bg_play_img;
    private LinearLayout select_audio_head_ll;
    private LinearLayout select_audio_tail_ll;
    private LinearLayout select_audio_bg_ll;
    /**
     * Holds the incoming intent in initView, then is reused for each outgoing picker intent in
     * onSelectFileClicked.
     */
    private Intent intent;

    private String TAG = "SelectAudioActivity";

    /**
     * Destination of the cache copy made for each picked file; onActivityResult chooses it from
     * the size of list_wave.
     */
    private String fileCatchPath = "";
    /**
     * Scratch duration overwritten by every getDuration call in initDefaultData and
     * onActivityResult; a zero value in onActivityResult rejects the pick.
     */
    private int file_duration = 0;
    private String filePath = "";
    private String fileName = "";
    /**
     * Request codes that onActivityResult uses to decide whether a picked file replaces the head,
     * tail or background entry.
     */
    private final int REQUEST_CODE_CLIP_HEAD_FILE = 303;
    private final int REQUEST_CODE_CLIP_TAIL_FILE = 304;
    private final int REQUEST_CODE_CLIP_BG_FILE = 305;

    /**
     * Working entries that the play buttons and save both read; picked files and incoming entries
     * overwrite their fields in place.
     */
    private List<ClipSong> list_wave = new ArrayList<>();
    /**
     * Rebuilt on each save from the list_wave entries whose checkbox is ticked.
     */
    private List<ClipSong> list_wave_select = new ArrayList<>();
    /**
     * Replaced in initView by the list passed in the intent; initDefaultData copies its values
     * onto list_wave.
     */
    private List<ClipSong> list_file = new ArrayList<>();
    private String toneStartPath = "";
    private String toneEndPath = "";
    private String toneBgPath = "";
    private String toneStartName = "";
    private String toneEndName = "";
    private String toneBgName = "";
    /**
     * Set by the first scan in initDefaultData when a matching file exists; the copy callback sets
     * all three to true before it scans again.
     */
    private boolean hasFileHead = false;
    private boolean hasFileTail = false;
    private boolean hasFileBg = false;
    /**
     * Scratch reference to the entry most recently built in initDefaultData; each new entry is
     * also added to list_wave.
     */
    private ClipSong clipSong;
    private static final int LOOP_DATA = 66;
    private static final int LOOP_DATA_PROGRAM = 67;
    private static final int LOOP_TIME = 5000;
    private static final int AUDIO_head = 1;
    private static final int AUDIO_tail = 2;
    private static final int AUDIO_bg = 3;
    /**
     * Last play button handled, 0 before any tap, otherwise AUDIO_head, AUDIO_tail or AUDIO_bg;
     * onPlayFileClicked compares against it to choose between toggling the same clip and switching
     * to another.
     */
    private int currentAudio = 0;
    private String mainPath = "";
    /**
     * Paths refreshed from list_wave on every play tap; a type with no entry keeps its previous
     * value, initially empty.
     */
    private String bgPath = "";
    private String headPath = "";
    private String tailPath = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_audio);
        // initView must run first, because initDefaultData reads list_file and sets the checkboxes
        // and labels that initView looks up.
        initView();
        initDefaultData();
        initSelectData();
    }

    /**
     * 初始化布局数据
     * */
    private void initView() {
        title_exit = findViewById(R.id.base_content_title_center_exit);
        title_name = findViewById(R.id.base_content_title_center_name);
        title_save = findViewById(R.id.base_content_title_center_save);
        head_checkbox = findViewById(R.id.select_audio_head_checkbox);
        tail_checkbox = findViewById(R.id.select_audio_tail_checkbox);
        bg_checkbox = findViewById(R.id.select_audio_bg_checkbox);
        head_file_tx = findViewById(R.id.select_audio_head_file_tx);
        tail_file_tx = findViewById(R.id.select_audio_tail_file_tx);
        bg_file_tx = findViewById(R.id.select_audio_bg_file_tx);
        head_play_img = findViewById(R.id.select_audio_head_play_img);
        tail_play_img = findViewById(R.id.select_audio_tail_play_img);
        bg_play_img = findViewById(R.id.select_audio_bg_play_img);
        select_audio_head_ll = findViewById(R.id.select_audio_head_ll);
        select_audio_tail_ll = findViewById(R.id.select_audio_tail_ll);
        select_audio_bg_ll = findViewById(R.id.select_audio_bg_ll);

        title_exit.setOnClickListener(this);
        title_save.setOnClickListener(this);
        head_play_img.setOnClickListener(this);
        tail_play_img.setOnClickListener(this);
        bg_play_img.setOnClickListener(this);
        // Registers this activity so that handleMessage receives messages posted to localHandle.
        localHandle.setHandleListener(this);

        title_name.setText(getResources().getString(R.string.select_audio_title_name));
        title_save.setText(getResources().getString(R.string.select_audio_title_state));

        intent =getIntent();
        // The extra replaces the empty default list; the log line below and initDefaultData both
        // read the result.
        list_file =(List<ClipSong>) intent.getSerializableExtra("list_clip_file");
        Log.d(TAG,TAG+"list_file=" + list_file.size());
    }

    private void initDefaultData() {
        // This local variable hides the filePath field for the rest of the method.
        String filePath =  FfmpegFilePathConfig.MIX_Built_In_Path;

        // Matching below goes by the text of each Song's getSong(), and paths come from getPath().
        List<Song> result =SongUtils.eachAllMedias(new File(filePath));

        if (result.contains("bc_start") && result.contains("bc_end")) {
            result.contains("bc_bg");
        }

        // The first pass only records which of the three tones are present; entries are built in a
        // second pass after the copy check.
        for(int nowsong=0;nowsong<result.size();nowsong++){

            if (result.get(nowsong).getSong().contains("bc_start")){
                hasFileHead=true;
            }

            if (result.get(nowsong).getSong().contains("bc_end")){
                hasFileTail=true;

            }
            if (result.get(nowsong).getSong().contains("bc_bg")){

                hasFileBg=true;
            }

        }

        //拷贝3段警告音到手机存储
        if (!hasFileHead||!hasFileTail||!hasFileBg){
            // The assets copy runs only when at least one of the three built-in tones is missing
            // from MIX_Built_In_Path. It ends after the entries below are built, so on success the
            // folder is scanned again, with the flags set so that no second copy starts.
            FileUtilsCopy.getInstance(SelectAudioActivity.this).copyAssetsToSD("tones", filePath)
                    .setFileOperateCallback(new FileUtilsCopy.FileOperateCallback() {
                        @Override
                        public void onSuccess() {
                            hasFileHead = hasFileTail = hasFileBg = true;
                            // Clearing list_wave before the rescan keeps the first pass's entries
                            // from being added twice, and the rescan also reapplies list_file to
                            // the checkboxes and labels.
                            list_wave.clear();
                            initDefaultData();
                        }
                        // On failure nothing changes, so list_wave keeps only the tones that the
                        // first scan found.
                        @Override
                        public void onFailed(String error) {

                        }
                    });
        }

        //这里把音频文件格式化音频的时长传入进去设置控件
        for(int nowsong=0;nowsong<result.size();nowsong++){

            // Each match overwrites the tone path and name fields and appends a new entry with
            // volume 100 and the file's own duration; all three types share the same default
            // display name.
            if (result.get(nowsong).getSong().contains("bc_start")){
                toneStartPath = result.get(nowsong).getPath();
                toneStartName = getResources().getString(R.string.select_audio_default_file);
                file_duration = FileUtis.getDuration(toneStartPath);
                clipSong = new ClipSong();
                clipSong.setFilepath(toneStartPath);
                clipSong.setSong(toneStartName);
                clipSong.setClipType(2);
                clipSong.setVolume(100);
                clipSong.setDuration(file_duration);
                list_wave.add(clipSong);

            }

            // Tail tone, stored as clip type 3.
            if (result.get(nowsong).getSong().contains("bc_end")){
                toneEndPath = result.get(nowsong).getPath();
                toneEndName = getResources().getString(R.string.select_audio_default_file);
                file_duration = FileUtis.getDuration(toneEndPath);
                clipSong = new ClipSong();
                clipSong.setFilepath(toneEndPath);
                clipSong.setSong(toneEndName);
                clipSong.setClipType(3);
                clipSong.setVolume(100);
                clipSong.setDuration(file_duration);
                list_wave.add(clipSong);
            }

            // Background tone, stored as clip type 1.
            if (result.get(nowsong).getSong().contains("bc_bg")){
                toneBgPath = result.get(nowsong).getPath();
                toneBgName = getResources().getString(R.string.select_audio_default_file);
                file_duration = FileUtis.getDuration(toneBgPath);
                clipSong = new ClipSong();
                clipSong.setFilepath(toneBgPath);
                clipSong.setSong(toneBgName);
                clipSong.setClipType(1);
                clipSong.setVolume(100);
                clipSong.setDuration(file_duration);
                list_wave.add(clipSong);
            }
        }

        // For each incoming entry, the checkbox of its type is ticked, its song name is shown, and
        // its volume, duration, name and path are copied onto every list_wave entry of that type.
        // For example, an incoming {type 3, "x.mp3", volume 60} ticks the tail box, shows "x.mp3"
        // and sets the type-3 entry's volume to 60. Types absent from list_file keep the checkbox
        // state from the layout, and a type with no list_wave entry only gets its checkbox and
        // label changed.
        if (list_file.size()>0){
            for (int i = 0; i < list_file.size(); i++) {
                if (list_file.get(i).getClipType() == 2) {
                    head_checkbox.setChecked(true);
                    //设置初始文字代表当前选择的文件
                    head_file_tx.setText(list_file.get(i).getSong());

                    //把兑换放到wave里面中
                    for (int j = 0; j < list_wave.size(); j++) {
                        if (list_wave.get(j).getClipType() == 2) {
                            list_wave.get(j).setVolume(list_file.get(i).getVolume());
                            list_wave.get(j).setDuration(list_file.get(i).getDuration());
                            list_wave.get(j).setSong(list_file.get(i).getSong());
                            list_wave.get(j).setFilepath(list_file.get(i).getFilepath());
                        }
                    }
                }
                if (list_file.get(i).getClipType() == 3) {
                    tail_checkbox.setChecked(true);

                    tail_file_tx.setText(list_file.get(i).getSong());

                    for (int j = 0; j < list_wave.size(); j++) {
                        if (list_wave.get(j).getClipType() == 3) {
                            list_wave.get(j).setVolume(list_file.get(i).getVolume());
                            list_wave.get(j).setDuration(list_file.get(i).getDuration());
                            list_wave.get(j).setSong(list_file.get(i).getSong());
                            list_wave.get(j).setFilepath(list_file.get(i).getFilepath());
                        }
                    }
                }
                if (list_file.get(i).getClipType() == 1) {

                    bg_checkbox.setChecked(true);

                    bg_file_tx.setText(list_file.get(i).getSong());

                    for (int j = 0; j < list_wave.size(); j++) {
                        if (list_wave.get(j).getClipType() == 1) {
                            list_wave.get(j).setVolume(list_file.get(i).getVolume());
                            list_wave.get(j).setDuration(list_file.get(i).getDuration());
                            list_wave.get(j).setSong(list_file.get(i).getSong());
                            list_wave.get(j).setFilepath(list_file.get(i).getFilepath());
                        }
                    }
                }
            }
        }
    }

    private void initSelectData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
        }
    }

    @Override
    @RequiresApi(api = 19)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if(resultCode == RESULT_OK) {//RESULT_OK、RESULT_CANCEL分别代表调用成功、取消
            String path = data.getStringExtra("localPath");
            String name = data.getStringExtra("localName");
            // Both are reset before each result is handled, so every pick gets a fresh cache path
            // and duration.
            fileCatchPath = "";
            file_duration = 0;


            filePath =path;
            fileName = name;
            // The cache slot follows the current size of list_wave: 0 gives MIX_Cache_File1 and 3
            // gives MIX_Cache_File4, so with all three tones present every pick goes to
            // MIX_Cache_File4. Any other size leaves fileCatchPath empty.
            switch (list_wave.size()){
                case 0:
                    fileCatchPath = FfmpegFilePathConfig.MIX_Cache_File1;
                    break;
                case 1:
                    fileCatchPath = FfmpegFilePathConfig.MIX_Cache_File2;
                    break;
                case 2:
                    fileCatchPath = FfmpegFilePathConfig.MIX_Cache_File3;
                    break;
                case 3:
                    fileCatchPath = FfmpegFilePathConfig.MIX_Cache_File4;
                    break;
            }
            // Any earlier file at the cache path is deleted, the picked file is copied there, and
            // the duration is read from that copy.
            FileUtis.isFileExistDelet(fileCatchPath);
            FileUtis.copyFile(filePath, fileCatchPath);
            file_duration = FileUtis.getDuration(fileCatchPath);

            // A zero duration shows an error toast and returns early, leaving the label and
            // list_wave unchanged.
            if (file_duration==0){
                MyToast.ToastShow(getBaseContext().getResources().getString(R.string.toast_file_erro));
                return;
            }


            // The request code selects the entry type. That entry gets the original picked path
            // rather than the cache copy, and its volume goes back to 100, dropping any volume
            // that came from list_file. If list_wave holds no entry of that type, only the label
            // changes.
            switch (requestCode) {
                case REQUEST_CODE_CLIP_HEAD_FILE:
                    head_file_tx.setText(fileName);
                    for(int i=0;i<list_wave.size();i++){
                        if (list_wave.get(i).getClipType()==2){
                            list_wave.get(i).setFilepath(filePath);
                            list_wave.get(i).setSong(fileName);
                            list_wave.get(i).setClipType(2);
                            list_wave.get(i).setVolume(100);
                            list_wave.get(i).setDuration(file_duration);
                            // Setting i to the list size ends the loop after the first match, so
                            // only one entry of this type is updated.
                            i = list_wave.size();
                        }
                    }

                    break;
                case REQUEST_CODE_CLIP_TAIL_FILE:
                    tail_file_tx.setText(fileName);
                    for(int i=0;i<list_wave.size();i++){
                        if (list_wave.get(i).getClipType()==3){
                            list_wave.get(i).setFilepath(filePath);
                            list_wave.get(i).setSong(fileName);
                            list_wave.get(i).setClipType(3);
                            list_wave.get(i).setVolume(100);
                            list_wave.get(i).setDuration(file_duration);
                            i = list_wave.size();
                        }
                    }

                    break;

                case REQUEST_CODE_CLIP_BG_FILE:
                    bg_file_tx.setText(fileName);
                    for(int i=0;i<list_wave.size();i++){
                        if (list_wave.get(i).getClipType()==1){
                            list_wave.get(i).setFilepath(filePath);
                            list_wave.get(i).setSong(fileName);
                            list_wave.get(i).setClipType(1);
                            list_wave.get(i).setVolume(100);
                            list_wave.get(i).setDuration(file_duration);
                            i = list_wave.size();
                        }
                    }

                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A tap that FastClickUtil reports as a fast double click is dropped before any action.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()){
            case R.id.base_content_title_center_exit:
                finish();
                break;
            case R.id.base_content_title_center_save:
                list_wave_select.clear();
                // The selection keeps the order of list_wave, and an entry goes in only when the
                // checkbox of its type is ticked. For example, with all three tones present and
                // the head and background boxes ticked, two entries are posted.
                for(int i=0;i<list_wave.size();i++){
                    if (list_wave.get(i).getClipType()==2){
                        if (head_checkbox.isChecked()){
                            list_wave_select.add(list_wave.get(i));
                        }
                    }

                    if (list_wave.get(i).getClipType()==3){
                        if (tail_checkbox.isChecked()){
                            list_wave_select.add(list_wave.get(i));
                        }
                    }

                    if (list_wave.get(i).getClipType()==1){
                        if (bg_checkbox.isChecked()){
                            list_wave_select.add(list_wave.get(i));
                        }
                    }
                    // 1背景 2 头 3尾

                }
                Log.d(TAG,TAG + "list_wave_select.size()44444444=" + list_wave_select.size());
                // The posted object is list_wave_select itself, holding the same ClipSong
                // instances as list_wave, and finish follows right after.
                EventBus.getDefault().post(list_wave_select);
                //将新的更改的发送过去
               finish();
                break;
            case R.id.select_audio_head_play_img:
                onPlayFileClicked(v);
                break;
            case R.id.select_audio_tail_play_img:
                onPlayFileClicked(v);
                break;
            case R.id.select_audio_bg_play_img:
                onPlayFileClicked(v);
                break;
            // Taps on the three row layouts open the file picker for that slot.
            case  R.id.select_audio_head_ll:
                onSelectFileClicked(v);
                break;
            case  R.id.select_audio_tail_ll:
                onSelectFileClicked(v);
                break;
            case  R.id.select_audio_bg_ll:
                onSelectFileClicked(v);
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback, restores every play icon and removes all pending localHandle callbacks
        // and messages when the activity leaves the foreground.
        MediaPlayManager.getInstance().releasPlay();
        clearImg();
        localHandle.removeCallbacksAndMessages(null);
    }

    /**
     * 还原所有播放按钮图标
     * */
    private void clearImg() {
        // Every button goes back to the play icon; onPlayFileClicked calls this first, so only the
        // clip that starts afterwards shows the pause icon.
        head_play_img.setBackground(getResources().getDrawable(R.mipmap.icon_select_play));
        tail_play_img.setBackground(getResources().getDrawable(R.mipmap.icon_select_play));
        bg_play_img.setBackground(getResources().getDrawable(R.mipmap.icon_select_play));
    }

    /**
     * 播放音频的文件
     * */

    private void playAudio(String path, int position) {
        // A null or empty path, or a file that does not exist, shows a toast and returns without
        // changing any icon.
        if (StringUtil.isNullOrEmpty(path)||!FileUtis.isFileExist(path)){
            Log.d(TAG,TAG + "playAudio=path==" + path);
            MyToast.ToastShow(getString(R.string.toast_update_file_error));
            return;
        }
        // The pause icon is set before playback starts.
        configImgButton(position);

        Log.d(TAG,TAG + "path=" +path);
        MediaPlayManager.getInstance().playAudio(path);
        // The completion listener is set on the player returned after playAudio and restores all
        // icons when the clip ends.
        MediaPlayManager.getInstance().getMediaplayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                Log.d(TAG,TAG + "playAudio=onCompletion=========");
                clearImg();
            }
        });

    }

    /**
     *配置控件按钮的状态
     * */
    private void configImgButton(int position) {
        // Only AUDIO_head, AUDIO_tail and AUDIO_bg switch a button to the pause icon; any other
        // value changes nothing.
        switch (position){
            case AUDIO_head:
                head_play_img.setBackground(getResources().getDrawable(R.mipmap.icon_select_suspend));
                break;
            case AUDIO_tail:
                tail_play_img.setBackground(getResources().getDrawable(R.mipmap.icon_select_suspend));
                break;
            case AUDIO_bg:
                bg_play_img.setBackground(getResources().getDrawable(R.mipmap.icon_select_suspend));
                break;
        }
    }

    /**
     * 播放文件的按钮
     * */
    public void onPlayFileClicked(View v) {
        clearImg();

        // If several entries share a type, the last one wins; a type with no entry keeps its old
        // path, so playAudio shows its missing-file toast.
        for(int i=0;i<list_wave.size();i++){
                if (list_wave.get(i).getClipType()==2){
                    headPath =list_wave.get(i).getFilepath();

                }
                if (list_wave.get(i).getClipType()==3){
                    tailPath =list_wave.get(i).getFilepath();
                }
                if (list_wave.get(i).getClipType()==1){
                    bgPath =list_wave.get(i).getFilepath();
                }
        }

        // Example for head: the first tap moves currentAudio from 0 to AUDIO_head and plays. A
        // second tap while it plays only releases the player, and a third tap plays again because
        // nothing is playing. Tapping tail while head plays releases the player and then starts
        // tail.
        switch (v.getId()){
            case R.id.select_audio_head_play_img:
                if (currentAudio != AUDIO_head){
                    currentAudio = AUDIO_head;
                    if (MediaPlayManager.getInstance().isPlayAudio()){
                        MediaPlayManager.getInstance().releasPlay();
                        playAudio(headPath, currentAudio);
                    }else {
                        playAudio(headPath, currentAudio);
                    }
                }else {
                    currentAudio = AUDIO_head;
                    if (MediaPlayManager.getInstance().isPlayAudio()){
                        MediaPlayManager.getInstance().releasPlay();
                    }else {
                        playAudio(headPath, currentAudio);
                    }
                }
                break;
            case R.id.select_audio_tail_play_img:
                if (currentAudio != AUDIO_tail){
                    currentAudio = AUDIO_tail;
                    if (MediaPlayManager.getInstance().isPlayAudio()){
                        MediaPlayManager.getInstance().releasPlay();
                        playAudio(tailPath, currentAudio);
                    }else {
                        playAudio(tailPath, currentAudio);
                    }
                }else {
                    currentAudio = AUDIO_tail;
                    if (MediaPlayManager.getInstance().isPlayAudio()){
                        MediaPlayManager.getInstance().releasPlay();
                    }else {
                        playAudio(tailPath, currentAudio);
                    }
                }
                break;
            case R.id.select_audio_bg_play_img:
                if (currentAudio != AUDIO_bg){
                    currentAudio = AUDIO_bg;
                    if (MediaPlayManager.getInstance().isPlayAudio()){
                        MediaPlayManager.getInstance().releasPlay();
                        playAudio(bgPath, currentAudio);
                    }else {
                        playAudio(bgPath, currentAudio);
                    }
                }else {
                    currentAudio = AUDIO_bg;
                    if (MediaPlayManager.getInstance().isPlayAudio()){
                        MediaPlayManager.getInstance().releasPlay();
                    }else {
                        playAudio(bgPath, currentAudio);
                    }
                }
                break;
        }


    }

    /**
     * 选中文件的按钮
     * */
    public void onSelectFileClicked(View v) {
        // Each row opens LocalMediaListActivity with "isfreomServer" set to "clip"; the request
        // code tells onActivityResult which slot the chosen file fills.
        switch (v.getId()){
            case  R.id.select_audio_head_ll:
                intent =new Intent(this,LocalMediaListActivity.class);
                intent.putExtra("isfreomServer","clip");

                startActivityForResult(intent,REQUEST_CODE_CLIP_HEAD_FILE);
                break;
            case  R.id.select_audio_tail_ll:
                intent =new Intent(this,LocalMediaListActivity.class);
                intent.putExtra("isfreomServer","clip");
                startActivityForResult(intent,REQUEST_CODE_CLIP_TAIL_FILE);
                break;
            case  R.id.select_audio_bg_ll:
                intent =new Intent(this,LocalMediaListActivity.class);
                intent.putExtra("isfreomServer","clip");
                startActivityForResult(intent,REQUEST_CODE_CLIP_BG_FILE);
                break;
        }
    }

}
