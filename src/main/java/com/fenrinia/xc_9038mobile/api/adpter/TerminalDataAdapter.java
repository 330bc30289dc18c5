/*
 * Shows terminals in a RecyclerView list, drawing each row's name, a formatted id, and a
 * background, text colour and icon chosen by the terminal's state. The adapter keeps the list it
 * passes to BaseRecyclerAdapter, so counting, binding and getItem read the same rows. Row clicks
 * go to the base class's listener with the row's position at click time. Any exception the
 * listener throws is caught and logged under the base class's tag.
 */
package com.fenrinia.xc_9038mobile.api.adpter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.api.model.TerminalDataModel;
import com.fenrinia.xc_9038mobile.ui.base.BaseRecyclerAdapter;

import java.util.List;

public class TerminalDataAdapter extends BaseRecyclerAdapter<TerminalDataModel.RowsBean> {
    private List<TerminalDataModel.RowsBean> terminalDataList;
    private Context mContext;
    private StringBuffer sb = new StringBuffer();

    public TerminalDataAdapter(Context mContext, List<TerminalDataModel.RowsBean> terminalDataList) {
        super(mContext, terminalDataList);
        this.terminalDataList = terminalDataList;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, which is the same one the base class holds.
        return terminalDataList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they identify slots, not terminals.
        return position;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ItemViewHolder viewHolder = (ItemViewHolder) holder;

        viewHolder.nameView.setText(terminalDataList.get(position).getName());
        // The string resource is a format pattern whose placeholder receives terminal_id, so the
        // label wording lives in resources while the id comes from the row.
        viewHolder.idView.setText(String.format(mContext.getResources().getString(R.string.home_terminal_list_id),terminalDataList.get(position).getTerminal_id()));
        // State "-1" means offline, "0" means online, and every other value means a task is
        // running. Each branch sets all four visuals, so a recycled holder never keeps the look of
        // the row it showed before. equals is called on the state, so a null state throws.
        if(terminalDataList.get(position).getState().equals("-1")){//离线
            viewHolder.itemView.setBackground(mContext.getResources().getDrawable(R.mipmap.img_device_dis));
            viewHolder.nameView.setTextColor(mContext.getResources().getColor(R.color.home_main_terminal_offline_color));
            viewHolder.idView.setTextColor(mContext.getResources().getColor(R.color.home_main_terminal_offline_color));
            viewHolder.iconView.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_device5_dis));
        }else if(terminalDataList.get(position).getState().equals("0")){//在线
            viewHolder.itemView.setBackground(mContext.getResources().getDrawable(R.mipmap.img_device));
            viewHolder.nameView.setTextColor(mContext.getResources().getColor(R.color.home_main_terminal_online_color));
            viewHolder.idView.setTextColor(mContext.getResources().getColor(R.color.home_main_terminal_online_color));
            viewHolder.iconView.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_device5));
        }else{//任务执行中
            viewHolder.itemView.setBackground(mContext.getResources().getDrawable(R.mipmap.img_device1));
            viewHolder.nameView.setTextColor(mContext.getResources().getColor(R.color.home_main_terminal_task_color));
            viewHolder.idView.setTextColor(mContext.getResources().getColor(R.color.home_main_terminal_task_color));
            viewHolder.iconView.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_device_1));
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time so that it matches the row's current place in
                // the layout.
                int position = viewHolder.getLayoutPosition();
                if (itemClickListener != null) {
                    // An exception from the listener is logged and dropped, so the click does not
                    // crash the app; the caller gets no other signal of the failure.
                    try {
                        itemClickListener.onItemClick(viewHolder.itemView, position);
                    } catch (Exception e) {
                        Log.d(tag, "onClick: "+e.toString());
                    }

                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_terminal_list, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public TerminalDataModel.RowsBean getItem(int position) {

        return super.getItem(position);
    }

    /**
     * Holds the row's three views, found once when the holder is created, so binding avoids
     * repeated lookups.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView idView;
        ImageView iconView;//图标

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.item_terminal_tx);
            idView = (TextView) itemView.findViewById(R.id.item_terminal_id_tx);
            iconView = (ImageView) itemView.findViewById(R.id.item_terminal_icon);
        }
    }

}
