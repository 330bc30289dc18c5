/*
 * Shared base for the app's activities. onCreate keeps the screen on, registers the activity with
 * ActivityManager, loads PreferenceManager and the input method service, creates a LocalHandle and
 * sets a dark status-bar font. onDestroy closes any loading dialog and then hands the activity
 * back to ActivityManager. Subclasses get helpers for one reusable loading dialog, for starting
 * other activities and for toasts, and every touch-down while a view holds focus hides the soft
 * keyboard.
 */
package com.fenrinia.xc_9038mobile.ui.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.common.ActivityManager;
import com.fenrinia.xc_9038mobile.common.PreferenceManager;
import com.fenrinia.xc_9038mobile.ui.GlobalApplication;
import com.fenrinia.xc_9038mobile.ui.LocalHandleListener;
import com.fenrinia.xc_9038mobile.ui.view.dialog.LoadingDialogCenter;
import com.fenrinia.xc_9038mobile.utils.MyToast;

import java.lang.ref.WeakReference;

public class BaseActivity extends AppCompatActivity {
    /** 封装好的handle类，用于在local中处理message */
    public LocalHandle localHandle;
    /** 封装后的preference类，用于存储系统和用户配置文件 */
    protected PreferenceManager preferenceManager;
    /** dialog */
    protected LoadingDialogCenter loadingDialog;
    /** 输入管理类 */
    private InputMethodManager manager;


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the finger-down of a gesture hides the keyboard; moves and lifts pass straight
        // through.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                // 隐藏软键盘
                manager.hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // The event is always passed on, so hiding the keyboard never swallows the tap meant for
        // the touched view.
        return super.dispatchTouchEvent(ev);

    }
    /**
     * dismiss loading dialog
     */
    protected void dismissLoadingDialog() {
        // Does nothing when no dialog was ever created or it is already hidden; the instance is
        // kept for reuse.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * 带bundle的activity跳转
     *
     * @param cls
     *            所跳转的activity
     * @param bundle
     *            传递的bundle
     */
    protected void openActivity(Class<?> cls, Bundle bundle) {
        Intent mIntent = new Intent(this, cls);
        if (null != bundle)
            mIntent.putExtras(bundle);
        startActivity(mIntent);
    }

    /**
     * 带bundle的activity跳转,并关闭当前activity
     *
     * @param cls 所跳转的activity
     * @param bundle 传递的bundle
     */
    protected void openActivityAndFinish(Class<?> cls, Bundle bundle) {
        // Starts the target first, then finishes this activity so Back does not return to it.
        openActivity(cls, bundle);
        finish();
    }

    /**
     * show loading dialog
     */
    protected void showLoadingDialog() {
        // The dialog is built on first use and then reused, so repeated calls show the same
        // instance instead of stacking dialogs.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogCenter(this, R.style.LoadingDialog);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (loadingDialog != null && !loadingDialog.isShowing())
            loadingDialog.show();
    }

    /**
     * show loading dialog with message
     *
     * @param hint dialog message
     */
    protected void showLoadingDialogWithMessage(String hint) {
        dismissLoadingDialog();
        // Unlike showLoadingDialog, each call dismisses and replaces the stored dialog with a new
        // one carrying the hint. Later showLoadingDialog calls reuse this hinted dialog.
        loadingDialog = new LoadingDialogCenter(hint, this,R.style.LoadingDialog);
        loadingDialog.setCanceledOnTouchOutside(false);
        if (loadingDialog != null && !loadingDialog.isShowing())
            loadingDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLockerWindow(getWindow());
        ActivityManager.getAppManager().addActivity(this);
        preferenceManager = PreferenceManager.getInstance(this);
        manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        // 句柄初始化
        localHandle = new LocalHandle(GlobalApplication.getContext());
        ImmersionBar.with(this).statusBarDarkFont(true).init();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is removed while the
        // activity window still exists, avoiding a leaked-window error.
        dismissLoadingDialog();
        super.onDestroy();
        ActivityManager.getAppManager().finishActivity(this);
    }

    public void showImageText(String Text, int dowImag) {
        // dowImag is a drawable resource id; MyToast shows that image beside Text, with 1000
        // passed as the duration.
        Drawable drawableImage = getResources().getDrawable(dowImag);
        Toast toast1 = MyToast.makeImgAndTextToast(BaseActivity.this, drawableImage, Text, 1000);
        toast1.show();// 显示通知
    }

    public void showToast(String text) {
       MyToast.ToastShow(text);
    }

    public void showToast(int text) {
        // Resolves the string resource id and delegates to the String overload, so both overloads
        // end in MyToast.ToastShow.
        showToast(getResources().getString(text));
    }

    /**
     * 屏幕常亮
     *
     * @param mWindow
     */
    private void setLockerWindow(Window mWindow) {
        // 保持屏幕常亮
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * message处理
     *
     */
    public static class LocalHandle extends Handler {

        private WeakReference<Context> reference;

        private LocalHandleListener localHandleListener;

        public LocalHandle(Context context) {
            // The no-argument Handler constructor binds to the calling thread's Looper, so
            // messages are handled on the thread that builds the handle (the main thread when
            // built in onCreate).
            super();
            reference = new WeakReference<>(context);
        }

        /**
         * Messages are forwarded only while a listener is set; anything delivered before
         * setHandleListener is dropped. Only one listener is held, and a new one replaces the old.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (localHandleListener != null)
                localHandleListener.handleMessage(msg);
        }

        public void setHandleListener(LocalHandleListener handler) {
            this.localHandleListener = handler;
        }

    }

}
