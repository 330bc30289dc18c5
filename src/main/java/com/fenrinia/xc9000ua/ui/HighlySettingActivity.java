/*
 * Settings screen that loads advanced options from preferenceManager into text fields, two
 * spinners and a set of image-based on/off switches, and writes them back. initView runs once from
 * onCreate. It binds views, routes their clicks to onClick, builds the spinners through
 * initSpinner, then turns each stored "true"/"false" string into a switch image plus a boolean
 * field. Tapping a switch in onClick flips that boolean, swaps the image and saves the new value
 * at once. Some switches also start or stop TerminalLocationService, set Config.bEnableAec or call
 * XC9000UA.setrtojitter. Text fields and the transport choice are saved only when the title-bar
 * save button is pressed.
 */
package com.fenrinia.xc9000ua.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenrinia.lib_common.utils.FileUtils;
import com.fenrinia.xc9000.XC9000UA;
import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.common.Config;
import com.fenrinia.xc9000ua.common.Constant;
import com.fenrinia.xc9000ua.common.base.BaseActivity;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.xc9000ua.common.utils.MyToast;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.xc9000ua.service.TerminalLocationService;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener itself, so one onClick serves the exit and save buttons and
 * every switch registered in initView.
 */
public class HighlySettingActivity extends BaseActivity implements View.OnClickListener {

    TextView titleNameText;
    TextView titleExitText;
    TextView titleSaveText;
    RelativeLayout titleLayout;
    Spinner dpiSpinner;
    Spinner transportSpinner;
    ScrollView scrollView;

    EditText accountEdit;
    EditText passwordEdit;
    ImageView broadcastToneSwitch;
    ImageView locationSwitch;
    /**
     * Switches are plain ImageViews: their on/off state is only the image resource set on them, so
     * the matching boolean field below is the real state.
     */
    ImageView echoCancelSwitch;//回声抵消

    ImageView rtpJitterAudioSwitch;
    ImageView rtpJitterVideoSwitch;
    ImageView noiseSuppressorSwitch;
    ImageView rtspSwitch;
    EditText buffTalkoutEdit;
    EditText unlock1Edit;
    EditText unlock2Edit;

    private String address;
    private String uri_start; //开始提示音URI
    private String uri_end; //结束提示音URI

    private XC9000UA xcUa;

    /**
     * Items for dpiSpinner; its selection listener ignores the choice and nothing in this screen
     * saves it.
     */
    private String[] string_dpi = {"480*640"};

    /**
     * The order fixes the mapping used in initSpinner and onClick: position 0 means "udp",
     * position 1 means "tcp".
     */
    private String[] string_transport = {"udp", "tcp"};

    private ArrayAdapter adapter = null;
    private ArrayAdapter adapter_transport = null;
    private List<String> list = new ArrayList<>();
    private List<String> list_transport = new ArrayList<>();

    /**
     * Each is*Enable flag mirrors its switch image, and onClick reads it to decide which way to
     * toggle, so the flag, the image and the saved preference have to be changed together.
     */
    private boolean isBroadTonEnable = false;//广播提示音
    /**
     * Starts as true, but initView overwrites it from the stored value, and an empty stored value
     * sets it to false.
     */
    private boolean isLocationEnable = true;//定位
    private boolean isEchoCancelEnable = false;//回声抵消
    private boolean isRtpjitter_AudioEnable = false;
    private boolean isRtpjitter_VidioEnable = false;
    private boolean isNoiseSuppressorEnable = false;
    private boolean isRtspEnable = false;

