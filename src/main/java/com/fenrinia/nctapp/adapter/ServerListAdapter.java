/*
 * Shows a list of strings as rows, one title per row, using the item_serverlist layout. The
 * adapter keeps its own copy of the strings. onCreateViewHolder inflates a row and wraps it in
 * ListViewHolder, which then writes the string at the bound position into the row's title view.
 */
package com.fenrinia.nctapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.databinding.ItemServerlistBinding;

import java.util.ArrayList;
import java.util.List;

public class ServerListAdapter extends BaseAdapter<BaseAdapter<?>.ViewHolder> {
    private static final String TAG = "ServerDeviceAdapter";
    private List<String> lists = new ArrayList<>();
    private Context mContext;

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * are not seen here; a null list gives zero rows.
     */
    public ServerListAdapter(Context context, List<String> list) {
        super(context);
        this.lists.clear();
        if (list != null) {
            this.lists.addAll(list);
        }
        this.mContext = context;
    }

    public void clear() {
        if (lists != null) {
            lists.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the contents without notifying the adapter, so callers must call
     * notifyDataSetChanged afterwards for the rows to redraw.
     */
    public void setLists(List<String> lst) {
        this.lists.clear();
        if (lst != null) {
            this.lists.addAll(lst);
        }
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_serverlist, parent, false);
        return new ListViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return lists == null ? 0 : lists.size();
    }

    /**
     * Returns the internal list itself, not a copy; edits made through it change what later binds
     * show.
     */
    public List<String> getLists() {
        return lists;
    }

    protected class ListViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        ItemServerlistBinding itemServerListBinding;

        public ListViewHolder(View view) {
            super(view);

            itemServerListBinding = ItemServerlistBinding.bind(view);
        }

        @SuppressLint("ResourceType")
        @Override
        public void onBindView(int position) {
            String title = lists.get(position);
            itemServerListBinding.tvTitle.setText(title);
        }
    }
}
