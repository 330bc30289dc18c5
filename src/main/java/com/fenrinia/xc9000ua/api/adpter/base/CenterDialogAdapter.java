/*
 * Lists NetworkModel entries by name, one text view per row, and forwards both taps and long
 * presses with the row's layout position to the base class listener. The list is kept by reference
 * here and in the base, so remove() here changes what getItem() returns.
 */
package com.fenrinia.xc9000ua.api.adpter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.model.NetworkModel;

import java.util.List;

public class CenterDialogAdapter extends BaseRecyclerAdapter<NetworkModel>{

    private Context mContext;
    private List<NetworkModel> recods;
    private String terminal;

    public CenterDialogAdapter(Context mContext, List<NetworkModel> recods) {
        super(mContext, recods);
        this.mContext = mContext;
        this.recods = recods;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when an earlier entry is removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return recods.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // A new click handler replaces the old one on every bind; the listener is checked at tap
        // time, so one set after binding still receives taps.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                int pos = itemHolder.getLayoutPosition();
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(itemHolder.itemView,pos);
                }
            }
        });
        itemHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = itemHolder.getLayoutPosition();
                onItemClickListener.onItemLongClick(itemHolder.itemView,pos);
                // Returning true consumes the long press, so no click is delivered for the same
                // gesture.
                return true;
            }
        });
        // The row shows only getName() from each entry.
        itemHolder.centerlist_tx.setText(recods.get(position).getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_centerlist,parent,false);
        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{
        private TextView centerlist_tx;
        public ItemViewHolder(View itemView) {
            super(itemView);
            centerlist_tx = (TextView)itemView.findViewById(R.id.item_centerlist_tx);
        }
    }

    public void remove(int position) {
        // This removes from the list the base class also holds and animates out just that row;
        // later rows shift up by one.
        recods.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public NetworkModel getItem(int position) {
        return super.getItem(position);
    }
}
