/*
 * Shows a two-column grid of tool entries and opens the screen, web page or scan dialog for the
 * tool that is tapped. A tap with no token opens login. IP config, instructions, firmware and
 * fault center also pass through permissionApply. When a permission is missing,
 * checkPermissionApply asks the server about the application status. Depending on the answer, it
 * either shows the apply dialog or calls checkUserLevel, which refreshes moduleType and then opens
 * the tool or shows the dialog. The voLogin snapshot decides when onResume rebuilds the list and
 * gates the permission checks. The scan dialog uses the same put-off dismissal through the
 * scanDialog field.
 */
package com.fenrinia.nctapp.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.base.BaseFragment;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_use_info.api.NetApiConstant;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_use_info.bean.VoLogin;
import com.fenrinia.lib_use_info.utils.UserClickModularUtils;
import com.fenrinia.lib_view.activity.ScanCodeDialogFragment;
import com.fenrinia.lib_view.activity.WebActivity;
import com.fenrinia.lib_view.activity.ScanCallbackUtils;
import com.fenrinia.lib_view.dialog.TipsInfoDialog;
import com.fenrinia.lib_view.dialog.WaitDialog;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.adapter.ToolsPageAdapter;
import com.fenrinia.nctapp.databinding.FragmentToolsBinding;
import com.fenrinia.nctapp.model.CodeTextManager;
import com.fenrinia.nctapp.ui.FirmwareListActivity;
import com.fenrinia.nctapp.ui.IpConfigActivity;
import com.fenrinia.nctapp.ui.LocalInstructionsActivity;
import com.fenrinia.nctapp.ui.ParamPresetListActivity;
import com.fenrinia.nctapp.ui.PermissionApplyActivity;
import com.fenrinia.nctapp.ui.ProductListActivity;
import com.fenrinia.nctapp.ui.ServerLoginActivity;
import com.fenrinia.nctapp.ui.view.ToolsSpaceDecoration;
import com.fenrinia.sdk_userinfo.ui.LoginActivity;
import com.fenrinia.sdk_userinfo.ui.LogisticsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class ToolsFragment extends BaseFragment implements View.OnClickListener {
    private  final static String TAG = "ToolsFragment";
    private FragmentToolsBinding binding;
    /**
     * Snapshot of the cached login object taken in updateToolsList. onResume compares it by
     * reference, and while it is null permissionApply blocks every gated tool.
     */
    private VoLogin voLogin;
    /**
     * Null until the first updateToolsList, so the first onResume always builds the list.
     */
    private ToolsPageAdapter adapter;
    /**
     * Holds a scan dialog only while its dismissal is put off until onResume.
     */
    private ScanCodeDialogFragment scanDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tools;
    }

    @Override
    protected void initView() {
        binding = FragmentToolsBinding.bind(getView());
        binding.ivScan.setOnClickListener(this);
        binding.rvTools.setLayoutManager(new GridLayoutManager(getContext(),2));

        binding.rvTools.addItemDecoration(new ToolsSpaceDecoration());
    }

    /**
     * Nothing is loaded here, because onResume builds the tool list so that it matches the current
     * login.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick()) return;
        // Any click, including the scan icon, is blocked until a token exists, and login is opened
        // instead.
        if (TextUtils.isEmpty(NetCacheManage.getInstance().getToken())) {
            LoginActivity.startUpLogin(getContext());
            return;
        }
        switch (v.getId()){
            case R.id.iv_scan:
                doScan();
                // The click code is recorded after the dialog has been shown.
                UserClickModularUtils.getInstance().saveUserClickModular("21000");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        // This is a reference comparison. A replaced VoLogin object triggers a rebuild, but
        // changes to the same object, such as setModuleType in checkUserLevel, do not.
        if (voLogin != NetCacheManage.getInstance().getVoLogin() ||
                adapter == null) {
            updateToolsList();
        }
        if(scanDialog != null){
            scanDialog.dismiss();
            scanDialog = null;
        }
    }

    private void updateToolsList(){
        Log.d(TAG, "updateToolsList: ");
        // The snapshot is taken before the list is built, so the next onResume compares against
        // the object this list was built for.
        voLogin = NetCacheManage.getInstance().getVoLogin();
        List<Integer> toolIds = new ArrayList<>();

        // tool types: 1 ip config, 2 instructions, 3 firmware, 4 scan, 5 logistics,
        // 6 fault center, 7 cloud account, 8 server login, 9 parameter presets
        toolIds.add(ToolsPageAdapter.TOOL_SCAN);

        // The order of adds is the display order, and clicks map back through
        // toolIds.get(position). For example, position 3 is TOOL_ORDER_INQUIRY, because scan is at
        // 0 and IP config is at 1.
        toolIds.add(ToolsPageAdapter.TOOL_IPCONFIG);
        toolIds.add(ToolsPageAdapter.TOOL_INSTRUCTIONS);
        toolIds.add(ToolsPageAdapter.TOOL_ORDER_INQUIRY);
        toolIds.add(ToolsPageAdapter.TOOL_FIRMWARE_DOWN);
        toolIds.add(ToolsPageAdapter.TOOL_FAULT_CENTER);
        toolIds.add(ToolsPageAdapter.TOOL_CLOUD_IOT);
        toolIds.add(ToolsPageAdapter.TOOL_WISDOM_LINK);

        toolIds.add(ToolsPageAdapter.TOOL_PARAM_PRESET);

        adapter = new ToolsPageAdapter(getContext(),toolIds);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                if (FastClickUtil.isFastDoubleClick()) return;
                // The token is checked again on each tap, because it can be cleared after the list
                // was built.
                if (TextUtils.isEmpty(NetCacheManage.getInstance().getToken())) {
                    LoginActivity.startUpLogin(getContext());
                    return;
                }
                Intent intent;
                switch (toolIds.get(position)){
                    case ToolsPageAdapter.TOOL_SCAN:
                        UserClickModularUtils.getInstance().saveUserClickModular("22000");
                        doScan();
                        break;
                    case ToolsPageAdapter.TOOL_IPCONFIG:
                        // permissionApply returns true when the tool must not open, so the click
                        // code and the screen change happen only on false.
                        if (!permissionApply(ToolsPageAdapter.TOOL_IPCONFIG)) {
                            UserClickModularUtils.getInstance().saveUserClickModular("23000");
                            getAttachActivity().jumpActivity(IpConfigActivity.class);
                        }
                        break;
                    case ToolsPageAdapter.TOOL_ORDER_INQUIRY:
                        UserClickModularUtils.getInstance().saveUserClickModular("26000");
                        intent = new Intent(getAttachActivity(), LogisticsActivity.class);
                        getAttachActivity().startActivity(intent);
                        break;
                    case ToolsPageAdapter.TOOL_FIRMWARE_DOWN:
                        if (!permissionApply(ToolsPageAdapter.TOOL_FIRMWARE_DOWN)) {
                            UserClickModularUtils.getInstance().saveUserClickModular("25000");
                            intent = new Intent(getActivity(),FirmwareListActivity.class);
                            getAttachActivity().jumpActivity(intent);
                        }
                        break;
                    case ToolsPageAdapter.TOOL_INSTRUCTIONS:
                        if (!permissionApply(ToolsPageAdapter.TOOL_INSTRUCTIONS)) {
                            UserClickModularUtils.getInstance().saveUserClickModular("24000");
                            ProductListActivity.start(getAttachActivity(),ProductListActivity.PAGE_TYPE_SYNOPSIS);
                        }
                        break;
                    case ToolsPageAdapter.TOOL_FAULT_CENTER:
                        // jumpFaultCenter records its own click code, so this path and the later
                        // one in checkUserLevel both record it.
                        if (!permissionApply(ToolsPageAdapter.TOOL_FAULT_CENTER)) {
                            jumpFaultCenter();
                        }
                        break;
                    case ToolsPageAdapter.TOOL_PARAM_PRESET:
                        UserClickModularUtils.getInstance().saveUserClickModular("210000");
                        ParamPresetListActivity.start(getAttachActivity());
                        break;
                    case ToolsPageAdapter.TOOL_WISDOM_LINK:
                        UserClickModularUtils.getInstance().saveUserClickModular("29000");
                        ServerLoginActivity.start(getAttachActivity(),null);
                        break;
                    case ToolsPageAdapter.TOOL_CLOUD_IOT:
                        // No permission check is made here. The click code is recorded only after
                        // the account request succeeds.
                        getBindCloudAccount();
                        break;
                    default:
                        break;
                }
            }
        });
        binding.rvTools.setAdapter(adapter);
    }

    private void doScan(){
        ScanCodeDialogFragment scanDialog = new ScanCodeDialogFragment(0);
        scanDialog.setFilter(false);
        scanDialog.show(getParentFragmentManager(), "ScanCodedialog");
        // Adds a right-hand button whose press is handled in onRightClick.
        scanDialog.setRight(getString(R.string.local_instructions));
        scanDialog.setOnScanCallback(new ScanCodeDialogFragment.OnScanCallback() {
            @Override
            public void onResult(String text) {
                Log.d(TAG, "onResult: --->"+text);
                CodeTextManager.getInstance().decodeMessage(getAttachActivity(),text);
                scanDialog.setPauseScan(false);
                try {
                    if (!getParentFragmentManager().isStateSaved()){
                        scanDialog.dismiss();
                    }else {
                        // dismissed later in onResume once state can be changed again
                        ToolsFragment.this.scanDialog = scanDialog;
                    }
                }catch (Exception e){
                    Log.e(TAG, "onResult: ", e);
                }
            }

            @Override
            public void onRightClick() {
                // Opens local instructions, then unpauses scanning and dismisses the dialog
                // directly.
                getAttachActivity().jumpActivity(LocalInstructionsActivity.class);
                scanDialog.setPauseScan(false);
                scanDialog.dismiss();
            }

            @Override
            public void onDismissCallback() {
                ScanCallbackUtils.notifyDismiss(this);
            }

        });
    }

    /**
     * Checks the permission the given tool needs and starts the apply check if it is missing.
     * @return true if the tool must not be opened now
     */
    private boolean permissionApply(int toolType){
        // Without a login snapshot every tool that reaches this method is blocked, and no server
        // check is started.
        if (voLogin == null) return true;
        // Tool types without a case here fall through to false and open without a check. The
        // permission codes passed on are 3, 2, 4 and 7 in case order.
        switch (toolType){
            case ToolsPageAdapter.TOOL_IPCONFIG:
                if (!NetCacheManage.getInstance().checkPermission(3)){
                    checkPermissionApply(3,toolType);
                    return true;
                }
                break;
            case ToolsPageAdapter.TOOL_INSTRUCTIONS:
                if (!NetCacheManage.getInstance().checkPermission(2)){
                    checkPermissionApply(2,toolType);
                    return true;
                }
                break;
            case ToolsPageAdapter.TOOL_FIRMWARE_DOWN:
                if (!NetCacheManage.getInstance().checkPermission(4)){
                    checkPermissionApply(4,toolType);
                    return true;
                }
                break;
            case ToolsPageAdapter.TOOL_FAULT_CENTER:
                if (!NetCacheManage.getInstance().checkPermission(7)){
                    checkPermissionApply(7,toolType);
                    return true;
                }
                break;
        }
        return false;
    }

    private void checkPermissionApply(int permissionCode,int toolType){
        String token = NetCacheManage.getInstance().getToken();
        // When there is no token the method does nothing and shows no message.
        if (token != null){
            UserNetApi.getInstance().checkUserApply(token, permissionCode, new VoBaseCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtils.e(TAG,"checkUserApply onError: ",e);
                    VoBaseCallback.error2Toast(getContext(),e);
                }

                @Override
                public void onResponse(VoBase response, int id) {
                    if (response != null){
                        // Status "113" goes straight to the apply dialog. For status "100" the
                        // data field decides the outcome. Any other status, or a null response,
                        // ends in the status toast.
                        if ("113".equals(response.getStatus())){
                            showApplyDialog(permissionCode,toolType);
                            return;
                        }else if ("100".equals(response.getStatus())){
                            String data = response.getData();
                            // Data "0" only shows a toast, "2" shows a toast and then the apply
                            // dialog, and "1" calls checkUserLevel. Any other data value returns
                            // silently.
                            if ("0".equals(data)){
                                ToastShowUtils.show(R.string.permission_applying);
                            }else if ("2".equals(data)){
                                ToastShowUtils.show(R.string.permission_fail);
                                showApplyDialog(permissionCode,toolType);
                            }else if ("1".equals(data)){
                                checkUserLevel(permissionCode,toolType);
                            }
                            return;
                        }
                    }
                    VoBaseCallback.status2Toast(getContext(),response);
                }
            });
        }
    }

    private void checkUserLevel(int permissionCode,int toolType){
        String token = NetCacheManage.getInstance().getToken();
        if (token != null){
            // Fetches the user's level, stores its moduleType on the cached login, then runs
            // checkPermission again with the same code.
            UserNetApi.getInstance().checkUserLevel(token, new VoBaseCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtils.e(TAG,"checkUserLevel onError: ",e);
                    VoBaseCallback.error2Toast(getContext(),e);
                }

                @Override
                public void onResponse(VoBase response, int id) {
                    if (response != null && "100".equals(response.getStatus())){
                        String data = response.getData();
                        try {
                            // new JSONObject throws on null or invalid data. That is caught and
                            // printed, and the return below still skips the status toast.
                            JSONObject jsonObject = new JSONObject(data);
                            // A missing key gives an empty moduleType.
                            String moduleType = jsonObject.optString("moduleType", "");
                            VoLogin voLogin = NetCacheManage.getInstance().getVoLogin();
                            if (voLogin!=null){
                                // This changes the cached object in place, which is the one the
                                // voLogin field may hold, so onResume does not rebuild the list
                                // because of it.
                                voLogin.setModuleType(moduleType);
                            }
                            if (NetCacheManage.getInstance().checkPermission(permissionCode)){
                                // Mirrors the item-click cases, but no click codes are recorded
                                // here except inside jumpFaultCenter.
                                switch (toolType){
                                    case ToolsPageAdapter.TOOL_IPCONFIG:
                                        getAttachActivity().jumpActivity(IpConfigActivity.class);
                                        break;
                                    case ToolsPageAdapter.TOOL_FIRMWARE_DOWN:
                                        Intent intent = new Intent(getActivity(),FirmwareListActivity.class);
                                        getAttachActivity().jumpActivity(intent);
                                        break;
                                    case ToolsPageAdapter.TOOL_INSTRUCTIONS:
                                        ProductListActivity.start(getAttachActivity(),ProductListActivity.PAGE_TYPE_SYNOPSIS);
                                        break;
                                    case ToolsPageAdapter.TOOL_FAULT_CENTER:
                                        jumpFaultCenter();
                                        break;
                                }
                            }else {
                                showApplyDialog(permissionCode,toolType);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        return;
                    }
                    VoBaseCallback.status2Toast(getContext(),response);
                }
            });
        }
    }

    private void showApplyDialog(int permissionCode,int toolType){
        // Network callbacks can arrive after the fragment is detached or its state is saved, when
        // getString or showing a dialog would fail, so nothing is shown then.
        if (!isAdded() || isStateSaved()) return;
        String title = getString(R.string.permission_title_failed);
        String msg = getString(R.string.permission_msg_failed);
        // Tool types 1, 2 and 3 get their own message, and any other type keeps the generic one.
        if (toolType == 1){
            msg = getString(R.string.permission_msg_failed_ipconfig);
        }else if (toolType == 2){
            msg = getString(R.string.permission_msg_failed_instructions);
        }else if (toolType == 3){
            msg = getString(R.string.permission_msg_failed_firmware);
        }
        String cancelContent = getString(R.string.cancel);
        String okContent = getString(R.string.permission_apply);

        TipsInfoDialog tipsDialog = new TipsInfoDialog(title,msg,cancelContent,okContent);
        tipsDialog.setOnCancelClickListener(new TipsInfoDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                tipsDialog.dismiss();
            }
        });
        tipsDialog.setOnOkClickListener(new TipsInfoDialog.OnOkclickListener() {
            @Override
            public void onOkClick() {
                // The apply screen receives the permission code, not the tool type.
                PermissionApplyActivity.start(getAttachActivity(),permissionCode);
                tipsDialog.dismiss();
            }
        });
        tipsDialog.show(getParentFragmentManager(),"TipsInfoDialog");
    }

    private void getBindCloudAccount(){
        WaitDialog waitDialog = new WaitDialog(getAttachActivity());
        // The wait dialog is shown before the request and dismissed in both the error and the
        // response callback.
        waitDialog.show();
        String token = NetCacheManage.getInstance().getToken();
        UserNetApi.getInstance().getBindCloudAccount(token, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG,"exitLogin onError: ", e);
                VoBaseCallback.error2Toast(getAttachActivity(),e);
                waitDialog.dismiss();
            }

            @Override
            public void onResponse(VoBase response, int id) {
                waitDialog.dismiss();
                if (response!=null && "100".equals(response.getStatus())){
                    // The data is parsed into a map, and both values are cast to String.
                    Map data = JsonUtils.jsonToMap(response.getData());
                    String iotAccount = (String) data.get("iotAccount");
                    String iotPassword = (String) data.get("iotPassword");

                    UserClickModularUtils.getInstance().saveUserClickModular("28000");

                    StringBuilder query = new StringBuilder();
                    // The query always begins with the session id, and CN and CP are added only
                    // when not empty. For example, session "s1", account "a" and an empty password
                    // give "?sId=s1&CN=a".
                    String str = "?sId="+ NetCacheManage.getInstance().getVoLogin().getSessionId();
                    query.append(str);
                    if (!TextUtils.isEmpty(iotAccount)){
                        query.append("&CN="+iotAccount);
                    }
                    if (!TextUtils.isEmpty(iotPassword)){
                        query.append("&CP="+iotPassword);
                    }

                    // NetApiConstant turns the query string into the final URL opened in
                    // WebActivity.
                    String cloudIotUrl = NetApiConstant.getCloudIotUrl(query.toString());
                    WebActivity.start(getActivity(),cloudIotUrl);
                    return;
                }
                VoBaseCallback.status2Toast(getAttachActivity(),response);
            }
        });
    }

    private void jumpFaultCenter(){
        // Recorded on every path that opens the fault center, both from the item click and after
        // checkUserLevel.
        UserClickModularUtils.getInstance().saveUserClickModular("27000");

        String faultCenterUrl = NetApiConstant.getFaultCenterUrl();
        WebActivity.start(getAttachActivity(),faultCenterUrl);
    }
}
