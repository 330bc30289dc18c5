/*
 * Bottom-anchored dialog fragment that tells the user where to connect: a server from a given
 * address list, or a device known to DevIpConfigManager. The constructor picks jumpState: 1 when
 * the list is non-empty, otherwise 2 when the device manager has config entries, otherwise 0.
 * onCreateDialog builds the window and then calls initView, which fills the title and message and
 * shows either a server list or a confirm button. Choices go to OnStateListener.onConfirm, and
 * dismiss() also reports onDismiss. An instance rebuilt from saved state closes itself in
 * onCreate.
 */
package com.fenrinia.nctapp.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.base.BaseDialogFragment;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.adapter.ServerListAdapter;
import com.fenrinia.nctapp.databinding.DialogLinkTipBinding;
import com.fenrinia.tool_devipconfig.DevIpConfigManager;

import java.util.List;

/**
 * 连接提示
 */
public class LinkTipDialog extends BaseDialogFragment implements View.OnClickListener {
    private DialogLinkTipBinding binding ;

    /**
     * Stays null when the no-argument constructor is used.
     */
    private List<String> ipAddressList ;
    private ServerListAdapter serverListAdapter ;

    private OnStateListener onStateListener ;

    /**
     * 1 服务器选择
     * 2 设备列表选择
     */
    private int jumpState = 0 ;

    /**
     * For the system to rebuild the fragment; that copy closes itself (see onCreate).
     */
    public LinkTipDialog(){
    }

    /**
     * Examples: a list with two addresses gives state 1. A null or empty list while the device
     * manager holds three entries gives state 2. An empty list with no entries leaves state 0, so
     * initView sets an empty title and message.
     */
    public LinkTipDialog(List<String> ipAddressList){
        this.ipAddressList = ipAddressList ;

        if(ipAddressList != null && ipAddressList.size() > 0){
            jumpState = 1 ;
        }else {
            //搜索设备
            if(DevIpConfigManager.getInstance().getIPConfigInfos().size() > 0){
                jumpState = 2 ;
            }
        }
    }

    private void initView(){

        String title = "";
        String msg = "";
        if(jumpState == 1){
            // With more than one address the list is shown and the confirm button hidden, so only
            // a row tap can confirm. With exactly one address, that address is appended to the
            // title and the confirm button is shown.
            if(ipAddressList.size() > 1){
                title = getString(R.string.link_title_server);

                binding.listTitle.setVisibility(View.VISIBLE);
                serverListAdapter = new ServerListAdapter(getContext(),ipAddressList);
                serverListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, View view, int position) {
                        // A row tap passes that row's address and then closes, and the overridden
                        // dismiss also fires onDismiss.
                        onStateListener.onConfirm(ipAddressList.get(position));
                        dismiss();
                    }
                });
                binding.listTitle.setAdapter(serverListAdapter);

                msg = getString(R.string.link_msg_server_select);

                binding.btnConfirm.setVisibility(View.GONE);
            }else {
                title = getString(R.string.link_title_server) + ipAddressList.get(0);
                binding.listTitle.setVisibility(View.GONE);

                msg = getString(R.string.link_msg_server);
                binding.btnConfirm.setVisibility(View.VISIBLE);
            }
        }else if(jumpState == 2){
            // State 2 sets only text; the list and the confirm button keep the visibility the
            // layout gives them.
            title = getString(R.string.link_title_device);
            msg = getString(R.string.link_msg_devices);
        }

        binding.tvTitle.setText(title);
        binding.tvMsg.setText(msg);

        binding.ivClose.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);

    }

    @Override
    public void dismiss() {
        super.dismiss();

        // onDismiss runs after each dismiss() call: the close icon, a list row, or confirm in
        // state 0.
        if(onStateListener != null){
            onStateListener.onDismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close ://关闭
                dismiss();
                break ;

            case R.id.btn_confirm ://去选择

                if(onStateListener != null){
                    // State 1 confirms with the first address, the only one when the button is
                    // visible. State 2 passes null to ask for device selection. State 0 only
                    // closes. Confirm in states 1 and 2 leaves the dialog open, and nothing
                    // happens when no listener is set.
                    if(jumpState == 1){
                        onStateListener.onConfirm(ipAddressList.get(0));
                    }else if(jumpState == 2){
                        onStateListener.onConfirm(null);
                    }else {
                        dismiss();
                    }

                }

                break ;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A copy the system rebuilds after a rotation or a restored process has no server list or
        // listener, so it closes before its dialog is built.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The content layout is inflated and bound before initView runs, because initView reads
        // every view through binding.
        final Dialog dialog = new Dialog(getActivity(), R.style.center_dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_link_tip,null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        binding = DialogLinkTipBinding.bind(view);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full width and content height, anchored to the bottom of the screen with the bottom
        // animation style.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(layoutParams);
        setAnimStyle(R.style.BottomAnimStyle);

        initView();

        return dialog;
    }

    /**
     * Set this before showing: the server-list row handler calls the listener without checking it
     * for null.
     */
    public void setOnStateListener(OnStateListener listener){
        onStateListener = listener ;
    }

    public interface OnStateListener{
        /**
         * 消失回调
         */
        void onDismiss();

        /**
         * 确定
         * @param ip
         */
        void onConfirm(String ip);
    }
}
