/*
 * Shows a full-screen popup with two search-type rows, series and model, and reports the choice to
 * OnSearchTypeListener as 1 for series or 2 for model. The constructor binds the layout and sets
 * up the window the same way FilterWindow does. show colours the rows for the current type, opens
 * the window at the top-left, and after layout moves the inner panel under the anchor view. Every
 * click closes the window; clicks on the full-screen root close it without a callback.
 */
package com.fenrinia.nctapp.ui.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fenrinia.lib_common.utils.DisplayUtils;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.databinding.PwindowSearchBinding;

/**
 * 搜索下拉弹窗
 */
public class SearchPopupWindow implements View.OnClickListener {

    private static final String TAG = "SearchPopupWindow";
    private       PopupWindow          popupWindow;
    private       PwindowSearchBinding binding;
    private       OnSearchTypeListener onSearchTypeListener;

    /**
     * Status bar height in pixels, added to the panel's y in show.
     */
    private int statusbarheight;

    public SearchPopupWindow(Context context) {
        popupWindow = new PopupWindow();
        View view = LayoutInflater.from(context).inflate(R.layout.pwindow_search, null);
        popupWindow.setContentView(view);
        initView(context, view);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        //是否开启弹窗外点击取消
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setElevation(30);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.IOSAnimStyle);

        statusbarheight = DisplayUtils.getStatusBarHeight(context);
    }

    private void initView(Context context, View view) {
        binding = PwindowSearchBinding.bind(view);

        binding.tvSeries.setOnClickListener(this);
        binding.tvModel.setOnClickListener(this);

        // Taps outside the panel land on the full-screen root, which matches neither row id and
        // only closes the window.
        binding.getRoot().setOnClickListener(this);
    }

    @Override public void onClick(View view) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        // Codes sent to the listener: 1 for the series row, 2 for the model row.
        int type;
        if (id == R.id.tv_series) {
            type = 1;
            if (onSearchTypeListener != null) {
                onSearchTypeListener.onSearchType(type);
            }
        } else if (id == R.id.tv_model) {
            type = 2;
            if (onSearchTypeListener != null) {
                onSearchTypeListener.onSearchType(type);
            }
        }
        popupWindow.dismiss();
    }

    @SuppressLint("ResourceType")
    public void show(View view,int type) {
        // Type 1 highlights series and type 2 highlights model. Any other type shows both rows in
        // the normal colour.
        if (type==1) {
            // The colour state lists are loaded from drawable resources, which is why show carries
            // the ResourceType suppression.
            binding.tvSeries.setTextColor(view.getResources().getColorStateList(R.drawable.colorclick_high_light));
            binding.tvModel.setTextColor(view.getResources().getColorStateList(R.drawable.colorclick_main));
        }else{
            binding.tvSeries.setTextColor(view.getResources().getColorStateList(R.drawable.colorclick_main));
            binding.tvModel.setTextColor(view.getResources().getColorStateList(type == 2 ? R.drawable.colorclick_high_light : R.drawable.colorclick_main));
        }

        // The window is placed at 0,0 over the anchor's window; the panel's final position is set
        // in the post below, once its size is known.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
        binding.llRoot.post(new Runnable() {
            @Override public void run() {
                Log.d(TAG, "run: "+view.getX()+"--->"+view.getWidth());
                Log.d(TAG, "run: "+view.getY()+"--->"+view.getHeight()+"--->"+statusbarheight);
                if (view!=null) {
                    // Uses the anchor's position within its parent, not on the screen, so the
                    // result only lines up when that parent starts at the screen's left and top
                    // edges.
                    int x = (int) view.getX();
                    // Eight pixels below the anchor plus the status bar height: anchor y 100,
                    // height 40 and status bar 60 give 208. The fallback without the status bar
                    // applies only when that sum is zero or less.
                    int y = (int) view.getY() + view.getHeight() + 8
                            + statusbarheight;
                    if (y <= 0) {
                        y = (int) view.getY() + view.getHeight() + 8;
                    }
                    binding.llRoot.setX(x);
                    binding.llRoot.setY(y);
                }
            }
        });
    }

    public void setOnSearchTypeListener(OnSearchTypeListener onSearchTypeListener) {
        this.onSearchTypeListener = onSearchTypeListener;
    }

    public interface OnSearchTypeListener {
        void onSearchType(int type);
    }
}
