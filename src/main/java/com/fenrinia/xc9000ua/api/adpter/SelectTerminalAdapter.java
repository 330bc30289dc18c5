/*
 * Shows terminal names in one of three modes chosen by the type string, and getItemCount and
 * onBindViewHolder have to agree on each mode's cap. "showTable" shows at most 10 cells and
 * "showInformation" at most 5; when the list is longer, the last cell becomes a "more" icon with
 * no name. Any other type shows every entry but turns the final one into an add icon. Taps and
 * long presses pass the cell's position at press time to onItemClickListener.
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

import java.util.List;

public class SelectTerminalAdapter extends BaseRecyclerAdapter<String> {
    private List<String> terminalList;
    private Context mContext;
    private String showType;

    public SelectTerminalAdapter(Context mContext, List<String> terminalList, String type) {
        super(mContext, terminalList);
        this.mContext = mContext;
        this.terminalList = terminalList;
        this.showType = type;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_terminal_table, parent, false);
        return new ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // The position is read at tap time, so the reported index follows the cell's current place
        // rather than the bound one.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getLayoutPosition();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(viewHolder.itemView, position);
                }
            }
        });
        // For example, 12 names in "showTable" give 10 cells, with names at positions 0–8 and the
        // more icon at 9; 9 names give 9 named cells and no more icon.
        if(showType.equals("showTable")){
            if(terminalList.size() > 9){
                if(position == 9){
                    viewHolder.imageView.setBackgroundResource(R.mipmap.icon_terminal_more_xcapp);
                    viewHolder.nameText.setText("");
                }else{
                    viewHolder.imageView.setBackgroundResource(R.mipmap.btn_terminal_offline_xcapp);
                    viewHolder.nameText.setText(terminalList.get(position));
                }
            }else{
                viewHolder.imageView.setBackgroundResource(R.mipmap.btn_terminal_offline_xcapp);
                viewHolder.nameText.setText(terminalList.get(position));
            }
        }else if (showType.equals("showInformation")){
            if(terminalList.size() > 4){
                if(position == 4){
                    viewHolder.imageView.setBackgroundResource(R.mipmap.icon_terminal_more_xcapp);
                    viewHolder.nameText.setText("");
                }else{
                    viewHolder.imageView.setBackgroundResource(R.mipmap.btn_terminal_offline_xcapp);
                    viewHolder.nameText.setText(terminalList.get(position));
                }
            }else{
                viewHolder.imageView.setBackgroundResource(R.mipmap.btn_terminal_offline_xcapp);
                viewHolder.nameText.setText(terminalList.get(position));
            }
        } else {
            // In the other modes the last entry's text is never shown, because that cell always
            // shows pop_icon_add instead.
            if(position == terminalList.size() -1){
                viewHolder.imageView.setBackgroundResource(R.mipmap.pop_icon_add);
                viewHolder.nameText.setText("");
            }else{
                viewHolder.imageView.setBackgroundResource(R.mipmap.btn_terminal_offline_xcapp);
                viewHolder.nameText.setText(terminalList.get(position));
            }
        }

        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = viewHolder.getLayoutPosition();
                onItemClickListener.onItemLongClick(viewHolder.itemView, position);
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Must match the caps in onBindViewHolder: more than 9 names give 10 cells, more than 4
        // give 5, and otherwise the count is the list size.
        if(showType.equals("showTable")){
            return terminalList.size()>9? 10:terminalList.size();
        } else if(showType.equals("showInformation")){
            return terminalList.size()>4 ? 5:terminalList.size();
        } else {
            return terminalList.size();
        }
    }

    /**
     * Removes the entry from the list passed in; in a capped mode a list that stays above the cap
     * keeps the same cell count, so 12 names dropping to 11 still show 10 cells.
     */
    public void remove(int position) {
        terminalList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public String getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they move when an entry is removed.
        return position;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView imageView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.select_terminal_name);
            imageView = (ImageView) itemView.findViewById(R.id.select_terminal_img);
        }

    }
}
