/*
 * Shows discovered network devices either as compact list rows (MAC, type, id, IP) or as larger
 * grid cards that add version, server IP, gateway and mask. One display mode, held in curItemType,
 * applies to every row at once. getItemViewType reports that mode for any position, and
 * onCreateViewHolder picks the matching layout and holder. Device details come from the base info
 * model when present, otherwise from the custom extended model, and both holders read these
 * sources in the same order. The adapter keeps its own copy of the rows, refilled by setLists.
 */
package com.fenrinia.nctapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.databinding.ItemIpconfigBinding;
import com.fenrinia.nctapp.databinding.ItemIpconfigListTypeBinding;
import com.fenrinia.tool_devipconfig.bean.BaseInfoModel;
import com.fenrinia.tool_devipconfig.bean.CustomExInfoModel;
import com.fenrinia.tool_devipconfig.bean.VoIPConfigInfo;

import java.util.ArrayList;
import java.util.List;

public class IpconfigAdapter extends BaseAdapter<BaseAdapter<?>.ViewHolder> {
    private static final String TAG = "IpconfigAdapter";
    /**
     * Owned by the adapter: the constructor and setLists copy rows into it, so it is never
     * reassigned and the caller's list is not shared.
     */
    private List<VoIPConfigInfo> lists = new ArrayList<>();
    private Context mContext = null;
    //列表显示
    public final static int ITEM_TYPE_LIST = 1;
    //宫格显示
    public final static int ITEM_TYPE_GRID = ITEM_TYPE_LIST+1;
    /**
     * Starts in list mode and changes only through setItemType.
     */
    private int curItemType = ITEM_TYPE_LIST;

    public IpconfigAdapter(Context mContext, List<VoIPConfigInfo> lists) {
        super(mContext);
        this.lists.clear();
        if(lists != null){
            this.lists.addAll(lists);
        }
        this.mContext = mContext;
    }

    /**
     * Empties the rows and redraws at once.
     */
    public void clear(){
        if(lists != null){
            lists.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the contents but does not notify the view, so the new rows appear only after the
     * adapter is notified.
     */
    public void setLists(List<VoIPConfigInfo> lists){
        this.lists.clear();
        if(lists != null){
            this.lists.addAll(lists);
        }
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.d(TAG, "onCreateViewHolder: "+viewType);
        // Only the value 2 selects the grid layout; any other view type, including 1, falls to the
        // list layout.
        switch (viewType) {
            case ITEM_TYPE_GRID: {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_ipconfig, parent, false);
                return new IpconfigAdapter.GridViewHolder(view);
            }
            default: {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_ipconfig_list_type, parent, false);
                return new IpconfigAdapter.ListViewHolder(view);
            }
        }
    }

    @Override
    public int getItemCount() {
        return lists == null ? 0 : lists.size();
    }

    public int getItemType() {
        return curItemType;
    }

    @Override
    public int getItemViewType(int position) {
        if (curItemType == ITEM_TYPE_LIST) {
            return ITEM_TYPE_LIST;
        }
        return ITEM_TYPE_GRID;
    }

    /**
     * Accepts any int; any value other than 1 makes getItemViewType return the grid type.
     */
    public void setItemType(int curItemType) {
        this.curItemType = curItemType;
    }

    public List<VoIPConfigInfo> getLists() {
        return lists;
    }

    protected class ListViewHolder extends BaseAdapter.ViewHolder {
        ItemIpconfigListTypeBinding binding;
        public ListViewHolder(View itemView) {
            super(itemView);
            binding = ItemIpconfigListTypeBinding.bind(itemView);
        }

        @SuppressLint("ResourceType")
        @Override
        public void onBindView(int position) {
            // The fields start as empty strings, so a device with neither model still clears the
            // text left in a recycled row.
            VoIPConfigInfo data = lists.get(position);
            binding.tvMac.setText(data.getMac());
            String devType = "";
            String devId = "";
            String hostIp = "";
            // The base model wins when both are set; the custom model is read only when the base
            // one is null.
            if(data.getBaseInfoModel() != null) {
                BaseInfoModel baseInfoModel = data.getBaseInfoModel();
                devType = baseInfoModel.getDevType();
                devId = baseInfoModel.getDevId();
                hostIp = baseInfoModel.getHostIp();
            }else if(data.getCustomExInfoModel() != null){
                CustomExInfoModel customExInfoModel = data.getCustomExInfoModel();
                devType = customExInfoModel.getDevType();
                devId = customExInfoModel.getDevId();
                hostIp = customExInfoModel.getHostIp();
            }
            binding.tvDevicesType.setText(devType);
            binding.tvDeviceId.setText(devId);
            binding.tvDeviceIp.setText(hostIp);
            // The checkbox image follows the row's select flag, which is never changed here.
            binding.ivCheckBox.setImageResource(data.isSelect() ? R.drawable.icon_checked_f : R.drawable.icon_checkbox_f);
        }
    }

    protected class GridViewHolder extends BaseAdapter.ViewHolder {
        ItemIpconfigBinding binding;
        public GridViewHolder(View itemView) {
            super(itemView);
            binding = ItemIpconfigBinding.bind(itemView);
        }

        @SuppressLint("ResourceType")
        @Override
        public void onBindView(int position) {
            // Same source order as the list row, with four more fields for the card: version,
            // server IP, gateway and mask.
            VoIPConfigInfo data = lists.get(position);
            binding.tvMac.setText(data.getMac());
            String devType = "";
            String devId = "";
            String hostIp = "";
            String ver = "";
            String serverIp = "";
            String router = "";
            String mask = "";
            if(data.getBaseInfoModel() != null) {
                BaseInfoModel baseInfoModel = data.getBaseInfoModel();
                devType = baseInfoModel.getDevType();
                devId = baseInfoModel.getDevId();
                hostIp = baseInfoModel.getHostIp();
                ver = baseInfoModel.getVer();
                serverIp = baseInfoModel.getServerIp();
                router = baseInfoModel.getRouter();
                mask = baseInfoModel.getMask();
            }else if(data.getCustomExInfoModel() != null){
                CustomExInfoModel customExInfoModel = data.getCustomExInfoModel();
                devType = customExInfoModel.getDevType();
                devId = customExInfoModel.getDevId();
                hostIp = customExInfoModel.getHostIp();
                ver = customExInfoModel.getVer();
                serverIp = customExInfoModel.getServerIp();
                router = customExInfoModel.getRouter();
                mask = customExInfoModel.getMask();
            }
            binding.tvDevicesType.setText(devType);
            binding.tvDeviceId.setText(devId);
            binding.tvDeviceIp.setText(hostIp);
            binding.tvSystemVersion.setText(ver);
            binding.tvServerIp.setText(serverIp);
            binding.tvGateway.setText(router);
            binding.tvMask.setText(mask);
            binding.ivCheckBox.setImageResource(data.isSelect() ? R.drawable.icon_checked_f : R.drawable.icon_checkbox_f);

        }
    }
}
