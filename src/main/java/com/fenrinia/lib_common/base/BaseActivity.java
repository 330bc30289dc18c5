/*
 * Base activity that runs a fixed start-up sequence: status-bar setup, then content inflation,
 * then the subclass hooks initView and initData. Every activity start and finish made through this
 * class plays the right-in and left-out slide animations. Key events go first to any resumed
 * BaseFragment. Results from startActivityForResult can be handled by a per-call callback instead
 * of onActivityResult. The callbacks are kept in a SparseArray keyed by a random request code, and
 * an entry is removed once its result arrives.
 */
package com.fenrinia.lib_common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.gyf.immersionbar.ImmersionBar;
import com.fenrinia.lib_common.R;
import com.fenrinia.lib_common.utils.SkinUtils;

import java.util.List;
import java.util.Random;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Distinct from the platform's RESULT_OK (-1) and RESULT_CANCELED (0), so it can signal a
     * failure result.
     */
    public static final int RESULT_ERROR = -2;
    protected Context activity;
    private View rootView;
    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the field is already set if anything during the
        // platform's creation reaches it.
        activity = this;
        super.onCreate(savedInstanceState);
        initActivity();
    }

    /**
     * 初始化事件
     */
    protected void initActivity() {
        // Order matters: the content view must exist before initView looks up views, and initData
        // runs after the views are ready.
        initStatusBarAndContent();
        initView();
        initData();

    }

    protected void initStatusBarAndContent() {
        // The first init applies the defaults from createImmersionBar; the second call changes
        // only the status-bar font, making it dark unless night mode is on.
        getStatusBarConfig().init();
        getStatusBarConfig().statusBarDarkFont(!SkinUtils.isNightMode()).init();
        // A layout id of 0 or less skips inflation, so subclasses can set their content another
        // way; rootView then stays null.
        if (getLayoutId() > 0 ) {
            // Inflated with no parent, so layout params on the layout's root element are ignored.
            rootView = LayoutInflater.from(this).inflate(getLayoutId(), null);
            setContentView(rootView);
        }
    }

    /**
     * 获取状态栏沉浸的配置对象
     */
    @NonNull
    public ImmersionBar getStatusBarConfig() {
        // Created lazily once and reused, so every call in initStatusBarAndContent changes the
        // same ImmersionBar instance.
        if (mImmersionBar == null) {
            mImmersionBar = createImmersionBar();
        }
        return mImmersionBar;
    }

    @NonNull
    protected ImmersionBar createImmersionBar() {
        return ImmersionBar.with(this)
                // 默认状态栏字体颜色为黑色
                .statusBarDarkFont(true)
                // 指定导航栏背景颜色
                .navigationBarColor(android.R.color.white)
                // 导航栏图标深色
                .navigationBarDarkIcon(true);
    }


    /**
     * 初始化视图控件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();


    @LayoutRes
    protected abstract int getLayoutId();



    //////////////////////////Activity跳转//////////////////////////
    private int startEnterAnim = R.anim.right_in_activity;
    /**
     * Start and finish use mirrored slide pairs; they are plain fields, so only code inside this
     * class can change them.
     */
    private int startExitAnim = R.anim.right_out_activity;
    private int finishEnterAnim = R.anim.left_in_activity;
    private int finishExitAnim = R.anim.left_out_activity;


    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // The transition must be set right after the start call to apply to the activity being
        // launched.
        overridePendingTransition(startEnterAnim, startExitAnim);
    }

    public void jumpActivity(Class<? extends Activity> activityClass) {
        // Goes through the overridden startActivity, so the slide animation is played here as
        // well.
        jumpActivity(new Intent(this, activityClass));
    }

    public void jumpActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        overridePendingTransition(startEnterAnim, startExitAnim);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the closing activity uses the finish animation pair.
        overridePendingTransition(finishEnterAnim, finishExitAnim);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent必须要设置，不然getIntent还是老的值
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 保持App常亮
     */
    public void openScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every fragment is asked in list order, but only one that is a BaseFragment and in the
        // RESUMED state. The first one that returns true consumes the event, and the activity
        // never sees it.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof BaseFragment &&
                    fragment.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                // 如果这个 Fragment 处于对用户可见的状态，并且拦截了按键事件，那么就不把事件派发给 Activity
                if (((BaseFragment) fragment).dispatchKeyEvent(event)) {
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public View getRootView() {
        return rootView;
    }


    /**
     * startActivityForResult回调
     */
    public interface OnActivityCallback {
        /**
         * 结果回调
         *
         * @param resultCode 结果码
         * @param data       数据
         */
        void onActivityResult(int resultCode, @Nullable Intent data);
    }

    ///////////////////////// startActivityForResult///////////////////////
    private SparseArray<BaseActivity.OnActivityCallback> mActivityCallbacks;

    public void startActivityForResult(Class<? extends Activity> cls, BaseActivity.OnActivityCallback callback) {
        startActivityForResult(new Intent(this, cls), null, callback);
    }

    public void startActivityForResult(Intent intent, BaseActivity.OnActivityCallback callback) {
        startActivityForResult(intent, null, callback);
    }

    /**
     * The callback map is created only on first use, with capacity 1, since most activities make
     * few such calls.
     */
    public void startActivityForResult(Intent intent, @Nullable Bundle options, BaseActivity.OnActivityCallback callback) {
        if (mActivityCallbacks == null) {
            mActivityCallbacks = new SparseArray<>(1);
        }
        // Math.pow(2, 16) is 65536, so the code falls in 0..65535, which fits the 16-bit
        // request-code limit of FragmentActivity; for example, nextInt could give 40213.
        int requestCode = new Random().nextInt((int) Math.pow(2, 16));
        mActivityCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode, options);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (mActivityCallbacks != null) {
            // The callback is found by its request code, run once and then removed. Codes with no
            // registered callback fall through to the normal super handling.
            OnActivityCallback callback = mActivityCallbacks.get(requestCode);
            if (callback != null) {
                callback.onActivityResult(resultCode, data);
                mActivityCallbacks.remove(requestCode);
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
