/*
 * Lets the user edit and store the main server address and the settings of the upgrade-package
 * server. When the screen is created, initView fills the fields from preferenceManager. On save,
 * every field is checked first. Only when all checks pass are the values written back, and the
 * joined host is also handed to the NetworkData singleton. A failed check shows a toast and keeps
 * the screen open with the typed text intact.
 */
package com.fenrinia.xc_9038mobile.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.api.NetworkData;
import com.fenrinia.xc_9038mobile.ui.base.BaseActivity;
import com.fenrinia.xc_9038mobile.utils.FastClickUtil;
import com.fenrinia.xc_9038mobile.utils.MyToast;
import com.fenrinia.lib_common.utils.StringUtil;

public class NetConfigActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "NetConfigActivity";


    private EditText netconfig_ip;
    private EditText netconfig_port;
    private EditText netconfig_update_ip;
    private EditText netconfig_update_port;
    private EditText netconfig_update_user_name;
    private EditText netconfig_update_user_password;
    private TextView title_exit;
    private TextView title_name;
    private TextView title_save;
    private RelativeLayout about_title;

    /**
     * host holds the stored "ip:port" form, and ip and port hold its two halves; all three are
     * reused by initView and the save branch of onClick.
     */
    private  String host;
    private  String ip;
    private  String port;
    private  String  updateIp;
    private  String  updatePort;
    private  String  updateUserName;
    private  String  updateUserPassword;
    /**
     * 初始化
     * */
    private void initView () {
        title_exit =  (TextView)findViewById(R.id.base_content_title_center_exit);
        title_name =  (TextView)findViewById(R.id.base_content_title_center_name);
        title_save =  (TextView)findViewById(R.id.base_content_title_center_save);
        about_title =  (RelativeLayout)findViewById(R.id.about_title);
        netconfig_ip = (EditText)findViewById(R.id.netconfig_ip);
        netconfig_port = (EditText)findViewById(R.id.netconfig_port);
        netconfig_update_ip = (EditText)findViewById(R.id.netconfig_update_ip);
        netconfig_update_port = (EditText)findViewById(R.id.netconfig_update_port);
        netconfig_update_user_name = (EditText)findViewById(R.id.netconfig_update_user_name);
        netconfig_update_user_password= (EditText)findViewById(R.id.netconfig_update_user_password);

        title_exit.setOnClickListener(this);
        title_save.setOnClickListener(this);

        title_name.setText(getResources().getString(R.string.mine_net_config));
        title_name.setTextColor(getResources().getColor(R.color.text_black_3d));
        title_save.setText(getResources().getString(R.string.save));


        if (!StringUtil.isNullOrEmpty(preferenceManager.getWIFIHOST("wifihost"))) {

            host = preferenceManager.getWIFIHOST("wifihost");
            if (host.contains(":")){
                ip = host.split(":")[0];
                port = host.split(":")[1];
                netconfig_ip.setText(ip);
                netconfig_port.setText(port);
            }
        }
        //升级包地址
        netconfig_update_ip.setText(preferenceManager.getNET_UPDATE_IP("net_update_ip"));
        // The upgrade port, user name and password, like the upgrade IP above, are shown exactly
        // as stored, with no splitting or checking on load.
        netconfig_update_port.setText(preferenceManager.getNET_UPDATE_PORT("net_update_port"));
        netconfig_update_user_name.setText(preferenceManager.getNET_UPDATE_USER_NAME("net_update_user_name"));
        netconfig_update_user_password.setText(preferenceManager.getNET_UPDATE_USER_PASSWORD("net_update_user_password"));
    }

    @Override
    public void onClick(View view) {
        // A second tap that FastClickUtil counts as too fast is dropped, so one press saves or
        // exits only once.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {

            case R.id.base_content_title_center_exit:
                finish();
                break;
            case R.id.base_content_title_center_save:
                // The main IP and port are always checked, unlike the upgrade values below. The
                // port goes through checkNumber with 65535 and 0 as the bounds passed.
                ip = netconfig_ip.getText().toString().trim();
                port = netconfig_port.getText().toString().trim();
                if (!StringUtil.checkIpaddr(ip)) {
                    MyToast.ToastShow(getResources().getString(R.string.netconfig_ip_erro));
                    return;
                }
                if (!StringUtil.checkNumber(port, 65535, 0)) {
                    MyToast.ToastShow(getResources().getString(R.string.netconfig_port_erro));
                    return;
                }
                //升级包地址
                updateIp = netconfig_update_ip.getText().toString().trim();
                updatePort = netconfig_update_port.getText().toString().trim();
                updateUserName = netconfig_update_user_name.getText().toString().trim();
                updateUserPassword = netconfig_update_user_password.getText().toString().trim();
                // The upgrade IP and port may be left blank. They are checked only when something
                // was typed, so a blank value passes and is saved as blank.
                if (!StringUtil.isNullOrEmpty(updateIp) && !StringUtil.checkIpaddr(updateIp)) {
                    MyToast.ToastShow(getResources().getString(R.string.netconfig_ip_erro));
                    return;
                }
                if (!StringUtil.isNullOrEmpty(updatePort) && !StringUtil.checkNumber(updatePort, 65535, 0)) {
                    MyToast.ToastShow(getResources().getString(R.string.netconfig_port_erro));
                    return;
                }

                // User name and password are required on every save, even when the upgrade IP and
                // port are blank.
                if (StringUtil.isNullOrEmpty(updateUserName) || StringUtil.isNullOrEmpty(updateUserPassword)) {
                    MyToast.ToastShow(getResources().getString(R.string.netconfig_user_info_empty));
                    return;
                }

                host = ip + ":" + port;
                preferenceManager.saveWIFIHOST("wifihost", host);
                // The new host is set on the shared NetworkData instance as well as in the
                // preference, so that instance holds the saved value too.
                NetworkData.getInstance().setHost(host);
                //升级包地址
                preferenceManager.saveNET_UPDATE_IP("net_update_ip", updateIp);
                preferenceManager.saveNET_UPDATE_PORT("net_update_port", updatePort);
                preferenceManager.saveNET_UPDATE_USER_NAME("net_update_user_name", updateUserName);
                preferenceManager.saveNET_UPDATE_USER_PASSWORD("net_update_user_password", updateUserPassword);

                finish();
                break;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because its findViewById calls look up views in
        // this layout.
        setContentView(R.layout.activity_netconfig);
        initView();
    }


}
