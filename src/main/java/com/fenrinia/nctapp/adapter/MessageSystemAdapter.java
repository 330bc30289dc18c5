/*
 * Lists system messages, filling the time, title and content of each row from a VoMsgInfoSystem
 * item. setLists copies the given items into the adapter's own list, with null giving an empty
 * list, and refreshes every row; rows read that list by position.
 */
package com.fenrinia.nctapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.bean.VoMsgInfoSystem;
import com.fenrinia.nctapp.databinding.ItemMsgSystemInfoBinding;

import java.util.ArrayList;
import java.util.List;

public class MessageSystemAdapter extends BaseAdapter<MessageSystemAdapter.ViewHolder> {
    private static final String TAG = "MessageSystemAdapter";
    
    private Context context;

    private List<VoMsgInfoSystem> lists;


    public MessageSystemAdapter(Context context) {
        super(context);
        this.context = context;
        lists = new ArrayList<>();
    }

    public void setLists(List<VoMsgInfoSystem> lists, boolean all) {
        this.lists.clear();
        if(lists!=null){
            this.lists.addAll(lists);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_msg_system_info, viewGroup, false);
        return new ViewHolder(view);
    }

    protected class ViewHolder extends BaseAdapter<MessageSystemAdapter.ViewHolder>.ViewHolder {

        private ItemMsgSystemInfoBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemMsgSystemInfoBinding.bind(itemView);
        }

        @Override
        public void onBindView(int position) {
            // There is no visibility or image state, so each bind overwrites all three text fields
            // and recycled rows need no reset.
            VoMsgInfoSystem msg = lists.get(position);

            binding.itemMsgSystemTime.setText(msg.getCreateTimeStr());
            binding.itemMsgSystemTitleTv.setText(msg.getMessage());
            binding.itemMsgSystemContentTv.setText(msg.getContent());

        }
    }

    @Override
    public int getItemCount() {
        // The count is the size of the last list given to setLists, and zero before the first
        // call.
        return lists==null?0:lists.size();
    }
}
