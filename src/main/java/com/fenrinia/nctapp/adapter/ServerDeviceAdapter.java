/*
 * Shows devices found during IP configuration as expandable rows with id, type, MAC, version, host
 * IP and server IP. The adapter keeps its own list and copies entries into it from the constructor
 * or setLists. On bind it reads fields from the entry's BaseInfoModel when one is present, else
 * from its CustomExInfoModel, else it leaves every text empty. Select, expand and update taps go,
 * with the row position, to an OnOperationListener. The adapter never changes isSelect or isLaunch
 * itself, so the listener has to change the entry and refresh.
 */
package com.fenrinia.nctapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.databinding.ItemLinkDeviceBinding;
import com.fenrinia.tool_devipconfig.bean.BaseInfoModel;
import com.fenrinia.tool_devipconfig.bean.CustomExInfoModel;
import com.fenrinia.tool_devipconfig.bean.VoIPConfigInfo;

import java.util.ArrayList;
import java.util.List;

public class ServerDeviceAdapter extends BaseAdapter<BaseAdapter<?>.ViewHolder> {

    private static final String TAG = "ServerDeviceAdapter";
    /**
     * Owned list that is never reassigned, so the null checks in clear and getItemCount always
     * pass.
     */
    private List<VoIPConfigInfo> lists = new ArrayList<>();

    private Context mContext;
    private OnOperationListener onOperationListener;

    /**
     * Called for taps on the select icon, the expand icon and the update button, in that order of
     * methods.
     */
    public interface OnOperationListener {
        void onClickSelect(int position);

        void onClickLaunch(int position);

        void onClickUpdate(int position);
    }

    public ServerDeviceAdapter(Context context, List<VoIPConfigInfo> lists) {
        super(context);
        this.lists.clear();
        if(null != lists) {
            this.lists.addAll(lists);
        }
        this.mContext = context;
    }

    public void clear() {
        if(null != lists) {
            lists.clear();
            this.notifyDataSetChanged();
        }
    }

    /**
     * Refills in place, and a null argument leaves the list empty. No notify happens here, so the
     * caller must refresh the view.
     */
    public void setLists(List<VoIPConfigInfo> lists) {
        this.lists.clear();
        if(null != lists) {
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
     * Returns the live internal list, so edits through it reach the next bind.
     */
    public List<VoIPConfigInfo> getLists() {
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

            VoIPConfigInfo model = lists.get(position);

            BaseInfoModel baseInfoModel = model.getBaseInfoModel();
            // Empty defaults mean an entry with neither info model shows blank texts instead of
            // values left over from a recycled row.
            String devId = "";
            String devType = "";
            String mac = "";
            String version = "";
            String hostIp = "";
            String serverIp = "";
            // BaseInfoModel wins when both models are set. CustomExInfoModel is read only when
            // BaseInfoModel is null.
            if(baseInfoModel != null) {
                BaseInfoModel baseInfoModel1 = model.getBaseInfoModel();
                devId = baseInfoModel1.getDevId();
                devType = baseInfoModel1.getDevType();
                mac = baseInfoModel1.getMac();
                // The shown version joins the version and firmware date through StringUtil. The
                // custom model supplies the date from getFwDate rather than getFWDate.
                version = StringUtil.spliceVerAndFwDate(baseInfoModel1.getVer(), baseInfoModel1.getFWDate());
                hostIp = baseInfoModel1.getHostIp();
                serverIp = baseInfoModel1.getServerIp();
            } else if(model.getCustomExInfoModel() != null) {
                CustomExInfoModel customExInfoModel = model.getCustomExInfoModel();
                devId = customExInfoModel.getDevId();
                devType = customExInfoModel.getDevType();
                mac = customExInfoModel.getMac();
                version = StringUtil.spliceVerAndFwDate(customExInfoModel.getVer(), customExInfoModel.getFwDate());
                hostIp = customExInfoModel.getHostIp();
                serverIp = customExInfoModel.getServerIp();
            }

            //系统信息承载模块
            b.tvId.setText(devId);
            b.tvDevicesType.setText(devType);
            b.tvMac.setText(mac);
            b.tvVersion.setText(version);
            b.tvIp.setText(hostIp);
            b.tvServerIp.setText(serverIp);
            // The select icon is visible only when the data source equals 1. INVISIBLE keeps its
            // space, so the row layout does not shift.
            b.ivSelect.setVisibility(model.getDataSource() == 1?View.VISIBLE:View.INVISIBLE);
            b.ivSelect.setImageResource(model.isSelect() ? R.drawable.icon_selected : R.drawable.icon_options);
            //更新提示
            if(model.isCanUpdate()) {
                // With an update available, the IP hint shows only while collapsed and the version
                // hint shows in both states. For example, with canUpdate true and launch false,
                // both hints are visible. With launch true, only the version hint is visible.
                b.ivIpHint.setVisibility(model.isLaunch()? View.GONE: View.VISIBLE);
                b.ivVersionHint.setVisibility(View.VISIBLE);
            } else {
                b.ivIpHint.setVisibility(View.GONE);
                b.ivVersionHint.setVisibility(View.GONE);
            }

            // Expanded rows show the version and server IP lines, plus the update button only when
            // canUpdate is true. Collapsed rows hide all three. For example, with launch true and
            // canUpdate false, both lines show but the button stays hidden.
            if (model.isLaunch()) {
                b.ivLaunch.setImageResource(R.drawable.icon_collapse);
                b.llVersion.setVisibility(View.VISIBLE);
                b.llServerIp.setVisibility(View.VISIBLE);
                b.btnUpdate.setVisibility(model.isCanUpdate() ? View.VISIBLE : View.GONE);
            } else {
                b.ivLaunch.setImageResource(R.drawable.icon_expand);
                b.llVersion.setVisibility(View.GONE);
                b.llServerIp.setVisibility(View.GONE);
                b.btnUpdate.setVisibility(View.GONE);
            }

            //检查更新
            b.btnUpdate.setOnClickListener(v -> {
                if (onOperationListener != null) {
                    onOperationListener.onClickUpdate(position);
                }
            });
            //选中
            b.ivSelect.setOnClickListener(v -> {
                if (onOperationListener != null) {
                    onOperationListener.onClickSelect(position);
                }
            });
            //展开
            b.ivLaunch.setOnClickListener(v -> {
                if (onOperationListener != null) {
                    onOperationListener.onClickLaunch(position);
                }
            });

        }
    }

}
