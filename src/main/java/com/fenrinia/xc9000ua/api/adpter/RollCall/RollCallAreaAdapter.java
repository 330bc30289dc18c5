/*
 * Shows area names in a list. When a row is tapped, it posts a RollCallAreaSelectEvent carrying
 * that area's name on the default EventBus. It keeps no selection state of its own, so what a tap
 * does is decided by the event's subscribers.
 */
package com.fenrinia.xc9000ua.api.adpter.RollCall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.adpter.base.BaseRecyclerAdapter;
import com.fenrinia.xc9000ua.api.event.RollCallAreaSelectEvent;
import com.fenrinia.xc9000ua.api.model.rollcall.AreaRoomModel;

import de.greenrobot.event.EventBus;

import java.util.List;

public class RollCallAreaAdapter extends BaseRecyclerAdapter<AreaRoomModel> {
    /**
     * Same list given to the base class; remove mutates it.
     */
    private List<AreaRoomModel> recods;
    private Context mContext;
    public RollCallAreaAdapter(Context context, List<AreaRoomModel> recods) {
        super(context,recods);
        this.mContext = context;
        this.recods = recods;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final @SuppressLint("RecyclerView") int position) {
        final ItemViewHolder holder = (ItemViewHolder) holder1;
        holder.titleText.setText(recods.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh event is posted per tap and carries only the name, so two areas with the
                // same name cannot be told apart by subscribers.
                RollCallAreaSelectEvent e = new RollCallAreaSelectEvent();
                e.setAreaTitle(recods.get(position).getName());
                EventBus.getDefault().post(e);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_roll_call_area, parent,
                false);
        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        public ItemViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.item_roll_call_area_title);
        }
    }

    /**
     * Removes from the shared list and notifies only that row.
     */
    public void remove(int position) {
        recods.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public AreaRoomModel getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getItemCount() {
        return recods.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }
}
