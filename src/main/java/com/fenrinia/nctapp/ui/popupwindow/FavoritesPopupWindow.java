/*
 * A full-screen popup that lists the cached favorites folders, marks the current one by id, and
 * offers a manage entry. The list and the current id are read from NetCacheManage once, in the
 * constructor. show() and showBottom() place the container relative to an anchor, open the window,
 * then cap the container's height after layout. Picking a row reports that folder through
 * onResult, the manage entry calls jumpManager, and every tap dismisses the window.
 */
package com.fenrinia.nctapp.ui.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.utils.DisplayUtils;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.bean.VoFavorites;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.adapter.PwFavoritesAdapter;
import com.fenrinia.nctapp.databinding.PwindowFavoritesBinding;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 选择收藏夹列表pw
 */
public class FavoritesPopupWindow implements View.OnClickListener {
    private static final String TAG = "FavoritesPopupWindow";
    /**
     * Covers the whole screen; the visible panel is llRoot, moved inside it.
     */
    private PopupWindow popupWindow = new PopupWindow();
    private OnSelectFavoritesListener selectFavoritesListener;
    private PwindowFavoritesBinding binding;
    /**
     * Read once in the constructor; show() subtracts it and showBottom() adds it.
     */
    private int statusbarheight;

    public FavoritesPopupWindow(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pwindow_favorites, null);
        popupWindow.setContentView(view);
        initView(context, view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setElevation(30);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.IOSAnimStyle);
        statusbarheight = DisplayUtils.getStatusBarHeight(context);
    }


    /**
     * 使其可以覆盖到状态栏
     * 传入PopupWindow对象
     */
    public static void fitPopupWindowOverStatusBar(PopupWindow mPopupWindow, boolean needFullScreen) {
        // Lays the content out behind the status bar and turns off clipping. It then sets
        // PopupWindow's private mLayoutInScreen field through reflection; any exception is printed
        // and ignored.
        View contentView = mPopupWindow.getContentView();
        contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        mPopupWindow.setClippingEnabled(false);
        try {
            Field mLayoutInScreen = PopupWindow.class.getDeclaredField(
                    "mLayoutInScreen");
            mLayoutInScreen.setAccessible(true);
            mLayoutInScreen.set(mPopupWindow, needFullScreen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initView(Context context, View view) {
        binding = PwindowFavoritesBinding.bind(view);

        binding.llManage.setOnClickListener(this);
        binding.getRoot().setOnClickListener(this);
        binding.rvList.setLayoutManager(new LinearLayoutManager(context));
        // Read only here, so later cache changes show up only in a new instance.
        List<VoFavorites> favoritesList = NetCacheManage.getInstance().getFavoritesLists();

        VoFavorites curVoFavorites = NetCacheManage.getInstance().getCurFavorites(context);
        // Stays null when there is no current folder, and that null goes to the adapter as the
        // current id.
        String curId = null;
        if (null != curVoFavorites) {
            curId = curVoFavorites.getId();
        }

        // With a null or empty list, no adapter is attached and the panel shows only the manage
        // entry.
        if (null != favoritesList && favoritesList.size() > 0) {
            PwFavoritesAdapter adapter = new PwFavoritesAdapter(context, favoritesList, curId);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View view, int position) {
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    // The position indexes the same list the adapter was built from.
                    VoFavorites voFavorites = favoritesList.get(position);

                    if (selectFavoritesListener != null) {
                        selectFavoritesListener.onResult(voFavorites);
                    }
                    popupWindow.dismiss();

                }
            });
            binding.rvList.setAdapter(adapter);
        }

    }


    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        // Any other tap, including the background, only dismisses.
        if (v.getId() == R.id.ll_manage) {
            if (null != selectFavoritesListener) {
                selectFavoritesListener.jumpManager();
            }
        }
        popupWindow.dismiss();
    }

    public void show(View anchor) {
        if (anchor != null) {
            // Set before showing, since x is the anchor's own x and needs no measured panel width.
            // For example, anchor y 100, height 50 and status bar 24 give y 134; a result of 0 or
            // less drops the status bar term.
            int x = (int) anchor.getX();
            int y = (int) anchor.getY() + anchor.getHeight() + 8 - statusbarheight;


            if (y <= 0) {
                y = (int) anchor.getY() + anchor.getHeight() + 8;
            }

            binding.llRoot.setX(x);
            binding.llRoot.setY(y);
        }
        //root相对anchor定位
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
        setMaxHeight();
    }

    public void showBottom(View anchor, View over) {
        if (anchor != null) {
            int x = (int) anchor.getX();
            // Here the status bar height is added, and the height of over is stacked below the
            // anchor; over must be non-null whenever anchor is. For example, 100 + 50 + 40 + 24 =
            // 214.
            int y = (int) anchor.getY() + anchor.getHeight() + over.getHeight() + statusbarheight;


            if (y <= 0) {
                y = (int) anchor.getY() + anchor.getHeight() + over.getHeight();
            }

            binding.llRoot.setX(x);
            binding.llRoot.setY(y);
        }
        //root相对anchor定位
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
        setMaxHeight();
    }


    /**
     * 限制最大值
     */
    private void setMaxHeight() {
        // Posted so the measured height is available. A panel taller than the dp_245 dimension is
        // clamped to it; shorter panels keep their natural height.
        binding.llRoot.post(new Runnable() {
            @Override
            public void run() {
                int dp2px = (int) binding.llRoot.getContext().getResources().getDimension(R.dimen.dp_245);
                if (binding.llRoot.getHeight() > dp2px) {
                    binding.llRoot.getLayoutParams().height = dp2px;
                    binding.llRoot.requestLayout();
                }
            }
        });

    }


    public void setSelectFavoritesListener(OnSelectFavoritesListener selectFavoritesListener) {
        this.selectFavoritesListener = selectFavoritesListener;
    }

    /**
     * jumpManager fires from the manage entry, and onResult fires with the tapped folder.
     */
    public interface OnSelectFavoritesListener {
        void jumpManager();

        void onResult(VoFavorites voFavorites);
    }
}
