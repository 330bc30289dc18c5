/*
 * A full-screen popup that offers three ways to add something. The constructor inflates the layout
 * and configures the window. show() opens it at the screen origin and, once laid out, moves the
 * menu container just below the anchor, right-aligned with it. A tap on one of the three entries
 * passes the matching ACTION_ code to the listener, and every tap, background included, dismisses
 * the window.
 */
package com.fenrinia.nctapp.ui.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fenrinia.lib_common.utils.DisplayUtils;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.databinding.PwindowAddBinding;

import java.lang.reflect.Field;

/**
 * 添加方式选择
 */
public class AddPopupWindow implements View.OnClickListener {

    private static final String TAG = "AddPopupWindow";
    /**
     * Sized MATCH_PARENT in both directions, so the window covers the screen and the visible menu
     * is the llRoot container placed inside it.
     */
    private PopupWindow popupWindow = new PopupWindow();
    private OnSelectAddWindowListener onSelectAddWindowListener;

    private PwindowAddBinding binding;

    /**
     * Read once in the constructor and subtracted when computing the menu's vertical position.
     */
    private int statusbarheight;

    public AddPopupWindow(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pwindow_add, null);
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
        binding = PwindowAddBinding.bind(view);
        binding.llAddShortcut.setOnClickListener(this);
        binding.llAddDevices.setOnClickListener(this);
        binding.llAddScan.setOnClickListener(this);
        binding.getRoot().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }

        // A tap on the background matches no entry and only dismisses.
        int id = v.getId();
        if (id == R.id.ll_add_shortcut) {
            if (onSelectAddWindowListener != null) {
                onSelectAddWindowListener.onClickAction(ACTION_SHORTCUT);
            }
        } else if (id == R.id.ll_add_devices) {
            if (onSelectAddWindowListener != null) {
                onSelectAddWindowListener.onClickAction(ACTION_DEVICES);
            }
        } else if (id == R.id.ll_add_scan) {
            if (onSelectAddWindowListener != null) {
                onSelectAddWindowListener.onClickAction(ACTION_SCAN);
            }
        }
        popupWindow.dismiss();

    }

    public void show(View anchor) {
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);

        // Posted because llRoot has no width until it is laid out after showAtLocation, and x
        // depends on that width.
        binding.llRoot.post(new Runnable() {
            @Override
            public void run() {
                if (anchor != null) {
                    // Right edges align: anchor x 900, width 100 and menu width 400 give x 600.
                    // The menu sits 8 px below the anchor, shifted up by the status bar height. If
                    // that is 0 or less, the shift is dropped.
                    int x = (int) (anchor.getX() + anchor.getWidth() - binding.llRoot.getWidth());
                    int y = (int) anchor.getY() + anchor.getHeight() + 8 - statusbarheight;


                    if (y <= 0) {
                        y = (int) anchor.getY() + anchor.getHeight() + 8;
                    }

                    binding.llRoot.setX(x);
                    binding.llRoot.setY(y);
                }
            }
        });

    }

    public void setOnSelectAddWindowListener(OnSelectAddWindowListener onSelectAddWindowListener) {
        this.onSelectAddWindowListener = onSelectAddWindowListener;
    }

    /**
     * Codes passed to onClickAction, one per menu entry.
     */
    public static final int ACTION_SHORTCUT = 1;
    public static final int ACTION_DEVICES = 2;
    public static final int ACTION_SCAN = 3;

    public interface OnSelectAddWindowListener {
        void onClickAction(int action);
    }
}
