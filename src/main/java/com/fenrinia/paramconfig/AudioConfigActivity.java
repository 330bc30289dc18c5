/*
 * Hosts a three-tab editor for a Bluetooth audio device's output, input and EQ settings, and
 * exchanges encrypted JSON frames with the device through the shared BlueToothManager handler. The
 * handler delivers Bluetooth events and this activity's own delayed messages to handleMessage, but
 * only while the activity is resumed and registered as the handler's listener. Replies from the
 * device can span several packets. Each reply is gathered into recieveByteTotal at offset count,
 * then decrypted and parsed so a success or failure toast can be shown. The current settings in
 * DevConstant can also be saved as a template row in the local database, or a stored template can
 * be pushed back to the device, audio first and EQ four seconds later. initView must run before
 * initData, because initData attaches listeners to views that initView looks up.
 */
package com.fenrinia.paramconfig;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.utils.MyAESUtil;
import com.fenrinia.lib_common.utils.ScreenUtils;
import com.fenrinia.lib_view.OnCustomClickListener;
import com.fenrinia.lib_view.dialog.TipsInfoDialog;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.paramconfig.bt.BlueToothConfig;
import com.fenrinia.paramconfig.bt.BlueToothManager;
import com.fenrinia.paramconfig.bt.BluetoothClient;
import com.fenrinia.paramconfig.bt.BluetoothHandleListener;
import com.fenrinia.paramconfig.btProtool.ProtocolByteUtils;
import com.fenrinia.paramconfig.btProtool.ToolConfig;
import com.fenrinia.paramconfig.btProtool.protoolModel.AudioParaModel;
import com.fenrinia.paramconfig.btProtool.protoolModel.AudioParamTotalModel;
import com.fenrinia.paramconfig.btProtool.protoolModel.EQParamModel;
import com.fenrinia.paramconfig.btProtool.protoolModel.EqInTypeEvent;
import com.fenrinia.paramconfig.common.DevConstant;
import com.fenrinia.paramconfig.db.ConfigModelRecodeTable;
import com.fenrinia.paramconfig.dialog.AudioEqSceneDialog;
import com.fenrinia.paramconfig.dialog.ConfigStateDialog;
import com.fenrinia.paramconfig.dialog.UseTemplateDialog;
import com.fenrinia.paramconfig.fragment.AudioEqFragment;
import com.fenrinia.paramconfig.fragment.AudioInFragment;
import com.fenrinia.paramconfig.fragment.AudioOutFragment;
import com.fenrinia.paramconfig.utils.JsonUtils;
import com.fenrinia.lib_common.utils.StringUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

public class AudioConfigActivity extends BaseActivity implements BluetoothHandleListener {
    /**
     * Local message codes posted to the shared Bluetooth handler. They come back through the same
     * switch as the BluetoothClient codes, so their values must not match any of those.
     */
    private static final int SHOW_TEMPLATE = 22;
    private static final int SEND_MODLE = 23;
    private TextView title_tv, back, save_tv, audio_config_out_tv,audio_config_in_tv,audio_config_eq_tv;
    private OnCustomClickListener onCustomClickListener;
    /**
     * Fragment tags. Each index matches the entry in mFragments and the tab index 0 to 2 used by
     * setCurrentTab and setTabBackGround.
     */
    private String[] data = {"audioOut", "audioIn", "audioEq"};
    /**
     * Index of the fragment now shown. setCurrentTab hides this one before showing the next.
     */
    private int currentTabIndex = 0;
    private int lastTabIndex = 0;
    private Fragment[] mFragments;
    private FragmentManager manager;
    private FragmentTransaction transaction;
    private RelativeLayout audio_config_out_rl,audio_config_in_rl;
    private LinearLayout audio_config_eq_ll;
    private ImageView audio_config_out_img,audio_config_in_img,audio_config_eq_img,audio_config_eq_scene_img;
    /**
     * The last frame built by setLiveAudioDate or setLiveEQDate.
     */
    private byte[] sendByte;
    private String TAG = "AudioConfigActivity";
    /**
     * Set to true when any packet arrives and to false when a send starts. The
     * BLUETOOTH_SEND_PARAM_REPLAY timeout reports failure only while it is still false.
     */
    public static volatile boolean isSending;
    /**
     * recieveByte is the packet being handled. recieveByteTotal is the reassembly buffer, sized to
     * the frame length declared in the first packet's header.
     */
    private byte[] recieveByte, recieveByteTotal;
    /**
     * Write offset into recieveByteTotal, which is how many reply bytes have been collected so
     * far.
     */
    private int count=0;
    private ConfigStateDialog configStateDialog;
    /**
     * Queried again before each use, so its size reflects the database at that moment.
     */
    private List<ConfigModelRecodeTable> allRecodes;

