/*
 * Shows and edits the device's server connection settings: three server entries (name, IP, port,
 * web port), a VPN address, a UDP/TCP transport choice and, in the JWT and QWT version types, a
 * business server and police credentials. initView binds the views, applies version styling, shows
 * a device identifier and fills the fields from preferenceManager. On save, onClick runs
 * verification, then checkChang, then saveData, which writes the preferences, makes entry 1 the
 * active server and posts it on EventBus. If a logged-in user changed the active server, the login
 * state is cleared and LoginActivity is started; otherwise the screen closes.
 */
package com.fenrinia.xc9000ua.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.gyf.immersionbar.ImmersionBar;
import com.fenrinia.xc9000.XC9000UA;
import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.event.RollCallEvent;
import com.fenrinia.xc9000ua.api.model.NetworkModel;
import com.fenrinia.xc9000ua.common.Config;
import com.fenrinia.xc9000ua.common.Constant;
import com.fenrinia.xc9000ua.common.base.BaseActivity;
import com.fenrinia.xc9000ua.common.utils.CheckLoginStateUtils;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.NetUtils;
import com.fenrinia.xc9000ua.common.utils.MatchesUtils;
import com.fenrinia.xc9000ua.common.utils.MyToast;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.xc9000ua.view.CopyButtonLibrary;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NetSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Order matters: index 0 is "udp" and index 1 is "tcp". initView selects by this index, the
     * listener compares positions against it, and saveData maps position 0 to "udp" and any other
     * position to "tcp".
     */
    private String[] string_transport = {"udp", "tcp"};

    private ArrayAdapter adapter = null;
    private ArrayAdapter adapter_transport = null;

    private List<String> list = new ArrayList<String>();
    /**
     * Filled from string_transport in initView and handed to adapter_transport, so spinner
     * positions match the array indexes.
     */
    private List<String> list_transport = new ArrayList<String>();

    TextView titleName, exitButton,saveButton;
    RelativeLayout titleBarLayout;
    ScrollView backgroundScroll;
    TextView net1NameLabel,net2NameLabel,net3NameLabel,net1IpLabel,net2IpLabel,net3IpLabel,
    net1PortLabel,net2PortLabel,net3PortLabel;
    /**
     * UA singleton fetched in initView; onClick unregisters it when a logged-in user's active
     * server changes.
     */
    private XC9000UA xcUa;
    Spinner transportSpinner;
    EditText net1NameEdit, net2NameEdit, net3NameEdit, net1IpEdit, net2IpEdit, net3IpEdit,
    net1PortEdit, net2PortEdit, net3PortEdit,net1WebPortEdit,net2WebPortEdit,net3WebPortEdit,vpnIpEdit,
            businessIpEdit,businessPortEdit,policeAccountEdit,policePasswordEdit;
    TextView deviceUniqueValueText;
    LinearLayout businessInfoLayout,policeInfoLayout;


    /**
     * Must run after setContentView, because every view is looked up with findViewById. It also
     * reads all stored settings, so what it shows reflects the last saveData call.
     */
    private void initView() {
        deviceUniqueValueText=findViewById(R.id.net_device_unique_value_tx);
        net1NameEdit = findViewById(R.id.net_one_name_et);
        net2NameEdit = findViewById(R.id.net_two_name_et);
        net3NameEdit = findViewById(R.id.net_three_name_et);
        net1IpEdit = findViewById(R.id.net_one_ip_et);
        net2IpEdit = findViewById(R.id.net_two_ip_et);
        net3IpEdit = findViewById(R.id.net_three_ip_et);
        net1PortEdit = findViewById(R.id.net_one_port_et);
        net2PortEdit = findViewById(R.id.net_two_port_et);
        net3PortEdit = findViewById(R.id.net_three_port_et);

        net1WebPortEdit = findViewById(R.id.net_one_web_port_et);
        net2WebPortEdit = findViewById(R.id.net_two_web_port_et);
        net3WebPortEdit = findViewById(R.id.net_three_web_port_et);

        net1NameLabel=findViewById(R.id.net_one_name_tx);
        net2NameLabel=findViewById(R.id.net_two_name_tx);
        net3NameLabel=findViewById(R.id.net_three_name_tx);

        net1IpLabel=findViewById(R.id.net_one_ip_tx);
        net2IpLabel=findViewById(R.id.net_two_ip_tx);
        net3IpLabel=findViewById(R.id.net_three_ip_tx);

        net1PortLabel=findViewById(R.id.net_one_port_tx);
        net2PortLabel=findViewById(R.id.net_two_port_tx);
        net3PortLabel=findViewById(R.id.net_three_port_tx);

        titleName = findViewById(R.id.base_content_title_name);
        exitButton = findViewById(R.id.base_content_title_exit);
        saveButton = findViewById(R.id.base_content_title_save);
        titleBarLayout  = findViewById(R.id.net_base_content_title_rl);
        backgroundScroll = findViewById(R.id.net_device_bg_scroll);
        vpnIpEdit=findViewById(R.id.net_vpn_ip_et);
        businessInfoLayout=findViewById(R.id.net_business_info_ll);
        businessIpEdit=findViewById(R.id.net_business_ip_et);
        businessPortEdit=findViewById(R.id.net_business_port_et);
        policeInfoLayout=findViewById(R.id.net_police_info_ll);
        policeAccountEdit=findViewById(R.id.net_police_account_et);
        policePasswordEdit=findViewById(R.id.net_police_password_et);

        // All three clickable views route to this activity's onClick, which tells them apart by
        // view id.
        findViewById(R.id.net_device_unique_value_tx).setOnClickListener(this);
        findViewById(R.id.base_content_title_exit).setOnClickListener(this);
        findViewById(R.id.base_content_title_save).setOnClickListener(this);

        transportSpinner = findViewById(R.id.net_transport_spinner);
        xcUa = XC9000UA.getmInstance();

        // Only the TOA version type recolours the title bar and background and swaps the back
        // icon. Other types keep the layout's own styling.
        if(Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_TOA)){
            titleName.setTextColor(getResources().getColor(R.color.black));
            saveButton.setTextColor(getResources().getColor(R.color.toa_orange));
            exitButton.setTextColor(getResources().getColor(R.color.toa_orange));
            titleBarLayout.setBackground(getResources().getDrawable(R.color.toa_gray));
            backgroundScroll.setBackground(getResources().getDrawable(R.color.white));
            Drawable btnDrawable = getResources().getDrawable(R.drawable.title_bar_back_toa);
            exitButton.setCompoundDrawablesWithIntrinsicBounds(btnDrawable, null, null, null);
            exitButton.setCompoundDrawablePadding(10);
        }

        titleName.setText(getResources().getString(R.string.net_setting));
        saveButton.setVisibility(View.VISIBLE);

        for (int i = 0; i < string_transport.length; i++) {
            list_transport.add(string_transport[i]);
        }
        adapter_transport =
                new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list_transport);
        adapter_transport.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        transportSpinner.setAdapter(adapter_transport);

        // If the stored transport is neither "udp" nor "tcp", no selection is set and the spinner
        // stays on its first item. A later save would then store "udp".
        if (preferenceManager.getTRANSPORT("transport").equals("udp")) {
            transportSpinner.setSelection(0, true);
        } else if (preferenceManager.getTRANSPORT("transport").equals("tcp")) {
            transportSpinner.setSelection(1, true);
        }
        // Changing the spinner here stores nothing; the choice is written only by saveData. The
        // listener only warns by toast when the picked position differs from the stored transport.
        transportSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The comparison is against the stored value, not the previous selection. For
                // example, with "tcp" stored, picking position 0 gives position != 1 and shows the
                // toast, while picking position 1 again shows nothing.
                if (preferenceManager.getTRANSPORT("transport").equals("udp")) {
                    if (position != 0) {
                        MyToast.ToastShow(getBaseContext(), getResources().getString(R.string.toast_exit_to_active));
                    }
                }
                if (preferenceManager.getTRANSPORT("transport").equals("tcp")) {
                    if (position != 1) {
                        MyToast.ToastShow(getBaseContext(), getResources().getString(R.string.toast_exit_to_active));
                    }
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        /**
         * 获取当前设备唯一值
         * */
        if(Build.VERSION.SDK_INT<= Build.VERSION_CODES.Q){
            // Build.SERIAL is read only on Android Q and below. An empty value or the platform's
            // "unknown" placeholder falls back to Config.UUID, as do all newer versions.
            String serialNumber=Build.SERIAL;
            if (StringUtil.isNullOrEmpty(serialNumber)||serialNumber.equals("unknown")){
                deviceUniqueValueText.setText(Config.UUID);
            }else {
                deviceUniqueValueText.setText(serialNumber);
            }
        }else{
            deviceUniqueValueText.setText(Config.UUID);
        }
        // Logs Config.UUID even when the serial number is what the screen shows.
        Log.d("kkk","Config.UUID======="+Config.UUID);
        /**
         * 初始化服务器信息
         */
        if (!StringUtil.isNullOrEmpty(preferenceManager.getNET1("net1"))) {
            net1NameEdit.setText(preferenceManager.getNET1("net1"));
        }
        if (!StringUtil.isNullOrEmpty(preferenceManager.getNET1_ADDRESS("net1_address"))) {
            net1IpEdit.setText(preferenceManager.getNET1_ADDRESS("net1_address"));
        }
        if (!StringUtil.isNullOrEmpty(preferenceManager.getNET1_PORT("net1_port"))) {
            net1PortEdit.setText(preferenceManager.getNET1_PORT("net1_port"));
        }
        if (!StringUtil.isNullOrEmpty(preferenceManager.getNET1_WEBPORT("net1_web_port"))) {
            net1WebPortEdit.setText(preferenceManager.getNET1_WEBPORT("net1_web_port"));
        }
        if (!StringUtil.isNullOrEmpty(preferenceManager.getNET2("net2"))) {
            net2NameEdit.setText(preferenceManager.getNET2("net2"));
        }
        if (!StringUtil.isNullOrEmpty(preferenceManager.getNET2_ADDRESS("net2_address"))) {
            net2IpEdit.setText(preferenceManager.getNET2_ADDRESS("net2_address"));
        }
        if (!StringUtil.isNullOrEmpty(preferenceManager.getNET2_PORT("net2_port"))) {
            net2PortEdit.setText(preferenceManager.getNET2_PORT("net2_port"));
        }
        if (!StringUtil.isNullOrEmpty(preferenceManager.getNET2_WEBPORT("net2_web_port"))) {
            net2WebPortEdit.setText(preferenceManager.getNET2_WEBPORT("net2_web_port"));
        }
        if (!StringUtil.isNullOrEmpty(preferenceManager.getNET3("net3"))) {
            net3NameEdit.setText(preferenceManager.getNET3("net3"));
        }
        if (!StringUtil.isNullOrEmpty(preferenceManager.getNET3_ADDRESS("net3_address"))) {
            net3IpEdit.setText(preferenceManager.getNET3_ADDRESS("net3_address"));
        }
        if (!StringUtil.isNullOrEmpty(preferenceManager.getNET3_PORT("net3_port"))) {
            net3PortEdit.setText(preferenceManager.getNET3_PORT("net3_port"));
        }
        if (!StringUtil.isNullOrEmpty(preferenceManager.getNET3_WEBPORT("net3_web_port"))) {
            net3WebPortEdit.setText(preferenceManager.getNET3_WEBPORT("net3_web_port"));
        }
        if (!StringUtil.isNullOrEmpty(preferenceManager.getVPN_ADDRESS("vpn_address"))) {
            vpnIpEdit.setText(preferenceManager.getVPN_ADDRESS("vpn_address"));
        }
        // The business and police sections are made visible and filled only for JWT and QWT.
        // verification and saveData use the same version check before they touch these fields.
        if(Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_JWT)||
                Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_QWT)){
            businessInfoLayout.setVisibility(View.VISIBLE);
            policeInfoLayout.setVisibility(View.VISIBLE);
            if (!StringUtil.isNullOrEmpty(preferenceManager.getNET_BUSINESS_ADDRESS("net_business_address"))) {
                businessIpEdit.setText(preferenceManager.getNET_BUSINESS_ADDRESS("net_business_address"));
            }
            if (!StringUtil.isNullOrEmpty(preferenceManager.getNET_BUSINESS_PORT("net_business_port"))) {
                businessPortEdit.setText(preferenceManager.getNET_BUSINESS_PORT("net_business_port"));
            }
            if (!StringUtil.isNullOrEmpty(preferenceManager.getPOLICE_ACCOUNT("police_account"))) {
                policeAccountEdit.setText(preferenceManager.getPOLICE_ACCOUNT("police_account"));
            }
            if (!StringUtil.isNullOrEmpty(preferenceManager.getPOLICE_PASSWORD("police_password"))) {
                policePasswordEdit.setText(preferenceManager.getPOLICE_PASSWORD("police_password"));
            }
        }
    }

    /**
     * Returns false only when a user is logged in, server_net_id is "1", "2" or "3", and entry 1,
     * which saving makes active, does not match the stored server IP, port or web port. Any other
     * server_net_id value, or no login, returns true. The edit text is compared untrimmed against values saved
     * trimmed, so a stray trailing space counts as a change.
     */
    private boolean checkChang() {
        if (CheckLoginStateUtils.checkLoginState(preferenceManager)) {
            // Any other stored server_net_id skips the comparison and makes checkChang return
            // true.
            if (preferenceManager.getSERVERNETID("server_net_id").equals("1") ||
                    preferenceManager.getSERVERNETID("server_net_id").equals("2") ||
                    preferenceManager.getSERVERNETID("server_net_id").equals("3")) {
                if (!preferenceManager.getSERVERIP("server_ip").equals(net1IpEdit.getText().toString()) ||
                        !preferenceManager.getSERVERPORT("server_port").equals(net1PortEdit.getText().toString()) ||
                        !preferenceManager.getSERVERWEBPORT("server_web_port").equals(net1WebPortEdit.getText().toString())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Entry 1 is always written and made the active server. Entries 2 and 3 are written only when
     * all four of their fields are non-empty. The business and police values are written only for
     * JWT and QWT.
     */
    private void saveData() {
        if (transportSpinner.getSelectedItemPosition() == 0) {
            // Position 0 is "udp"; any other position, including 1, stores "tcp".
            preferenceManager.saveTRANSPORT("transport", "udp");
        } else {
            preferenceManager.saveTRANSPORT("transport", "tcp");
        }

        preferenceManager.saveNET1("net1", net1NameEdit.getText().toString().trim());
        preferenceManager.saveNET1_ADDRESS("net1_address", net1IpEdit.getText().toString().trim());
        preferenceManager.saveNET1_PORT("net1_port", net1PortEdit.getText().toString().trim());
        preferenceManager.saveNET1_WEBPORT("net1_web_port", net1WebPortEdit.getText().toString().trim());

        // Saving always makes entry 1 the active server: server_net_id becomes "1" and server_ip,
        // server_ip_name, server_port and server_web_port are copied from entry 1's fields.
        // checkChang reads these keys, so it has to run before this.
        preferenceManager.saveSERVERNETID("server_net_id", "1");
        preferenceManager.saveSERVERIP("server_ip", net1IpEdit.getText().toString().trim());
        preferenceManager.saveSERVERIP_NAME("server_ip_name",net1NameEdit.getText().toString().trim());
        preferenceManager.saveSERVERPORT("server_port", net1PortEdit.getText().toString().trim());
        preferenceManager.saveSERVERWEBPORT("server_web_port", net1WebPortEdit.getText().toString().trim());

        preferenceManager.saveVPN_ADDRESS("vpn_address", vpnIpEdit.getText().toString().trim());

        // Posts entry 1's trimmed values with id "1" on the default EventBus, so subscribers can
        // act on the new active server.
        NetworkModel event=new NetworkModel();
        event.setId("1");
        event.setAddress(net1IpEdit.getText().toString().trim());
        event.setPort(net1PortEdit.getText().toString().trim());
        event.setName(net1NameEdit.getText().toString().trim());
        event.setWebport(net1WebPortEdit.getText().toString().trim());
        EventBus.getDefault().post(event);

        // The emptiness check uses the untrimmed text. If any of the four fields is left empty,
        // nothing for entry 2 is written and the values stored earlier stay, so initView shows
        // them again next time.
        if (!StringUtil.isNullOrEmpty(net2NameEdit.getText().toString()) &&
                !StringUtil.isNullOrEmpty(net2IpEdit.getText().toString()) &&
                !StringUtil.isNullOrEmpty(net2PortEdit.getText().toString()) &&
                !StringUtil.isNullOrEmpty(net2WebPortEdit.getText().toString())) {
            preferenceManager.saveNET2("net2", net2NameEdit.getText().toString().trim());
            preferenceManager.saveNET2_ADDRESS("net2_address", net2IpEdit.getText().toString().trim());
            preferenceManager.saveNET2_PORT("net2_port", net2PortEdit.getText().toString().trim());
            preferenceManager.saveNET2_WEBPORT("net2_web_port", net2WebPortEdit.getText().toString().trim());
        }
        // Same rule as entry 2: a partly filled entry 3 leaves its stored values untouched.
        if (!StringUtil.isNullOrEmpty(net3NameEdit.getText().toString()) &&
                !StringUtil.isNullOrEmpty(net3IpEdit.getText().toString()) &&
                !StringUtil.isNullOrEmpty(net3PortEdit.getText().toString()) &&
                !StringUtil.isNullOrEmpty(net3WebPortEdit.getText().toString())) {
            preferenceManager.saveNET3("net3", net3NameEdit.getText().toString().trim());
            preferenceManager.saveNET3_ADDRESS("net3_address", net3IpEdit.getText().toString().trim());
            preferenceManager.saveNET3_PORT("net3_port", net3PortEdit.getText().toString().trim());
            preferenceManager.saveNET3_WEBPORT("net3_web_port", net3WebPortEdit.getText().toString().trim());
        }
        if(Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_JWT)||
                Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_QWT)) {
            // This comparison has to come before the four saves below; once they run, the stored
            // values equal the fields and no change would be seen. It compares untrimmed text with
            // values stored trimmed, so a trailing space also counts as a change.
            if(!preferenceManager.getNET_BUSINESS_ADDRESS("net_business_address").equals(businessIpEdit.getText().toString())||
                    !preferenceManager.getNET_BUSINESS_PORT("net_business_port").equals(businessPortEdit.getText().toString())||
                    !preferenceManager.getPOLICE_ACCOUNT("police_account").equals(policeAccountEdit.getText().toString())||
                    !preferenceManager.getPOLICE_PASSWORD("police_password").equals(policePasswordEdit.getText().toString())){
                // Posts a RollCallEvent with state 23 on the default EventBus when any business or
                // police value differs from what is stored.
                RollCallEvent rollCallEvent=new RollCallEvent();
                rollCallEvent.setState(23);
                EventBus.getDefault().post(rollCallEvent);
            }
            preferenceManager.saveNET_BUSINESS_ADDRESS("net_business_address", businessIpEdit.getText().toString().trim());
            preferenceManager.saveNET_BUSINESS_PORT("net_business_port", businessPortEdit.getText().toString().trim());
            preferenceManager.savePOLICE_ACCOUNT("police_account", policeAccountEdit.getText().toString().trim());
            preferenceManager.savePOLICE_PASSWORD("police_password", policePasswordEdit.getText().toString().trim());
        }
    }

    /**
     * Runs the checks in a fixed order; the first failure shows its toast and returns false, so
     * the user sees one message at a time. Entry 1's fields are required, while each field of
     * entries 2 and 3, the VPN IP and the business fields is checked only when it is non-empty.
     * For example, an entry 2 with only an IP filled passes here but is then skipped by saveData.
     */
    private boolean verification() {
        // An empty local IP address from NetUtils is treated as having no network, and saving is
        // refused.
        if (StringUtil.isNullOrEmpty(NetUtils.getIpAddress())) {
            MyToast.ToastShow(this, getResources().getString(R.string.toast_login_empty_network));
            return false;
        }
        if (StringUtil.isNullOrEmpty(net1NameEdit.getText().toString())) {
            MyToast.ToastShow(this, getResources().getString(R.string.toast_netsetting_empty_net_name));
            return false;
        }
        if (StringUtil.isNullOrEmpty(net1IpEdit.getText().toString())) {
            MyToast.ToastShow(this, getResources().getString(R.string.toast_netsetting_empty_server_ip));
            return false;
        }
        if (StringUtil.isNullOrEmpty(net1PortEdit.getText().toString())) {
            MyToast.ToastShow(this, getResources().getString(R.string.toast_netsetting_empty_server_port));
            return false;
        }
        if (StringUtil.isNullOrEmpty(net1WebPortEdit.getText().toString())) {
            MyToast.ToastShow(this, getResources().getString(R.string.toast_netsetting_empty_server_webport));
            return false;
        }
        // Format checks start only after all four entry 1 fields are known to be non-empty. Ports
        // are checked before web ports, and web ports before IPs.
        if (!MatchesUtils.isPort(net1PortEdit.getText().toString())) {
            MyToast.ToastShow(this, getResources().getString(R.string.toast_netsetting_incorrect_port_number));
            return false;
        }
        if (!StringUtil.isNullOrEmpty(net2PortEdit.getText().toString()) &&
                !MatchesUtils.isPort(net2PortEdit.getText().toString())) {
            MyToast.ToastShow(this, getResources().getString(R.string.toast_netsetting_incorrect_port_number));
            return false;
        }
        if (!StringUtil.isNullOrEmpty(net3PortEdit.getText().toString()) &&
                !MatchesUtils.isPort(net3PortEdit.getText().toString())) {
            MyToast.ToastShow(this, getResources().getString(R.string.toast_netsetting_incorrect_port_number));
            return false;
        }
        if (!MatchesUtils.isPort(net1WebPortEdit.getText().toString())) {
            MyToast.ToastShow(this, getResources().getString(R.string.toast_netsetting_incorrect_port_number));
            return false;
        }
        if (!StringUtil.isNullOrEmpty(net2WebPortEdit.getText().toString()) &&
                !MatchesUtils.isPort(net2WebPortEdit.getText().toString())) {
            MyToast.ToastShow(this, getResources().getString(R.string.toast_netsetting_incorrect_port_number));
            return false;
        }
        if (!StringUtil.isNullOrEmpty(net3WebPortEdit.getText().toString()) &&
                !MatchesUtils.isPort(net3WebPortEdit.getText().toString())) {
            MyToast.ToastShow(this, getResources().getString(R.string.toast_netsetting_incorrect_port_number));
            return false;
         }

        if (!MatchesUtils.isIp(net1IpEdit.getText().toString())) {
            MyToast.ToastShow(this, getResources().getString(R.string.toast_netsetting_incorrect_server_ip));
            return false;
        }
        if (!StringUtil.isNullOrEmpty(net2IpEdit.getText().toString()) &&
                !MatchesUtils.isIp(net2IpEdit.getText().toString())) {
            MyToast.ToastShow(this, getResources().getString(R.string.toast_netsetting_incorrect_server_ip));
            return false;
        }
        if (!StringUtil.isNullOrEmpty(net3IpEdit.getText().toString()) &&
                !MatchesUtils.isIp(net3IpEdit.getText().toString())) {
            MyToast.ToastShow(this, getResources().getString(R.string.toast_netsetting_incorrect_server_ip));
            return false;
        }
        // The VPN address is optional but must pass the same IP check when present.
        if (!StringUtil.isNullOrEmpty(vpnIpEdit.getText().toString()) &&
                !MatchesUtils.isIp(vpnIpEdit.getText().toString())) {
            MyToast.ToastShow(this, getResources().getString(R.string.toast_netsetting_incorrect_server_ip));
            return false;
        }
        // The business IP and port are optional and checked only in JWT and QWT. The police
        // account and password are not validated here.
        if(Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_JWT)||
                Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_QWT)){
            if (!StringUtil.isNullOrEmpty(businessIpEdit.getText().toString()) &&
                    !MatchesUtils.isIp(businessIpEdit.getText().toString())) {
                MyToast.ToastShow(this, getResources().getString(R.string.toast_netsetting_incorrect_server_ip));
                return false;
            }
            if (!StringUtil.isNullOrEmpty(businessPortEdit.getText().toString()) &&
                    !MatchesUtils.isPort(businessPortEdit.getText().toString())) {
                MyToast.ToastShow(this, getResources().getString(R.string.toast_netsetting_incorrect_port_number));
                return false;
            }
        }
        return true;
    }

    /**
     * setContentView must come before initView so that its findViewById calls find the views.
     * ImmersionBar sets dark status-bar text and fits the content to the system windows.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_netsetting);
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).init();
        initView();
    }


    @Override
    public void onClick(View v) {
        // Drops a click that FastClickUtil treats as a fast repeat, so one tap cannot save twice
        // or start LoginActivity twice.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        // A new CopyButtonLibrary is built on every tap and given the text view showing the device
        // identifier.
        if(v.getId() == R.id.net_device_unique_value_tx){
            //添加剪辑板
            CopyButtonLibrary copyButtonLibrary=new CopyButtonLibrary(getApplicationContext(), deviceUniqueValueText);
            copyButtonLibrary.init();
        }
        else if (v.getId() == R.id.base_content_title_save) {
            // Order matters: verification rejects bad input before anything is stored, and
            // checkChang reads the stored active server before saveData overwrites it.
            if (verification()) {
                if (checkChang()) {
                    // No active-server change for a logged-in user, or no login at all: save and
                    // close.
                    saveData();
                    finish();
                } else {
                    // The active server changed while logged in: remember-login is turned off and
                    // the stored user info is emptied before the UA is unregistered. The new
                    // settings are then saved and LoginActivity is started, and this branch does
                    // not call finish.
                    preferenceManager.saveRememberLogin(false);
                    preferenceManager.saveUserInfo("user_info", "");
                    if (xcUa != null) {
                        xcUa.unregister();
                    }
                    saveData();
                    Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        } else if (v.getId() == R.id.base_content_title_exit) {
            // Closes without saving, so any edits are discarded.
            finish();
        }
    }

    /**
     * Only calls through to the base class; the fields are not reloaded on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
