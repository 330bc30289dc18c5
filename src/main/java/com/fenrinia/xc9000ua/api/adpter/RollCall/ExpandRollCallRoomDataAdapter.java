/*
 * Renders one area's rooms inside a row of ExpandRollCallAreaDataAdapter, each as a name and a
 * checkbox. Tapping the checkbox flips the select flag on the shared RoomsBean, posts an
 * ExpandDataChangeEvent on the default EventBus and rebinds this nested list. The parent computes
 * its area checkbox from these same room objects, so its area checkbox shows the change the next
 * time the parent rebinds that row.
 */
package com.fenrinia.xc9000ua.api.adpter.RollCall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.adpter.base.BaseRecyclerAdapter;
import com.fenrinia.xc9000ua.api.event.ExpandDataChangeEvent;
import com.fenrinia.xc9000ua.api.model.rollcall.AreaRoomModel;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 *  扩展的数据RecyclerView的adapter
 *
 */
public class ExpandRollCallRoomDataAdapter extends BaseRecyclerAdapter<AreaRoomModel.RoomsBean> {
    /**
     * The area's own room list, taken from AreaRoomModel by the parent, so selection written here
     * is what the parent's isAllRoomsSelect and setSelectAll see.
     */
    private List<AreaRoomModel.RoomsBean> infos;
    private Context mContext;
    private ExpandDataChangeEvent expandDataChangeEvent;

    /**
     * constructor
     * @param data expand data
     */
    public ExpandRollCallRoomDataAdapter(Context context, List<AreaRoomModel.RoomsBean> data) {
        super(context,data);
        this.mContext = context;
        infos = data;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder type, @SuppressLint("RecyclerView") final int position) {
        ItemViewHolder holder = (ItemViewHolder) type;
        // 数据填充
        holder.childTitle.setText(infos.get(position).getName());
        if (holder.childCheckBox != null) {
            holder.childCheckBox.setOnClickListener(new View.OnClickListener() { //item点击事件
                @Override
                public void onClick(View v) {
                    // The flag is flipped on the model rather than on the view; the rebind below
                    // then redraws the checkbox from it.
                    infos.get(position).setSelect(!infos.get(position).isSelect());
                    expandDataChangeEvent = new ExpandDataChangeEvent();
                    // The event carries no data; subscribers must read the shared models to learn
                    // what changed.
                    EventBus.getDefault().post(expandDataChangeEvent); //发送事件
                    notifyDataSetChanged();
                }
            });
        }
        // Set on every bind from the model, so a recycled holder never keeps the previous room's
        // tick.
        holder.childCheckBox.setSelected(infos.get(position).isSelect());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.expand_item_roll_call_room, parent,
                false);
        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView childTitle;
        private ImageView childCheckBox;
        private RelativeLayout childCheckBoxRl;
        /**
         * 构造方法
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            childTitle = (TextView) itemView.findViewById(R.id.item_roll_call_room_name);
            childCheckBox = (ImageView) itemView.findViewById(R.id.item_roll_call_room_check);
            childCheckBoxRl = (RelativeLayout) itemView.findViewById(R.id.item_roll_call_area_check_rl);
        }
    }

    @Override
    public AreaRoomModel.RoomsBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getItemCount() {
        // Size of the shared room list; an area adapter only creates this adapter for areas with
        // at least one room.
        return infos.size();
    }

}
