/*
 * Shows a list of seat rows from LcsTableDataModel, one row view per RowsBean. setLists copies the
 * given rows into the adapter's own list, and each ViewHolder reads its row from that list by
 * position. Each row's status text is compared against localized string resources to pick the text
 * colors and the status icons. Its identity picks a host or participant icon. Its CommonParam
 * decides whether the row's own volume or the shared Constant.Volume text is shown.
 */
package com.fenrinia.lcs_config.api.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.fenrinia.lcs_config.R;
import com.fenrinia.lcs_config.api.model.LcsTableDataModel;
import com.fenrinia.lcs_config.common.Constant;
import com.fenrinia.lcs_config.databinding.ItemLcsDeviceBinding;
import com.fenrinia.lib_common.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class LcsDevicesAdapter extends BaseAdapter<LcsDevicesAdapter.ViewHolder> {

    private static final String TAG = "MainProductAdapter";

    /**
     * The adapter keeps its own list and only copies elements into it. A list passed to setLists
     * is therefore not kept, and later edits to that list have no effect until setLists is called
     * again.
     */
    private List<LcsTableDataModel.RowsBean> lists = new ArrayList<LcsTableDataModel.RowsBean>();

    private boolean isEditState;

    public LcsDevicesAdapter(Context context) {
        super(context);
    }

    public void clear() {
        lists.clear();
        notifyDataSetChanged();
    }

    /**
     * The old rows are dropped before the new ones are copied in, so the call replaces the
     * contents rather than appending to them.
     */
    public void setLists(List<LcsTableDataModel.RowsBean> lists) {
        this.lists.clear();
        if (lists != null) {
            this.lists.addAll(lists);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public LcsDevicesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the inflater apply the parent's layout
        // params without adding the view, which the list does itself when it places the row.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_lcs_device, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return lists == null ? 0 : lists.size();
    }

    /**
     * Returns the live backing list, not a copy, so changes made through it alter what is shown
     * without any change notification.
     */
    public List<LcsTableDataModel.RowsBean> getLists() {
        return lists;
    }

    /**
     * A non-static inner class, so it can read the adapter's lists and getContext directly.
     */
    protected class ViewHolder extends BaseAdapter<LcsDevicesAdapter.ViewHolder>.ViewHolder {

        ItemLcsDeviceBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds once per created view, so onBindView reuses the cached child views each time
            // the holder is recycled for another position.
            binding = ItemLcsDeviceBinding.bind(itemView);
        }

        @Override
        public void onBindView(int position) {

            // position must be a valid index into lists, which is why getItemCount reports the
            // same list's size.
            LcsTableDataModel.RowsBean bean = lists.get(position);

            // Views are recycled, so each status branch sets all three text colors and all three
            // images. The status must equal the resource text for the current locale to match any
            // branch.
            if (bean.getStatus().equals(getContext().getString(R.string.lcs_seat_online))) {
                binding.tvNum.setTextColor(getContext().getResources().getColor(R.color.white_65));
                binding.tvName.setTextColor(getContext().getResources().getColor(R.color.white));
                binding.voiceNum.setTextColor(getContext().getResources().getColor(R.color.white));
                // Identity "0" gets the host icon and any other value gets the participant icon. A
                // null identity throws here.
                if (bean.getIdentity().equals("0")) {
                    Glide.with(getContext()).load(R.mipmap.icon_lcs_host).into(binding.titleImg);
                } else {
                    Glide.with(getContext()).load(R.mipmap.icon_lcs_participant).into(binding.titleImg);
                }
                Glide.with(getContext()).load(R.mipmap.icon_lcs_volume).into(binding.voiceImg);
                Glide.with(getContext()).load(R.drawable.shape_dot_online).into(binding.statusImg);
            } else if (bean.getStatus().equals(getContext().getString(R.string.lcs_seat_talk))) {
                binding.tvNum.setTextColor(getContext().getResources().getColor(R.color.white_65));
                binding.tvName.setTextColor(getContext().getResources().getColor(R.color.white));
                binding.voiceNum.setTextColor(getContext().getResources().getColor(R.color.white));
                if (bean.getIdentity().equals("0")) {
                    Glide.with(getContext()).load(R.mipmap.icon_lcs_host).into(binding.titleImg);
                } else {
                    Glide.with(getContext()).load(R.mipmap.icon_lcs_participant).into(binding.titleImg);
                }
                Glide.with(getContext()).load(R.mipmap.icon_lcs_volume).into(binding.voiceImg);
                Glide.with(getContext()).load(R.drawable.shape_dot_talking).into(binding.statusImg);
            } else if (bean.getStatus().equals(getContext().getString(R.string.lcs_seat_offline))) {
                // Offline rows dim every text to white_20 and switch to the offline variants of
                // the role and volume icons.
                binding.tvNum.setTextColor(getContext().getResources().getColor(R.color.white_20));
                binding.tvName.setTextColor(getContext().getResources().getColor(R.color.white_20));
                binding.voiceNum.setTextColor(getContext().getResources().getColor(R.color.white_20));
                if (bean.getIdentity().equals("0")) {
                    Glide.with(getContext()).load(R.mipmap.icon_lcs_host_offline).into(binding.titleImg);
                } else {
                    Glide.with(getContext()).load(R.mipmap.icon_lcs_participant_offline).into(binding.titleImg);
                }
                Glide.with(getContext()).load(R.mipmap.icon_lcs_volume_offline).into(binding.voiceImg);
                Glide.with(getContext()).load(R.drawable.shape_dot_offline).into(binding.statusImg);
            }

            binding.tvName.setText(bean.getName());
            // The seat string is filled into the lcs_seat_num format resource.
            binding.tvNum.setText(String.format(getContext().getString(R.string.lcs_seat_num), bean.getSeat()));

            // When CommonParam is "0", the row's own Volume is parsed and halved. For example,
            // "12" gives 12.0 / 2 = 6.0 and shows "6.0". Volume must parse as a double or a
            // NumberFormatException is thrown. Any other CommonParam shows the shared
            // Constant.Volume text instead.
            if (bean.getCommonParam().equals("0")) {
                binding.voiceNum.setText("" + Double.parseDouble(bean.getVolume()) / 2);
            } else {
                binding.voiceNum.setText(Constant.Volume);
            }

        }

    }

}
