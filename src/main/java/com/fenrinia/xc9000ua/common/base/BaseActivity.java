/*
 * Base screen class for the app's activities. In onCreate it keeps the screen on, registers the
 * activity with ActivityManager, and fetches the preference helper and the input method service.
 * onDestroy dismisses the loading dialog and then hands the activity back to ActivityManager.
 * Every finger-down touch hides the soft keyboard. The tb helpers look up top-bar views by fixed
 * ids, so they only work after a subclass has set a layout that contains those ids. One lazily
 * created loading dialog is shared by showLoadingDialog and dismissLoadingDialog.
 */
package com.fenrinia.xc9000ua.common.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.common.ActivityManager;
import com.fenrinia.xc9000ua.common.PreferenceManagerXCApp;
import com.fenrinia.xc9000ua.common.dailog.LoadingDialogCenter;
import com.fenrinia.xc9000ua.common.utils.MyToast;

public class BaseActivity extends AppCompatActivity {
    /**
     * Fetched once in onCreate and used by dispatchTouchEvent to hide the soft keyboard.
     */
    private InputMethodManager manager;
    protected PreferenceManagerXCApp preferenceManager;
    /**
     * Null until the first showLoadingDialog call, then reused for every later call.
     */
    protected LoadingDialogCenter loadingDialog;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only finger-down events hide the keyboard, so drags and lifts do not repeat it. The
        // event is still passed to super in every case, so views receive the touch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Both checks are needed: with no focused view, or a view not yet attached to a
            // window, there is no token to hide the keyboard from.
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public StateListDrawable getSelector(int nomalImg, int pressImg) {
        // StateListDrawable uses the first added state set that matches the view, so a pressed
        // view matches the first entry. pressImg is used for all four listed states.
        StateListDrawable sd = new StateListDrawable();
        sd.addState(new int[]{android.R.attr.state_pressed}, ResourcesCompat.getDrawable(getResources(), pressImg, null));
        sd.addState(new int[]{android.R.attr.state_focused}, ResourcesCompat.getDrawable(getResources(), pressImg, null));
        sd.addState(new int[]{android.R.attr.state_selected}, ResourcesCompat.getDrawable(getResources(), pressImg, null));
        sd.addState(new int[]{android.R.attr.state_enabled}, ResourcesCompat.getDrawable(getResources(), pressImg, null));
        return sd;
    }

    /**
     * Does nothing when the dialog was never created or is already hidden, so onDestroy can call
     * it unconditionally.
     */
    protected void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Extras are copied into the intent only when a bundle is given; passing null starts the
     * activity with no extras.
     */
    protected void openActivity(Class<?> clazz, Bundle data) {
        Intent intent = new Intent(this, clazz);
        if (data != null) {
            intent.putExtras(data);
        }
        startActivity(intent);
    }

    /**
     * The next screen is started before this one finishes, so this screen leaves the back stack
     * and Back skips past it.
     */
    protected void openActivityAndFinish(Class<?> clazz, Bundle data) {
        openActivity(clazz, data);
        this.finish();
    }

