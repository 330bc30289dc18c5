/*
 * Binds call history records to item_history rows. Each row shows a time, a short date, a relative
 * date label chosen by the language preference, a direction icon and text, and either the remote
 * name or a broadcast target list. Direction and call type are recognised by Chinese substrings in
 * the record's fields, and broadcast rows hide the collect area. Taps and long presses forward the
 * current layout position to onItemClickListener. The remove method edits the constructor's list
 * in place.
 */
package com.fenrinia.xc9000ua.api.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.NetworkData;
import com.fenrinia.xc9000ua.api.adpter.base.BaseRecyclerAdapter;
import com.fenrinia.xc9000ua.api.db.UACallQuick;
import com.fenrinia.xc9000ua.api.db.UACallRecods;
import com.fenrinia.xc9000ua.api.event.CollectEvent;
import com.fenrinia.xc9000ua.common.PreferenceManagerXCApp;
import com.fenrinia.lib_common.utils.DataTimeUtil;
import com.fenrinia.lib_common.utils.StringUtil;

import java.util.List;

public class CallRecodsAdapter extends BaseRecyclerAdapter<UACallRecods> {

    private Context mContext;
    private List<UACallRecods> recods;
    /**
     * Relative date label for the row being bound; it is set only when the language preference
     * matches one of two values.
     */
    private String data;//日期
    private String terminal;//终端
    private String areaname;
    private UACallRecods uaCallRecods;
    private UACallQuick uaCallQuick;
    private CollectEvent collectEvent;
    /**
     * Assigned in each ItemViewHolder constructor, so it is set before the first bind reads it.
     */
    protected PreferenceManagerXCApp preferenceManager;
    private boolean isCollect=true;


