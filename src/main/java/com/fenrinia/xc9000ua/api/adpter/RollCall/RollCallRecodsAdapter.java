/*
 * Shows roll-call records, each drawn in one of two styles chosen by comparing the record's
 * finished text with a string resource. A matching record gets the unfinished background, white
 * text, the in-progress image and a line built from its end time. Any other record gets the
 * finished background, darker and grey text, and its start time followed by a label. Every row
 * shows the same title, taken from a static value in Constant. Clicks and long presses are
 * forwarded with the row's current position to the listener inherited from the base adapter.
 */
package com.fenrinia.xc9000ua.api.adpter.RollCall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.adpter.base.BaseRecyclerAdapter;
import com.fenrinia.xc9000ua.api.model.rollcall.RollCallRecodeModel;
import com.fenrinia.xc9000ua.common.Constant;
import com.fenrinia.lib_common.utils.DataTimeUtil;

import java.util.List;

public class RollCallRecodsAdapter extends BaseRecyclerAdapter<RollCallRecodeModel> {

    private Context mContext;
    /**
     * This is the same list handed to the base constructor. Count, binding and remove all use it.
     */
    private List<RollCallRecodeModel> recods;

    public RollCallRecodsAdapter(Context context, List<RollCallRecodeModel> data) {
        super(context, data);
        this.mContext = context;
        this.recods = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_roll_call_recode, parent, false);
        final ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // equals is called on getFinished(), so that value must not be null. Matching is against a
        // localized resource string: any value that differs from it, even in case or language,
        // falls into the finished branch.
        if (recods.get(position).getFinished().equals(mContext.getResources().getString(R.string.roll_call_unfinished))) {
            // Both branches set every colour, image and text, so a recycled holder carries nothing
            // over from the record it showed before.
            itemHolder.rootLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_roll_call_recode_unfinished));
            itemHolder.titleText.setTextColor(mContext.getResources().getColor(R.color.white));
            itemHolder.contentText.setTextColor(mContext.getResources().getColor(R.color.white));
            itemHolder.stateText.setTextColor(mContext.getResources().getColor(R.color.white));
            Glide.with(mContext).load(R.drawable.img_policemen_ing).into(itemHolder.headImage);
            Glide.with(mContext).load(R.drawable.icon_rightoutlined).into(itemHolder.stateImage);
            itemHolder.stateText.setText(mContext.getResources().getString(R.string.roll_call_state_unfinished));
            // The end time goes through DataTimeUtil.getCompareDateMinuteStr. Its result is turned
            // into a String and placed in the format string read from resources.
            itemHolder.contentText.setText(String.format(mContext.getResources().getString(R.string.roll_call_state_end_time),DataTimeUtil.getCompareDateMinuteStr(recods.get(position).getEndTime())+""));
        } else {
            itemHolder.rootLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_roll_call_recode_finished));
            itemHolder.titleText.setTextColor(mContext.getResources().getColor(R.color.text_black_3d));
            itemHolder.contentText.setTextColor(mContext.getResources().getColor(R.color.black_9));
            itemHolder.stateText.setTextColor(mContext.getResources().getColor(R.color.black_c7));
            Glide.with(mContext).load(R.drawable.img_policemen).into(itemHolder.headImage);
            Glide.with(mContext).load(R.drawable.icon_rightoutlined_gray).into(itemHolder.stateImage);
            itemHolder.stateText.setText(mContext.getResources().getString(R.string.roll_call_state_finished));
            // For finished records the start time is shown unchanged, followed by a space and the
            // start-time label.
            itemHolder.contentText.setText(recods.get(position).getStartTime() + " " + mContext.getResources().getString(R.string.roll_call_state_start_time));
        }
        // Every row gets the same title, read from a static field on each bind, so a change to it
        // appears only when rows are rebound.
        itemHolder.titleText.setText(Constant.Roll_Call_NickName);
        // Handlers are attached only if a listener exists when the row is bound.
        if (onItemClickListener != null) {
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it reflects the row's current place
                    // after any insertions or removals.
                    int position = itemHolder.getLayoutPosition();
                    onItemClickListener.onItemClick(itemHolder.itemView, position);
                }
            });

            itemHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = itemHolder.getLayoutPosition();
                    onItemClickListener.onItemLongClick(itemHolder.itemView, position);
                    // Returning true consumes the long press, so the click handler does not also
                    // fire.
                    return true;
                }
            });
        }
    }

    /**
     * position must be within 0..size-1. notifyItemRemoved moves the rows below up with an
     * animation instead of redrawing the whole list.
     */
    public void remove(int position) {
        recods.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public RollCallRecodeModel getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getItemCount() {
        return recods.size();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the index, so it changes whenever rows shift.
        return position;
    }

    /**
     * Caches the child views found in item_roll_call_recode once per inflated row.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView headImage;

        TextView titleText;

        TextView contentText;

        TextView stateText;

        ImageView stateImage;

        RelativeLayout rootLayout;

        public ItemViewHolder(View view) {
            super(view);
            rootLayout = (RelativeLayout) view.findViewById(R.id.roll_call_rl);
            headImage = (ImageView) view.findViewById(R.id.roll_call_head);
            stateImage = (ImageView) view.findViewById(R.id.roll_call_state_img);
            titleText = view.findViewById(R.id.roll_call_title);
            contentText = view.findViewById(R.id.roll_call_content);
            stateText = view.findViewById(R.id.roll_call_state);
        }
    }
}
