/*
 * Base RecyclerView adapter that keeps a non-null context for resource lookups and the
 * RecyclerView it is attached to, and routes clicks from its inner ViewHolder class to item,
 * long-click and per-child-id listeners set on the adapter. On each bind, onBindViewHolder first
 * hooks those listeners onto the holder's views and then calls the holder's own onBindView, so
 * holders only fill views. When it is attached to a RecyclerView that has no layout manager, it
 * installs the one from createLayoutManager. Holders passed in must be instances of the inner
 * ViewHolder, or the bind cast fails.
 */
package com.fenrinia.lib_common.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_common.base.action.ResourcesAction;

/**
 * RecyclerView adapter base: holds the context, gives each ViewHolder an onBindView(position)
 * and delivers item, item-long and child-view clicks to the listeners set on the adapter.
 */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> implements ResourcesAction {

    private final Context mContext;
    /**
     * Set while attached and null otherwise; used as the inflation parent for new holders and
     * passed to every listener.
     */
    private RecyclerView mRecyclerView;

    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;
    /**
     * Created on the first child listener and keyed by child view id.
     */
    private SparseArray<OnChildClickListener> mChildClickListeners;

    public BaseAdapter(Context context) {
        mContext = context;
        // A null context is rejected at once, because every resource getter and holder inflation
        // goes through it.
        if (mContext == null) {
            throw new IllegalArgumentException("are you ok?");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Listeners are hooked up before onBindView, so a holder that sets its own click
        // listener on a view keeps it.
        // Holders are this adapter's ViewHolders (declared with or without type arguments).
        BaseAdapter<?>.ViewHolder viewHolder = (BaseAdapter<?>.ViewHolder) holder;
        viewHolder.attachListeners();
        viewHolder.onBindView(position);
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public android.content.res.Resources getResources() {
        return mContext.getResources();
    }

    @Override
    public android.graphics.drawable.Drawable getDrawable(int id) {
        return androidx.core.content.ContextCompat.getDrawable(mContext, id);
    }

    @Override
    public String getString(int id) {
        return mContext.getString(id);
    }

    @Override
    public String getString(int id, Object... formatArgs) {
        return mContext.getString(id, formatArgs);
    }

    @Override
    public int getColor(int id) {
        return androidx.core.content.ContextCompat.getColor(mContext, id);
    }

    @Override
    public <S> S getSystemService(@NonNull Class<S> requiredType) {
        return androidx.core.content.ContextCompat.getSystemService(mContext, requiredType);
    }

    @Nullable
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // A layout manager set by the caller wins over the adapter's own.
        if (mRecyclerView.getLayoutManager() == null) {
            // A subclass can return null here to leave the RecyclerView without a layout manager.
            RecyclerView.LayoutManager layoutManager = createLayoutManager(mContext);
            if (layoutManager != null) {
                mRecyclerView.setLayoutManager(layoutManager);
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = null;
    }

    /**
     * Layout manager used when the RecyclerView has none: a vertical list.
     */
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnChildClickListener(@IdRes int id, @Nullable OnChildClickListener listener) {
        if (mChildClickListeners == null) {
            mChildClickListeners = new SparseArray<>();
        }
        // Setting the same id again replaces its listener. A null listener keeps the id, so the
        // child still gets this holder as its click listener, but onClick finds no listener and
        // drops the click.
        mChildClickListeners.put(id, listener);
    }

    public void setOnItemLongClickListener(@Nullable OnItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    public abstract class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {

        public ViewHolder(@LayoutRes int id) {
            // Inflates the layout with the RecyclerView as parent so its layout params are
            // resolved, without adding it; before attachment the parent is null.
            this(LayoutInflater.from(getContext()).inflate(id, mRecyclerView, false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Hooks the adapter's listeners onto this holder's views; listeners set after the holder
         * was created are picked up at the next bind.
         */
        void attachListeners() {
            // Listeners are only installed when set, so items stay non-clickable without one. A
            // listener cleared later stays on views already bound, but onClick then finds it null
            // and does nothing.
            if (mItemClickListener != null) {
                itemView.setOnClickListener(this);
            }
            if (mItemLongClickListener != null) {
                itemView.setOnLongClickListener(this);
            }
            if (mChildClickListeners != null) {
                for (int i = 0; i < mChildClickListeners.size(); i++) {
                    // Each registered id is looked up in this item, and ids this layout lacks are
                    // skipped.
                    View childView = findViewById(mChildClickListeners.keyAt(i));
                    if (childView != null) {
                        childView.setOnClickListener(this);
                    }
                }
            }
        }

        /**
         * Fills the holder's views from the item at this position.
         */
        public abstract void onBindView(int position);

        public final View getItemView() {
            return itemView;
        }

        public final <V extends View> V findViewById(@IdRes int id) {
            return getItemView().findViewById(id);
        }

        @Override
        public void onClick(View view) {
            // During a pending adapter update the position can be -1 or past the end, so such
            // clicks are ignored rather than reported with a stale index.
            int position = getAdapterPosition();
            if (position < 0 || position >= getItemCount()) {
                return;
            }
            // A click on the root goes only to the item listener; any other view is a child and is
            // matched by its id.
            if (view == getItemView()) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mRecyclerView, view, position);
                }
                return;
            }
            if (mChildClickListeners != null) {
                OnChildClickListener childClickListener = mChildClickListeners.get(view.getId());
                if (childClickListener != null) {
                    childClickListener.onChildClick(mRecyclerView, view, position);
                }
            }
        }

        @Override
        public boolean onLongClick(View view) {
            int position = getAdapterPosition();
            if (position < 0 || position >= getItemCount()) {
                return false;
            }
            // The listener's return value becomes the long-click result; false leaves the long
            // press unhandled.
            if (view == getItemView() && mItemLongClickListener != null) {
                return mItemLongClickListener.onItemLongClick(mRecyclerView, view, position);
            }
            return false;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    public interface OnChildClickListener {
        void onChildClick(RecyclerView recyclerView, View childView, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView recyclerView, View itemView, int position);
    }
}
