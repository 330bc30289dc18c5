/*
 * Lists school anti-bullying messages with time, title and content, and shows a voice control only
 * when the item carries an image URL. Taps on that control go to an OnOperationListener registered
 * with setOnOperationListener, which receives the row position. Items arrive through setLists,
 * which copies them and refreshes every row.
 */
package com.fenrinia.nctapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.bean.VoMsgSchoolAntibullying;
import com.fenrinia.nctapp.databinding.ItemMsgSchoolAntibullyBinding;

import java.util.ArrayList;
import java.util.List;

public class MessageSchoolAntibullyAdapter extends BaseAdapter<MessageSchoolAntibullyAdapter.ViewHolder> {
    private static final String TAG = "MessageSystemAdapter";
    
    private Context context;

    private List<VoMsgSchoolAntibullying> lists;


    /**
     * Read at click time, so it can be set or replaced after rows are bound; while it is null,
     * taps do nothing.
     */
    private OnOperationListener onOperationListener;

    public MessageSchoolAntibullyAdapter(Context context) {
        super(context);
        this.context = context;
        lists = new ArrayList<>();
    }

    public void setLists(List<VoMsgSchoolAntibullying> lists, boolean all) {
        this.lists.clear();
        if(lists!=null){
            this.lists.addAll(lists);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_msg_school_antibully, viewGroup, false);
        return new ViewHolder(view);
    }

    protected class ViewHolder extends BaseAdapter<MessageSchoolAntibullyAdapter.ViewHolder>.ViewHolder {

        private ItemMsgSchoolAntibullyBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemMsgSchoolAntibullyBinding.bind(itemView);
        }

        @Override
        public void onBindView(int position) {
            VoMsgSchoolAntibullying msg = lists.get(position);

            binding.itemMsgSystemTime.setText(msg.getCreateTimeStr());
            binding.itemMsgSystemTitleTv.setText(msg.getMessage());
            binding.itemMsgSystemContentTv.setText(msg.getContent());
            // A null or empty URL hides the voice row; both branches set visibility because rows
            // are recycled.
            if(StringUtil.isNullOrEmpty(msg.getImgUrl())){
                binding.itemMsgAntibullyVoiceLl.setVisibility(View.GONE);
            }else{
                binding.itemMsgAntibullyVoiceLl.setVisibility(View.VISIBLE);
            }
            // A new listener is attached on every bind and captures the position passed to that
            // bind, for example 4 for the fifth row.
            binding.itemMsgAntibullyVoiceLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onOperationListener!=null){
                        onOperationListener.onClickVoice(position);
                    }

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return lists==null?0:lists.size();
    }


    public void setOnOperationListener(OnOperationListener onOperationListener) {
        this.onOperationListener = onOperationListener;
    }

    /**
     * Callback for the voice control; pos is the position the row was bound with.
     */
    public interface OnOperationListener{

        void onClickVoice(int pos);

    }
}