    public CallRecodsAdapter(Context mContext, List<UACallRecods> recods) {
        super(mContext, recods);
        this.mContext = mContext;
        this.recods = recods;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final com.fenrinia.xc9000ua.api.adpter.CallRecodsAdapter.ItemViewHolder itemHolder = (com.fenrinia.xc9000ua.api.adpter.CallRecodsAdapter.ItemViewHolder) holder;

        // The record time is a numeric string parsed with Long.parseLong; a non-numeric value
        // throws NumberFormatException.
        String historyTime = DataTimeUtil.getTimeFormat("HH:mm", Long.parseLong(recods.get(position).getTime()));
        String localName = DataTimeUtil.getTimeFormat("MM/dd", Long.parseLong(recods.get(position).getTime()));

        if (preferenceManager.getLANGUAGESWITCH("language_switch").equals("简体中文")) {
            data = DataTimeUtil.getCompareDateStr(Long.parseLong(recods.get(position).getTime()));
        } else if (preferenceManager.getLANGUAGESWITCH("language_switch").equals("US")) {
            data = DataTimeUtil.getCompareDateStrEnglish(Long.parseLong(recods.get(position).getTime()));
        }

        itemHolder.localName.setText(localName);
        itemHolder.historyTime.setText(historyTime);
        itemHolder.historyDate.setText(data);

        // A non-empty connect status containing 未接通 takes precedence over direction and shows the
        // inbound icon with communicate_dial_disconnect; otherwise the direction comes from
        // getCalloraccepte.
        if (!StringUtil.isNullOrEmpty(recods.get(position).getIsconnect())) {
            if (recods.get(position).getIsconnect().contains("未接通")) {
                itemHolder.styleImg.setBackgroundResource(R.mipmap.icon_call_inbound);
                itemHolder.historyType.setText(R.string.communicate_dial_disconnect);
            } else {
                // 发起对讲 maps to the outbound icon and communicate_dial_out, and 接收对讲 maps to the
                // inbound icon and communicate_dial_in.
                if (recods.get(position).getCalloraccepte().contains("发起对讲")) {
                    itemHolder.styleImg.setBackgroundResource(R.mipmap.icon_call_outbound);
                    itemHolder.historyType.setText(R.string.communicate_dial_out);
                } else if (recods.get(position).getCalloraccepte().contains("接收对讲")) {
                    itemHolder.styleImg.setBackgroundResource(R.mipmap.icon_call_inbound);
                    itemHolder.historyType.setText(R.string.communicate_dial_in);
                }
            }
        } else {
            // Same direction mapping as above, used when the connect status is null or empty.
            if (recods.get(position).getCalloraccepte().contains("发起对讲")) {
                itemHolder.styleImg.setBackgroundResource(R.mipmap.icon_call_outbound);
                itemHolder.historyType.setText(R.string.communicate_dial_out);
            } else if (recods.get(position).getCalloraccepte().contains("接收对讲")) {
                itemHolder.styleImg.setBackgroundResource(R.mipmap.icon_call_inbound);
                itemHolder.historyType.setText(R.string.communicate_dial_in);
            }
        }


        terminal = recods.get(position).getRemotename();

        // Reset to visible first because a recycled holder may still have it hidden from an
        // earlier broadcast row.
        itemHolder.collectLayout.setVisibility(View.VISIBLE);
        // 对讲 is tested before 广播, so a type containing both is shown as a remote name.
        if (recods.get(position).getUatype().contains("对讲")) {
            itemHolder.historyId.setText(terminal);
        } else if (recods.get(position).getUatype().contains("广播")) {
            StringBuffer buffer = new StringBuffer();
            // Each comma-separated id is turned into a terminal name and every name gets a
            // trailing comma; for ids "12,15" the buffer becomes the two names each followed by a
            // comma, and that text fills communicate_broadcast_voice.
            String[] ss = recods.get(position).getRemoteid().split(",");
            for (int i = 0; i < ss.length; i++) {
                buffer.append(NetworkData.getInstance().getCurrentTerminalName(ss[i]) + ",");
            }
            itemHolder.historyId.setText(String.format(mContext.getResources().getString(R.string.communicate_broadcast_voice), buffer.toString()));
            itemHolder.collectLayout.setVisibility(View.GONE);
            // Broadcast rows always use the outbound icon, overriding the one chosen from the
            // direction fields.
            itemHolder.styleImg.setBackgroundResource(R.mipmap.icon_call_outbound);
        }

        // Handlers are attached only when a listener is set before the row binds; a listener set
        // later reaches only rows bound after that.
        if (onItemClickListener != null) {
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = itemHolder.getLayoutPosition();
                    onItemClickListener.onItemClick(itemHolder.itemView, pos);
                }
            });

            itemHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = itemHolder.getLayoutPosition();
                    onItemClickListener.onItemLongClick(itemHolder.itemView, pos);
                    // Returning true consumes the long press, so the same gesture is not also
                    // delivered as a tap.
                    return true;
                }
            });

        }


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history,
                parent, false);
        return new com.fenrinia.xc9000ua.api.adpter.CallRecodsAdapter.ItemViewHolder(v);
    }

    /**
     * Removes the record from the list given to the constructor and notifies just that removal.
     */
    public void remove(int position) {
        recods.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public UACallRecods getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getItemCount() {
        return recods.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift when earlier records are removed.
        return position;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView styleImg;//图片
        TextView remoteName;
        TextView localName;
        TextView historyId;
        TextView historyDate;//日期
        TextView historyTime;//时间
        TextView historyType;//类型
        ImageView collectImg;
        RelativeLayout collectLayout;//收藏

        public ItemViewHolder(View itemView) {
            super(itemView);
            styleImg = (ImageView) itemView.findViewById(R.id.history_style);
            remoteName = (TextView) itemView.findViewById(R.id.history_remote_name);
            localName = (TextView) itemView.findViewById(R.id.history_local_name);
            historyId = (TextView) itemView.findViewById(R.id.history_id);
            historyDate = (TextView) itemView.findViewById(R.id.history_data);
            historyTime = (TextView) itemView.findViewById(R.id.history_time);
            historyType = (TextView) itemView.findViewById(R.id.history_type);
            collectImg = (ImageView) itemView.findViewById(R.id.history_collect_img);
            collectLayout = (RelativeLayout) itemView.findViewById(R.id.history_collect);
            preferenceManager = PreferenceManagerXCApp.getInstance(mContext);
        }

    }
}
