/*
 * Renders a timeline of VoLogisticsInfo steps in item_logistics_info rows. Each bind sets the
 * step's time and location text, then picks an icon, a connecting line and text colors. Only the
 * row at position 0 is styled by its status code and shows its status label; every other row gets
 * a fixed finished icon with an unfinished line and keeps the label hidden. The list is held by
 * reference and a null list counts as empty.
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
import com.fenrinia.sdk_userinfo.bean.VoLogisticsInfo;
import com.fenrinia.sdk_userinfo.databinding.ItemLogisticsInfoBinding;

import java.util.List;

/**
 * @ClassName: LogisticsInfoAdapter
 */
public class LogisticsInfoAdapter extends BaseAdapter<LogisticsInfoAdapter.ViewHolder> {
    private static final String TAG = "LogisticsInfoAdapter";
    private Context mContext;
    private List<VoLogisticsInfo> lists;

    public LogisticsInfoAdapter(Context context, List<VoLogisticsInfo> lists) {
        super(context);
        this.mContext = context;
        this.lists = lists;
    }

    @NonNull
    @Override
    public LogisticsInfoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_logistics_info, parent, false);
        return new LogisticsInfoAdapter.ViewHolder(view);

    }


    @Override
    public int getItemCount() {
        return lists ==null?0: lists.size();
    }


    public List<VoLogisticsInfo> getLists() {
        return lists;
    }

    protected class ViewHolder extends BaseAdapter<LogisticsInfoAdapter.ViewHolder>.ViewHolder {
        ItemLogisticsInfoBinding b;

        public ViewHolder(View itemView) {
            super(itemView);
            b = ItemLogisticsInfoBinding.bind(itemView);
        }

        // status: 2 = error, 3 = signed, 4 = returned, anything else = in transit
        private String status2Text(int status) {
            String text;
            switch (status) {
                case 2:
                    text = getString(R.string.logistics_status_error);
                    break;
                case 3:
                    text =  getString(R.string.logistics_status_sign);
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
            // The status text is always computed and set, even for rows where the label is then
            // hidden.
            VoLogisticsInfo logize = lists.get(position);
            int status = logize.getStatus();
            b.tvSchedule.setText(status2Text(status));
            b.tvTime.setText(ObjectUtils.tryStringNull(logize.getLogisticsTime(),""));
            b.tvAddress.setText(ObjectUtils.tryStringNull(logize.getLogisticsSpeed(),""));

            int iconId;
            int lineId;
            int textColor;
            int invisibleColor = R.color.logistics_info_default_schedule;
            int textColor1 = R.color.logistics_schedule_unfinished;
            // Holders are recycled, so the label is hidden first and shown again only for position
            // 0; otherwise a reused first-row holder would keep its label visible elsewhere.
            b.tvSchedule.setVisibility(View.GONE);
            if (position == 0) {
                b.tvSchedule.setVisibility(View.VISIBLE);
                // Statuses 2 and 4 share the attention icon, line and color, 3 gets the finished
                // set, and any other value the in-progress set.
                switch (status) {
                    case 3:
                        iconId = R.drawable.icon_terminus_finished;
                        lineId = R.drawable.line_schedule_finished;
                        textColor1 = R.color.logistics_schedule_finished;
                        break;
                    case 4:
                        iconId = R.drawable.icon_schedule_attention;
                        lineId = R.drawable.line_schedule_attention;
                        textColor1 = R.color.logistics_schedule_attention;
                        break;
                    case 2:
                        iconId = R.drawable.icon_schedule_attention;
                        lineId = R.drawable.line_schedule_attention;
                        textColor1 = R.color.logistics_schedule_attention;
                        break;
                    default:
                        iconId = R.drawable.icon_schedule_ing;
                        lineId = R.drawable.line_schedule_ing;
                        textColor1 = R.color.logistics_schedule_ing;
                        break;
                }
                // In the first row the status color goes to the label and time while the address
                // falls back to logistics_info_default_schedule; status 3, for example, gives a
                // finished-colored label and time over a default-colored address.
                textColor = textColor1;
                textColor1 = invisibleColor;
            }  else {
                // Later rows reverse this: label and time use logistics_info_default_schedule and
                // the address uses logistics_schedule_unfinished, whatever the status.
                iconId = R.drawable.icon_schedule_finished;
                lineId = R.drawable.line_schedule_unfinished;
                textColor =invisibleColor;
                textColor1 = R.color.logistics_schedule_unfinished;
            }
            // All three views are set on every bind, so no row keeps another row's icon, line or
            // colors.
            b.ivSchedule.setImageResource(iconId);
            b.viewLine.setBackgroundResource(lineId);
            b.tvSchedule.setTextColor(getColor(textColor));
            b.tvTime.setTextColor(getColor(textColor));
            b.tvAddress.setTextColor(getColor(textColor1));
        }
    }
}
