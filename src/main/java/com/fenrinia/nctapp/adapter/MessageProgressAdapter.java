/*
 * Lists progress messages such as feedback, logistics and repair updates, choosing the title icon
 * and title text from each item's type. setLists copies the given items into the adapter's own
 * list, refreshes all rows and logs the new count under the class tag.
 */
package com.fenrinia.nctapp.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.bean.VoMsgInfoProgress;
import com.fenrinia.nctapp.databinding.ItemMsgProgressInfoBinding;
import com.fenrinia.nctapp.message.MsgTypeUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageProgressAdapter extends BaseAdapter<MessageProgressAdapter.ViewHolder> {
    private static final String TAG = "MessageProgressAdapter";
    
    private Context context;

    private List<VoMsgInfoProgress> lists;


    public MessageProgressAdapter(Context context) {
        super(context);
        this.context = context;
        lists = new ArrayList<>();
    }

    /**
     * Null input empties the list; the log line reports the size after the copy, for example 3 for
     * a three-item input.
     */
    public void setLists(List<VoMsgInfoProgress> lists, boolean all) {
        this.lists.clear();
        if(lists!=null){
            this.lists.addAll(lists);
        }
        notifyDataSetChanged();
        Log.d(TAG,"MessageProgressAdapterlists=="+this.lists.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_msg_progress_info, viewGroup, false);
        return new ViewHolder(view);
    }

    protected class ViewHolder extends BaseAdapter<MessageProgressAdapter.ViewHolder>.ViewHolder {

        private ItemMsgProgressInfoBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemMsgProgressInfoBinding.bind(itemView);
        }

        @Override
        public void onBindView(int position) {
            VoMsgInfoProgress msg = lists.get(position);

            binding.itemMsgProgressTime.setText(msg.getCreateTimeStr());
            // The type is compared with the MsgTypeUtils constants, and each icon is a drawable
            // resource loaded through Glide into the title image.
            if (msg.getType()==MsgTypeUtils.MSG_FEEDBACK){
                Glide.with(context).load(R.drawable.icon_feedback_18px).into(binding.itemMsgProgressTitleImg);
                binding.itemMsgProgressTitleTv.setText(context.getResources().getString(R.string.message_item_feedback_title));
            }else if (msg.getType()==MsgTypeUtils.MSG_LOGISTICS){
                Glide.with(context).load(R.drawable.icon_logistics_18px).into(binding.itemMsgProgressTitleImg);
                binding.itemMsgProgressTitleTv.setText(context.getResources().getString(R.string.message_item_logistics_title));
            }
            // This check runs after the feedback/logistics chain. It sets the repair icon and the
            // title from message_item_feedback_title. A type matching none of the three constants
            // leaves icon and title as this view holder last had them.
            if (msg.getType()==MsgTypeUtils.MSG_REPAIR){
                Glide.with(context).load(R.drawable.icon_repair_18px).into(binding.itemMsgProgressTitleImg);
                binding.itemMsgProgressTitleTv.setText(context.getResources().getString(R.string.message_item_feedback_title));
            }
            // The detail label and the content are set for every type.
            binding.itemMsgProgressBottomTv.setText(context.getResources().getString(R.string.message_item_detail));
            binding.itemMsgProgressContentTv.setText(msg.getContent());

        }
    }

    @Override
    public int getItemCount() {
        // The count is the size of the last list given to setLists, and zero before the first
        // call.
        return lists==null?0:lists.size();
    }
}
