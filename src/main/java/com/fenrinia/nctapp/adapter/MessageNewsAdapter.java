/*
 * Lists news messages, each row showing time, an optional picture, content and a fixed detail
 * label. setLists copies the items into the adapter's own list and then refreshes every row.
 */
package com.fenrinia.nctapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.bean.VoMsgInfoNews;
import com.fenrinia.nctapp.databinding.ItemMsgNewsInfoBinding;

import java.util.ArrayList;
import java.util.List;

public class MessageNewsAdapter extends BaseAdapter<MessageNewsAdapter.ViewHolder> {
    private static final String TAG = "MessageClassAdapter";
    private Context context;

    private List<VoMsgInfoNews> lists;


    public MessageNewsAdapter(Context context) {
        super(context);
        this.context = context;
        lists = new ArrayList<>();
    }

    /**
     * Clears before adding, so the result is exactly the given items, or none when null is passed;
     * notifyDataSetChanged makes every visible row bind again.
     */
    public void setLists(List<VoMsgInfoNews> lists,boolean all) {
        this.lists.clear();
        if(lists!=null){
            this.lists.addAll(lists);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_msg_news_info, viewGroup, false);
        return new ViewHolder(view);
    }

    private String noEmpty(String src){
        return src==null?"":src;
    }

    protected class ViewHolder extends BaseAdapter<MessageNewsAdapter.ViewHolder>.ViewHolder {

        private ItemMsgNewsInfoBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemMsgNewsInfoBinding.bind(itemView);
        }

        @Override
        public void onBindView(int position) {
            VoMsgInfoNews msg = lists.get(position);
            binding.itemMsgNewsTime.setText(msg.getCreateTimeStr());
            // When there is no URL, the Glide request on the view is cleared, so a recycled row
            // does not keep the previous item's picture.
            if(!StringUtil.isNullOrEmpty(msg.getImgUrl())){
                Glide.with(context).load(msg.getImgUrl()).into(binding.itemMsgNewsImg);
            }else{
                Glide.with(context).clear(binding.itemMsgNewsImg);
            }
            binding.itemMsgNewsContentTv.setText(msg.getContent());
            // The label is the same for every row and comes from a string resource, not from the
            // item.
            binding.itemMsgNewsBottomTv.setText(context.getResources().getString(R.string.message_item_detail));

        }
    }

    @Override
    public int getItemCount() {
        // The count matches the items given in the last setLists call, and is zero before any
        // call.
        return lists==null?0:lists.size();
    }
}
