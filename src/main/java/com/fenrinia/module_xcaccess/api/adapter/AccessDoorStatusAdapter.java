/*
 * Lists doors with their device name and a status built from online state, open state and the most
 * recent warning. setLists copies rows into the adapter's own list, and each holder builds its row
 * in steps. An offline door gets a grey offline icon and text, while an online door gets an open
 * or closed icon and text. Then, if the row carries warnings, the last one replaces the status
 * text and recolours it, so a warning wins over both online and offline states.
 */
package com.fenrinia.module_xcaccess.api.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.module_xcaccess.R;
import com.fenrinia.module_xcaccess.api.model.AccessDoorStatusModel;
import com.fenrinia.module_xcaccess.databinding.ItemAccessDoorStatusBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 门状态适配器
 */

public class AccessDoorStatusAdapter extends BaseAdapter<AccessDoorStatusAdapter.ViewHolder> {

    private final static String TAG = "MainProductAdapter";

    private boolean isEditState;
    private Context mContext;

    /**
     * Kept by the adapter. getLists returns this same list, so direct edits to it do not refresh
     * the view.
     */
    private List<AccessDoorStatusModel.RowsBean> lists = new ArrayList<>();


    public AccessDoorStatusAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    public void clear() {
        lists.clear();
        notifyDataSetChanged();
    }

    /**
     * 设置数据
     */
    public void setLists(List<AccessDoorStatusModel.RowsBean> lists) {
        // Replaces all rows with a copy of the given list. A null argument leaves the adapter
        // empty.
        this.lists.clear();
        if (lists != null) {
            this.lists.addAll(lists);
        }
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout parameters but not attached, since the
        // RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_access_door_status, parent, false);
        return new ViewHolder(itemView);
    }


    @Override
    public int getItemCount() {

        return lists == null ? 0 : lists.size();
    }

    public List<AccessDoorStatusModel.RowsBean> getLists() {
        return lists;
    }

    protected class ViewHolder extends BaseAdapter<AccessDoorStatusAdapter.ViewHolder>.ViewHolder {
        ItemAccessDoorStatusBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ItemAccessDoorStatusBinding.bind(itemView);
        }

        @Override
        public void onBindView(int position) {
            final AccessDoorStatusModel.RowsBean bean = lists.get(position);
            // Concatenating with an empty string shows a null name as the text "null" instead of
            // throwing.
            binding.itemAccessTitle.setText(""+bean.getDoorname());
            binding.itemAccessDevice.setText(""+bean.getDevicename());
            // Only "1" counts as online, and any other value such as "0" takes the offline branch.
            // getIsonline and getOpen must be non-null, because equals is called on them.
            if (bean.getIsonline().equals("1")){
                // Open value "0" means closed. Every other value is shown as open, both for the
                // icon here and for the text below.
                if (bean.getOpen().equals("0")){
                    Glide.with(mContext)
                            .load(R.mipmap.icon_door_close)
                            .into(binding.itemAccessImg);
                }else {
                    Glide.with(mContext)
                            .load(R.mipmap.icon_door_open)
                            .into(binding.itemAccessImg);
                }
                // The colour is set in every branch so that a recycled row does not keep the
                // warning or offline colour of the door it showed before.
                binding.itemAccessStatus.setTextColor(mContext.getResources().getColor(R.color.black_85));
                if (bean.getOpen().equals("0")){
                    binding.itemAccessStatus.setText(mContext.getResources().getString(R.string.access_door_close));
                }else {
                    binding.itemAccessStatus.setText(mContext.getResources().getString(R.string.access_door_open));
                }
            }else {
                Glide.with(mContext)
                        .load(R.mipmap.icon_door_offline)
                        .into(binding.itemAccessImg);
                binding.itemAccessStatus.setTextColor(mContext.getResources().getColor(R.color.black_30));
                binding.itemAccessStatus.setText(mContext.getResources().getString(R.string.access_door_offline));
            }
            // Only the last entry of warns decides the text, compared through toString so the
            // element type does not matter. Example: warns whose last element prints as "13" show
            // access_warns_13 in the warning colour, even when the door is offline.
            if (bean.getWarns()!=null&&bean.getWarns().size()>0){
                if (bean.getWarns().get(bean.getWarns().size()-1).toString().equals("1")){
                    binding.itemAccessStatus.setText(getResources().getString(R.string.access_warns_1));
                }else if (bean.getWarns().get(bean.getWarns().size()-1).toString().equals("2")){
                    binding.itemAccessStatus.setText(getResources().getString(R.string.access_warns_2));
                }else if (bean.getWarns().get(bean.getWarns().size()-1).toString().equals("3")){
                    binding.itemAccessStatus.setText(getResources().getString(R.string.access_warns_3));
                }else if (bean.getWarns().get(bean.getWarns().size()-1).toString().equals("4")){
                    binding.itemAccessStatus.setText(getResources().getString(R.string.access_warns_4));
                }else if (bean.getWarns().get(bean.getWarns().size()-1).toString().equals("5")){
                    binding.itemAccessStatus.setText(getResources().getString(R.string.access_warns_5));
                }else if (bean.getWarns().get(bean.getWarns().size()-1).toString().equals("6")){
                    binding.itemAccessStatus.setText(getResources().getString(R.string.access_warns_6));
                }else if (bean.getWarns().get(bean.getWarns().size()-1).toString().equals("7")){
                    binding.itemAccessStatus.setText(getResources().getString(R.string.access_warns_7));
                }else if (bean.getWarns().get(bean.getWarns().size()-1).toString().equals("8")){
                    binding.itemAccessStatus.setText(getResources().getString(R.string.access_warns_8));
                }else if (bean.getWarns().get(bean.getWarns().size()-1).toString().equals("13")){
                    binding.itemAccessStatus.setText(getResources().getString(R.string.access_warns_13));
                }else if (bean.getWarns().get(bean.getWarns().size()-1).toString().equals("16")){
                    binding.itemAccessStatus.setText(getResources().getString(R.string.access_warns_16));
                }else if (bean.getWarns().get(bean.getWarns().size()-1).toString().equals("22")){
                    binding.itemAccessStatus.setText(getResources().getString(R.string.access_warns_22));
                }else if (bean.getWarns().get(bean.getWarns().size()-1).toString().equals("26")){
                    binding.itemAccessStatus.setText(getResources().getString(R.string.access_warns_26));
                }else if (bean.getWarns().get(bean.getWarns().size()-1).toString().equals("27")){
                    binding.itemAccessStatus.setText(getResources().getString(R.string.access_warns_27));
                }else if (bean.getWarns().get(bean.getWarns().size()-1).toString().equals("28")){
                    binding.itemAccessStatus.setText(getResources().getString(R.string.access_warns_28));
                }else {
                    // Any code outside the listed ones, such as "9", shows the same text as code
                    // 22.
                    binding.itemAccessStatus.setText(getResources().getString(R.string.access_warns_22));
                }
                // Applied after the text so that it overrides the black or grey chosen above
                // whenever any warning is present.
                binding.itemAccessStatus.setTextColor(mContext.getResources().getColor(R.color.access_door_status_warns));

            }


        }
    }

}
