/*
 * Shows room members as a person icon and a name. The icon is blue when an element's status equals
 * 20 and grey otherwise. Null elements are accepted and shown with the grey icon and an empty
 * name. Count, binding and remove work on the list given to the constructor, and ids are simply
 * positions.
 */
package com.fenrinia.xc9000ua.api.adpter.RollCall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.adpter.base.BaseRecyclerAdapter;
import com.fenrinia.xc9000ua.api.model.rollcall.AreaRoomRollCallDetailModel;

import java.util.List;

public class RollCallRoomDetailAdapter extends BaseRecyclerAdapter<AreaRoomRollCallDetailModel> {

    private Context mContext;
    private List<AreaRoomRollCallDetailModel> retBeans;

    public RollCallRoomDetailAdapter(Context context, List<AreaRoomRollCallDetailModel> data) {
        super(context, data);
        this.mContext = context;
        this.retBeans = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_roll_call_room_detail, parent, false);
        final ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // The null check comes first, so a null element goes to the grey branch instead of
        // throwing. Both branches load an image, so a recycled holder never keeps the previous
        // row's icon.
        if (retBeans.get(position) != null && retBeans.get(position).getStatus() == 20)
            Glide.with(mContext).load(R.drawable.img_person_blue).into(viewHolder.image);
        else
            Glide.with(mContext).load(R.drawable.img_person_gray).into(viewHolder.image);
        // A null element shows an empty name, which also clears any text left from a recycled row.
        viewHolder.nameText.setText(retBeans.get(position) != null ? retBeans.get(position).getName() : "");
    }

    /**
     * position must be within 0..size-1. notifyItemRemoved shifts later rows up with an animation.
     */
    public void remove(int position) {
        retBeans.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public AreaRoomRollCallDetailModel getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getItemCount() {
        return retBeans.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are indexes, so an element's id drops by one when an earlier row is removed.
        return position;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        TextView nameText;

        public ItemViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.item_roll_call_room_detail_img);
            nameText = view.findViewById(R.id.item_roll_call_room_detail_tv);
        }
    }
}
