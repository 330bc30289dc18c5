package com.fenrinia.xc_9038mobile.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar with a fragment area above it. Each {@link TabViewChild} gives one tab (icon and
 * text); tapping a tab shows its fragment and hides the others.
 */
public class TabView extends LinearLayout {
    private final FrameLayout contentLayout;
    private final LinearLayout tabLayout;
    private final List<ImageView> imageViews = new ArrayList<>();
    private final List<TextView> textViews = new ArrayList<>();
    private List<TabViewChild> tabViewChildList = new ArrayList<>();
    private FragmentManager fragmentManager;
    private OnTabChildClickListener onTabChildClickListener;

    private int textViewSelectedColor = Color.BLACK;
    private int textViewUnSelectedColor = Color.GRAY;
    private int tabViewBackgroundColor = Color.WHITE;
    private int tabViewHeight = LayoutParams.WRAP_CONTENT;
    private int imageViewTextViewMargin = 0;
    private int textViewSize = 12;
    private int imageViewWidth = LayoutParams.WRAP_CONTENT;
    private int imageViewHeight = LayoutParams.WRAP_CONTENT;
    private int tabViewGravity = Gravity.CENTER;
    private int tabViewDefaultPosition = 0;
    private int currentPosition = -1;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentLayout = new FrameLayout(context);
        contentLayout.setId(View.generateViewId());
        addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(HORIZONTAL);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTextViewSelectedColor(int color) {
        textViewSelectedColor = color;
    }

    public void setTextViewUnSelectedColor(int color) {
        textViewUnSelectedColor = color;
    }

    public void setTabViewBackgroundColor(int color) {
        tabViewBackgroundColor = color;
        tabLayout.setBackgroundColor(color);
    }

    public void setTabViewHeight(int height) {
        tabViewHeight = height;
    }

    public void setImageViewTextViewMargin(int margin) {
        imageViewTextViewMargin = margin;
    }

    /**
     * Text size in sp; 0 hides the text so only the icons show.
     */
    public void setTextViewSize(int size) {
        textViewSize = size;
    }

    public void setImageViewWidth(int width) {
        imageViewWidth = width;
    }

    public void setImageViewHeight(int height) {
        imageViewHeight = height;
    }

    /**
     * Where icon and text sit inside each tab.
     */
    public void setTabViewGravity(int gravity) {
        tabViewGravity = gravity;
    }

    public void setTabViewDefaultPosition(int position) {
        tabViewDefaultPosition = position;
    }

    public void setOnTabChildClickListener(OnTabChildClickListener listener) {
        onTabChildClickListener = listener;
    }

    /**
     * Builds the tabs and shows the default tab's fragment.
     */
    public void setTabViewChild(List<TabViewChild> children, FragmentManager fragmentManager) {
        this.tabViewChildList = children;
        this.fragmentManager = fragmentManager;
        tabLayout.removeAllViews();
        imageViews.clear();
        textViews.clear();
        tabLayout.setBackgroundColor(tabViewBackgroundColor);
        tabLayout.getLayoutParams().height = tabViewHeight;
        for (int i = 0; i < children.size(); i++) {
            final int position = i;
            TabViewChild child = children.get(i);
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(tabViewGravity | Gravity.CENTER_HORIZONTAL);
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(child.getImageViewUnSelIcon());
            tab.addView(imageView, new LayoutParams(imageViewWidth, imageViewHeight));
            TextView textView = new TextView(getContext());
            textView.setText(child.getTextViewText());
            textView.setGravity(Gravity.CENTER);
            if (textViewSize > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textViewSize);
            } else {
                textView.setVisibility(GONE);
            }
            LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textParams.topMargin = imageViewTextViewMargin;
            tab.addView(textView, textParams);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                    if (onTabChildClickListener != null) {
                        onTabChildClickListener.onTabChildClick(position, imageViews.get(position), textViews.get(position));
                    }
                }
            });
            imageViews.add(imageView);
            textViews.add(textView);
            tabLayout.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        selectTab(tabViewDefaultPosition);
    }

    /**
     * Highlights the tab and shows its fragment.
     */
    public void selectTab(int position) {
        if (position < 0 || position >= tabViewChildList.size()) {
            return;
        }
        for (int i = 0; i < tabViewChildList.size(); i++) {
            boolean selected = i == position;
            TabViewChild child = tabViewChildList.get(i);
            imageViews.get(i).setImageResource(selected ? child.getImageViewSelIcon() : child.getImageViewUnSelIcon());
            textViews.get(i).setTextColor(selected ? textViewSelectedColor : textViewUnSelectedColor);
        }
        if (fragmentManager != null && position != currentPosition) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 0; i < tabViewChildList.size(); i++) {
                Fragment fragment = tabViewChildList.get(i).getmFragment();
                if (i == position) {
                    if (fragment.isAdded()) {
                        transaction.show(fragment);
                    } else {
                        transaction.add(contentLayout.getId(), fragment);
                    }
                } else if (fragment.isAdded()) {
                    transaction.hide(fragment);
                }
            }
            transaction.commitAllowingStateLoss();
        }
        currentPosition = position;
    }

    public interface OnTabChildClickListener {
        void onTabChildClick(int position, ImageView currentImageView, TextView currentTextView);
    }
}
