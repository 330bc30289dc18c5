/*
 * Holds the item list, context, inflater, screen width and click listener that the row adapters
 * share, and offers list-level operations that tell RecyclerView to redraw after each change.
 */
package com.fenrinia.xc9000ua.api.adpter.base;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {
    protected String tag = getClass().getSimpleName();
    protected Context context;
    protected List<T> items = new ArrayList<T>();
    protected LayoutInflater inflater;

    protected int screenWidth = 0;

    protected OnItemClickListener onItemClickListener;


    public BaseRecyclerAdapter(Context context, List<T> items) {
        super();
        this.context = context;
        // The caller's list is kept by reference, so changes the caller makes to it later show up
        // here.
        this.items = items;
        inflater = LayoutInflater.from(context);
        // Screen width in pixels is read only here, once, when the adapter is built.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public void clear() {
        // This empties the caller's own list object, which subclasses also hold, then redraws
        // every row.
        items.clear();
        notifyDataSetChanged();
    }

    public void setLists(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<T> getLists() {
        return this.items;
    }

    public T getItem(int location) {
        // With a null list this returns null instead of throwing; with a list, an index outside
        // 0..size-1 still throws.
        return items != null ? items.get(location) : null;
    }

    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