    /**
     * Starts TerminalLocationService. From Android 8.0 (API 26) this has to go through
     * startForegroundService, which expects the service to call startForeground soon after it
     * starts.
     */
    private void StartLocationService(){
        //启动 定位服务
        Intent locaiton_intent = new Intent(this, TerminalLocationService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            startForegroundService(locaiton_intent);
        else
            startService(locaiton_intent);
    }

    /**
     * Stops the same service; onClick calls this when the location switch is turned off.
     */
    private void StopLocationService(){
        //结束 定位服务
        Intent locaiton_intent = new Intent(this,TerminalLocationService.class);
        stopService(locaiton_intent);
    }

    /**
     * Fills both spinners from the string arrays and restores the saved transport. Called once
     * from initView; running it again would append the items to list and list_transport a second
     * time, because both lists are fields that are only ever added to.
     */
    private void initSpinner() {
        dpiSpinner.setSelection(1, true);

        // 将可选内容与ArrayAdapter连接起来
        for (int i = 0; i < string_dpi.length; ++i) {
            list.add(string_dpi[i]);
        }

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, list);

        // 设置下拉列表的风格
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // 将adapter 添加到spinner中
        dpiSpinner.setAdapter(adapter);

        // 添加事件Spinner事件监听
        dpiSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // 将可选内容与ArrayAdapter连接起来
        for (int i = 0; i < string_transport.length; ++i) {
            list_transport.add(string_transport[i]);

        }

        adapter_transport = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, list_transport);

        // 设置下拉列表的风格
        adapter_transport.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // 将adapter 添加到spinner中
        transportSpinner.setAdapter(adapter_transport);

        // Maps the saved transport to a position: "udp" selects 0 and "tcp" selects 1; any other
        // value makes no selection here.
        if (preferenceManager.getTRANSPORT("transport").equals("udp"))
            transportSpinner.setSelection(0, true);
        else if (preferenceManager.getTRANSPORT("transport").equals("tcp"))
            transportSpinner.setSelection(1, true);

