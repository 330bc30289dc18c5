/*
 * A compound button. The constructors inflate the view_btn layout into this FrameLayout, keep its
 * icon ImageView and text TextView, and then apply the icon and textMsg XML attributes through the
 * public setters. initView must run before initAttrs, because both setters do nothing while the
 * child views are still null.
 */
package com.fenrinia.xc_9038mobile.ui.view.clip;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrinia.xc_9038mobile.R;

public class ButtonTextView extends FrameLayout {
	
	//===============================================================//
	// 根据属性解析图标，文字信息
	//===============================================================//
	private void initAttrs(Context context, AttributeSet attrs) {
		if(attrs != null) {
			// Reads only the ButtonTextView styleable set; an attribute left out of the XML comes
			// back as null and is then ignored by the setters.
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ButtonTextView);
			if (a != null) {
				Drawable icon = a.getDrawable(R.styleable.ButtonTextView_icon);
				String textMsg = a.getString(R.styleable.ButtonTextView_textMsg);
				setIcon(icon);
				setTextMsg(textMsg);
				// Recycling returns the TypedArray to the framework's pool, so it must come after
				// both reads.
				a.recycle();
			}
		}
	}
	
	//===============================================================//
	// 控件
	//===============================================================//
	private TextView mTextMsg;
	private ImageView mIvIcon;
	
	//===============================================================//
	// 构造函数
	//===============================================================//
	public ButtonTextView(Context context) {
		this(context, null);
	}
	public ButtonTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public ButtonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
		if(attrs != null) {
			initAttrs(context, attrs);
		}
	}
	
	//===============================================================//
	// 初始化控件
	//===============================================================//
	private void initView(Context context) {
		// With a null root, the layout's own root layout_ attributes are not applied; addView then
		// gives it this FrameLayout's default layout parameters.
		View view = FrameLayout.inflate(context, R.layout.view_btn, null);
		addView(view);
		mIvIcon = view.findViewById(R.id.iv_icon);
		mTextMsg = view.findViewById(R.id.tv_text);
	}
	
	//===============================================================//
	// 设置按钮图标
	//===============================================================//
	public void setIcon(Drawable drawable) {
		// A null drawable is skipped, so this cannot clear an icon once it is set.
		if(mIvIcon != null && drawable != null)
			mIvIcon.setImageDrawable(drawable);
	}
	
	//===============================================================//
	// 设置按钮显示的文字
	//===============================================================//
	public void setTextMsg(String text) {
		// A null text is skipped in the same way, leaving whatever text the TextView already
		// shows.
		if(mTextMsg != null && text != null)
			mTextMsg.setText(text);
	}
}
