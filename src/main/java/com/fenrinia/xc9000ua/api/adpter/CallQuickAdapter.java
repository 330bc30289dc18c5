/*
 * Binds quick-call entries from the list given at construction to item_quick_call rows and
 * reserves the last position for an add tile. Taps and long presses report the holder's current
 * layout position to the inherited onItemClickListener. The remove method edits that same list
 * before it notifies the removal.
 */
package com.fenrinia.xc9000ua.api.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.adpter.base.BaseRecyclerAdapter;
import com.fenrinia.xc9000ua.api.db.UACallQuick;
import com.fenrinia.xc9000ua.common.PreferenceManagerXCApp;

import java.util.List;

public class CallQuickAdapter extends BaseRecyclerAdapter<UACallQuick> {

    private Context mContext;
    private List<UACallQuick> recods;
    private String terminal;//终端
    protected PreferenceManagerXCApp preferenceManager;

    public CallQuickAdapter(Context mContext, List<UACallQuick> recods) {
        super(mContext, recods);
        this.mContext = mContext;
        this.recods = recods;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;

        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout position is read at click time, so it reflects removals made after
                // the row was bound.
                int pos = itemHolder.getLayoutPosition();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(itemHolder.itemView, pos);
                }
            }
        });

        // The last position always shows the add icon and text instead of its entry's quick name;
        // with three entries, rows 0 and 1 show names and row 2 is the add tile.
        if (position == recods.size() - 1) {
            itemHolder.quickImg.setImageResource(R.mipmap.icon_add_xcapp);
            itemHolder.quickName.setText(mContext.getResources().getString(R.string.add));
        } else {
            terminal = recods.get(position).getQuickname();
            itemHolder.quickName.setText(terminal);
            itemHolder.quickImg.setImageResource(R.drawable.bg_quick_call_head);
        }

        // Returning true consumes the long press, so the same gesture is not also delivered as a
        // tap.
        itemHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = itemHolder.getLayoutPosition();
                onItemClickListener.onItemLongClick(itemHolder.itemView, pos);
                return true;
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quick_call,
                parent, false);
        return new CallQuickAdapter.ItemViewHolder(v);
    }

    /**
     * Removes the entry from the list given to the constructor, then notifies just that one
     * removal.
     */
    public void remove(int position) {
        recods.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public UACallQuick getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getItemCount() {
        return recods.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView quickName;
        ImageView quickImg;

        public ItemViewHolder(View itemView) {
            super(itemView);
            quickName = (TextView) itemView.findViewById(R.id.quick_name);
            quickImg = (ImageView) itemView.findViewById(R.id.quick_img);
            // Each holder fetches the preference manager through getInstance and stores it in the
            // adapter-level field.
            preferenceManager = PreferenceManagerXCApp.getInstance(mContext);
        }

    }
}
