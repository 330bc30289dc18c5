/*
 * Shows short or long toasts built from a custom layout, and suppresses a repeat of the same text
 * that arrives within two seconds of the last time that text was shown. The two show methods share
 * static state: the last shown text and its time, which both read and write, so a message shown by
 * one counts as a repeat for the other. Null or empty text skips the repeat check, always shows,
 * and leaves that state untouched. A third factory builds an icon-and-text toast that the caller
 * must show.
 */
package com.fenrinia.xc_9038mobile.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.ui.GlobalApplication;

/**
 * Toast工具类
 */
public class MyToast extends Toast {

    public MyToast(Context context) {
        super(context);
    }

    /**
     * Holds the most recently created toast; each show replaces it with a new instance rather than
     * reusing it.
     */
    private static Toast toast;
    private static String lastShowMsg; // 上次显示的message
    private static String curShowMsg; // 当前显示的message
    private static long lastShowTime; // 上次显示时间
    /**
     * Compared with a strict greater-than, so a repeat exactly 2000 ms later is still suppressed.
     */
    private static final int TOAST_DURATION = 2000; //相同消息再次显示的最小间隔

    /**
     * 默认的样式，显示时间为短.
     *
     * @param str
     */
    public static void ToastShow(String str) {
        // The view is inflated and filled before the empty check, so even a suppressed repeat
        // costs one inflation.
        LayoutInflater inflater = (LayoutInflater) GlobalApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.supercardtoast, null);
        TextView tv = (TextView) view.findViewById(R.id.message_textview);
        tv.setText(str);
        // Empty or null text bypasses the repeat check and leaves lastShowMsg and lastShowTime
        // unchanged.
        if (StringUtil.isNullOrEmpty(str)) {
            toast = new Toast(GlobalApplication.getContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.show();
        } else {
            curShowMsg = str;
            long time = System.currentTimeMillis();
            // Example: "Saved" shown at t=1000; a second "Saved" at t=2500 gives a gap of 1500,
            // not over 2000, so nothing shows and lastShowTime stays 1000; at t=3001 the gap is
            // 2001 and it shows.
            if (curShowMsg.equals(lastShowMsg)) {
                if (time - lastShowTime > TOAST_DURATION) {
                    toast = new Toast(GlobalApplication.getContext());
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(view);
                    toast.show();

                    // Time is only updated when a toast is actually shown, so suppressed repeats
                    // don't extend the quiet window.
                    lastShowTime = time;
                    lastShowMsg = curShowMsg;
                }
            } else {
                // A different text always shows at once and becomes the new reference for repeats.
                toast = new Toast(GlobalApplication.getContext());
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(view);
                toast.show();

                lastShowTime = time;
                lastShowMsg = curShowMsg;
            }
        }
    }

    /**
     * Same flow as ToastShow but with LENGTH_LONG, sharing the same repeat window and state; the
     * empty-text branch still uses LENGTH_SHORT.
     */
    public static void ToastShowLong(String str) {
        LayoutInflater inflater = (LayoutInflater) GlobalApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.supercardtoast, null);
        TextView tv = (TextView) view.findViewById(R.id.message_textview);
        tv.setText(str);
        if (StringUtil.isNullOrEmpty(str)) {
            toast = new Toast(GlobalApplication.getContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.show();
        } else {
            curShowMsg = str;
            long time = System.currentTimeMillis();
            if (curShowMsg.equals(lastShowMsg)) {
                if (time - lastShowTime > TOAST_DURATION) {
                    toast = new Toast(GlobalApplication.getContext());
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(view);
                    toast.show();

                    lastShowTime = time;
                    lastShowMsg = curShowMsg;
                }
            } else {
                toast = new Toast(GlobalApplication.getContext());
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(view);
                toast.show();

                lastShowTime = time;
                lastShowMsg = curShowMsg;
            }
        }
    }

    /**
     * 创建带图标和文字的自定义Toast
     *
     * @param context
     * @param icon
     * @param title
     * @param duration
     * @return
     */
    public static MyToast makeImgAndTextToast(Context context, Drawable icon, CharSequence title, int duration) {
        // Unlike the show methods, this neither shows the toast nor touches the repeat state; the
        // caller calls show() on the result.
        MyToast result = new MyToast(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //inflate view_tips.xml，实现自定义的气泡样式
        View v = inflater.inflate(R.layout.view_tips, null);

        ImageView iconImg = (ImageView) v.findViewById(R.id.tips_icon);
        // The icon is set as the view's background, so it is stretched to the ImageView bounds.
        iconImg.setBackgroundDrawable(icon);

        TextView messageTxt = (TextView) v.findViewById(R.id.tips_msg);
        messageTxt.setText(title);

        result.setView(v);
        //垂直居中显示
        result.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        // duration goes straight to setDuration, so it is expected to be Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        result.setDuration(duration);

        return result;
    }
}
