/*
 * Lists audit result messages. Each row shows the creation time and, parsed from the message's
 * JSON body, a pass or delay status with its colour and text, the audit time and a label for the
 * module type. Rows are kept in the adapter's own list, which setLists replaces and redraws in one
 * step.
 */
package com.fenrinia.nctapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.bean.VoMsgInfoAudit;
import com.fenrinia.nctapp.databinding.ItemMsgAuditInfoBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MessageAuditAdapter extends BaseAdapter<MessageAuditAdapter.ViewHolder> {
    private static final String TAG = "MessageClassAdapter";
    /**
     * Created empty in the constructor and never reassigned, so it is never null.
     */
    private List<VoMsgInfoAudit> lists;
    /**
     * Used at bind time to read colours and strings.
     */
    private Context context;
    public MessageAuditAdapter(Context mContext) {
        super(mContext);
        this.context=mContext;
        this.lists = new ArrayList<>();
    }
    public void setLists(List<VoMsgInfoAudit> lists, boolean b){
        // The contents are always replaced, and the whole list is redrawn whatever b is.
        this.lists.clear();
        if(lists != null){

            this.lists.addAll(lists);
        }
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public MessageAuditAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_msg_audit_info, parent, false);
        return new MessageAuditAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return lists == null ? 0 : lists.size();
    }

    protected class ViewHolder extends BaseAdapter<MessageAuditAdapter.ViewHolder>.ViewHolder {
        private ItemMsgAuditInfoBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ItemMsgAuditInfoBinding.bind(itemView);
        }

        @Override
        public void onBindView(int position) {
            // The creation time is set before parsing, so it shows even when the message body
            // cannot be parsed.
            VoMsgInfoAudit voMsgInfoAudit = lists.get(position);
            binding.itemMsgAuditTilteTime.setText(voMsgInfoAudit.getCreateTimeStr());
                try {
                    // A message that is not valid JSON throws here; the catch below logs it, and
                    // the remaining views keep whatever they showed before.
                    JSONObject jsonObject = new JSONObject(voMsgInfoAudit.getMessage());
                    // optString returns an empty string for a missing key, so a message with no
                    // status falls into the delay branch and a missing time shows as empty text.
                    String status = jsonObject.optString("status");
                    String moduleType = jsonObject.optString("moduleType");
                    String time = jsonObject.optString("time");

                    // Only the exact string "1" counts as passed; "0", "2" or an empty status all
                    // show the delay colour and fail text.
                    if (status.equals("1")) {
                        binding.itemMsgAuditStateTv.setTextColor(context.getResources().getColor(R.color.message_audit_pass));
                        binding.itemMsgAuditStateTv.setText(context.getResources().getString(R.string.message_item_audit_state_pass));
                        binding.itemMsgAuditContentTv.setText(context.getResources().getString(R.string.message_item_audit_state_success));

                    } else {
                        binding.itemMsgAuditStateTv.setTextColor(context.getResources().getColor(R.color.message_audit_delay));
                        binding.itemMsgAuditStateTv.setText(context.getResources().getString(R.string.message_item_audit_state_delay));
                        binding.itemMsgAuditContentTv.setText(context.getResources().getString(R.string.message_item_audit_state_fail));
                    }
                    binding.itemMsgAuditTimeTv.setText(time);

                    // Module types map to labels: 3 to level 1, 2 to level 2, 4 to level 3, 5 to
                    // level 4, and 7 to its own label. Any other value leaves the label text
                    // unchanged.
                    if (moduleType.equals(String.valueOf(3))) {
                        binding.itemMsgAuditFunctionTv.setText(context.getResources().getString(R.string.message_item_audit_level_1));
                    }else if (moduleType.equals(String.valueOf(2))){
                        binding.itemMsgAuditFunctionTv.setText(context.getResources().getString(R.string.message_item_audit_level_2));
                    }else if (moduleType.equals(String.valueOf(4))){
                        binding.itemMsgAuditFunctionTv.setText(context.getResources().getString(R.string.message_item_audit_level_3));
                    }else if (moduleType.equals(String.valueOf(5))){
                        binding.itemMsgAuditFunctionTv.setText(context.getResources().getString(R.string.message_item_audit_level_4));
                    }else if (moduleType.equals(String.valueOf(7))){
                        binding.itemMsgAuditFunctionTv.setText(context.getResources().getString(R.string.message_item_audit_moduleType_7));
                    }

                } catch (Exception e) {
                    // Catches any exception from parsing or binding, so one bad message does not
                    // stop the list from drawing.
                    LogUtils.e(TAG, "onResponse: ", e);
            }
        }
    }
}
