/*
 * Shows and hides the soft keyboard for a given view through the InputMethodManager taken from
 * that view's context. Every method returns quietly for a null view. The hide methods pass the
 * view's window token, and the show methods pass the view itself. The delayed variants post the
 * show call to the view's message queue, so it runs later on the view's thread.
 */
package com.fenrinia.lib_common.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    private static final String TAG = "KeyboardUtil";

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(View view) {
        if(view == null)
            return;

        InputMethodManager im = ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        if(im != null){
            // HIDE_IMPLICIT_ONLY hides the keyboard only if it was not shown by an explicit
            // request, so a keyboard the user opened stays up.
            im.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * 显示键盘
     */
    public static void showSoftInput(View view) {
        if(view == null)
            return;

        // 显示软键盘
        InputMethodManager im = ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        if(im != null){
            im.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 延迟 0.1 秒时显示键盘
     */
    public static void showSoftInputDelayed(View view) {
        showSoftInputDelayed(view, 100);
    }

    /**
     * 延迟指定时间后显示键盘
     */
    public static void showSoftInputDelayed(final View view, int delay) {
        if(view == null)
            return;

        // After delay milliseconds the runnable calls showSoftInput, which looks up the input
        // manager at that moment rather than now.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInput(view);
            }
        }, delay);
    }

    /**
     * 隐藏键盘（HIDE_NOT_ALWAYS）
     */
    public static void switchHideKeyboard(View view) {
        if(view == null)
            return;

        InputMethodManager im = ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        if(im != null){
            // Unlike hideKeyboard, HIDE_NOT_ALWAYS also hides a keyboard opened by an explicit
            // request and leaves only one shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
