/*
 * Collects connection settings for one chosen device type, checks them, packs them into JSON and
 * hands them to a product module. initView reads productName and productModel from the launching
 * intent, reduces the model to one of four names and shows only that type's input panel. Pressing
 * next runs configModelInfo, which checks the visible panel's fields in order, builds the matching
 * bean and stores mac, devName, model and extendInfo in fields. jumpProductModule then picks the
 * target screen from model, passes those values in a Bundle and closes this screen.
 */
package com.fenrinia.paramconfig;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_use_info.bean.LCS_5201AddDeviceBean;
import com.fenrinia.lib_use_info.bean.XC_9000AddDeviceBean;
import com.fenrinia.lib_use_info.bean.XC_9038AddDeviceBean;
import com.fenrinia.lib_use_info.bean.XC_AccessAddDeviceBean;
import com.fenrinia.lib_view.OnCustomClickListener;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.paramconfig.adapter.DeviceAddAdapter;
import com.fenrinia.lib_common.utils.StringUtil;

public class DeviceAddDetailActivity extends BaseActivity implements View.OnClickListener {
    private final static String TAG = "DeviceAddDetailActivity";
    private TextView back;
    private TextView title;
    private RelativeLayout base_content_title;
    private LinearLayout device_add_xc9000;
    private LinearLayout device_add_xc9038;
    private LinearLayout device_add_lcs5201;
    private LinearLayout device_add_xcaccess;
    /**
     * Both start empty, but initView replaces them with the intent extras; productModel is then
     * rewritten to a fixed name, which configModelInfo compares with equals.
     */
    private String productName = "";
    private String productModel = "";
    private EditText add_xc9000_ip;
    private EditText add_xc9000_port;
    private EditText add_xc9000_username;
    private EditText add_xc9000_userpassword;
    private EditText add_xc9000_mac;
    private EditText add_xc9038_ip;
    private EditText add_xc9038_port;
    private EditText add_xc9038_wifiname;
    private EditText add_xc9038_wifipassword;
    private EditText add_xc9038_mac;
    private EditText add_lcs5201_ip;
    private EditText add_lcs5201_port;
    private EditText add_lcs5201_username;
    private EditText add_lcs5201_userpassword;
    private EditText add_lcs5201_mac;
    private EditText add_xcaccess_ip;
    private EditText add_xcaccess_port;
    private Button device_add_next;
    private DeviceAddAdapter deviceAddAdapter;

