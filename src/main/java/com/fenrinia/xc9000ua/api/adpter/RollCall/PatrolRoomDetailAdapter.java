/*
 * Lists the per-person check entries of a patrol record: number, name, check time and check status
 * text, on alternating row backgrounds. Check times containing a dot are reformatted through
 * DataTimeUtil, and others are shown as received. Unlike PatrolRoomAdapter, it attaches no click
 * handling.
 */
package com.fenrinia.xc9000ua.api.adpter.RollCall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.adpter.base.BaseRecyclerAdapter;
import com.fenrinia.xc9000ua.api.model.PatrolRoomDetailModel;
import com.fenrinia.lib_common.utils.DataTimeUtil;

import java.util.List;

public class PatrolRoomDetailAdapter extends BaseRecyclerAdapter<PatrolRoomDetailModel>{
    /**
     * Same list given to the base class; remove mutates it.
     */
    private List<PatrolRoomDetailModel> retBeans;
    private Context mContext;
    public PatrolRoomDetailAdapter(Context mContext,List<PatrolRoomDetailModel> retBeans) {
        super(mContext,retBeans);
        this.mContext = mContext;
        this.retBeans = retBeans;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int i) {
        final ItemViewHolder holder = (ItemViewHolder) holder1;
        holder.numberText.setText(retBeans.get(i).getCriminalNumber());
        holder.nameText.setText(retBeans.get(i).getCriminalName());
        // The dot signals a fractional-seconds suffix. The value is passed with its full pattern,
        // and the display pattern keeps month, day and seconds but drops the year and
        // milliseconds.
        if (retBeans.get(i).getCheckTime().contains(".")) {
            String showTime = DataTimeUtil.getTimeFormatChanged("yyyy-MM-dd HH:mm:ss.SSS","MM-dd HH:mm:ss",retBeans.get(i).getCheckTime());
            holder.timeText.setText(showTime);
        } else {
            holder.timeText.setText(retBeans.get(i).getCheckTime());
        }
        // The status text comes straight from the model's check name, with no mapping here.
        holder.stateText.setText(retBeans.get(i).getCheckName());
        // Stripes follow the bound position: row 0 white, row 1 gray, row 2 white. A row's colour
        // is recomputed only when it is bound again.
        if (i % 2 == 0) {
            holder.rowLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }else {
            holder.rowLayout.setBackgroundColor(mContext.getResources().getColor(R.color.patrol_detail_gray));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_patrol_recode_detail, parent,
                false);
        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rowLayout;
        TextView numberText;
        TextView nameText;
        TextView timeText;
        TextView stateText;
        public ItemViewHolder(View view) {
            super(view);
            rowLayout = view.findViewById(R.id.item_patrol_detail_ll);
            numberText = view.findViewById(R.id.item_patrol_detail_num);
            nameText = view.findViewById(R.id.item_patrol_detail_name);
            timeText = view.findViewById(R.id.item_patrol_detail_time);
            stateText = view.findViewById(R.id.item_patrol_detail_state);
        }
    }

    /**
     * Removes from the shared list and notifies only the removed position.
     */
    public void remove(int position) {
        retBeans.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public PatrolRoomDetailModel getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getItemCount() {
        return retBeans.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }
}
