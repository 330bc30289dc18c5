/*
 * Shows one row per message category, taking the icon and title from MsgTypeUtils.typeToBean for
 * the row's type and filling date, latest content and an unread badge from the VoMsgClass item.
 * The adapter keeps the list passed to its constructor by reference, so the caller owns it and the
 * row count follows that list's current size.
 */
package com.fenrinia.nctapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.bean.VoMsgClass;
import com.fenrinia.nctapp.databinding.ItemMessageClassBinding;
import com.fenrinia.nctapp.message.MsgTypeBean;
import com.fenrinia.nctapp.message.MsgTypeUtils;

import java.util.List;

public class MessageClassAdapter extends BaseAdapter<MessageClassAdapter.ViewHolder> {
    private static final String TAG = "MessageClassAdapter";

    private Context context;

    private List<VoMsgClass> lists;


    public MessageClassAdapter(Context context, List<VoMsgClass> lists) {
        super(context);
        this.context = context;
        this.lists = lists;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_message_class, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Returns the empty string for null and the input otherwise; used for the date and content
     * fields.
     */
    private String noEmpty(String src){
        return src==null?"":src;
    }

    protected class ViewHolder extends BaseAdapter<MessageClassAdapter.ViewHolder>.ViewHolder {

        private ItemMessageClassBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemMessageClassBinding.bind(itemView);
        }

        @Override
        public void onBindView(int position) {
            // Icon and title both come from the type lookup; the other fields are read straight
            // from the item.
            VoMsgClass voMsgClass = lists.get(position);
            MsgTypeBean typeBean = MsgTypeUtils.typeToBean(voMsgClass.getType());
            binding.ivClass.setImageResource(typeBean.getClassResId());
            binding.tvClass.setText(typeBean.getTypeTitleStrId());
            binding.tvDate.setText(noEmpty(voMsgClass.getCreateTimeStr()));
            binding.tvMessage.setText(noEmpty(voMsgClass.getContent()));
            // The badge caps at two digits: 150 shows "99+" and 7 shows "7"; a count of zero or
            // less hides the badge, though its text is still set.
            int unreadNum = voMsgClass.getMsgTotal();
            if (unreadNum>99){
                binding.tvUnreadNum.setText("99+");
            }else{
                binding.tvUnreadNum.setText(""+unreadNum);
            }
            binding.tvUnreadNum.setVisibility(unreadNum>0?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return lists==null?0:lists.size();
    }
}
