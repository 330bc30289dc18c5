/*
 * Lists local firmware entries with their product name and file name. In select mode the icon is a
 * checked or unchecked box from each item's select flag; otherwise it is a firmware file icon.
 * setLists and setSelectMode change state without refreshing, so the caller must notify the
 * adapter.
 */
package com.fenrinia.nctapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.bean.VoLocalFirmware;
import com.fenrinia.nctapp.databinding.ViewFirmwareItemBinding;

import java.util.List;

public class FirmwareAdapter extends BaseAdapter<FirmwareAdapter.ViewHolder> {
    private static final String TAG = "FirmwareAdapter";
    private List<VoLocalFirmware> lists;
    private Context mContext;
    private boolean isSelectMode;

    public FirmwareAdapter(Context context, List<VoLocalFirmware> lists) {
        super(context);
        this.lists = lists;
        this.mContext = context;
    }

    /**
     * When both lists are non-null, the new items are copied in place into the held list, which
     * may be the constructor's list. If either is null, the reference is replaced, and a null list
     * gives zero rows.
     */
    public void setLists(List<VoLocalFirmware> lists) {
        if (this.lists != null && lists != null) {
            this.lists.clear();
            this.lists.addAll(lists);
        } else {
            this.lists = lists;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_firmware_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return lists == null ? 0 : lists.size();
    }

    public List<VoLocalFirmware> getLists() {
        return lists;
    }

    public void setSelectMode(boolean selectMode) {
        isSelectMode = selectMode;
    }

    protected class ViewHolder extends BaseAdapter<ViewHolder>.ViewHolder {
        ViewFirmwareItemBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ViewFirmwareItemBinding.bind(itemView);
        }

        @Override
        public void onBindView(int position) {
            VoLocalFirmware t = lists.get(position);
            binding.tvProductName.setText(t.getProductName());
            // The file name goes into the view named tvVersion.
            binding.tvVersion.setText(t.getFileName());
            // Every branch sets the icon, so a recycled row never keeps another item's image.
            if (isSelectMode) {
                if (t.isSelect()) {
                    binding.ivTipIcon.setImageResource(R.drawable.icon_collect_checkbox_selected);
                } else {
                    binding.ivTipIcon.setImageResource(R.drawable.icon_collect_checkbox);
                }
            } else {
                binding.ivTipIcon.setImageResource(R.drawable.icon_firmware_file);
            }
        }

    }
}
