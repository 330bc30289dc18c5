/*
 * Presents a full-screen popup with two filter choices, all and error-marked, and marks the one
 * passed to the constructor. A tap on either choice reports its constant through OnFilterListener
 * and then closes the popup; a tap anywhere else on the root only closes it. show drops the popup
 * below the anchor, then after layout moves the inner llRoot so its right edge lines up with the
 * anchor's right edge just below it. A static helper lets a popup lay out behind the status bar by
 * setting a private PopupWindow field through reflection.
 */
package com.fenrinia.module_xcaccess.ui.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fenrinia.lib_common.utils.DisplayUtils;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.module_xcaccess.R;
import com.fenrinia.module_xcaccess.databinding.PwindowPersonnelFilterBinding;

import java.lang.reflect.Field;

/**
 * 人员/卡列表 筛选
 */
public class FilterWindow implements View.OnClickListener {

    /**
     * This is the type that gets highlighted when the window opens, and it is fixed at
     * construction.
     */
    private int defaultFilterType;//默认的筛选类型
    public static final int FILTER_TYPE_ALL = 0;
    public static final int FILTER_TYPE_ERROR = 1;

    private static final String TAG = "FilterWindow";

    private PopupWindow popupWindow;

    /**
     * The status bar height is subtracted from the vertical position in show.
     */
    private int statusbarheight;

    public FilterWindow(Context context, int defaultFilterType) {
        this.defaultFilterType = defaultFilterType;

        popupWindow = new PopupWindow();

        View view = LayoutInflater.from(context).inflate(R.layout.pwindow_personnel_filter, null);
        popupWindow.setContentView(view);
        initView(context, view);

        // Match-parent size makes the root cover the screen, so taps outside the menu land on the
        // root and close it.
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
     * 使Popupwindow宽度铺满全屏并露出状态栏
     */
    public static void fitPopupWindowOverStatusBar(PopupWindow popup, boolean needFullScreen) {
        View view = popup.getContentView();
        // These flags let the content be laid out behind the status bar.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        //这里的index一定要设置为false，否则又会重新计算窗口的大小
        popup.setClippingEnabled(false);
        try {
            // mLayoutInScreen is private to PopupWindow and is set through reflection. If the
            // lookup fails, the stack trace is printed and the popup keeps its default layout.
            Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
            mLayoutInScreen.setAccessible(true);
            mLayoutInScreen.set(popup, needFullScreen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private PwindowPersonnelFilterBinding binding;

    private void initView(Context context, View view) {
        binding = PwindowPersonnelFilterBinding.bind(view);

        binding.llErrorMark.setOnClickListener(this);
        binding.llAll.setOnClickListener(this);
        // A root click reports no filter and only reaches the dismiss in onClick.
        binding.getRoot().setOnClickListener(this);

        setFilterState(context, defaultFilterType);
    }


    @SuppressLint("ResourceType")
    private void setFilterState(Context context, int filterType) {
        // Only the selected option is recoloured and given a visible tick, while the other keeps
        // its layout defaults. An unknown type marks nothing.
        switch (filterType) {
            case FILTER_TYPE_ALL:
                binding.tvAll.setTextColor(context.getResources().getColor(R.color.access_manager_switch_account));
                binding.ivSelectAll.setVisibility(View.VISIBLE);
                break;

            case FILTER_TYPE_ERROR:
                binding.tvError.setTextColor(context.getResources().getColor(R.color.access_manager_switch_account));
                binding.ivSelectError.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // A rapid repeat tap is ignored entirely, so the popup does not close on it either.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ll_error_mark) {
            if (onFilterListener != null) {
                onFilterListener.onFilter(FILTER_TYPE_ERROR);
            }
        } else if (id == R.id.ll_all) {
            if (onFilterListener != null) {
                onFilterListener.onFilter(FILTER_TYPE_ALL);
            }
        }

        // Every accepted click closes the popup, whether a choice was made or not.
        popupWindow.dismiss();
    }

    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor, 0, 0, 0);

        // Positioning is posted so that llRoot has been measured and getWidth returns its real
        // size.
        binding.llRoot.post(new Runnable() {
            @Override
            public void run() {
                if (anchor != null) {
                    int[] location = new int[2];
                    anchor.getLocationOnScreen(location);
                    // This right-aligns the menu with the anchor: an anchor at x 900 with width 48
                    // and an llRoot width of 300 gives x 648.
                    int x = location[0] + anchor.getWidth() - binding.llRoot.getWidth();
                    // The menu is placed 8 px below the anchor, adjusted for the status bar;
                    // anchor y 60, height 48 and a 72 px bar give 44. If the result is at most 0,
                    // as with anchor y 0 and height 40 (giving -24), the bar is not subtracted and
                    // y becomes 48.
                    int y = location[1] + anchor.getHeight() + 8 - statusbarheight;
                    if (y <= 0) {
                        y = location[1] + anchor.getHeight() + 8;
                    }

                    binding.llRoot.setX(x);
                    binding.llRoot.setY(y);

                }

            }
        });
    }

    /**
     * Only one listener is held, and when it is null a choice just closes the popup.
     */
    private OnFilterListener onFilterListener;

    public interface OnFilterListener {
        void onFilter(int filterType);
    }

    public void setOnFilterListener(OnFilterListener onFilterListener) {
        this.onFilterListener = onFilterListener;
    }
}
