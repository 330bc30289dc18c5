/*
 * Renders a list of areas. Each row holds a nested RecyclerView of that area's rooms, filled by
 * ExpandRollCallRoomDataAdapter. Tapping a row flips the area's expand flag and rebinds every row,
 * and tapping the check area selects or clears every room of that area at once. Selection is
 * stored on the AreaRoomModel and RoomsBean objects passed in, so this adapter, each nested room
 * adapter and setSelectAll all write the same models. The area and room click handlers post an
 * ExpandDataChangeEvent on the default EventBus when they change room selection.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.adpter.base.BaseRecyclerAdapter;
import com.fenrinia.xc9000ua.api.event.ExpandDataChangeEvent;
import com.fenrinia.xc9000ua.api.model.rollcall.AreaRoomModel;
import com.fenrinia.xc9000ua.common.utils.MyToast;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 *  扩展的数据RecyclerView的adapter
 *
 */
public class ExpandRollCallAreaDataAdapter extends BaseRecyclerAdapter<AreaRoomModel> {
    /**
     * Holds the last posted event; a new instance is created for each post.
     */
    private ExpandDataChangeEvent expandDataChangeEvent;
    /**
     * Reassigned on each bind of an area that has rooms, so it refers only to the adapter of the
     * most recently bound row; each row's RecyclerView keeps its own adapter.
     */
    private ExpandRollCallRoomDataAdapter adapter;
    /**
     * The caller's list, also given to the base class; binding, the click handlers and
     * setSelectAll read and mutate these models in place.
     */
    private List<AreaRoomModel> infos;
    /**
     * Rebuilt on each bind because a LayoutManager can be attached to only one RecyclerView at a
     * time.
     */
    private LinearLayoutManager layoutManager;
    private Context mContext;

