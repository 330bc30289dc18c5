/*
 * Shows a full-screen popup with two filter rows, all and video, and reports the chosen one
 * through OnFilterListener. The constructor inflates and binds the layout, highlights the row for
 * the type passed in, and sets up the window. show then opens it and, once it is laid out, moves
 * the inner panel so that it sits just below the anchor with their right edges lined up. Any click
 * on a row or on the full-screen root closes the window, and only row clicks notify the listener.
 */
package com.fenrinia.nctapp.ui.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fenrinia.lib_common.utils.DisplayUtils;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.databinding.PwindowFilterBinding;

import java.lang.reflect.Field;

/**
 * 视频图片过滤筛选
 */
public class FilterWindow implements View.OnClickListener {

    private static final String TAG = "FilterWindow";
    /**
     * Filter codes passed to the constructor and to the listener: all is 0, video is 1.
     */
    public static final  int    FILTER_TYPE_ALL   = 0;
    public static final  int    FILTER_TYPE_VIDEO = FILTER_TYPE_ALL+1;
    private PopupWindow           popupWindow;
    private PwindowFilterBinding  binding;
    private OnFilterListener      onFilterListener;
    private int defaultFilterType;


    /**
     * Status bar height in pixels, read once in the constructor and subtracted from the panel's y
     * in show.
     */
    private int statusbarheight;

    public FilterWindow(Context context,int filterType) {
        this.defaultFilterType = filterType;
        popupWindow = new PopupWindow();
        View view = LayoutInflater.from(context).inflate(R.layout.pwindow_filter, null);
        popupWindow.setContentView(view);
        initView(context,view);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        //是否开启弹窗外点击取消
        popupWindow.setOutsideTouchable(true);
        // Being focusable lets the popup take touches and the back key, so it can be closed
        // without making a selection.
        popupWindow.setFocusable(true);
        popupWindow.setElevation(30);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.IOSAnimStyle);

        statusbarheight = DisplayUtils.getStatusBarHeight(context);
    }

    /**
     * Static helper that lets a popup's content draw under the status bar. It sets
     * layout-fullscreen flags on the content view, turns off clipping, and writes PopupWindow's
     * private mLayoutInScreen field by reflection. If that field cannot be found or set, the
     * exception is printed and only the flags and clipping change stay in effect.
     */
    public static void fitPopupWindowOverStatusBar(PopupWindow mPopupWindow, boolean needFullScreen) {
        View view = mPopupWindow.getContentView();
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        mPopupWindow.setClippingEnabled(false);
        try {
            final Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
            mLayoutInScreen.setAccessible(needFullScreen);
            mLayoutInScreen.set(mPopupWindow, needFullScreen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initView(Context context,View view) {
        binding = PwindowFilterBinding.bind(view);

        binding.llVideoMark.setOnClickListener(this);

        binding.llAll.setOnClickListener(this);
        // The root fills the screen, so a tap outside the panel reaches onClick, matches neither
        // row id and only closes the window.
        binding.getRoot().setOnClickListener(this);

        setFilterState(context,defaultFilterType);
    }

    @SuppressLint("ResourceType")
    private void setFilterState(Context context,int type) {
        switch (type) {

            case FILTER_TYPE_ALL:
                binding.tvAll.setTextColor(context.getResources()
                        .getColor(R.color.main_highlight_text));
                binding.ivSelectAll.setVisibility(View.VISIBLE);
                break;
            case FILTER_TYPE_VIDEO:
                binding.tvVideo.setTextColor(context.getResources()
                        .getColor(R.color.main_highlight_text));
                binding.ivSelectVideo.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override public void onClick(View view) {
        // Repeated quick taps are dropped before any callback or dismissal happens.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.ll_video_mark) {
            if (onFilterListener != null) {
                onFilterListener.onFilter(FILTER_TYPE_VIDEO);
            }
        } else if (id == R.id.ll_all) {
            if (onFilterListener != null) {
                onFilterListener.onFilter(FILTER_TYPE_ALL);
            }
        }
        popupWindow.dismiss();
    }

    public void show(View view) {
        // The panel is placed inside a post because its width is still zero until the popup has
        // been laid out.
        popupWindow.showAsDropDown(view,0,0 ,0);
        binding.llRoot.post(new Runnable() {
            @Override public void run() {
                if (view!=null) {
                    int[] arr = new int[2];
                    view.getLocationOnScreen(arr);
                    // Lines up the panel's right edge with the anchor's: an anchor at x 600 that
                    // is 100 wide, with a 300-wide panel, gives x 400.
                    int x = arr[0] + view.getWidth() - binding.llRoot.getWidth();
                    // Eight pixels below the anchor, shifted up by the status bar height because
                    // the window content starts beneath it: anchor top 100, height 50 and status
                    // bar 60 give 98. If the result is zero or less, the status bar shift is
                    // dropped.
                    int y = arr[1] + view.getHeight() + 8 - statusbarheight;
                    if (y <= 0) {
                        y = arr[1] + view.getHeight() + 8;
                    }
                    binding.llRoot.setX(x);
                    binding.llRoot.setY(y);
                }
            }
        });
    }

    public void setOnFilterListener(OnFilterListener onFilterListener) {
        this.onFilterListener = onFilterListener;
    }

    public interface OnFilterListener {
        void onFilter(int filterType);
    }
}
