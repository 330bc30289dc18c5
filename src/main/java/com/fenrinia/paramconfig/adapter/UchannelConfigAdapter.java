/*
 * Lists channel rows whose user ID and channel can be edited in place, writing each edit back into
 * the row's bean. setLists keeps the caller's list and redraws. onBindView fills a row's number,
 * status label, ID and channel, then attaches text watchers that parse the edited text to an int
 * and store it in the bean at that position, with -1 for empty or unparsable input. Because the
 * list is shared by reference, getLists returns the same beans the watchers changed, so a caller
 * reads the edited values from it.
 */
package com.fenrinia.paramconfig.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.paramconfig.R;
import com.fenrinia.paramconfig.btProtool.protoolModel.DevChannelRowsModel;
import com.fenrinia.lib_common.utils.StringUtil;

import java.util.List;

public class UchannelConfigAdapter extends BaseAdapter<UchannelConfigAdapter.ViewHolder>{
    private final static  String TAG = "UchannelConfigAdapter" ;
    /**
     * Starts null until the first non-null setLists; getItemCount reports 0 in that state, so no
     * row binds before data arrives.
     */
    private volatile List<DevChannelRowsModel.DevChannelRowsBean> lists ;
    private Context mContext ;
    public UchannelConfigAdapter(Context context) {
        super(context);
        mContext = context ;
    }
    /**
     * Keeps the caller's list by reference, so the watchers below write edits straight into the
     * caller's beans. A null argument keeps the previous list yet still triggers a redraw.
     */
    public synchronized void setLists(List<DevChannelRowsModel.DevChannelRowsBean> lists) {


        if (lists != null) {
            this.lists = lists;
        }
        notifyDataSetChanged() ;
    }

    @NonNull
    @Override
    public UchannelConfigAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_uchannel_param,parent,false);
        return new UchannelConfigAdapter.ViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return lists == null ? 0 : lists.size();
    }

    public synchronized List<DevChannelRowsModel.DevChannelRowsBean> getLists() {
        return lists;
    }

    protected class ViewHolder extends BaseAdapter<UchannelConfigAdapter.ViewHolder>.ViewHolder {
        private TextView uchannel_status , uchannel_num;
        private EditText uchannel_id, uchannel_channel;
        /**
         * Kept on the holder so the next bind can detach them before the views are refilled.
         */
        private TextWatcher idWatcher, channelWatcher;
        public ViewHolder(View view) {
            super(view);
            uchannel_num = view.findViewById(R.id.uchannel_num) ;
            uchannel_status = view.findViewById(R.id.uchannel_status) ;
            uchannel_id = view.findViewById(R.id.uchannel_id);  ;
            uchannel_channel = view.findViewById(R.id.uchannel_channel);

        }
        @Override
        public void onBindView(int position) {
            Log.d(TAG, "UchannelConfigAdapter    onBindView=" + position);
            // A recycled holder still carries the watchers of its previous position
            if (idWatcher != null) {
                uchannel_id.removeTextChangedListener(idWatcher);
            }
            if (channelWatcher != null) {
                uchannel_channel.removeTextChangedListener(channelWatcher);
            }
            // Concatenating with an empty string passes text rather than a number to setText.
            uchannel_num.setText(lists.get(position).getUserNum()+ "" );
            // A status of 0 picks the first label; any other value picks the second.
            if (lists.get(position).getStatus() == 0) {
                uchannel_status.setText(mContext.getResources().getString(R.string.uchannel_status_0));
            } else {
                uchannel_status.setText(mContext.getResources().getString(R.string.uchannel_status_1));
            }

            // The fields are filled while no watcher is attached, so showing a row's values does
            // not write back into any bean.
            uchannel_id.setText(lists.get(position).getUserId() + "");
            uchannel_channel.setText(lists.get(position).getChannel() + "");
            // Captures the position of this bind. Writes go to the row at that index in whatever
            // list the field holds when the text changes.
            idWatcher = new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // The trimmed text is parsed: "12 " stores 12, while an empty field, "abc" or
                    // a value past int range such as 3000000000 all end up storing -1.
                    if (!StringUtil.isNullOrEmpty(s.toString())) {
                        try {
                            lists.get(position).setUserId(Integer.parseInt(s.toString().trim()));
                        } catch (NumberFormatException e) {
                            lists.get(position).setUserId(-1);
                        }
                    } else {
                        lists.get(position).setUserId(-1);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
            };
            uchannel_id.addTextChangedListener(idWatcher);

            // Same parsing and -1 fallback as the ID watcher, applied to the channel value.
            channelWatcher = new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (!StringUtil.isNullOrEmpty(s.toString())) {
                        try {
                            lists.get(position).setChannel(Integer.parseInt(s.toString().trim()));
                        } catch (NumberFormatException e) {
                            lists.get(position).setChannel(-1);
                        }
                    } else {
                        lists.get(position).setChannel(-1);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
            };
            uchannel_channel.addTextChangedListener(channelWatcher);

        }
    }
}
