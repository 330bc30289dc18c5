package com.fenrinia.lib_view.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenrinia.lib_view.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar with the page area above it. Each TabViewChild gives a tab (icon over title)
 * and the fragment shown while that tab is selected; fragments are added on first selection, under
 * their tab position as tag ("0", "1", ...), and hidden, not removed, when another tab is chosen.
 */
public class TabView extends LinearLayout {

    private final FrameLayout contentView;
    private final LinearLayout tabBar;

    private final List<TabViewChild> tabViewChildList = new ArrayList<>();
    private final List<View> tabChildViews = new ArrayList<>();
    private FragmentManager fragmentManager;
    private OnTabChildClickListener onTabChildClickListener;

    private int defaultPosition = 0;
    private int currentPosition = -1;

    private int textViewSelectedColor = Color.parseColor("#1E7FFF");
    private int textViewUnSelectedColor = Color.parseColor("#999999");
    private int tabViewBackgroundColor = Color.WHITE;
    private int tabViewHeight;
    private int imageViewWidth;
    private int imageViewHeight;
    private int imageViewTextViewMargin;
    private float textViewSize = 12;
    private int tabViewGravity = Gravity.CENTER;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        tabViewHeight = dp(52);
        imageViewWidth = dp(24);
        imageViewHeight = dp(24);
        imageViewTextViewMargin = dp(2);

        contentView = new FrameLayout(context);
        // A fixed id, so fragments the system restores with a rebuilt host find their page area.
        contentView.setId(R.id.tab_view_content);
        addView(contentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        addView(tabBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabViewHeight));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Builds the tabs and shows the default one's fragment.
     */
    public void setTabViewChild(List<TabViewChild> children, FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        tabViewChildList.clear();
        tabViewChildList.addAll(children);
        tabChildViews.clear();
        tabBar.removeAllViews();
        tabBar.setBackgroundColor(tabViewBackgroundColor);
        tabBar.getLayoutParams().height = tabViewHeight;

        for (int i = 0; i < tabViewChildList.size(); i++) {
            final int position = i;
            TabViewChild child = tabViewChildList.get(i);

            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL | tabViewGravity);

            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(child.getImageViewUnSelIcon());
            item.addView(imageView, new LayoutParams(imageViewWidth, imageViewHeight));

            TextView textView = new TextView(getContext());
            textView.setText(child.getTextViewText());
            textView.setTextColor(textViewUnSelectedColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textViewSize);
            textView.setGravity(Gravity.CENTER);
            // A text size of 0 shows the icons only.
            textView.setVisibility(textViewSize > 0 ? VISIBLE : GONE);
            LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.topMargin = imageViewTextViewMargin;
            item.addView(textView, textParams);

            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                    if (onTabChildClickListener != null) {
                        onTabChildClickListener.onTabChildClick(position, imageView, textView);
                    }
                }
            });
            tabBar.addView(item, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            tabChildViews.add(item);
        }
        currentPosition = -1;
        if (!tabViewChildList.isEmpty()) {
            selectTab(Math.max(0, Math.min(defaultPosition, tabViewChildList.size() - 1)));
        }
    }

    /**
     * Shows the tab's fragment and marks the tab as selected.
     */
    private void selectTab(int position) {
        if (position < 0 || position >= tabViewChildList.size() || position == currentPosition) {
            return;
        }
        for (int i = 0; i < tabChildViews.size(); i++) {
            LinearLayout item = (LinearLayout) tabChildViews.get(i);
            ImageView imageView = (ImageView) item.getChildAt(0);
            TextView textView = (TextView) item.getChildAt(1);
            TabViewChild child = tabViewChildList.get(i);
            boolean selected = i == position;
            imageView.setImageResource(selected ? child.getImageViewSelIcon() : child.getImageViewUnSelIcon());
            textView.setTextColor(selected ? textViewSelectedColor : textViewUnSelectedColor);
        }
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 0; i < tabViewChildList.size(); i++) {
                Fragment fragment = tabViewChildList.get(i).getmFragment();
                // A page the system restored under this tab's tag, with a rebuilt host, stands in
                // for the one the host now hands in, so no second page joins it.
                Fragment restored = fragmentManager.findFragmentByTag(String.valueOf(i));
                if (restored != null) {
                    fragment = restored;
                }
                if (i == position) {
                    if (fragment.isAdded()) {
                        transaction.show(fragment);
                    } else {
                        transaction.add(contentView.getId(), fragment, String.valueOf(i));
                    }
                } else if (fragment.isAdded()) {
                    transaction.hide(fragment);
                }
            }
            transaction.commitAllowingStateLoss();
        }
        currentPosition = position;
    }

    /**
     * Selects the tab at position and tags this view with tag (the click listener is not called).
     */
    public void setCurrentTab(int position, String tag) {
        if (position < 0 || position >= tabChildViews.size()) {
            return;
        }
        selectTab(position);
        setTag(tag);
    }

    /**
     * The tab's view in the bar (e.g. to point a guide at it), or null before the tabs exist.
     */
    public View getTabChlidView(int position) {
        if (position < 0 || position >= tabChildViews.size()) {
            return null;
        }
        return tabChildViews.get(position);
    }

    /**
     * Tab selected when setTabViewChild builds the tabs.
     */
    public void setTabViewDefaultPosition(int position) {
        this.defaultPosition = position;
    }

    public void setOnTabChildClickListener(OnTabChildClickListener listener) {
        this.onTabChildClickListener = listener;
    }

    public void setTextViewSelectedColor(int color) {
        this.textViewSelectedColor = color;
    }

    public void setTextViewUnSelectedColor(int color) {
        this.textViewUnSelectedColor = color;
    }

    public void setTabViewBackgroundColor(int color) {
        this.tabViewBackgroundColor = color;
        tabBar.setBackgroundColor(color);
    }

    /**
     * Height of the tab bar in pixels.
     */
    public void setTabViewHeight(int height) {
        this.tabViewHeight = height;
        tabBar.getLayoutParams().height = height;
        tabBar.requestLayout();
    }

    public void setImageViewWidth(int width) {
        this.imageViewWidth = width;
    }

    public void setImageViewHeight(int height) {
        this.imageViewHeight = height;
    }

    /**
     * Gap between icon and title, in pixels.
     */
    public void setImageViewTextViewMargin(int margin) {
        this.imageViewTextViewMargin = margin;
    }

    /**
     * Title size in sp; 0 hides the titles.
     */
    public void setTextViewSize(float size) {
        this.textViewSize = size;
    }

    /**
     * Vertical placement of icon and title inside each tab (Gravity.TOP, CENTER, BOTTOM).
     */
    public void setTabViewGravity(int gravity) {
        this.tabViewGravity = gravity;
    }

    public interface OnTabChildClickListener {
        void onTabChildClick(int position, ImageView currentImageView, TextView currentTextView);
    }
}