        // 添加事件Spinner事件监听
        transportSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Does not save the choice. It only warns when the selected position differs from the
            // saved value, e.g. saved "udp" and the user picks "tcp" (position 1 != 0) shows the
            // toast. The new value is written by the save button in onClick.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                if (preferenceManager.getTRANSPORT("transport").equals("udp") &&
                        position != 0) {

                    MyToast.ToastShow(getBaseContext(), getResources().getString(R.string.toast_exit_to_active));
                }
                if (preferenceManager.getTRANSPORT("transport").equals("tcp") &&
                        position != 1) {

                    MyToast.ToastShow(getBaseContext(), getResources().getString(R.string.toast_exit_to_active));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Called from onCreate after setContentView, since findViewById needs the inflated layout.
     */
    private void initView(){
        accountEdit = (EditText) findViewById(R.id.highly_account);
        passwordEdit = (EditText) findViewById(R.id.highly_password);
        unlock1Edit = (EditText) findViewById(R.id.highly_unlock1);
        unlock2Edit = (EditText) findViewById(R.id.highly_unlock2);

        titleNameText = findViewById(R.id.base_content_title_name);
        titleExitText = findViewById(R.id.base_content_title_exit);
        titleSaveText = findViewById(R.id.base_content_title_save);
        titleLayout = findViewById(R.id.highly_base_content_title_rl);
        scrollView = findViewById(R.id.highly_scroll);

        dpiSpinner = (Spinner)findViewById(R.id.higly_spinner);
        transportSpinner = (Spinner)findViewById(R.id.higly_transport_spinner);
        broadcastToneSwitch =(ImageView)findViewById(R.id.highly_broadcast_tone);
        locationSwitch =(ImageView)findViewById(R.id.highly_location);
        echoCancelSwitch = (ImageView)findViewById(R.id.highly_echo_cancel);
        buffTalkoutEdit = (EditText) findViewById(R.id.highly_bufftalkout);
        rtpJitterAudioSwitch = (ImageView)findViewById(R.id.highly_rtpjitter_audio);
        rtpJitterVideoSwitch = (ImageView)findViewById(R.id.highly_rtpjitter_video);
        noiseSuppressorSwitch = (ImageView) findViewById(R.id.highly_noisesuppressor);
        rtspSwitch = (ImageView) findViewById(R.id.highly_rtsp);

        // Listeners are set by id on the same views held in the fields above, so onClick can
        // compare v.getId() with these ids.
        findViewById(R.id.base_content_title_exit).setOnClickListener(this);
        findViewById(R.id.base_content_title_save).setOnClickListener(this);
        findViewById(R.id.highly_location).setOnClickListener(this);
        findViewById(R.id.highly_broadcast_tone).setOnClickListener(this);
        findViewById(R.id.highly_echo_cancel).setOnClickListener(this);
        findViewById(R.id.highly_rtsp).setOnClickListener(this);
        findViewById(R.id.highly_rtpjitter_audio).setOnClickListener(this);
        findViewById(R.id.highly_rtpjitter_video).setOnClickListener(this);
        findViewById(R.id.highly_noisesuppressor).setOnClickListener(this);

        // Must come after the spinners are bound above; initSpinner also reads the saved transport
        // from preferenceManager.
        initSpinner();

        // Tone file paths under the app's external files directory, in the "spon" subfolder.
        uri_start = FileUtils.getExternalFilesDir(this)+"/spon/"+"tone_start_note.wav";
        uri_end = FileUtils.getExternalFilesDir(this)+"/spon/"+"tone_end_note.wav";

        // In the VERSIONTYPE_TOA build variant, the title bar colors, the background and the back
        // icon are replaced; otherwise the layout's own styling stays.
        if (Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_TOA)){
            titleNameText.setTextColor(getResources().getColor(R.color.black));
            titleSaveText.setTextColor(getResources().getColor(R.color.toa_orange));
            titleExitText.setTextColor(getResources().getColor(R.color.toa_orange));
            titleLayout.setBackground(getResources().getDrawable(R.color.toa_gray));
            scrollView.setBackground(getResources().getDrawable(R.color.white));
            Drawable img_off= getResources().getDrawable(R.drawable.title_bar_back_toa);
            titleExitText.setCompoundDrawablesWithIntrinsicBounds(img_off, null, null,null);
            titleExitText.setCompoundDrawablePadding(10);
        }

        titleNameText.setText(getResources().getString(R.string.highly_setting));
        titleSaveText.setVisibility(View.VISIBLE);

        address = "http://"+preferenceManager.getSERVERIP("server_ip")
                +":"+preferenceManager.getSERVERWEBPORT("server_web_port");

        String webaccount = preferenceManager.getWEBACCOUNT("web_account");
        String webpassword = preferenceManager.getWEBPASSWORD("web_password");
        String BROADCAST_TONE = preferenceManager.getBROADCAST_TONE("broadcast_tone");
        String LOCATION = preferenceManager.getLOCATION("location");
        String ECHO_CANCEL = preferenceManager.getECHO_CANCEL("echo_cancel");
        String JITTER_AUDIO = preferenceManager.getJITTER_AUDIO("rtpjitter_audio");
        String JITTER_VIDEO = preferenceManager.getJITTER_VIDEO("rtpjitter_video");
        String NOISESUPPRESSOR = preferenceManager.getNOISESUPPRESSOR("noisesuppressor");
        String RTSP = preferenceManager.getRTSP("rtsp");
        String UNLOCK1 = preferenceManager.getUNLOCK1("unlock1");
        String UNLOCK2 = preferenceManager.getUNLOCK2("unlock2");
        int BUFFTALKOUT = preferenceManager.getBUFFTALKOUT("bufftalkout");

        // Account and password are filled only when a stored account exists; an empty account
        // leaves both fields as the layout defines them.
        if (!StringUtil.isNullOrEmpty(webaccount)) {
            accountEdit.setText(webaccount);
            passwordEdit.setText(webpassword);
        }

        unlock1Edit.setText(UNLOCK1);
        unlock2Edit.setText(UNLOCK2);
        // Concatenating with "" turns the int into text, e.g. 200 becomes "200".
        buffTalkoutEdit.setText(BUFFTALKOUT+"");

        // Every stored switch value below is read the same way: "true" turns the switch on,
        // "false" or an empty value turns it off, and any other text leaves both the image and the
        // flag unchanged.
        if (!StringUtil.isNullOrEmpty(BROADCAST_TONE)) {
            if (BROADCAST_TONE.equals("false")) {
                broadcastToneSwitch.setImageResource(R.mipmap.btn_switch_off_xcapp);
                isBroadTonEnable = false;
            } else if (BROADCAST_TONE.equals("true")) {
                broadcastToneSwitch.setImageResource(R.mipmap.btn_switch_on_xcapp);
                isBroadTonEnable = true;
            }
        } else {
            broadcastToneSwitch.setImageResource(R.mipmap.btn_switch_off_xcapp);
            isBroadTonEnable = false;
        }

        if (!StringUtil.isNullOrEmpty(LOCATION)) {
            if (LOCATION.equals("false")) {
                locationSwitch.setImageResource(R.mipmap.btn_switch_off_xcapp);
                isLocationEnable = false;
            } else if (LOCATION.equals("true")) {
                locationSwitch.setImageResource(R.mipmap.btn_switch_on_xcapp);
                isLocationEnable = true;
            }
        }else {
            locationSwitch.setImageResource(R.mipmap.btn_switch_off_xcapp);
            isLocationEnable = false;
        }

        // Echo cancellation also sets the static Config.bEnableAec, so code outside this screen
        // sees the loaded value; the empty case resets only the image and the flag.
        if (!StringUtil.isNullOrEmpty(ECHO_CANCEL)){
            if (ECHO_CANCEL.equals("false")){
                echoCancelSwitch.setImageResource(R.mipmap.btn_switch_off_xcapp);
                isEchoCancelEnable = false;
                Config.bEnableAec = false;
            }else if (ECHO_CANCEL.equals("true")){
                echoCancelSwitch.setImageResource(R.mipmap.btn_switch_on_xcapp);
                isEchoCancelEnable = true;
                Config.bEnableAec = true;
            }
        }else {
            echoCancelSwitch.setImageResource(R.mipmap.btn_switch_off_xcapp);
            isEchoCancelEnable = false;
        }

        if (!StringUtil.isNullOrEmpty(JITTER_AUDIO)){
            if (JITTER_AUDIO.equals("false")){
                rtpJitterAudioSwitch.setImageResource(R.mipmap.btn_switch_off_xcapp);
                isRtpjitter_AudioEnable = false;
            }else if (JITTER_AUDIO.equals("true")){
                rtpJitterAudioSwitch.setImageResource(R.mipmap.btn_switch_on_xcapp);
                isRtpjitter_AudioEnable = true;
            }
        }else {
            rtpJitterAudioSwitch.setImageResource(R.mipmap.btn_switch_off_xcapp);
            isRtpjitter_AudioEnable = false;
        }

        if (!StringUtil.isNullOrEmpty(JITTER_VIDEO)){
            if (JITTER_VIDEO.equals("false")){
                rtpJitterVideoSwitch.setImageResource(R.mipmap.btn_switch_off_xcapp);
                isRtpjitter_VidioEnable = false;
            }else if (JITTER_VIDEO.equals("true")){
                rtpJitterVideoSwitch.setImageResource(R.mipmap.btn_switch_on_xcapp);
                isRtpjitter_VidioEnable = true;
            }
        }else {
            rtpJitterVideoSwitch.setImageResource(R.mipmap.btn_switch_off_xcapp);
            isRtpjitter_VidioEnable = false;
        }

        if (!StringUtil.isNullOrEmpty(NOISESUPPRESSOR)){
            if (NOISESUPPRESSOR.equals("false")){
                noiseSuppressorSwitch.setImageResource(R.mipmap.btn_switch_off_xcapp);
                isNoiseSuppressorEnable = false;
            }else if (NOISESUPPRESSOR.equals("true")){
                noiseSuppressorSwitch.setImageResource(R.mipmap.btn_switch_on_xcapp);
                isNoiseSuppressorEnable = true;
            }
        }else {
            noiseSuppressorSwitch.setImageResource(R.mipmap.btn_switch_off_xcapp);
            isNoiseSuppressorEnable = false;
        }

        if (!StringUtil.isNullOrEmpty(RTSP)) {
            if (RTSP.equals("false")){
                rtspSwitch.setImageResource(R.mipmap.btn_switch_off_xcapp);
                isRtspEnable = false;
            }else if (RTSP.equals("true")){
                rtspSwitch.setImageResource(R.mipmap.btn_switch_on_xcapp);
                isRtspEnable = true;
            }
        } else {
            rtspSwitch.setImageResource(R.mipmap.btn_switch_off_xcapp);
            isRtspEnable = false;
        }
    }

    /**
     * Checks account first, then password; the first empty one shows its toast and returns false.
     */
    private boolean verification() {
        if (StringUtil.isNullOrEmpty(accountEdit.getText().toString())) {
            MyToast.ToastShow(this, getResources().getString(R.string.toast_login_empty_account));
            return false;
        }

        if (StringUtil.isNullOrEmpty(passwordEdit.getText().toString())) {
            MyToast.ToastShow(this, getResources().getString(R.string.toast_login_empty_password));
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        // A click that FastClickUtil reports as a rapid repeat is dropped before any branch runs.
        if (FastClickUtil.isFastDoubleClick()) return;
        int id = v.getId();
        // Saves in this order: account, password, unlock1, unlock2, then the talkout buffer. A
        // non-numeric buffer value shows the failure toast and returns, so the values already
        // written stay saved and the transport is not written.
        if (id == R.id.base_content_title_save) {
            MyToast.ToastShow(getBaseContext(), getResources().getString(R.string.toast_netsetting_save_success));
            preferenceManager.saveWEBACCOUNT("web_account", accountEdit.getText().toString().trim());
            preferenceManager.saveWEBPASSWORD("web_password", passwordEdit.getText().toString().trim());
            preferenceManager.saveUNLOCK1("unlock1", unlock1Edit.getText().toString().trim());
            preferenceManager.saveUNLOCK2("unlock2", unlock2Edit.getText().toString().trim());
            if (StringUtil.isNumber(buffTalkoutEdit.getText().toString().trim())) {
                // Trimmed text is parsed, e.g. " 200 " is saved as 200.
                preferenceManager.saveBUFFTALKOUT(Integer.parseInt((buffTalkoutEdit.getText().toString().trim())));
            }else {
                MyToast.ToastShow(getBaseContext(), getResources().getString(R.string.toast_save_faild));
                return;
            }
            // Position 0 saves "udp"; any other position saves "tcp".
            if (transportSpinner.getSelectedItemPosition()==0)
                preferenceManager.saveTRANSPORT("transport","udp");
            else
                preferenceManager.saveTRANSPORT("transport","tcp");
        } else if (id == R.id.base_content_title_exit) {
            finish();
        } else if (id == R.id.highly_broadcast_tone) {
            // Each switch branch below follows the same pattern: flip the flag, swap the image and
            // save "true" or "false" under its key, so a switch change takes effect on tap without
            // the save button.
            if (isBroadTonEnable) {
                xcUa=XC9000UA.getmInstance();

                isBroadTonEnable = false;
                broadcastToneSwitch.setImageResource(R.mipmap.btn_switch_off_xcapp);
                preferenceManager.saveBROADCAST_TONE("broadcast_tone", "false");
            }else {
                xcUa=XC9000UA.getmInstance();

                isBroadTonEnable = true;
                broadcastToneSwitch.setImageResource(R.mipmap.btn_switch_on_xcapp);
                preferenceManager.saveBROADCAST_TONE("broadcast_tone", "true");
            }
        } else if (id == R.id.highly_location) {
            // Missing GPS hardware only shows a warning; the switch still toggles below.
            if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)) {
                MyToast.ToastShow(getBaseContext(), getResources().getString(R.string.toast_gps_erro));
            }
            // Turning the switch off stops TerminalLocationService and turning it on starts it,
            // right after the preference is saved.
            if (isLocationEnable) {
                locationSwitch.setImageResource(R.mipmap.btn_switch_off_xcapp);
                preferenceManager.saveLOCATION("location", "false");
                isLocationEnable = false;
                StopLocationService();
            } else {
                locationSwitch.setImageResource(R.mipmap.btn_switch_on_xcapp);
                preferenceManager.saveLOCATION("location", "true");
                isLocationEnable = true;
                StartLocationService();
            }
        } else if (id == R.id.highly_echo_cancel) {
            if (isEchoCancelEnable) {
                xcUa=XC9000UA.getmInstance();

                isEchoCancelEnable = false;
                echoCancelSwitch.setImageResource(R.mipmap.btn_switch_off_xcapp);
                preferenceManager.saveECHO_CANCEL("echo_cancel", "false");
                // Updates the static flag as well as the preference, so the change is visible to
                // other code without reloading settings.
                Config.bEnableAec = false;

            }else {
                xcUa=XC9000UA.getmInstance();

                isEchoCancelEnable = true;
                echoCancelSwitch.setImageResource(R.mipmap.btn_switch_on_xcapp);
                preferenceManager.saveECHO_CANCEL("echo_cancel", "true");
                Config.bEnableAec = true;
            }
        } else if (id == R.id.highly_rtpjitter_audio) {
            if (isRtpjitter_AudioEnable) {
                xcUa=XC9000UA.getmInstance();
                // Passes false,false when switching off and true,true when switching on; the
                // trailing 80 and 0 are the same in both branches.
                xcUa.setrtojitter(false,false,80,0);

                isRtpjitter_AudioEnable = false;
                rtpJitterAudioSwitch.setImageResource(R.mipmap.btn_switch_off_xcapp);
                preferenceManager.saveJITTER_AUDIO("rtpjitter_audio", "false");
            }else {
                xcUa=XC9000UA.getmInstance();
                xcUa.setrtojitter(true,true,80,0);

                isRtpjitter_AudioEnable = true;
                rtpJitterAudioSwitch.setImageResource(R.mipmap.btn_switch_on_xcapp);
                preferenceManager.saveJITTER_AUDIO("rtpjitter_audio", "true");
            }
        } else if (id == R.id.highly_rtpjitter_video) {
            if (isRtpjitter_VidioEnable) {
                xcUa=XC9000UA.getmInstance();
                // The video switch makes the same setrtojitter calls as the audio switch; only the
                // flag, the image and the preference key differ.
                xcUa.setrtojitter(false,false,80,0);

                isRtpjitter_VidioEnable = false;
                rtpJitterVideoSwitch.setImageResource(R.mipmap.btn_switch_off_xcapp);
                preferenceManager.saveJITTER_VIDEO("rtpjitter_video", "false");
            }else {
                xcUa=XC9000UA.getmInstance();
                xcUa.setrtojitter(true,true,80,0);

                isRtpjitter_VidioEnable = true;
                rtpJitterVideoSwitch.setImageResource(R.mipmap.btn_switch_on_xcapp);
                preferenceManager.saveJITTER_VIDEO("rtpjitter_video", "true");
            }
        } else if (id == R.id.highly_noisesuppressor) {
            // The noise suppressor and RTSP switches only update the flag, the image and the
            // preference; nothing in this screen applies them to XC9000UA.
            if (isNoiseSuppressorEnable) {
                isNoiseSuppressorEnable = false;
                noiseSuppressorSwitch.setImageResource(R.mipmap.btn_switch_off_xcapp);
                preferenceManager.saveNOISESUPPRESSOR("noisesuppressor", "false");
            }else {
                isNoiseSuppressorEnable = true;
                noiseSuppressorSwitch.setImageResource(R.mipmap.btn_switch_on_xcapp);
                preferenceManager.saveNOISESUPPRESSOR("noisesuppressor", "true");
            }
        } else if (id == R.id.highly_rtsp) {
            if (isRtspEnable) {
                isRtspEnable = false;
                rtspSwitch.setImageResource(R.mipmap.btn_switch_off_xcapp);
                preferenceManager.saveRTSP("rtsp", "false");

            }else {
                isRtspEnable = true;
                rtspSwitch.setImageResource(R.mipmap.btn_switch_on_xcapp);
                preferenceManager.saveRTSP("rtsp", "true");
            }
        }
    }

    /**
     * ImmersionBar sets dark status-bar text and fitsSystemWindows before initView binds the
     * views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_highlysetting);

        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).init();

        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }
}