    /**
     * Written by configModelInfo and read only when it builds the Bundle; if productModel matches
     * none of the four names they are never assigned and stay null.
     */
    private String mac;
    private String devName;
    private String model;
    private String extendInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_add_detail;
    }

    @Override
    protected void initView() {
        back = findViewById(R.id.base_content_title_center_exit);
        title = findViewById(R.id.base_content_title_center_name);
        base_content_title = findViewById(R.id.device_add_title);
        device_add_xc9000 = findViewById(R.id.device_add_xc9000);
        device_add_xc9038 = findViewById(R.id.device_add_xc9038);
        device_add_lcs5201 = findViewById(R.id.device_add_lcs5201);
        device_add_xcaccess = findViewById(R.id.device_add_xcaccess);
        add_xc9000_ip = findViewById(R.id.add_xc9000_ip);
        add_xc9000_port = findViewById(R.id.add_xc9000_port);
        add_xc9000_username = findViewById(R.id.add_xc9000_username);
        add_xc9000_userpassword = findViewById(R.id.add_xc9000_userpassword);
        add_xc9000_mac = findViewById(R.id.add_xc9000_mac);
        add_xc9038_ip = findViewById(R.id.add_xc9038_ip);
        add_xc9038_port = findViewById(R.id.add_xc9038_port);
        add_xc9038_wifiname = findViewById(R.id.add_xc9038_wifiname);
        add_xc9038_wifipassword = findViewById(R.id.add_xc9038_wifipassword);
        add_xc9038_mac = findViewById(R.id.add_xc9038_mac);
        add_lcs5201_ip = findViewById(R.id.add_lcs5201_ip);
        add_lcs5201_port = findViewById(R.id.add_lcs5201_port);
        add_lcs5201_username = findViewById(R.id.add_lcs5201_username);
        add_lcs5201_userpassword = findViewById(R.id.add_lcs5201_userpassword);
        add_lcs5201_mac = findViewById(R.id.add_lcs5201_mac);
        add_xcaccess_ip = findViewById(R.id.add_xcaccess_ip);
        add_xcaccess_port = findViewById(R.id.add_xcaccess_port);
        device_add_next = findViewById(R.id.device_add_next);
        base_content_title.setBackgroundColor(getResources().getColor(R.color.white));
        // DeviceAddManullyActivity puts both extras; productModel must be present, because the
        // checks below call contains on it.
        productName = getIntent().getStringExtra("productName");
        productModel = getIntent().getStringExtra("productModel");
        Log.d(TAG, "initView: productName=" + productName + ",productModel=" + productModel);
        title.setText(productName);
        // contains lets the raw model carry text before or after the name, and the branch then
        // replaces it with the bare name. If nothing matches, no panel is made visible here and
        // productModel keeps the raw text.
        if (productModel.contains("XC-9038N")) {
            productModel = "XC-9038N";
            device_add_xc9038.setVisibility(View.VISIBLE);
        } else if (productModel.contains("XC-9000")) {
            productModel = "XC-9000";
            device_add_xc9000.setVisibility(View.VISIBLE);
        } else if (productModel.contains("LCS-5201A")) {
            productModel = "LCS-5201A";
            device_add_lcs5201.setVisibility(View.VISIBLE);
        } else if (productModel.contains("XC-Access")) {
            productModel = "XC-Access";
            device_add_xcaccess.setVisibility(View.VISIBLE);
        }
        // One listener serves both the back arrow and the next button, dispatching on the view id.
        onCustomClickListener = new OnCustomClickListener(view -> {
            switch (view.getId()) {
                case R.id.base_content_title_center_exit:
                    finish();
                    break;
                case R.id.device_add_next:
                    configModelInfo();
                    break;
            }
        });
        back.setOnClickListener(onCustomClickListener);
        device_add_next.setOnClickListener(onCustomClickListener);
    }

    /**
     * Checks the fields of the panel chosen by productModel and, only if all pass, builds a JSON
     * payload and calls jumpProductModule. Each failed check shows a toast and returns, so no
     * screen is opened and this one stays open.
     */
    private void configModelInfo() {
        // For example, this branch sets model to "APP-XC-9038N", which jumpProductModule maps to
        // the PAELibStartUp action.
        if (productModel.equals("XC-9038N")) {
            // Read before the checks, but only used once every check below has passed.
            mac = add_xc9038_mac.getText().toString().trim();
            devName = productName;
            model = "APP-" + productModel;
            // Checks run in a fixed order: IP, port, Wi-Fi name, Wi-Fi password, MAC. Only the
            // first failure is reported, with the IP or port message or the shared empty-field
            // message.
            if (StringUtil.checkIpaddr(add_xc9038_ip.getText().toString().trim())) {
                // The trimmed port text is checked with the bounds 65535 and 0 passed here.
                if (StringUtil.checkNumber(add_xc9038_port.getText().toString().trim(), 65535, 0)) {
                    if (!StringUtil.isNullOrEmpty(add_xc9038_wifiname.getText().toString().trim())) {
                        if (!StringUtil.isNullOrEmpty(add_xc9038_wifipassword.getText().toString().trim())) {
                            if (!StringUtil.isNullOrEmpty(add_xc9038_mac.getText().toString().trim())) {
                                XC_9038AddDeviceBean hostBeanModel = new XC_9038AddDeviceBean();
                                hostBeanModel.setDev_mac(mac);
                                hostBeanModel.setDev_type(productModel);
                                // Every branch sets function_num to "1" and stores the port as
                                // text, not as a number.
                                hostBeanModel.setFunction_num("1");
                                hostBeanModel.setHost_ip(add_xc9038_ip.getText().toString().trim());
                                hostBeanModel.setHost_port(add_xc9038_port.getText().toString().trim());
                                hostBeanModel.setWifi_ssid(add_xc9038_wifiname.getText().toString().trim());
                                hostBeanModel.setWifi_password(add_xc9038_wifipassword.getText().toString().trim());
                                // The serialized bean travels as the extendInfo extra; this type
                                // carries Wi-Fi credentials where the other types carry a username
                                // and password.
                                extendInfo = JsonUtils.objectToJson(hostBeanModel);
                            } else {
                                ToastShowUtils.showErroInfo(getResources().getString(R.string.toast_view_empty_erro));
                                return;
                            }
                        } else {
                            ToastShowUtils.showErroInfo(getResources().getString(R.string.toast_view_empty_erro));
                            return;
                        }
                    } else {
                        ToastShowUtils.showErroInfo(getResources().getString(R.string.toast_view_empty_erro));
                        return;
                    }
                } else {
                    ToastShowUtils.showErroInfo(getResources().getString(R.string.toast_view_port_erro));
                    return;
                }
            } else {
                ToastShowUtils.showErroInfo(getResources().getString(R.string.toast_view_ip_erro));
                return;
            }


        } else if (productModel.equals("XC-9000")) {
            mac = add_xc9000_mac.getText().toString().trim();
            devName = productName;
            model = "APP-" + productModel;
            // Same check order as the XC-9038N branch, with username and user password in place of
            // the Wi-Fi fields.
            if (StringUtil.checkIpaddr(add_xc9000_ip.getText().toString().trim())) {
                if (StringUtil.checkNumber(add_xc9000_port.getText().toString().trim(), 65535, 0)) {
                    if (!StringUtil.isNullOrEmpty(add_xc9000_username.getText().toString().trim())) {
                        if (!StringUtil.isNullOrEmpty(add_xc9000_userpassword.getText().toString().trim())) {
                            if (!StringUtil.isNullOrEmpty(add_xc9000_mac.getText().toString().trim())) {
                                XC_9000AddDeviceBean hostBeanModel = new XC_9000AddDeviceBean();
                                hostBeanModel.setDev_mac(mac);
                                hostBeanModel.setDev_type(productModel);
                                hostBeanModel.setFunction_num("1");
                                hostBeanModel.setHost_ip(add_xc9000_ip.getText().toString().trim());
                                hostBeanModel.setHost_port(add_xc9000_port.getText().toString().trim());
                                hostBeanModel.setUsername(add_xc9000_username.getText().toString().trim());
                                hostBeanModel.setUserpassword(add_xc9000_userpassword.getText().toString().trim());
                                extendInfo = JsonUtils.objectToJson(hostBeanModel);
                            } else {
                                ToastShowUtils.showErroInfo(getResources().getString(R.string.toast_view_empty_erro));
                                return;
                            }
                        } else {
                            ToastShowUtils.showErroInfo(getResources().getString(R.string.toast_view_empty_erro));
                            return;
                        }
                    } else {
                        ToastShowUtils.showErroInfo(getResources().getString(R.string.toast_view_empty_erro));
                        return;
                    }
                } else {
                    ToastShowUtils.showErroInfo(getResources().getString(R.string.toast_view_port_erro));
                    return;
                }
            } else {
                ToastShowUtils.showErroInfo(getResources().getString(R.string.toast_view_ip_erro));
                return;
            }

        } else if (productModel.equals("LCS-5201A")) {
            mac = add_lcs5201_mac.getText().toString().trim();
            devName = productName;
            model = "APP-" + productModel;
            // Field set and check order match the XC-9000 branch; only the bean class differs.
            if (StringUtil.checkIpaddr(add_lcs5201_ip.getText().toString().trim())) {
                if (StringUtil.checkNumber(add_lcs5201_port.getText().toString().trim(), 65535, 0)) {
                    if (!StringUtil.isNullOrEmpty(add_lcs5201_username.getText().toString().trim())) {
                        if (!StringUtil.isNullOrEmpty(add_lcs5201_userpassword.getText().toString().trim())) {
                            if (!StringUtil.isNullOrEmpty(add_lcs5201_mac.getText().toString().trim())) {
                                LCS_5201AddDeviceBean hostBeanModel = new LCS_5201AddDeviceBean();
                                hostBeanModel.setDev_mac(mac);
                                hostBeanModel.setDev_type(productModel);
                                hostBeanModel.setFunction_num("1");
                                hostBeanModel.setHost_ip(add_lcs5201_ip.getText().toString().trim());
                                hostBeanModel.setHost_port(add_lcs5201_port.getText().toString().trim());
                                hostBeanModel.setUsername(add_lcs5201_username.getText().toString().trim());
                                hostBeanModel.setUserpassword(add_lcs5201_userpassword.getText().toString().trim());
                                extendInfo = JsonUtils.objectToJson(hostBeanModel);
                            } else {
                                ToastShowUtils.showErroInfo(getResources().getString(R.string.toast_view_empty_erro));
                                return;
                            }
                        } else {
                            ToastShowUtils.showErroInfo(getResources().getString(R.string.toast_view_empty_erro));
                            return;
                        }
                    } else {
                        ToastShowUtils.showErroInfo(getResources().getString(R.string.toast_view_empty_erro));
                        return;
                    }
                } else {
                    ToastShowUtils.showErroInfo(getResources().getString(R.string.toast_view_port_erro));
                    return;
                }
            } else {
                ToastShowUtils.showErroInfo(getResources().getString(R.string.toast_view_ip_erro));
                return;
            }

        } else if (productModel.equals("XC-Access")) {
            mac = add_xcaccess_ip.getText().toString().trim() + ":" + add_xcaccess_port.getText().toString().trim();
            devName = productName;
            model = "APP-" + productModel;
            // Only IP and port are checked, as this panel has no other fields.
            if (StringUtil.checkIpaddr(add_xcaccess_ip.getText().toString().trim())) {
                if (StringUtil.checkNumber(add_xcaccess_port.getText().toString().trim(), 65535, 0)) {
                    XC_AccessAddDeviceBean hostBeanModel = new XC_AccessAddDeviceBean();
                    hostBeanModel.setDev_mac(mac);
                    hostBeanModel.setDev_type(productModel);
                    hostBeanModel.setFunction_num("1");
                    hostBeanModel.setHost_ip(add_xcaccess_ip.getText().toString().trim());
                    hostBeanModel.setHost_port(add_xcaccess_port.getText().toString().trim());
                    extendInfo = JsonUtils.objectToJson(hostBeanModel);
                } else {
                    ToastShowUtils.showErroInfo(getResources().getString(R.string.toast_view_port_erro));
                    return;
                }
            } else {
                ToastShowUtils.showErroInfo(getResources().getString(R.string.toast_view_ip_erro));
                return;
            }

        }
        // Reached only after a branch passes all its checks, or when productModel matched none of
        // the four names, in which case mac, devName, extendInfo and model are all null.
        Bundle bundle = new Bundle();
        bundle.putString("mac", mac);
        bundle.putString("devName", devName);
        bundle.putString("extendInfo", extendInfo);
        // model is "APP-" plus the model name, which jumpProductModule matches after uppercasing.
        jumpProductModule(model, bundle);
    }

    /**
     * 根据型号跳转到对应产品模块
     *
     * @param model  应用模块名
     * @param bundle 传递数据
     */
    private void jumpProductModule(String model, Bundle bundle) {
        // A null model returns before finish, so this screen stays open.
        if (model == null) {
            return;
        }
        Intent intent;
        // Uppercasing is why the access case is spelled "APP-XC-ACCESS": "APP-XC-Access" becomes
        // that before matching.
        switch (model.toUpperCase()) {
            case "APP-XC-9038N":
                try {
                    // Implicit intent resolved by its action string, so the target is whichever
                    // component declares that action; if none does, the exception is caught and
                    // printed.
                    intent = new Intent("com.fenrinia.action.PAELibStartUp");
                    if (bundle != null) {
                        intent.putExtras(bundle);
                    }
                    startActivity(intent, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "APP-XC-9000":
                try {
                    // Only this type opens a screen in this package, by explicit class.
                    intent = new Intent(getBaseContext(), WebStationActivity.class);
                    if (bundle != null) {
                        intent.putExtras(bundle);
                    }
                    startActivity(intent, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "APP-LCS-5201A":
                try {
                    intent = new Intent("com.fenrinia.action.LCS5201ALibStartUp");
                    if (bundle != null) {
                        intent.putExtras(bundle);
                    }
                    startActivity(intent, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "APP-XC-ACCESS":
                try {
                    intent = new Intent("com.fenrinia.action.XCAccessLibStartUp");
                    if (bundle != null) {
                        intent.putExtras(bundle);
                    }
                    startActivity(intent, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        // Runs for every non-null model, even when the launch threw or the model matched no case,
        // so this screen closes here in all those cases.
        finish();

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void initData() {

    }

    /**
     * Created in initView and shared by the back and next buttons.
     */
    private OnCustomClickListener onCustomClickListener;

}
