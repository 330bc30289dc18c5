/*
 * Binds ProgramListModel.RowsBean entries into rows with a name, an on/off switch icon and a
 * selection marker. The switch icon follows each entry's enable value, and the marker follows the
 * index set through setSelectPosion, so both change only when rows are rebound. Row taps go to the
 * inherited itemClickListener, while switch taps go to a separate OnTaskTypeClickListener with
 * just the position; the adapter does not flip the switch itself. sethideCheckBox and
 * setSelectPosion only store state, so callers must refresh the adapter before bound rows reflect
 * it.
 */
package com.fenrinia.xc_9038mobile.api.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.api.OnTaskTypeClickListener;
import com.fenrinia.xc_9038mobile.api.model.ProgramListModel;
import com.fenrinia.xc_9038mobile.common.PreferenceManager;
import com.fenrinia.xc_9038mobile.ui.GlobalApplication;
import com.fenrinia.xc_9038mobile.ui.base.BaseRecyclerAdapter;

import java.util.List;

/**
 * 播放单下弹窗列表适配器
 */
public class BottomProgramTaskListAdapter extends BaseRecyclerAdapter<ProgramListModel.RowsBean> {
    protected PreferenceManager preferenceManager;
    /**
     * -1 means no row is selected; any index of zero or more marks that row.
     */
    private int mIndex = -1;  // 当前选中位置
    private Context mContext;

    private boolean hideCheckBox = false; // 是否显示多选框
    private List<ProgramListModel.RowsBean> program_list;
    private ProgramListModel.RowsBean realTimeRowsbean = new ProgramListModel.RowsBean();
    protected OnTaskTypeClickListener taskTypeClickListener;

    public BottomProgramTaskListAdapter(Context context, List<ProgramListModel.RowsBean> program_list) {
        super(context, program_list);
        this.mContext = context;
        this.program_list = program_list;
        preferenceManager = PreferenceManager.getInstance(GlobalApplication.getContext());

    }

    /**
     * @param onTaskTypeClickListener 开关事件监听
     * @Title: setOnTaskTypeClickListener
     * @Description: 任务开关事件回调
     */
    public void setOnTaskTypeClickListener(OnTaskTypeClickListener onTaskTypeClickListener) {
        // The field is read on each switch tap, so setting it after binding takes effect
        // immediately.
        this.taskTypeClickListener = onTaskTypeClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View layout = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.item_bottom_program_task_list, viewGroup, false);
        ItemViewHolder itemHolder = new ItemViewHolder(layout);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        itemHolder.nameView.setText(program_list.get(position).getName());

        // Only the exact string "1" shows the open icon; any other value shows shut, and a null
        // enable value throws on equals.
        if (program_list.get(position).getEnable().equals("1")) { // 打开
            itemHolder.checkBoxView.setBackgroundResource(R.mipmap.icon_open);
        } else {
            itemHolder.checkBoxView.setBackgroundResource(R.mipmap.icon_shut);
        }

        if (hideCheckBox) { // 隐藏多选框
            itemHolder.checkBoxView.setVisibility(View.GONE);
        } else {
            itemHolder.checkBoxView.setVisibility(View.VISIBLE);
        }

        // Example: after setSelectPosion(2), row 2 gets icon_choicce and every other row gets
        // icon_options; with -1, no row is marked.
        if (mIndex >= 0 && mIndex == position) {
            itemHolder.selectView.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_choicce));
        } else {
            itemHolder.selectView.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_options));
        }

        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = itemHolder.getLayoutPosition();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(itemHolder.itemView, position);
                }

            }
        });

        // Tapping the switch only reports the position; the icon changes once the entry's enable
        // value is updated and the row is rebound.
        itemHolder.checkBoxView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = itemHolder.getLayoutPosition();
                if (taskTypeClickListener != null) {
                    taskTypeClickListener.onTaskTypeClick(position);
                }
            }
        });

    }

    @Override
    public ProgramListModel.RowsBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when remove() deletes an earlier row.
        return position;
    }

    /**
     * Mutates the list passed to the constructor; position must be in range or List.remove throws.
     */
    public void remove(int position) {
        program_list.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Only stores the index; without a later notify call, rows already bound keep their old
     * marker.
     */
    public void setSelectPosion(int posion) {
        mIndex = posion;
    }

    @Override
    public int getItemCount() {
        return program_list.size();
    }

    /**
     * Holds the row views; the casts assume item_bottom_program_task_list declares these ids as a
     * TextView and two ImageViews.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        ImageView checkBoxView;
        ImageView selectView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.item_bottom_program_name);
            selectView = (ImageView) itemView.findViewById(R.id.item_bottom_program_select);
            checkBoxView = (ImageView) itemView.findViewById(R.id.item_bottom_program_checbox);
        }
    }


    /**
     * @param flag 是否隐藏开关
     * @Title: sethideCheckBox
     * @Description: 调整是否显示开关按钮
     */
    public void sethideCheckBox(boolean flag) {
        // Only stores the flag; bound rows show the change after the adapter is refreshed.
        hideCheckBox = flag;
    }

}
