/*
 * Lists gift messages and, for each row, picks a text layout or an image layout depending on
 * whether the item has an image URL. setLists replaces the adapter's own list with the given items
 * and refreshes every row; rows then read that list by position.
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
import com.fenrinia.nctapp.bean.VoMsgInfoGift;
import com.fenrinia.nctapp.databinding.ItemMsgGiftInfoBinding;

import java.util.ArrayList;
import java.util.List;

public class MessageGiftAdapter extends BaseAdapter<MessageGiftAdapter.ViewHolder> {
    private static final String TAG = "MessageGiftAdapter";
    
    private Context context;

    private List<VoMsgInfoGift> lists;


    public MessageGiftAdapter(Context context) {
        super(context);
        this.context = context;
        lists = new ArrayList<>();
    }

    /**
     * Copies the items instead of keeping the caller's list, so later changes by the caller do not
     * reach the adapter; null leaves the adapter empty.
     */
    public void setLists(List<VoMsgInfoGift> lists,boolean all) {
        this.lists.clear();
        if(lists!=null){
            this.lists.addAll(lists);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_msg_gift_info, viewGroup, false);
        return new ViewHolder(view);
    }

    protected class ViewHolder extends BaseAdapter<MessageGiftAdapter.ViewHolder>.ViewHolder {

        private ItemMsgGiftInfoBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemMsgGiftInfoBinding.bind(itemView);
        }

        @Override
        public void onBindView(int position) {
            // The time is set first, then both layouts are toggled, because a recycled row may
            // still show the other one.
            VoMsgInfoGift msg = lists.get(position);

            binding.itemMsgGiftTime.setText(msg.getCreateTimeStr());
            // With no URL (null or empty), the first layout shows title and content; with a URL,
            // the second shows the image loaded by Glide plus the content, and the title is not
            // shown.
            if(StringUtil.isNullOrEmpty(msg.getImgUrl())){
                binding.itemMsgGift1Ll.setVisibility(View.VISIBLE);
                binding.itemMsgGift2Ll.setVisibility(View.GONE);
                binding.itemMsgGift1TitleTv.setText(msg.getMessage());
                binding.itemMsgGift1ContentTv.setText(msg.getContent());
            }else{
                binding.itemMsgGift1Ll.setVisibility(View.GONE);
                binding.itemMsgGift2Ll.setVisibility(View.VISIBLE);
                Glide.with(context).load(msg.getImgUrl()).into(binding.itemMsgGift2Img);
                binding.itemMsgGift2ContentTv.setText(msg.getContent());
            }

        }
    }

    @Override
    public int getItemCount() {
        // The list is created in the constructor and never reassigned, so the count equals the
        // number of items last passed to setLists.
        return lists==null?0:lists.size();
    }
}
