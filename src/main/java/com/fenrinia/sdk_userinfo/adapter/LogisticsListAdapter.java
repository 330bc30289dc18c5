/*
 * Lists shipments in item_logistics_list rows, each showing carrier and tracking number,
 * purchasing company, and the step held in the nested AppLogisticsDetailVOBean. When that nested
 * object exists, its status code picks the label text, icon, line and one color shared by label
 * and time. When it is null, the row shows a finished icon, an unfinished line, empty label and
 * time, and a placeholder address. The list is kept by reference and a null list counts as empty.
 */
package com.fenrinia.sdk_userinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.utils.ObjectUtils;
import com.fenrinia.sdk_userinfo.R;
import com.fenrinia.sdk_userinfo.bean.VoLogistics;
import com.fenrinia.sdk_userinfo.databinding.ItemLogisticsListBinding;

import java.util.List;

/**
 * @ClassName: LogisticsListAdapter
 */
public class LogisticsListAdapter extends BaseAdapter<LogisticsListAdapter.ViewHolder> {
    private static final String TAG = "LogisticsListAdapter";
    private Context mContext;
    private List<VoLogistics> lists;

    public LogisticsListAdapter(Context context, List<VoLogistics> lists) {
        super(context);
        this.mContext = context;
        this.lists = lists;
    }

    @NonNull
    @Override
    public LogisticsListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_logistics_list, parent, false);
        return new LogisticsListAdapter.ViewHolder(view);

    }


    @Override
    public int getItemCount() {
        return lists ==null?0: lists.size();
    }


    /**
     * Returns the adapter's own list object, not a copy, so changes made through it change what is
     * shown.
     */
    public List<VoLogistics> getLists() {
        return lists;
    }

    protected class ViewHolder extends BaseAdapter<LogisticsListAdapter.ViewHolder>.ViewHolder {
        ItemLogisticsListBinding b;

        public ViewHolder(View itemView) {
            super(itemView);
            b = ItemLogisticsListBinding.bind(itemView);
        }

        // status: 2 = error, 3 = signed, 4 = returned, anything else = in transit
        private String status2Text(int status) {
            String text;
            switch (status) {
                case 2:
                    text = getString(R.string.logistics_status_error);
                    break;
                case 3:
                    text = getString(R.string.logistics_status_sign);
                    break;
                case 4:
                    text = getString(R.string.logistics_status_return);
                    break;
                default:
                    text = getString(R.string.logistics_status_transit);
                    break;
            }
            return text;
        }

        @Override
        public void onBindView(int position) {
            int iconId;
            int lineId;
            int textColor;
            int textColor1;
            VoLogistics vo = lists.get(position);
            // String concatenation turns a null company or number into the text null; the two
            // parts are separated by a single space.
            String logisticsNum = vo.getLogisticsCompany() + " " + vo.getLogisticsNumber();
            b.tvLogisticsNumber.setText(logisticsNum);
            b.tvPurchaseCompany.setText(ObjectUtils.tryStringNull(vo.getPurchaseCompany(),""));

            // Rows without a detail object take the else branch, which clears label and time so a
            // recycled holder does not show another shipment's step.
            VoLogistics.AppLogisticsDetailVOBean subVO = vo.getAppLogisticsDetailVO();
            if (subVO != null) {
                int status = subVO.getStatus();
                b.tvSchedule.setText(status2Text(status));
                b.tvTime.setText(ObjectUtils.tryStringNull(subVO.getLogisticsTime(),""));
                b.tvAddress.setText(ObjectUtils.tryStringNull(subVO.getLogisticsSpeed(),""));
                    // Status 3 gives the finished icon, line and color, 2 and 4 share the
                    // attention set, and any other value the in-progress set; status2Text maps the
                    // same codes to the label text.
                    switch (status) {
                        case 3:
                            iconId = R.drawable.icon_terminus_finished;
                            lineId = R.drawable.line_schedule_finished;
                            textColor = R.color.logistics_schedule_finished;
                            break;
                        case 4:
                            iconId = R.drawable.icon_schedule_attention;
                            lineId = R.drawable.line_schedule_attention;
                            textColor = R.color.logistics_schedule_attention;
                            break;
                        case 2:
                            iconId = R.drawable.icon_schedule_attention;
                            lineId = R.drawable.line_schedule_attention;
                            textColor = R.color.logistics_schedule_attention;
                            break;
                        default:
                            iconId = R.drawable.icon_schedule_ing;
                            lineId = R.drawable.line_schedule_ing;
                            textColor = R.color.logistics_schedule_ing;
                            break;
                    }
                    // Label and time always share one color here, and this adapter never sets the
                    // address color, so it keeps the color from the layout.
                    textColor1 = textColor;
                b.ivSchedule.setImageResource(iconId);
                b.viewLine.setBackgroundResource(lineId);
                b.tvSchedule.setTextColor(getColor(textColor1));
                b.tvTime.setTextColor(getColor(textColor1));
            } else {
                // Icon and line are reset to the finished icon and unfinished line; the label and
                // time text colors are not changed in this branch.
                iconId = R.drawable.icon_schedule_finished;
                lineId = R.drawable.line_schedule_unfinished;
                b.ivSchedule.setImageResource(iconId);
                b.viewLine.setBackgroundResource(lineId);
                b.tvSchedule.setText("");
                b.tvTime.setText("");
                b.tvAddress.setText(R.string.logistics_null_speed);
            }
        }
    }
}
