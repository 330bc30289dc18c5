/*
 * Lists locally stored instruction files with product model, date and file name. Each row also has
 * an icon that shows either the file type or, in select mode, a checkbox reflecting the item's
 * select flag. The mode flag is read at bind time, so switching it takes effect only when rows are
 * rebound.
 */
package com.fenrinia.nctapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.bean.VoLocalInstructions;
import com.fenrinia.nctapp.databinding.ItemSynopsisBinding;

import java.util.List;

public class LocalInstructionAdapter extends BaseAdapter<LocalInstructionAdapter.ViewHolder> {
    private static final String TAG = "LocalInstructionAdapter";

    private List<VoLocalInstructions> lists;
    private boolean isSelectMode;
    private Context mContext;

    public LocalInstructionAdapter(Context mContext, List<VoLocalInstructions> lists) {
        super(mContext);
        this.lists = lists;
        this.mContext = mContext;
    }

    /**
     * When both the held list and the new one exist, the held list object is refilled in place,
     * which also changes the list the caller passed to the constructor. Otherwise the reference is
     * swapped, and a null argument leaves zero rows. No view refresh happens here.
     */
    public void setLists(List<VoLocalInstructions> lists){
        if(this.lists != null && lists != null){
            this.lists.clear();
            this.lists.addAll(lists);
        }else {
            this.lists = lists;
        }

    }

    @NonNull
    @Override
    public LocalInstructionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_synopsis, parent, false);
        return new LocalInstructionAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return lists == null ? 0 : lists.size();
    }

    public List<VoLocalInstructions> getLists() {
        return lists;
    }

    /**
     * Only stores the flag; rows already on screen keep their icons until they are rebound.
     */
    public void setSelectMode(boolean selectMode) {
        isSelectMode = selectMode;
    }

    protected class ViewHolder extends BaseAdapter<LocalInstructionAdapter.ViewHolder>.ViewHolder {
        ItemSynopsisBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ItemSynopsisBinding.bind(itemView);
        }

        @Override
        public void onBindView(int position) {
            VoLocalInstructions data = lists.get(position);
            // Null fields become empty text, so a recycled row does not keep the previous file's
            // values.
            if(data.getModel() != null){
                binding.tvProductName.setText(data.getModel());
            }else{
                binding.tvProductName.setText("");
            }
            if(data.getDate() != null){
                binding.tvDate.setText(data.getDate());
            }else{
                binding.tvDate.setText("");
            }
            if(data.getFileName() != null){
                binding.tvName.setText(data.getFileName());
            }else{
                binding.tvName.setText("");
            }

            if(isSelectMode){
                if(data.isSelect()){
                    binding.ivTipIcon.setImageResource(R.drawable.icon_collect_checkbox_selected);
                }else{
                    binding.ivTipIcon.setImageResource(R.drawable.icon_collect_checkbox);
                }
            }else{
                // The name is lower-cased first, so "Manual.MP4" becomes "manual.mp4" and gets the
                // video icon; a null name or any other ending gets the PDF icon.
                if (data.getFileName() != null && data.getFileName().toLowerCase().endsWith("mp4")) {
                    binding.ivTipIcon.setImageResource(R.drawable.icon_video_file);
                }else{
                    binding.ivTipIcon.setImageResource(R.drawable.icon_pdf_file);
                }

            }
        }
    }
}
