/*
 * Generic RecyclerView adapter base. It holds the item list, a LayoutInflater, the screen width in
 * pixels and an item click listener for subclasses, which supply their own view holders and
 * binding. While the list is null, getItemCount reports 0 and getItem returns null.
 */
package com.fenrinia.xc_9038mobile.ui.base;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc_9038mobile.api.OnItemClickListener;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter  {

    /** 上下文 */
    protected Context context;
    /** layoutInflater */
    protected LayoutInflater layoutInflater;
    /** 列表 */
    protected List<T> lists ;
    /** tag */
    protected String tag = getClass().getSimpleName();
    /** 点击事件 */
    protected OnItemClickListener itemClickListener;
    /**
     * 屏幕宽度
     */
    protected int screenWidth=0;

    public BaseRecyclerAdapter(Context context, List<T> lists) {
        this.context = context;
        this.lists = lists;
        this.layoutInflater = LayoutInflater.from(context);
        //获取屏幕宽度
        screenWidth=context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 清除所有数据
     */
    public void clear() {
        // Empties the list object in place, so a reference obtained from getLists or passed to the
        // constructor is emptied too.
        lists.clear();
        notifyDataSetChanged();
    }

    /**
     * 添加所有数据
     *
     * @param lists
     */
    public void setLists(List<T> lists) {
        // Stores the given list itself rather than a copy; later edits to it appear only after
        // another notify call.
        this.lists = lists;
        notifyDataSetChanged();
    }

    /**
     * 根据位置获取数据
     * @param position
     * @return
     */
    public T getItem(int position) {
        // A position outside 0..size-1 throws IndexOutOfBoundsException from List.get.
        return lists != null ? lists.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return lists != null ?lists.size() : 0;
    }

    /**
     * 获取所有数据
     * @return List<T>
     */
    public List<T> getLists() {
        return lists;
    }

    /**
     * 设置Adapter中的OnClickLisener接口
     * @param itemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