    /**
     * constructor
     * @param data expand data
     */
    public ExpandRollCallAreaDataAdapter(Context context, List<AreaRoomModel> data) {
        super(context,data);
        this.mContext = context;
        infos = data;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder type, @SuppressLint("RecyclerView") final int position) {
        ItemViewHolder holder = (ItemViewHolder) type;
        holder.itemView.setOnClickListener(new View.OnClickListener() {  //item点击事件
            @Override
            public void onClick(View v) {
                // The flag is toggled first, and notifyDataSetChanged then rebinds all rows, which
                // reapplies the arrow icon and the nested list visibility from the new flag.
                infos.get(position).setExpand(!infos.get(position).isExpand());
                notifyDataSetChanged();

                if (infos.get(position) == null ||
                        infos.get(position).getRooms() == null || infos.get(position).getRooms().size() <= 0) {
                    // An area without rooms still has its flag toggled, so only its disabled arrow
                    // changes; the toast explains why nothing opens.
                    MyToast.ToastShow(mContext,mContext.getResources().getString(R.string.roll_call_area_empty_tips));
                }
            }
        });
        // 数据填充
        if (infos.get(position) == null || infos.get(position).getRooms() == null || infos.get(position).getRooms().size() <= 0) {
            // With no rooms, the nested list stays hidden and the title uses the greyed colour,
            // but the disabled arrow still follows the expand flag.
            holder.groupRv.setVisibility(View.GONE);
            holder.groupTitle.setTextColor(mContext.getResources().getColor(R.color.black_c7));
            if (infos.get(position).isExpand()) {
                Glide.with(mContext).load(R.mipmap.icon_downoutlined_disable).into(holder.groupArrow);
            } else {
                Glide.with(mContext).load(R.mipmap.icon_rightoutlined_disable).into(holder.groupArrow);
            }
        } else {
            holder.groupTitle.setTextColor(mContext.getResources().getColor(R.color.black_6));
            // A new layout manager and room adapter are made on every bind, because a recycled
            // holder may have shown another area's rooms before.
            layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            holder.groupRv.setLayoutManager(layoutManager);
            adapter = new ExpandRollCallRoomDataAdapter(mContext,infos.get(position).getRooms());
            holder.groupRv.setAdapter(adapter);
            // Expanded areas show their rooms with a down arrow, and collapsed ones hide them with
            // a right arrow.
            if (infos.get(position).isExpand()) {
                holder.groupRv.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.mipmap.icon_downoutlined).into(holder.groupArrow);
            } else {
                holder.groupRv.setVisibility(View.GONE);
                Glide.with(mContext).load(R.mipmap.icon_rightoutlined).into(holder.groupArrow);
            }
        }
        holder.groupTitle.setText(infos.get(position).getName());
        /**
         * 区域选中事件
         */
        holder.check_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infos.get(position) == null ||
                        infos.get(position).getRooms() == null || infos.get(position).getRooms().size() <= 0) {
                    MyToast.ToastShow(mContext,mContext.getResources().getString(R.string.roll_call_area_empty_tips));
                }else {
                    // 更新数据
                    infos.get(position).setAreaSeclect(!isAllRoomsSelect(infos.get(position)));
                    // 设置对应的房间
                    if (infos.get(position).getRooms() != null) {
                        for (int i = 0;i < infos.get(position).getRooms().size();i++) {
                            infos.get(position).getRooms().get(i).setSelect(infos.get(position).isAreaSeclect());
                        }
                    }
                    // Posting and then rebinding lets subscribers react to the change while the
                    // nested room lists redraw their checkboxes from the updated models.
                    expandDataChangeEvent = new ExpandDataChangeEvent();
                    EventBus.getDefault().post(expandDataChangeEvent); //发送事件
                    notifyDataSetChanged();
                }
            }
        });
        // 区域是否选中
        // The area checkbox is derived from its rooms, not from isAreaSeclect. With rooms
        // [selected, unselected] it shows unselected. With zero rooms it shows selected.
        boolean isAllSelect = isAllRoomsSelect(infos.get(position));
        if (isAllSelect) {
            holder.groupCheckBox.setSelected(true);
        } else {
            holder.groupCheckBox.setSelected(false);
        }
        // 判断房间数
        if (infos.get(position).getRooms() == null || infos.get(position).getRooms().size() == 0) {
            // Both branches keep the checkbox visible and differ only in background. An empty area
            // gets the disabled drawable, yet isAllRoomsSelect reports it selected, so it is also
            // marked selected above.
            holder.groupCheckBox.setVisibility(View.VISIBLE);
            holder.groupCheckBox.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_options_f_disable));
        }else {
            holder.groupCheckBox.setVisibility(View.VISIBLE);
            holder.groupCheckBox.setBackground(mContext.getResources().getDrawable(R.drawable.bg_checkbox_select_all));
        }
    }

    /**
     * True when every room of the area is selected; an area without rooms counts as selected.
     */
    private boolean isAllRoomsSelect(AreaRoomModel area) {
        // The null check sits in the loop condition, so both null rooms and an empty list fall
        // through to true.
        for (int i = 0; area.getRooms() != null && i < area.getRooms().size(); i++) {
            if (!area.getRooms().get(i).isSelect()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.expand_item_roll_call_area, parent,
                false);
        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView groupTitle;
        private ImageView groupArrow;
        private ImageView groupCheckBox;
        private RecyclerView groupRv;
        private RelativeLayout check_rl;

        /**
         * 构造方法
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            // Group item views.
            groupTitle = (TextView) itemView.findViewById(R.id.item_roll_call_area_name);
            groupArrow = (ImageView) itemView.findViewById(R.id.item_roll_call_area_arrow);
            groupCheckBox = (ImageView) itemView.findViewById(R.id.item_roll_call_area_check);
            groupRv = (RecyclerView) itemView.findViewById(R.id.item_roll_call_area_ry);
            check_rl = (RelativeLayout) itemView.findViewById(R.id.item_roll_call_area_check_rl);
        }
    }

    /**
     * Sets every area flag and every room of every area to the given value, then rebinds all rows.
     * Unlike the per-area and per-room clicks, it posts no ExpandDataChangeEvent. Areas with null
     * rooms get only the area flag.
     */
    public void setSelectAll(boolean seclect) {
        for (int i = 0;i < infos.size();i++) {
            if (seclect) {
                infos.get(i).setAreaSeclect(true);
            } else {
                infos.get(i).setAreaSeclect(false);
            }
            if (infos.get(i).getRooms() != null) {
                for (int j = 0;j < infos.get(i).getRooms().size();j++) {
                    if (seclect) {
                        infos.get(i).getRooms().get(j).setSelect(true);
                    } else {
                        infos.get(i).getRooms().get(j).setSelect(false);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public AreaRoomModel getItem(int position) {
        // Delegates to the base class lookup.
        return super.getItem(position);
    }

    @Override
    public int getItemCount() {
        // Counted from the list held here, which is the same reference passed to the base class.
        return infos.size();
    }
}