    private String dilogTitle, dilogTips, dilogCancle, dilogConfirm;
    private TipsInfoDialog tipsInfoDialog;
    private UseTemplateDialog useTemplateDialog;
    /**
     * True while a stored template is being applied. The audio-info reply then stays silent, and
     * the EQ reply that follows reports the result. BLUETOOTH_SEND_PARAM clears it.
     */
    private boolean isUsingModle=false;

    @Override
    protected void initData() {
        // A single listener serves the title bar buttons and all three tabs, and chooses the
        // action by view id.
        onCustomClickListener = new OnCustomClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i = view.getId();
                if (i == R.id.base_content_title_center_exit) {
                    finish();
                } else if (i == R.id.base_content_title_center_save) {
                    showConfigPopWindow();

                } else if (i == R.id.audio_config_out_rl) {
                    setCurrentTab(0, data[0]);
                    setTabBackGround(0);

                } else if (i == R.id.audio_config_in_rl) {
                    setCurrentTab(1, data[1]);
                    setTabBackGround(1);
                } else if (i == R.id.audio_config_eq_ll) {
                    // The scene arrow becomes visible only after setTabBackGround(2) runs. So the
                    // first tap on the EQ tab just switches to it, and a second tap while EQ is
                    // selected opens the scene dialog.
                    if (audio_config_eq_scene_img.getVisibility() == View.VISIBLE) {
                        showEqScene();
                    }
                    setCurrentTab(2, data[2]);
                    setTabBackGround(2);
                }
            }
        });
        // These fields are assigned in initView. If initView has not run yet, each of these calls
        // throws a NullPointerException.
        back.setOnClickListener(onCustomClickListener);
        save_tv.setOnClickListener(onCustomClickListener);
        audio_config_out_rl.setOnClickListener(onCustomClickListener);
        audio_config_in_rl.setOnClickListener(onCustomClickListener);
        audio_config_eq_ll.setOnClickListener(onCustomClickListener);
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).init();
        // Loads the stored templates matching "XC-9630A". If any exist, the handler delivers
        // SHOW_TEMPLATE back to handleMessage 500 ms later, and that opens the prompt to apply
        // one.
        allRecodes = DataSupport.where("DevType like ? ", "XC-9630A").find(ConfigModelRecodeTable.class);

        Log.d(TAG, TAG + "allRecodes==" + allRecodes.size());
        if (allRecodes.size() > 0) {
            BlueToothManager.getInstance().bluetoothHandle.sendEmptyMessageDelayed(SHOW_TEMPLATE, 500);
        }
        title_tv = (TextView) findViewById(R.id.base_content_title_center_name);
        save_tv = ((TextView) findViewById(R.id.base_content_title_center_save));
        back = ((TextView) findViewById(R.id.base_content_title_center_exit));



        title_tv.setText(getResources().getString(R.string.audio_config_title));
        save_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_nav_pulldown), null);

        audio_config_out_rl = (RelativeLayout) findViewById(R.id.audio_config_out_rl);
        audio_config_in_rl = (RelativeLayout) findViewById(R.id.audio_config_in_rl);
        audio_config_eq_ll = (LinearLayout) findViewById(R.id.audio_config_eq_ll);

        audio_config_out_tv= (TextView) findViewById(R.id.audio_config_out_tv);
        audio_config_in_tv = (TextView) findViewById(R.id.audio_config_in_tv);
        audio_config_eq_tv = (TextView) findViewById(R.id.audio_config_eq_tv);

        audio_config_out_img = (ImageView) findViewById(R.id.audio_config_out_img);
        audio_config_in_img = (ImageView) findViewById(R.id.audio_config_in_img);
        audio_config_eq_img = (ImageView) findViewById(R.id.audio_config_eq_img);
        audio_config_eq_scene_img = (ImageView) findViewById(R.id.audio_config_eq_scene_img);

        // Must come after the lookups above, because initTab ends by calling setTabBackGround,
        // which changes these text and image views.
        initTab();
        audio_config_eq_tv.setText(getResources().getString(R.string.audio_config_mic_eq));
    }

    /**
     * Switches tabs with one transaction: hide the current fragment, add the target if it is not
     * yet attached, then show the target. executePendingTransactions runs the commit at once, so a
     * fast second tap already sees isAdded() true and does not add the fragment twice. For
     * example, the first move from tab 0 to tab 2 hides AudioOutFragment, adds AudioEqFragment and
     * shows it.
     */
    private void setCurrentTab(int currentTabIndex, String tag) {
        if (this.currentTabIndex != currentTabIndex) {
            FragmentTransaction trx = manager.beginTransaction();
            trx.hide(mFragments[this.currentTabIndex]);
            if (!mFragments[currentTabIndex].isAdded() && manager.findFragmentByTag(tag) == null) {
                trx.add(R.id.audio_fl_container, mFragments[currentTabIndex]);
            }
            trx.show(mFragments[currentTabIndex]).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        // Assigned even when the index is unchanged. A repeated tap on the same tab is therefore a
        // no-op.
        this.currentTabIndex = currentTabIndex;
    }

    private void initTab() {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        // Creates a new instance of each fragment on every call, indexed to match the tags in
        // data.
        mFragments = new Fragment[data.length];
        mFragments[0] = new AudioOutFragment();
        mFragments[1] = new AudioInFragment();
        mFragments[2] = new AudioEqFragment();


        // On first creation currentTabIndex is still 0, so the else branch runs and attaches
        // AudioOutFragment under the tag "audioOut".
        if (currentTabIndex >= data.length) {

            manager.beginTransaction().add(R.id.audio_fl_container, mFragments[0], data[0]).show(mFragments[0]).commitAllowingStateLoss();
            manager.executePendingTransactions();


        } else {
            manager.beginTransaction().add(R.id.audio_fl_container, mFragments[currentTabIndex], data[0]).show(mFragments[currentTabIndex]).commitAllowingStateLoss();
            manager.executePendingTransactions();


        }

        // currentTabIndex is already 0, so this call only records the index. setTabBackGround then
        // highlights the first tab.
        setCurrentTab(0, data[0]);
        setTabBackGround(0);
    }

    /**
     * Resets all three tabs to the unselected look: 14sp, normal color and hidden indicator. It
     * then gives the chosen tab 16sp, the selected color and its indicator. Tab 2 also shows the
     * scene arrow that the click handler checks. A value outside 0 to 2 leaves every tab
     * unselected.
     */
    private void setTabBackGround(int checkId) {
        audio_config_out_img.setVisibility(View.GONE);
        audio_config_in_img.setVisibility(View.GONE);
        audio_config_eq_img.setVisibility(View.GONE);
        audio_config_eq_scene_img.setVisibility(View.GONE);
        audio_config_out_tv.setTextSize(14);
        audio_config_in_tv.setTextSize(14);
        audio_config_eq_tv.setTextSize(14);
        audio_config_out_tv.setTextColor(getResources().getColor(R.color.radio_text_direction_color));
        audio_config_in_tv.setTextColor(getResources().getColor(R.color.radio_text_direction_color));
        audio_config_eq_tv.setTextColor(getResources().getColor(R.color.radio_text_direction_color));
        if (checkId == 0) {
            audio_config_out_img.setVisibility(View.VISIBLE);
            audio_config_out_tv.setTextSize(16);
            audio_config_out_tv.setTextColor(getResources().getColor(R.color.radio_text_select_color));
        } else if (checkId == 1) {
            audio_config_in_img.setVisibility(View.VISIBLE);
            audio_config_in_tv.setTextSize(16);
            audio_config_in_tv.setTextColor(getResources().getColor(R.color.radio_text_select_color));
        } else if (checkId == 2) {
            audio_config_eq_img.setVisibility(View.VISIBLE);
            audio_config_eq_tv.setTextSize(16);
            audio_config_eq_tv.setTextColor(getResources().getColor(R.color.radio_text_select_color));
            audio_config_eq_scene_img.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_config_param;
    }

    /**
     * On disconnect, goes back to ScanActivity in a new task and closes this editor.
     */
    private void connectFailed() {
        Intent intent = new Intent(AudioConfigActivity.this, ScanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case BluetoothClient.BLUETOOTH_GATT_DISCONNECT:
                // connection lost
                connectFailed();
                break;
            // Posted by setLiveAudioDate. Like BLUETOOTH_SEND_PARAM it arms the failure timeout
            // and shows progress, but it keeps isUsingModle set.
            case SEND_MODLE:
                isSending = false;
                showConfigStateDialog();
                break;
            case SHOW_TEMPLATE:
                showTemplateDialog();
                break;
            // A first packet starts with MSG_SETTING_INFO and carries the header. Any later packet
            // is treated as continuation bytes and appended at count.
            case BluetoothClient.BLUETOOTH_GATT_READ:
                // packet read from the device
                isSending = true;
                // Any incoming packet cancels the pending send timeout, and isSending stops a
                // timeout already queued from reporting failure.
                BlueToothManager.getInstance().bluetoothHandle.removeMessages(BluetoothClient.BLUETOOTH_SEND_PARAM_REPLAY);

                recieveByte = (byte[]) msg.obj;
                if (DevConstant.isDebugLog)
                    Log.d(TAG, TAG + "BLUETOOTH_GATT_READ  msg=" + StringUtil.byte2hex(recieveByte));
                if (recieveByte.length > 0) {
                    if (recieveByte[0] == ToolConfig.MSG_SETTING_INFO) {
                        // The header and the info type byte at index 3 are read below, so a first
                        // packet shorter than 8 bytes is ignored.
                        if (recieveByte.length < 8) {
                            break;
                        }
                        byte[] headByte = ProtocolByteUtils.getHeadByte(recieveByte);
                        byte infoType = recieveByte[3];

                        byte[] byteLength = ProtocolByteUtils.getByteLength(headByte);
                        // Total length of the whole frame as declared by the header. It is
                        // compared with the packet length to decide whether more packets will
                        // follow.
                        short fixLength = ProtocolByteUtils.getShortByLow(byteLength, 0);

                        // If the first packet is shorter than the declared length, a full-size
                        // buffer is allocated and the rest is awaited for replay_delay_time before
                        // processing. For example, with fixLength 300 and a 20-byte packet, the
                        // buffer holds 300 bytes, count becomes 20, and continuation packets fill
                        // from offset 20. A packet that is already complete is processed at once.
                        if (infoType == ToolConfig.MSG_DEVICE_AUDIO_INFO_REPLY) {
                            // Resetting count here makes each new reply start at offset 0, even if
                            // an earlier reply was left incomplete.
                            count = 0;
                            if (recieveByte.length  < fixLength) {
                                recieveByteTotal = new byte[fixLength];

                                System.arraycopy(recieveByte, 0, recieveByteTotal, 0, recieveByte.length);
                                //继续发消息接收数据
                                BlueToothManager.getInstance().bluetoothHandle.sendEmptyMessageDelayed(BluetoothClient.BLUETOOTH_GATT_INFO_REPLY, BlueToothConfig.replay_delay_time);

                            } else {
                                recieveByteTotal = new byte[recieveByte.length];
                                System.arraycopy(recieveByte, 0, recieveByteTotal, 0, recieveByte.length);
                                BlueToothManager.getInstance().bluetoothHandle.sendEmptyMessage(BluetoothClient.BLUETOOTH_GATT_INFO_REPLY);
                            }
                            count += recieveByte.length;
                        } else if (infoType == ToolConfig.MSG_DEVICE_AUDIO_EQ_INFO_REPLY) {
                            count = 0;
                            if (recieveByte.length  < fixLength) {
                                recieveByteTotal = new byte[fixLength];

                                System.arraycopy(recieveByte, 0, recieveByteTotal, 0, recieveByte.length);
                                //继续发消息接收数据
                                BlueToothManager.getInstance().bluetoothHandle.sendEmptyMessageDelayed(BluetoothClient.BLUETOOTH_GATT_INFO_REPLY, BlueToothConfig.replay_delay_time);

                            } else {
                                recieveByteTotal = new byte[recieveByte.length];
                                System.arraycopy(recieveByte, 0, recieveByteTotal, 0, recieveByte.length);
                                BlueToothManager.getInstance().bluetoothHandle.sendEmptyMessage(BluetoothClient.BLUETOOTH_GATT_INFO_REPLY);
                            }
                            count += recieveByte.length;
                        }

                    } else {
                        // A continuation packet is dropped when no reply has started or when it
                        // would overrun the buffer. For example, with a 300-byte buffer, count at
                        // 290 and a 20-byte packet, 310 > 300, so the packet is discarded. The
                        // return leaves handleMessage just as break would.
                        if (recieveByteTotal == null) {
                            return;
                        }
                        if (((count + recieveByte.length) > recieveByteTotal.length)) {
                            return;
                        }
                        if (DevConstant.isDebugLog)
                            Log.d(TAG, TAG + "count=" + count + "recieveByte.length=" + recieveByte.length);
                        System.arraycopy(recieveByte, 0, recieveByteTotal, count, recieveByte.length);
                        count += recieveByte.length;
                    }


                } else {
                    // An empty packet is reported as a configuration failure.
                    sendErro();
                }

                break;
            // Runs when the delayed or immediate INFO_REPLY fires, and processes the buffer as it
            // stands then. Any bytes not received by that time remain zero.
            case BluetoothClient.BLUETOOTH_GATT_INFO_REPLY:
                // the collected reply is complete
                if (recieveByteTotal == null) {
                    return;
                }
                Log.d(TAG, TAG + "BLUETOOTH_GATT_INFO_REPLY=============" + StringUtil.byte2hex(recieveByteTotal) + "\n");
                if (recieveByteTotal.length > 0) {
                    if (recieveByteTotal[0] == ToolConfig.MSG_SETTING_INFO) {
                        byte[] headByte = ProtocolByteUtils.getHeadByte(recieveByteTotal);

                        byte infoType = recieveByteTotal[3];
                        byte[] byteLength = ProtocolByteUtils.getByteLength(headByte);
                        short fixLength = ProtocolByteUtils.getShortByLow(byteLength, 0);
                        if (infoType == ToolConfig.MSG_DEVICE_AUDIO_INFO_REPLY) {
                            // The decryption key is the random key from the reply header plus
                            // origin_key_value, written as a decimal string. This is the same
                            // derivation setLiveAudioDate uses for sending.
                            int random_key_value = ProtocolByteUtils.getRecieveRamdomKey(headByte);
                            int sum = random_key_value + ToolConfig.origin_key_value;
                            String recvStr = null;

                            try {
                                // The payload is the bytes from index 8 up to length − 3: the 8
                                // header bytes and the last 2 bytes are left out. For example, a
                                // 110-byte frame gives 100 payload bytes, taken from indices 8 to
                                // 107. Frames under 10 bytes are ignored.
                                if(recieveByteTotal.length<10){
                                    return;
                                }
                                byte[] newByte = new byte[recieveByteTotal.length - 10];
                                for (int i = 0; i < recieveByteTotal.length - 10; i++) {
                                    newByte[i] = recieveByteTotal[i + 8];
                                }

                                recvStr = new String(newByte, "UTF-8");

                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // While a template is being applied, the audio reply leaves the
                            // progress dialog open and shows no toast, so the later EQ reply gives
                            // the only result.
                            if(!isUsingModle){
                                dismissConfigStateDialog();
                            }

                            try {
                                String data = MyAESUtil.Decrypt(recvStr, String.valueOf(sum));
                                if (DevConstant.isDebugLog)
                                    Log.d(TAG, TAG + "handle  MSG_DEVICE_AUDIO_INFO_REPLY==ramdon=" + random_key_value + "recvStr=" + recvStr + "\ndata=" + data);
                                // A non-null parsed AudioParaModel counts as success. A null
                                // result, or an exception while decrypting or parsing, counts as
                                // failure.
                                AudioParaModel paraModel = JsonUtils.parseJson(data, AudioParaModel.class);

                                if (paraModel != null) {
                                    if(!isUsingModle){
                                        ToastShowUtils.show(getResources().getString(R.string.toast_config_success));
                                    }

                                } else {
                                    if(!isUsingModle){
                                        sendErro();
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if(!isUsingModle){
                                    sendErro();
                                }

                            }


                        } else if (infoType == ToolConfig.MSG_DEVICE_AUDIO_EQ_INFO_REPLY) {
                            int random_key_value = ProtocolByteUtils.getRecieveRamdomKey(headByte);
                            int sum = random_key_value + ToolConfig.origin_key_value;
                            String recvStr = null;

                            try {
                                if(recieveByteTotal.length<10){
                                    return;
                                }
                                byte[] newByte = new byte[recieveByteTotal.length - 10];
                                for (int i = 0; i < recieveByteTotal.length - 10; i++) {
                                    newByte[i] = recieveByteTotal[i + 8];
                                }

                                recvStr = new String(newByte, "UTF-8");

                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // recvStr stays null if the bytes could not be decoded, and the
                            // decrypt call below then runs with it.
                            dismissConfigStateDialog();
                            try {
                                String data = MyAESUtil.Decrypt(recvStr, String.valueOf(sum));
                                if (DevConstant.isDebugLog)
                                    Log.d(TAG, TAG + "handle   MSG_DEVICE_AUDIO_EQ_INFO_REPLY==ramdon=" + random_key_value + "recvStr=" + recvStr + "\ndata=" + data);
                                EQParamModel paraModel = JsonUtils.parseJson(data, EQParamModel.class);
                                if (paraModel != null) {
                                    ToastShowUtils.show(getResources().getString(R.string.toast_config_success));
                                } else {
                                    sendErro();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                sendErro();
                            }

                        }

                    }

                } else {
                    sendErro();
                }
                break;
            // Clears isSending so the timeout can report failure, ends template mode, and shows
            // the progress dialog.
            case BluetoothClient.BLUETOOTH_SEND_PARAM:
                isSending = false;
                isUsingModle=false;
                showConfigStateDialog();
                break;
            // Queued 5000 ms ahead by setLiveAudioDate and removed when any packet arrives. If it
            // still fires with no packet received, the send is reported as failed.
            case BluetoothClient.BLUETOOTH_SEND_PARAM_REPLAY:
                // no answer from the device in time
                if (!isSending) {
                    sendErro();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Shared failure path: it closes any progress dialog and shows the failure toast.
     */
    private void sendErro() {
        dismissConfigStateDialog();
        ToastShowUtils.showErroInfo(getResources().getString(R.string.toast_config_failed));
    }

    /**
     * Registers this activity as the shared handler's listener while it is in the foreground.
     * onPause clears the registration.
     */
    @Override
    protected void onResume() {
        super.onResume();
        BlueToothManager.getInstance().bluetoothHandle.setHandleListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BlueToothManager.getInstance().bluetoothHandle.setHandleListener(null);
    }

    /**
     * Shows a drop-down under the save button, moved 106dp left and 4dp down. It offers two
     * actions: save the current parameters as a template, or apply the stored one. Each action
     * closes the popup after it starts.
     */
    private void showConfigPopWindow() {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_audio_config, null, false);
        LinearLayout pop_save_config = (LinearLayout) view.findViewById(R.id.pop_save_config);
        LinearLayout pop_use_config = (LinearLayout) view.findViewById(R.id.pop_use_config);

        // Focusable is true, and together with the transparent background set below, a tap outside
        // the popup dismisses it. The touch interceptor returns false, so touches reach the
        // popup's own views.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.IOSAnimStyle);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.showAsDropDown(save_tv, ScreenUtils.dip2px(getBaseContext(), -106), ScreenUtils.dip2px(getBaseContext(), 4));
        pop_save_config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInfoDialog();
                popupWindow.dismiss();

            }
        });
        pop_use_config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                useSaveedTemplate();
                popupWindow.dismiss();


            }
        });
    }

    /**
     * Closes any earlier progress dialog first, so at most one is tracked in configStateDialog.
     */
    private void showConfigStateDialog() {
        dismissConfigStateDialog();
        configStateDialog = new ConfigStateDialog();
        configStateDialog.show(getSupportFragmentManager(), "");

    }

    private void dismissConfigStateDialog() {
        if (configStateDialog != null) {
            configStateDialog.dismiss();
            configStateDialog = null;
        }
    }

    /**
     * Confirming selects the mic EQ and posts an EqInTypeEvent with type 0. Cancelling selects the
     * Bluetooth EQ and posts type 1. The tab label is updated to match either way.
     */
    private void showEqScene() {
        AudioEqSceneDialog audioEqSceneDialog = new AudioEqSceneDialog();
        audioEqSceneDialog.show(getSupportFragmentManager(), "audioEqSceneDialog");
        audioEqSceneDialog.setOnOkClickListener(new AudioEqSceneDialog.OnOkclickListener() {
            @Override
            public void onOkClick() {
                audio_config_eq_tv.setText(getResources().getString(R.string.audio_config_mic_eq));
                EqInTypeEvent eqInTypeEvent = new EqInTypeEvent();
                eqInTypeEvent.setType(0);
                EventBus.getDefault().post(eqInTypeEvent);

            }
        });
        audioEqSceneDialog.setOnCancleClickListener(new AudioEqSceneDialog.OnCancleclickListener() {
            @Override
            public void OnCancle() {
                audio_config_eq_tv.setText(getResources().getString(R.string.audio_config_bt_eq));
                EqInTypeEvent eqInTypeEvent = new EqInTypeEvent();
                eqInTypeEvent.setType(1);
                EventBus.getDefault().post(eqInTypeEvent);
            }
        });

    }

    /**
     * The database is queried again, and the result decides whether the dialog warns that an
     * existing template will be replaced. If it finds no template, the tip text is empty.
     */
    private void showInfoDialog() {
        allRecodes = DataSupport.where("DevType like ? ", "XC-9630A").find(ConfigModelRecodeTable.class);
        if (allRecodes.size() > 0) {
            dilogTitle = getResources().getString(R.string.dialog_save_template);
            dilogTips = getResources().getString(R.string.dialog_save_template_tips);

        } else {
            dilogTitle = getResources().getString(R.string.dialog_save_template);
            dilogTips = "";
        }
        dilogCancle = getResources().getString(R.string.dialog_cancle);
        dilogConfirm = getResources().getString(R.string.dialog_confirm);
        tipsInfoDialog = new TipsInfoDialog(dilogTitle, dilogTips, dilogCancle, dilogConfirm);
        tipsInfoDialog.show(getSupportFragmentManager(), "");
        tipsInfoDialog.setOnOkClickListener(new TipsInfoDialog.OnOkclickListener() {
            @Override
            public void onOkClick() {
                // If no audio parameters are loaded in DevConstant, confirming saves nothing and
                // only closes the dialog.
                if (DevConstant.DevAudioParaModel != null) {

                    // allRecodes comes from the query at the top of showInfoDialog, so this choice
                    // reflects the database as it was when the dialog opened.
                    if (allRecodes.size() > 0) {
                        ConfigModelRecodeTable configModelRecodeTable = new ConfigModelRecodeTable();
                        AudioParamTotalModel paramTotalModel = new AudioParamTotalModel();

                        paramTotalModel.setDevType(DevConstant.DevAudioParaModel.getDevType());
                        paramTotalModel.setDevAudioInBt(DevConstant.DevAudioParaModel.getDevAudioInBt());
                        paramTotalModel.setDevAudioInMic(DevConstant.DevAudioParaModel.getDevAudioInMic());
                        paramTotalModel.setDevAudioInLine(DevConstant.DevAudioParaModel.getDevAudioInLine());
                        paramTotalModel.setDevAudioUp(DevConstant.DevAudioParaModel.getDevAudioUp());
                        paramTotalModel.setDevAudioDown(DevConstant.DevAudioParaModel.getDevAudioDown());
                        paramTotalModel.setDevAudioRight(DevConstant.DevAudioParaModel.getDevAudioRight());
                        paramTotalModel.setDevAudioLeft(DevConstant.DevAudioParaModel.getDevAudioLeft());
                        // EQ rows are read from DevConstant.DevEQParaModel, which is not covered
                        // by the null check above.
                        paramTotalModel.setDevEqRows(DevConstant.DevEQParaModel.getDevEqRows());


                        configModelRecodeTable.setInfo(JsonUtils.toJson(paramTotalModel));
                        // Rewrites the info column of every row whose DevType is "XC-9630A" with
                        // the new snapshot, instead of adding another row.
                        configModelRecodeTable.updateAll("DevType = ?", "XC-9630A");
                        ToastShowUtils.showInfo(getResources().getString(R.string.toast_save_repleace_success));

                    } else {
                        ConfigModelRecodeTable configModelRecodeTable = new ConfigModelRecodeTable();
                        // A new row gets its DevType set so the "XC-9630A" queries in this class
                        // will find it.
                        configModelRecodeTable.setDevType("XC-9630A");
                        AudioParamTotalModel paramTotalModel = new AudioParamTotalModel();

                        paramTotalModel.setDevType(DevConstant.DevAudioParaModel.getDevType());
                        paramTotalModel.setDevAudioInBt(DevConstant.DevAudioParaModel.getDevAudioInBt());
                        paramTotalModel.setDevAudioInMic(DevConstant.DevAudioParaModel.getDevAudioInMic());
                        paramTotalModel.setDevAudioInLine(DevConstant.DevAudioParaModel.getDevAudioInLine());
                        paramTotalModel.setDevAudioUp(DevConstant.DevAudioParaModel.getDevAudioUp());
                        paramTotalModel.setDevAudioDown(DevConstant.DevAudioParaModel.getDevAudioDown());
                        paramTotalModel.setDevAudioRight(DevConstant.DevAudioParaModel.getDevAudioRight());
                        paramTotalModel.setDevAudioLeft(DevConstant.DevAudioParaModel.getDevAudioLeft());
                        paramTotalModel.setDevEqRows(DevConstant.DevEQParaModel.getDevEqRows());


                        configModelRecodeTable.setInfo(JsonUtils.toJson(paramTotalModel));
                        configModelRecodeTable.save();
                        ToastShowUtils.showInfo(getResources().getString(R.string.toast_save_success));
                    }


                }
                dismissTipsDialogTips();


            }
        });
        tipsInfoDialog.setOnCancelClickListener(new TipsInfoDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                dismissTipsDialogTips();

            }
        });

    }

    /**
     * Confirming applies the stored template and then closes this prompt.
     */
    private void showTemplateDialog() {
        useTemplateDialog = new UseTemplateDialog();
        useTemplateDialog.show(getSupportFragmentManager(), "");
        useTemplateDialog.setOnOkClickListener(new UseTemplateDialog.OnOkclickListener() {
            @Override
            public void onOkClick() {
                useSaveedTemplate();
                dismissDialogTips();

            }
        });
    }

    /**
     * Applies a template only when exactly one stored row matches. With zero or several rows it
     * shows the failure toast. The stored JSON is split back into the audio and EQ models in
     * DevConstant. The audio frame is sent now and the EQ frame 4000 ms later, with isUsingModle
     * set so only the EQ reply reports the result.
     */
    private void useSaveedTemplate() {
        allRecodes = DataSupport.where("DevType like ? ", "XC-9630A").find(ConfigModelRecodeTable.class);
        if (allRecodes.size() == 1) {
            AudioParamTotalModel paramTotalModel = JsonUtils.parseJson(allRecodes.get(0).getInfo(), AudioParamTotalModel.class);
            if (paramTotalModel != null) {
                AudioParaModel paraModel = new AudioParaModel();
                paraModel.setDevType(paramTotalModel.getDevType());
                paraModel.setDevAudioInBt(paramTotalModel.getDevAudioInBt());
                paraModel.setDevAudioInMic(paramTotalModel.getDevAudioInMic());
                paraModel.setDevAudioInLine(paramTotalModel.getDevAudioInLine());
                paraModel.setDevAudioRight(paramTotalModel.getDevAudioRight());
                paraModel.setDevAudioLeft(paramTotalModel.getDevAudioLeft());
                paraModel.setDevAudioDown(paramTotalModel.getDevAudioDown());
                paraModel.setDevAudioUp(paramTotalModel.getDevAudioUp());

                DevConstant.DevAudioParaModel = paraModel;
                EQParamModel eqParamModel = new EQParamModel();
                eqParamModel.setDevEqRows(paramTotalModel.getDevEqRows());
                DevConstant.DevEQParaModel = eqParamModel;
                isUsingModle=true;

                setLiveAudioDate(DevConstant.DevAudioParaModel);
                // The EQ frame is written 4000 ms after the audio frame, so the two writes do not
                // overlap. It reads DevConstant.DevEQParaModel when it runs, not at scheduling
                // time.
                BlueToothManager.getInstance().bluetoothHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setLiveEQDate(DevConstant.DevEQParaModel);
                    }
                }, 4000);

                // Posted without setting a type.
                EqInTypeEvent eqInTypeEvent = new EqInTypeEvent();
                EventBus.getDefault().post(eqInTypeEvent);
            }


        } else {
            ToastShowUtils.showErroInfo(getResources().getString(R.string.toast_use_template_failed));

        }

    }



    private void dismissTipsDialogTips() {
        if (tipsInfoDialog != null) {

            tipsInfoDialog.dismiss();
            tipsInfoDialog = null;

        }
    }

    private void dismissDialogTips() {
        if (useTemplateDialog != null) {

            useTemplateDialog.dismiss();
            useTemplateDialog = null;

        }
    }


    /**
     * SEND_MODLE shows progress and clears isSending. The 5000 ms BLUETOOTH_SEND_PARAM_REPLAY then
     * reports failure if nothing arrives. The model is serialized to JSON and encrypted with a key
     * made from a new random key plus origin_key_value. The result is framed with the random key
     * bytes and written to the device.
     */
    private void setLiveAudioDate(AudioParaModel audioParaModel) {

        BlueToothManager.getInstance().bluetoothHandle.sendEmptyMessage(SEND_MODLE);

        BlueToothManager.getInstance().bluetoothHandle.sendEmptyMessageDelayed(BluetoothClient.BLUETOOTH_SEND_PARAM_REPLAY, 5000);
        if (DevConstant.isDebugLog)
            Log.d(TAG, TAG + "setLiveDate=======" + " audioParaModel=" + audioParaModel.getDevType());
        StringBuffer stringBuffer = new StringBuffer();
        String audioJson = JsonUtils.toJson(audioParaModel);
        stringBuffer.append(audioJson);

        byte[] ramdomByte = ProtocolByteUtils.getRamdomKey();
        int ramdom_key_value = ProtocolByteUtils.byteArrayToInt(ramdomByte);
        // The random key is stored in ToolConfig, which is shared state, so each send replaces the
        // value left by the previous one.
        ToolConfig.random_key_value = ramdom_key_value;
        // The key is the sum written in decimal. For example, a sum of 1025 gives the key string
        // "1025".
        int sum = ToolConfig.random_key_value + ToolConfig.origin_key_value;
        if (DevConstant.isDebugLog)
            Log.d(TAG, TAG + " expandInfo1=" + stringBuffer.toString());

        // If encryption throws, secretData stays empty, and an empty payload is still framed and
        // sent.
        String secretData = "";
        try {
            secretData = MyAESUtil.Encrypt(stringBuffer.toString(), String.valueOf(sum));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String randomStr = secretData.toString();
        // getBytes() uses the platform default charset, while the receive path decodes payloads as
        // UTF-8.
        byte[] decainfo = randomStr.getBytes();
        sendByte = ProtocolByteUtils.configAudioByte(ramdomByte, decainfo);

        sendByte(sendByte);
    }

    /**
     * Builds and sends the EQ frame the same way setLiveAudioDate does, framed by
     * configAudioEQByte. It posts no progress message and arms no timeout of its own.
     */
    private void setLiveEQDate(EQParamModel eqParamModel) {
        StringBuffer stringBuffer = new StringBuffer();
        String eqJson = JsonUtils.toJson(eqParamModel);
        stringBuffer.append(eqJson);

        byte[] ramdomByte = ProtocolByteUtils.getRamdomKey();
        int ramdom_key_value = ProtocolByteUtils.byteArrayToInt(ramdomByte);
        ToolConfig.random_key_value = ramdom_key_value;
        int sum = ToolConfig.random_key_value + ToolConfig.origin_key_value;
        if (DevConstant.isDebugLog)
            Log.d(TAG, TAG + " expandInfo1=" + stringBuffer.toString());
        String secretData = "";
        try {
            secretData = MyAESUtil.Encrypt(stringBuffer.toString(), String.valueOf(sum));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String randomStr = secretData.toString();
        byte[] decainfo = randomStr.getBytes();
        sendByte = ProtocolByteUtils.configAudioEQByte(ramdomByte, decainfo);

        sendByte(sendByte);

    }

    /**
     * Every outgoing frame goes through the BlueToothManager singleton's writeDataByte.
     */
    private void sendByte(byte[] data) {
        BlueToothManager.getInstance().writeDataByte(data);
    }


}
