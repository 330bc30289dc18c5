/*
 * Lists language name strings in item_language_file rows, taken from the list given at
 * construction. A tap forwards the holder's current layout position to onItemClickListener, and
 * the caller can map that position back to a name. The remove method deletes from that same list
 * and notifies the single removal.
 */
package com.fenrinia.xc9000ua.api.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.adpter.base.BaseRecyclerAdapter;

import java.util.List;

public class LanguageAdapter extends BaseRecyclerAdapter<String> {

    private Context mContext;
    private List<String> list;

    public LanguageAdapter(Context mContext, List<String> list) {
        super(mContext, list);
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;

        // Each row shows the string as given, with no lookup or translation applied.
        itemHolder.languageName.setText(list.get(position));

        // The tap handler is attached only if a listener exists at bind time, so set the listener
        // before the list is shown.
        if (onItemClickListener != null) {
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = itemHolder.getLayoutPosition();
                    onItemClickListener.onItemClick(itemHolder.itemView, pos);
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language_file,
                parent, false);
        return new ItemViewHolder(v);
    }

    /**
     * Later entries shift up in the list, so positions handed out earlier then refer to different
     * names.
     */
    public void remove(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public String getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they are not stable across removals.
        return position;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView languageName;
        RelativeLayout languageContent;

        public ItemViewHolder(View itemView) {
            super(itemView);
            languageName = (TextView) itemView.findViewById(R.id.item_language);
            languageContent = (RelativeLayout) itemView.findViewById(R.id.item_language_content);
        }
    }
}
