/*
 * Shows a list of roll-call entries, each as a header row (name and arrow icon) above a panel with
 * five counts: total, finished, waiting, timeout and canceled. The collapsed flag is stored on
 * each list element. The header's click handler flips it and refreshes the whole adapter, and
 * onBindViewHolder then redraws the arrow, the panel's visibility and the colours from that flag.
 * The adapter keeps its own reference to the list given to the constructor. That same list is
 * passed to the base constructor, and count, binding and remove all work on it. Panel taps and
 * long presses on the row go to the inherited listener, but only if one is set when the row is
 * bound.
 */
package com.fenrinia.xc9000ua.api.adpter.RollCall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.adpter.base.BaseRecyclerAdapter;
import com.fenrinia.xc9000ua.api.model.rollcall.RollCallDetailModel;

import java.util.List;

public class RollCallDetailAdapter extends BaseRecyclerAdapter<RollCallDetailModel.RetBean> {

    private Context mContext;
    /**
     * Count, binding and remove all read or change this list, so changes made to it elsewhere show
     * up only after a notify call.
     */
    private List<RollCallDetailModel.RetBean> retBeans;

    public RollCallDetailAdapter(Context context, List<RollCallDetailModel.RetBean> data) {
        super(context, data);
        this.mContext = context;
        this.retBeans = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the layout params of the XML root apply.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_roll_call_detail, parent, false);
        final ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // Tapping the header toggles the collapsed state of the item
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag lives on the model element, not on the holder, so the expanded or
                // collapsed state survives view recycling. position here is the value captured
                // when the row was bound.
                retBeans.get(position).setColloaps(!retBeans.get(position).isColloaps());
                // A full refresh rebinds every visible row, which makes the collapsed or expanded
                // branch below repaint this row.
                notifyDataSetChanged();
            }
        });
        // Click and long-press handlers are attached only when a listener already exists at bind
        // time. A listener set later affects only rows bound after that.
        if (onItemClickListener != null) {
            viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's position at tap time, so the index reported is the row's
                    // current place, not the one it had when bound.
                    int position = viewHolder.getLayoutPosition();
                    onItemClickListener.onItemClick(viewHolder.itemView, position);
                }
            });

            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = viewHolder.getLayoutPosition();
                    onItemClickListener.onItemLongClick(viewHolder.itemView, position);
                    // Returning true consumes the long press, so no ordinary click fires after it.
                    return true;
                }
            });
        }
        viewHolder.titleText.setText(retBeans.get(position).getName());
        // Each count is appended to "" to make a String. Passing the int straight to setText would
        // be taken as a string resource id.
        viewHolder.canceledSignText.setText(retBeans.get(position).getCanceledNum() + "");
        viewHolder.finishedSignText.setText(retBeans.get(position).getFinishedNum() + "");
        viewHolder.unfinishedSignText.setText(retBeans.get(position).getWaitingNum() + "");
        viewHolder.needSignText.setText(retBeans.get(position).getTotalNum() + "");
        viewHolder.timeoutSignText.setText(retBeans.get(position).getTimeoutNum() + "");
        // Both branches set the icon, panel visibility, background and title colour, so a recycled
        // holder never keeps the previous row's look. Collapsed uses GONE, so the panel takes no
        // space.
        if (retBeans.get(position).isColloaps()) {
            Glide.with(mContext).load(R.drawable.icon_rightoutlined_32px_black).into(viewHolder.image);
            viewHolder.contentLayout.setVisibility(View.GONE);
            viewHolder.rootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            viewHolder.titleText.setTextColor(mContext.getResources().getColor(R.color.text_black_3d));
        } else {
            Glide.with(mContext).load(R.drawable.icon_downoutlined_32px).into(viewHolder.image);
            viewHolder.contentLayout.setVisibility(View.VISIBLE);
            viewHolder.rootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.roll_call_unfinished));
            viewHolder.titleText.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }

    /**
     * position must lie in 0..size-1, or the list throws IndexOutOfBoundsException.
     * notifyItemRemoved lets RecyclerView animate the removal and shift the rows below up by one.
     */
    public void remove(int position) {
        retBeans.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public RollCallDetailModel.RetBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getItemCount() {
        return retBeans.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the index, so ids move when rows shift. For example, after remove(0) the
        // element that was at 1 reports id 0.
        return position;
    }

    /**
     * Looks up each child view once per inflated row, so binding only sets values. An id missing
     * from the layout gives null here and a crash at bind time.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        TextView titleText;

        TextView needSignText;

        TextView finishedSignText;

        TextView unfinishedSignText;

        TextView timeoutSignText;

        TextView canceledSignText;

        RelativeLayout rootLayout;

        LinearLayout contentLayout;

        public ItemViewHolder(View view) {
            super(view);
            rootLayout = (RelativeLayout) view.findViewById(R.id.item_roll_call_detail_rl);
            contentLayout = view.findViewById(R.id.item_roll_call_detail_content_ll);
            image = (ImageView) view.findViewById(R.id.item_roll_call_detail_img);
            titleText = view.findViewById(R.id.item_roll_call_detail_title_tv);
            needSignText = view.findViewById(R.id.item_roll_call_detail_need_sign_tv);
            finishedSignText = view.findViewById(R.id.item_roll_call_detail_finished_sign_tv);
            unfinishedSignText = view.findViewById(R.id.item_roll_call_detail_unfinished_sign_tv);
            timeoutSignText = view.findViewById(R.id.item_roll_call_detail_timeout_sign_tv);
            canceledSignText = view.findViewById(R.id.item_roll_call_detail_canceled_sign_tv);
        }
    }
}
