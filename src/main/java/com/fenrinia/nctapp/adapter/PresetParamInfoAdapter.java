/*
 * Shows stored preset parameter rows in a RecyclerView, reusing the linked-device row layout. The
 * adapter keeps its own list, filled by copying entries from the constructor argument or from
 * setLists. Each ListViewHolder reads the entry at its position and writes device id, name, MAC,
 * host IP and server IP into the bound views. Taps on the select and expand icons go, with the row
 * position, to an OnOperationListener set from outside. The adapter never changes an entry's
 * select or expand flag itself, so the listener has to update the entry and refresh the view.
 */
package com.fenrinia.nctapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.databinding.ItemLinkDeviceBinding;
import com.fenrinia.nctapp.db.PresetParamTable;

import java.util.ArrayList;
import java.util.List;

public class PresetParamInfoAdapter extends BaseAdapter<BaseAdapter<?>.ViewHolder> {

    private static final String TAG = "ServerDeviceAdapter";
    /**
     * Owned list that is never reassigned, so the null checks against it always pass. It holds the
     * same entry objects as the caller's list, but adding or removing entries in the caller's list
     * has no effect here until setLists is called again.
     */
    private List<PresetParamTable> lists = new ArrayList<>();

    private Context mContext;
    private OnOperationListener onOperationListener;

    /**
     * Receives the bound row position for the two tap actions on a row.
     */
    public interface OnOperationListener {
        void onClickSelect(int position);

        void onClickExpand(int position);
    }

    public PresetParamInfoAdapter(Context context, List<PresetParamTable> lists) {
        super(context);
        this.lists.clear();
        if (null != lists) {
            this.lists.addAll(lists);
        }
        this.mContext = context;
    }

    /**
     * Empties the list and redraws every row, leaving zero items.
     */
    public void clear() {
        if (null != lists) {
            lists.clear();
            this.notifyDataSetChanged();
        }
    }

    /**
     * Refills the list in place, and a null argument leaves it empty. Unlike clear, this does not
     * notify the RecyclerView, so the caller must call a notify method afterwards.
     */
    public void setLists(List<PresetParamTable> lists) {
        this.lists.clear();
        if (null != lists) {
            this.lists.addAll(lists);
        }
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_link_device, viewGroup, false);

        return new ListViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return null == lists ? 0 : lists.size();
    }


    /**
     * Returns the live internal list, not a copy, so changes made through it show up in the next
     * bind.
     */
    public List<PresetParamTable> getLists() {
        return lists;
    }

    public void setOnOperationListener(OnOperationListener onOperationListener) {
        this.onOperationListener = onOperationListener;
    }

    protected class ListViewHolder extends ViewHolder {

        ItemLinkDeviceBinding b;

        public ListViewHolder(View itemView) {
            super(itemView);
            b = ItemLinkDeviceBinding.bind(itemView);
        }

        @SuppressLint("ResourceType")
        @Override
        public void onBindView(int position) {

            // The position comes from the bind call, so the list must still hold that index.
            PresetParamTable model = lists.get(position);

            String devId = model.getDeviceId();
            String devType = model.getDeviceName();
            String mac = model.getDeviceMac();
            String hostIp = model.getDeviceIp();
            String serverIp = model.getServerIp();

            //系统信息承载模块
            b.tvId.setText(devId);
            b.tvDevicesType.setText(devType);
            b.tvMac.setText(mac);
            // These rows never show a version. The version hints and the version block below are
            // hidden in both states.
            b.tvVersion.setVisibility(View.GONE);
            b.tvIp.setText(hostIp);
            b.tvServerIp.setText(serverIp);
            b.ivSelect.setImageResource(model.isSelect() ? R.drawable.icon_selected : R.drawable.icon_options);

            //隐藏更新提示
            b.ivIpHint.setVisibility(View.GONE);
            b.ivVersionHint.setVisibility(View.GONE);

            // Every view is set in both branches because holders are recycled. Expanded rows show
            // the collapse icon and the server IP line, while collapsed rows hide that line. The
            // update button stays hidden either way.
            if (model.isExpand()) {
                b.ivLaunch.setImageResource(R.drawable.icon_collapse);
                b.llVersion.setVisibility(View.GONE);
                b.llServerIp.setVisibility(View.VISIBLE);
                b.btnUpdate.setVisibility(View.GONE);
            } else {
                b.ivLaunch.setImageResource(R.drawable.icon_expand);
                b.llVersion.setVisibility(View.GONE);
                b.llServerIp.setVisibility(View.GONE);
                b.btnUpdate.setVisibility(View.GONE);
            }

            //选中
            b.ivSelect.setOnClickListener(v -> {
                if (onOperationListener != null) {
                    onOperationListener.onClickSelect(position);
                }
            });
            //展开
            b.ivLaunch.setOnClickListener(v -> {
                if (onOperationListener != null) {
                    onOperationListener.onClickExpand(position);
                }
            });

        }
    }

}
