/*
 * Shows a list of instruction entries, each row with its name, a video or PDF icon and, while a
 * download is running, the progress percentage. The adapter holds the caller's list by reference,
 * so changes the caller makes to that list show up once the view is refreshed.
 */
package com.fenrinia.nctapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.bean.VoInstructions;
import com.fenrinia.nctapp.databinding.ItemSynopsisListBinding;

import java.util.List;

public class InstructionsListAdapter extends BaseAdapter<InstructionsListAdapter.ViewHolder> {
    private static final String TAG = "PwFavoritesAdapter";

    private List<VoInstructions.VoInfo> lists;

    /**
     * Keeps the given list itself rather than a copy; a null list gives zero rows.
     */
    public InstructionsListAdapter(Context mContext, List<VoInstructions.VoInfo> lists) {
        super(mContext);
        this.lists = lists;
    }

    @NonNull
    @Override
    public InstructionsListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_synopsis_list, parent, false);
        return new InstructionsListAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return lists == null ? 0 : lists.size();
    }

    public List<VoInstructions.VoInfo> getLists() {
        return lists;
    }

    protected class ViewHolder extends BaseAdapter<InstructionsListAdapter.ViewHolder>.ViewHolder {
        ItemSynopsisListBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            Log.d(TAG, "ViewHolder: " + itemView);
            binding = ItemSynopsisListBinding.bind(itemView);
        }

        @SuppressLint("ResourceType")
        @Override
        public void onBindView(int position) {
            // Every view is set in both branches below, so a recycled row never keeps the icon or
            // percentage of the row it showed before.
            VoInstructions.VoInfo data = lists.get(position);
            binding.tvName.setText("" + data.getName());
            // A type of "0" gets the video icon; any other type gets the PDF icon.
            if (data.getType().equals("0")){
                Glide.with(getContext()).load(R.drawable.icon_video_file).into( binding.ivIcon);
            }else{
                Glide.with(getContext()).load(R.drawable.icon_pdf_file).into( binding.ivIcon);
            }

            // A progress of 45 shows "45%"; zero or less hides the label and blanks its text.
            if (data.getDownloadProgress() > 0) {
                binding.tvDown.setText(data.getDownloadProgress() + "%");
                binding.tvDown.setVisibility(View.VISIBLE);
            } else {
                binding.tvDown.setText("");
                binding.tvDown.setVisibility(View.GONE);
            }

        }
    }
}