    protected void showLoadingDialog() {
        // The dialog is built once, and touches outside it do not cancel it. The isShowing check
        // below keeps repeated calls from showing it again.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogCenter(this, R.style.LoadingDialog);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Makes the top bar's btn_exit close this activity. Does nothing when the layout has no such
     * view, because tbGetButtonLeft then returns null.
     */
    public void onClickToButtonLeft() {
        View v = tbGetButtonLeft();
        if (v != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLockerWindow(getWindow());

        // Registers this activity with the shared ActivityManager; onDestroy passes the same
        // instance to finishActivity.
        ActivityManager.getAppManager().addActivity(this);
        preferenceManager = PreferenceManagerXCApp.getInstance(this);
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

    }

    @Override
    protected void onDestroy() {
        // The loading dialog is dismissed before super.onDestroy so its window is not left
        // attached to a destroyed activity.
        dismissLoadingDialog();
        super.onDestroy();
        ActivityManager.getAppManager().finishActivity(this);
    }

    /**
     * imgId is a drawable resource resolved through getResources, and the toast is built with 1000
     * as its duration argument.
     */
    public void showImageText(String warnText, int imgId) {
        MyToast.makeImgAndTextToast(this, getResources().getDrawable(imgId), warnText, 1000).show();
    }

    public void showToast(String warnText) {
        MyToast.ToastShow(this, warnText);
    }

    /**
     * Fetching the button also makes it visible. The layout must contain btn_top_right, because
     * the lookup result is used directly and a missing view throws NullPointerException.
     */
    public Button tbGetButtonRight() {
        findViewById(R.id.btn_top_right).setVisibility(View.VISIBLE);
        return (Button) findViewById(R.id.btn_top_right);
    }

    /**
     * Like tbGetButtonRight, fetching the divider also makes it visible.
     */
    public View tbGetDividerBottom() {
        findViewById(R.id.view_divider).setVisibility(View.VISIBLE);
        return findViewById(R.id.view_divider);
    }

    /**
     * Fetching the right title also makes it visible; tv_top_bar_right must exist in the layout.
     */
    public TextView tbGetTitleRight() {
        findViewById(R.id.tv_top_bar_right).setVisibility(View.VISIBLE);
        return (TextView) findViewById(R.id.tv_top_bar_right);
    }

    /**
     * Returns false instead of failing when the layout has no tv_left, so callers can tell whether
     * the text was set.
     */
    public boolean tbSetBarLeftTitleText(String text) {
        TextView titleView = (TextView) findViewById(R.id.tv_left);
        if (titleView != null) {
            titleView.setText(text);
            return true;
        }
        return false;
    }

    public boolean tbSetBarTitleText(int id) {
        return tbSetBarTitleText(getString(id));
    }

    public void tbSetButtonRightBackground(Button rightBtn) {
        rightBtn.setBackground(null);
    }

    /**
     * Any img_n below 1, such as 0, falls back to the default menu icons and ignores img_p.
     */
    public void tbSetButtonRightImg(int img_n, int img_p) {
        Button view = tbGetButtonRight();
        view.setVisibility(View.VISIBLE);
        if (img_n < 1) {
            view.setBackground(getSelector(R.mipmap.framework_ic_menu_n, R.mipmap.framework_ic_menu_p));
        } else {
            view.setBackground(getSelector(img_n, img_p));
        }
        // The cast requires the button's parent to be a LinearLayout. Wrap-content sizing lets the
        // image set the size, and the empty text leaves only the image showing.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        linearParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        linearParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(linearParams);
        view.setText("");
    }

    public void tbSetButtonRightText(String text) {
        Button view = tbGetButtonRight();
        view.setVisibility(View.VISIBLE);
        // Labels of four or more characters, such as "Save", get wrap-content width and the fixed
        // top_button_right_height. Shorter labels such as "OK" keep the layout's size. text must
        // be non-null, because its length is read.
        if (text.length() > 3) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            linearParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            linearParams.height = (int) getResources().getDimension(R.dimen.top_button_right_height);
            view.setLayoutParams(linearParams);
        }
        tbGetButtonRight().setText(text);
    }

    public void tbShowButtonLeft(boolean visible) {
        View view = tbGetButtonLeft();
        if (view != null) {
            // INVISIBLE keeps the button's space in the bar, so neighbouring views do not shift.
            if (!visible) {
                view.setVisibility(View.INVISIBLE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public void tbShowButtonRight(boolean visible) {
        Button view = tbGetButtonRight();
        if (view != null) {
            // tbGetButtonRight has already set the button VISIBLE, so this branch decides its
            // final state.
            if (!visible) {
                view.setVisibility(View.INVISIBLE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public void tbShowDividerBottom(boolean visible) {
        View view = tbGetDividerBottom();
        if (view != null) {
            if (visible) {
                view.setVisibility(View.VISIBLE);
            } else {
                // Unlike the buttons, a hidden divider is GONE and gives up its space.
                view.setVisibility(View.GONE);
            }
        }
    }

    public void tbShowTitleRight(boolean visible) {
        TextView view = tbGetTitleRight();
        if (view != null) {
            if (!visible) {
                view.setVisibility(View.INVISIBLE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public void toSetRightTitleColor(int colorResId) {
        // The value goes straight to setTextColor, which reads it as a packed ARGB color. A color
        // resource therefore has to be resolved to its color before it is passed in.
        tbGetTitleRight().setTextColor(colorResId);
    }

    /**
     * Always returns true.
     */
    public boolean toSetRightTitleText(String text) {
        TextView titleView = tbGetTitleRight();
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(text);
        return true;
    }

    public void showToast(int stringId) {
        String warnText = getResources().getString(stringId);
        showToast(warnText);
    }

    /**
     * Hides the title image so the text takes its place. Returns false when content_tv_title is
     * absent, though the image is still hidden in that case.
     */
    public boolean tbSetBarTitleText(String text) {
        View imgView = findViewById(R.id.content_title_img);
        if (imgView != null) {
            imgView.setVisibility(View.GONE);
        }
        TextView titleView = (TextView) findViewById(R.id.content_tv_title);
        if (titleView != null) {
            titleView.setText(text);
            return true;
        }
        return false;
    }

    /**
     * May return null when the layout has no btn_exit; both tbShowButtonLeft and
     * onClickToButtonLeft check for that.
     */
    public View tbGetButtonLeft() {
        return findViewById(R.id.btn_exit);
    }

    //	禁止熄屏
    private void setLockerWindow(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * These lifecycle overrides only call through to AppCompatActivity.
     */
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
}
