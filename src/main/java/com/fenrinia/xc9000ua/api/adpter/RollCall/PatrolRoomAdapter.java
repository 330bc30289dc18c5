/*
 * Shows patrol records as rows with a start time, an end time, a two-state status badge and an
 * "area·room" label. Times containing a dot are treated as having a milliseconds part and are
 * shortened through DataTimeUtil, and other times are shown as received. Clicks and long clicks
 * are forwarded to the onItemClickListener inherited from BaseRecyclerAdapter. A row gets its
 * handlers only if that listener is set when the row binds.
 */
package com.fenrinia.xc9000ua.api.adpter.RollCall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.adpter.base.BaseRecyclerAdapter;
import com.fenrinia.xc9000ua.api.model.PatrolRoomModel;
import com.fenrinia.lib_common.utils.DataTimeUtil;
import com.fenrinia.lib_common.utils.StringUtil;

import java.util.List;

public class PatrolRoomAdapter extends BaseRecyclerAdapter<PatrolRoomModel>{
    /**
     * Same list given to the base class; remove mutates it directly.
     */
    private List<PatrolRoomModel> retBeans;
    private Context mContext;
    public PatrolRoomAdapter(Context mContext,List<PatrolRoomModel> retBeans) {
        super(mContext,retBeans);
        this.mContext = mContext;
        this.retBeans = retBeans;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int i) {
        final ItemViewHolder holder = (ItemViewHolder) holder1;
        // A dot marks the milliseconds suffix, so the value is passed with the full pattern
        // "yyyy-MM-dd HH:mm:ss.SSS" and shown as date plus hours and minutes.
        if (retBeans.get(i).getStarTime().contains(".")) {
            String showTime = DataTimeUtil.getTimeFormatChanged("yyyy-MM-dd HH:mm:ss.SSS","yyyy-MM-dd HH:mm",retBeans.get(i).getStarTime());
            holder.startTimeView.setText(showTime);
        } else {
            holder.startTimeView.setText(retBeans.get(i).getStarTime());
        }
        if (retBeans.get(i).getEndTime().contains(".")) {
            // The end time is shortened further than the start: the display pattern drops the year
            // as well as the seconds.
            String showTime = DataTimeUtil.getTimeFormatChanged("yyyy-MM-dd HH:mm:ss.SSS","MM-dd HH:mm",retBeans.get(i).getEndTime());
            holder.endTimeView.setText(showTime);
        } else {
            holder.endTimeView.setText(retBeans.get(i).getEndTime());
        }

        // Only an exact "Y" selects the error badge. Null, empty or any other status, including
        // lowercase "y", shows the normal badge.
        if (StringUtil.isNullOrEmpty(retBeans.get(i).getStatus()) || !retBeans.get(i).getStatus().equals("Y")) { // 正常
            holder.stateText.setText(mContext.getResources().getString(R.string.patrol_state_normal));
            holder.stateLayout.setBackgroundResource(R.drawable.shape_patrol_state_normal);
            holder.stateText.setTextColor(mContext.getResources().getColor(R.color.patrol_state_normal));
        }else {
            holder.stateText.setText(mContext.getResources().getString(R.string.patrol_state_erro));
            holder.stateText.setTextColor(mContext.getResources().getColor(R.color.patrol_state_erro));
            holder.stateLayout.setBackgroundResource(R.drawable.shape_patrol_state_erro);
        }
        // Area and room names are joined with a middle dot; by Java string concatenation a null
        // name appears as the text "null".
        holder.areaText.setText(retBeans.get(i).getReaName()+"·"+retBeans.get(i).getRoomName());

        // Rows bound while no listener is set get no click or long-click handling until they
        // rebind.
        if(onItemClickListener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the holder at click time instead of the bound
                    // index i, so it reflects the row's current place after remove shifts rows.
                    int position = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.itemView,position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener(){
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    onItemClickListener.onItemLongClick(holder.itemView,position);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_patrol_recode, parent,
                false);
        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView startTimeView;
        TextView endTimeView;
        RelativeLayout stateLayout;
        TextView stateText;
        TextView areaText;
        public ItemViewHolder(View view) {
            super(view);
            startTimeView = view.findViewById(R.id.patrol_starttime);
            endTimeView = view.findViewById(R.id.patrol_endtime);
            stateLayout = view.findViewById(R.id.patrol_state_rl);
            stateText = view.findViewById(R.id.patrol_state);
            areaText = view.findViewById(R.id.patrol_area);
        }
    }

    /**
     * Removes from the shared list and notifies only that row, so later rows shift up by one
     * without rebinding.
     */
    public void remove(int position) {
        retBeans.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public PatrolRoomModel getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getItemCount() {
        return retBeans.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when rows before it are removed.
        return position;
    }
}
