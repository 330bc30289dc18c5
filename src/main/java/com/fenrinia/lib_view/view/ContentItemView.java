/*
 * Shows a row with a left label, a right label, a "next" image and a divider line, set up from XML
 * attributes or from setters. Each constructor inflates the layout into this view and reads the
 * attributes when present. It then passes every stored value through its setter, so the XML and
 * code paths share one update routine. The getters return the last value set, not the text
 * currently on screen.
 */
package com.fenrinia.lib_view.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrinia.lib_view.R;
import com.fenrinia.lib_view.databinding.ViewItemContentBinding;

public class ContentItemView extends ConstraintLayout {
    /**
     * Defaults kept when no attribute is given: both the line and the next image are shown.
     */
    private boolean isShowLine= true;
    private boolean isShowNext= true;
    @Nullable
    private String textLeft;
    @Nullable
    private String textRight;
    /**
     * Holds a resolved color int, as read by getColor and applied directly by setTextLeftColor.
     */
    @ColorRes
    private int textLeftColor;
    @ColorRes
    private int textRightColor;

    private ViewItemContentBinding binding;

    public ContentItemView(@NonNull Context context) {
        super(context);
        initView(context,null);
    }

    public ContentItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public ContentItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    @SuppressLint("ResourceAsColor")
    private void initAttrs(Context context, AttributeSet attrs) {
        // Resolves the default colors first so the color attribute reads below can fall back to
        // them.
        textRightColor =  getResources().getColor(R.color.content_text_sub_color);
        textLeftColor=  getResources().getColor(R.color.content_text_color);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.ContentItemView);
        isShowLine = mTypedArray.getBoolean(R.styleable.ContentItemView_isShowLine,isShowLine);
        isShowNext = mTypedArray.getBoolean(R.styleable.ContentItemView_isShowNext,isShowNext);
        // A missing text attribute gives null, which the setters skip, so the layout's own text
        // remains.
        textLeft = mTypedArray.getString(R.styleable.ContentItemView_textLeft);
        textRight = mTypedArray.getString(R.styleable.ContentItemView_textRight);
        textLeftColor= mTypedArray.getColor(R.styleable.ContentItemView_textLeftColor,textLeftColor);
        textRightColor= mTypedArray.getColor(R.styleable.ContentItemView_textRightColor,textRightColor);
        // Returns the TypedArray for reuse once every value has been read.
        mTypedArray.recycle();
    }
    private void initData() {
        setShowLine(isShowLine);
        setShowNext(isShowNext);
        setTextLeft(textLeft);
        setTextRight(textRight);
        setTextLeftColor(textLeftColor);
        setTextRightColor(textRightColor);
    }

    private void initView(Context context,AttributeSet attrs) {
        // Inflating into this view makes the layout's children its own; binding must exist before
        // initData runs the setters.
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_content, this);
        binding = ViewItemContentBinding.bind(view);
        // With no attrs, as from the one-argument constructor, the field values are applied
        // unchanged.
        if (attrs!=null){
            initAttrs(context,attrs);
        }
        initData();
    }


    public void setShowLine(boolean showLine) {
        isShowLine = showLine;
        if (binding !=null){
            binding.viewLine.setVisibility(isShowLine ? VISIBLE: GONE);
        }
    }

    public void setShowNext(boolean showNext) {
        isShowNext = showNext;
        if (binding !=null){
            binding.ivNext.setVisibility(isShowNext ? VISIBLE: GONE);
        }
    }

    public void setTextLeft(@Nullable String textLeft) {
        this.textLeft = textLeft;
        // A null text is stored but leaves the label unchanged, so getTextLeft can return null
        // while the label still shows earlier text.
        if (binding !=null&& textLeft !=null){
            binding.tvLeft.setText(textLeft);
        }
    }

    @SuppressLint("ResourceAsColor")
    public void setTextLeftColor(@ColorInt int textLeftColor) {
        this.textLeftColor = textLeftColor;
        if (binding !=null){
            binding.tvLeft.setTextColor(textLeftColor);
        }
    }

    public void setTextRight(@Nullable String textRight) {
        this.textRight = textRight;
        // Same rule as setTextLeft: a null value is stored but not shown.
        if (binding !=null&& textRight !=null){
            binding.tvRight.setText(textRight);
        }
    }

    @SuppressLint("ResourceAsColor")
    public void setTextRightColor(@ColorInt int textRightColor) {
        this.textRightColor = textRightColor;
        if (binding !=null){
            binding.tvRight.setTextColor(textRightColor);
        }
    }

    @Nullable
    public String getTextLeft() {
        return textLeft;
    }


    @Nullable
    public String getTextRight() {
        return textRight;
    }
}
