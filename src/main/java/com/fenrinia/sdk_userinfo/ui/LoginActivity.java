/*
 * Login screen that signs a user in by account and password, or by a third-party login delivered
 * as an OtherLoginEvent. It restores the last account from shared preferences, keeps the login
 * button and clear icons in step with the two input fields, and treats a shift in viewMeasure's
 * position as the soft keyboard opening or closing, swapping the header views to match. Every
 * successful path goes through lybLoginSuccess: it caches the session, reports device info, saves
 * the credentials, connects MQTT, posts NoticeEvent(2) and closes the screen. binding is assigned
 * in initView, so initView must run before initData and before any listener that touches the
 * views.
 */
package com.fenrinia.sdk_userinfo.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.db.OffLineData;
import com.fenrinia.lib_common.eventbus.NoticeEvent;
import com.fenrinia.lib_common.eventbus.OtherLoginEvent;
import com.fenrinia.lib_common.libapi.IApp;
import com.fenrinia.lib_common.libapi.ModuleApiManage;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.PermissionsUtils;
import com.fenrinia.lib_common.utils.RegularUtils;
import com.fenrinia.lib_common.utils.SPUtils;
import com.fenrinia.lib_common.utils.PermissionResultNotifier;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_use_info.bean.VoLogin;
import com.fenrinia.lib_use_info.mqtt.MQTTConnect;
import com.fenrinia.lib_use_info.utils.NxtAESUtils;
import com.fenrinia.lib_use_info.utils.UserClickModularUtils;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.sdk_userinfo.R;
import com.fenrinia.sdk_userinfo.databinding.ALoginBinding;
import com.fenrinia.sdk_userinfo.utils.LoginViewUtils;
import com.fenrinia.sdk_userinfo.view.WechatUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener, ViewTreeObserver.OnGlobalLayoutListener {

    private static final String TAG = "LoginActivity" ;

    /**
     * View binding for the root layout; it stays null until initView binds it, and every handler
     * reads and writes views through it.
     */
    private ALoginBinding binding ;

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so the closing transition uses the same bottom slide
        // animations that startUpLogin applies on entry.
        overridePendingTransition(R.anim.layout_bottom_in , R.anim.layout_bottom_out);
    }

    @Override
    protected int getLayoutId(){
        return R.layout.a_login;
    }

    @Override
    protected void initData() {
        // Registration is needed for onOtherLoginEvent to receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Reads the JSON that savaAccountAndPwd writes under the same "login" key; on a first run
        // nothing is stored, so the map check below guards the restore.
        String dataString = SPUtils.getInstance().getString( activity ,"login" , null );
        Map<?, ?> dataMap = JsonUtils.jsonToMap( dataString );
        if ( dataMap != null ){
            // Only the account is restored; the stored password and session id are not put back
            // into the fields.
            String account = (String) dataMap.get("account" );
            if ( account != null ){
                binding.editUser.setText( account );
            }
        }
        // Runs on every start, but applyPermission only asks when READ_PHONE_STATE is not already
        // granted.
        applyPermission() ;
    }

    @Override
    protected void initView() {
        binding = ALoginBinding.bind( getRootView() );
        binding.ivUserDelete.setOnClickListener( this );
        binding.ivPwdDelete.setOnClickListener( this );
        binding.ivShowPwd.setOnClickListener( this );
        binding.tvForgotPwd.setOnClickListener( this );
        binding.btnLogin.setOnClickListener( this );
        binding.ivClose.setOnClickListener( this );
        binding.ivWechat.setOnClickListener( this );

        // Focus changes and text edits both end in updateViewStatus, so the button and clear icons
        // follow every change.
        binding.editUser.setOnFocusChangeListener( this );
        binding.editPwd.setOnFocusChangeListener( this );
        binding.editUser.addTextChangedListener( this );
        binding.editPwd.addTextChangedListener( this );

        LoginViewUtils.setTextHighlightFoOnTouch( binding.tvRegister );
        setRegisterViewStyle();

        // Sets the initial state: with both fields empty the login button starts disabled and both
        // clear icons hidden.
        updateViewStatus();

        // Starts with the password masked; onClick flips ivShowPwd's selected flag and passes the
        // new value here, so the two stay in step.
        setShowPwd( false );

        // Posted so the Y position is read after the first layout pass; this becomes the
        // keyboard-closed baseline, and until it runs initMeasureY stays 0.
        binding.viewMeasure.post( new Runnable() {
            @Override
            public void run() {
                initMeasureY = binding.viewMeasure.getY();
            }
        });
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener( this );
    }

    private void setRegisterViewStyle(){
        SpannableString spannableString = new SpannableString( getString( R.string.login_register) );
        // The clickable range starts just after the first comma; for "ab,cd" indexOf gives 2, so
        // "cd" (2..5) is clickable, and with no comma indexOf is -1, which makes the whole text
        // clickable.
        int indexLogin = spannableString.toString().indexOf(",") + 1;

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if ( FastClickUtil.isFastDoubleClick() ){ return; }
                doRegister();
            }
        };

        spannableString.setSpan( clickableSpan , indexLogin , spannableString.length() , 0 );
        spannableString.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Used only to recolour the clickable part; the underline is switched off, so the
                // span works as a colour span.
                ds.setColor( getResources().getColor( R.color.login_forgot_pwd ) );
                ds.setUnderlineText(false); // 取消下划线
            }
        }, indexLogin , spannableString.length() , 0 );
        binding.tvRegister.setText(spannableString);
        //设置methodMovement 才能相应点击事件等的操作；
        binding.tvRegister.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setShowPwd( boolean showPwd ){
        if ( showPwd ){
            binding.editPwd.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD );
        }else {
            binding.editPwd.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD );
        }
        /*刷新输入密码光标的位置*/
        binding.editPwd.setSelection( binding.editPwd.getText().length() );
    }

    /**
     * Baseline Y of viewMeasure with the keyboard closed, set once by the post in initView.
     */
    private float initMeasureY = 0f ;
    /**
     * Last keyboard state acted on; starts false, matching the header layout shown at start.
     */
    private boolean isShowKeyBoard ;
    @Override
    public void onGlobalLayout() {
        // Any difference from the baseline counts as the keyboard being shown, because the layout
        // moves viewMeasure when the window is resized.
        boolean isShow = binding.viewMeasure.getY() != initMeasureY ;
        // Acts only on a change of state, so the many layout passes during one keyboard open do
        // not restart the animations.
        if ( isShowKeyBoard != isShow ){
            isShowKeyBoard = isShow ;
            binding.editUser.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Delayed by 100 ms so the header swap runs after the resize layout has
                    // settled.
                    switchEditStatusUi() ;
                }
            } , 100 );
        }
    }

    private void switchEditStatusUi(){
        ConstraintLayout.LayoutParams params = ( ConstraintLayout.LayoutParams ) binding.editUser.getLayoutParams();
        Animation animation = AnimationUtils.loadAnimation( activity , R.anim.window_ios_in );
        Animation animation1 = AnimationUtils.loadAnimation( activity , R.anim.window_ios_out );
        animation.setDuration(150);
        animation1.setDuration(150);

        if ( isShowKeyBoard ){
            // Checking tvName's visibility makes repeated calls in the same state do nothing, so
            // animations never replay.
            if ( binding.tvName.getVisibility() == View.VISIBLE ){
                binding.tvName.setVisibility( View.GONE );
                binding.tvSlogan.setVisibility( View.GONE );
                binding.tvTitle.setVisibility( View.VISIBLE );

                binding.tvName.startAnimation( animation1 );
                binding.tvSlogan.startAnimation( animation1 );
                binding.tvTitle.startAnimation( animation );

                // With the keyboard up, the user field moves to dp_106 from the top and tvTitle
                // replaces tvName and tvSlogan; closing it restores dp_91 and the original views.
                params.topMargin = (int) getResources().getDimension( R.dimen.dp_106 );
                binding.ivWechat.setVisibility( View.GONE );
            }
        }else {
            if ( binding.tvName.getVisibility() != View.VISIBLE ){
                binding.tvName.setVisibility( View.VISIBLE );
                binding.tvSlogan.setVisibility( View.VISIBLE );
                binding.tvTitle.setVisibility( View.GONE );

                binding.tvName.startAnimation( animation );
                binding.tvSlogan.startAnimation( animation );
                binding.tvTitle.startAnimation( animation1 );

                params.topMargin = (int) getResources().getDimension( R.dimen.dp_91 );
                binding.ivWechat.setVisibility( View.VISIBLE );
            }
        }

        // Applied in both branches; when neither branch changed the margin, the same params are
        // set again unchanged.
        binding.editUser.setLayoutParams( params );
    }

    private void updateViewStatus(){
        String user = binding.editUser.getText().toString();
        String pwd = binding.editPwd.getText().toString();

        // Lengths are untrimmed here, so a user field holding only spaces still enables the button
        // even though getAccount trims it to empty.
        binding.btnLogin.setEnabled( (user.length() > 0) && (pwd.length() > 0) );

        // A clear icon shows only for the focused field and only when that field has text.
        boolean showDeleteUser = binding.editUser.isFocused() && (user.length() > 0) ;
        binding.ivUserDelete.setVisibility( showDeleteUser ? View.VISIBLE : View.GONE );

        boolean showDeletePwd = binding.editPwd.isFocused() && (pwd.length() > 0) ;
        binding.ivPwdDelete.setVisibility( showDeletePwd ? View.VISIBLE : View.GONE );

    }

    @Override
    public void onClick(View v) {
        // One fast-click guard covers every button handled here.
        if ( FastClickUtil.isFastDoubleClick() ){ return; }
        int id = v.getId();
        if ( id == R.id.iv_user_delete ) {
            // Clearing the text fires afterTextChanged, which hides this icon again and disables
            // the login button.
            binding.editUser.setText("");
        } else if ( id == R.id.iv_pwd_delete ) {
            binding.editPwd.setText("");
        } else if ( id == R.id.iv_show_pwd ) {
            binding.ivShowPwd.setSelected( !binding.ivShowPwd.isSelected() );
            setShowPwd( binding.ivShowPwd.isSelected() );
        } else if ( id == R.id.tv_forgot_pwd ) {
            doForgotPwd();
        } else if ( id == R.id.btn_login ) {
            doLogin();
        } else if ( id == R.id.iv_close ) {
            finish() ;
        } else if ( id == R.id.iv_wechat ){
            // Third-party login needs the same terms agreement as doLogin.
            if ( !binding.viewTerms.isAgree() ){
                ToastShowUtils.showInfo( getString( R.string.login_select_terms_hint ) ); return;
            }
            UserClickModularUtils.getInstance().saveUserClickModular( "50001" );
            WechatUtils.getInstance().wechatLogin() ;
        }
    }

    private void doForgotPwd() {
        // RegisterActivity is opened with 1 here and with 0 from doRegister.
        RegisterActivity.startUp( this , 1 );
    }

    private void doRegister() {
        RegisterActivity.startUp(this, 0, new OnActivityCallback() {
            @Override
            public void onActivityResult(int resultCode, @Nullable Intent data) {
                // Acts only for result code 0 with a non-empty "phone" extra; it then ticks the
                // terms box and fills the user field, but only when that field is empty.
                if ( resultCode != 0 ){ return ; }
                if ( data == null ){ return ; }
                String phone = data.getStringExtra( "phone" );
                if ( TextUtils.isEmpty( phone) ){ return; }
                binding.viewTerms.setSelect( true );
                if ( TextUtils.isEmpty( binding.editUser.getText().toString() ) ){
                    binding.editUser.setText( phone );
                    binding.editUser.setSelection( binding.editUser.getText().length() );
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.viewMeasure.getViewTreeObserver().removeOnGlobalLayoutListener( this );
        // Matches the register call in initData so this activity stops receiving events after
        // destruction.
        EventBus.getDefault().unregister( this );
    }

    private String getAccount() {
        // Trimmed, so a leading or trailing space in the field is not sent as part of the account.
        return binding.editUser.getText().toString().trim();
    }

    private String getPassword() {
        // Returns the field text passed through NxtAESUtils.aesEncrypt; it reads the field on each
        // call, so it reflects whatever the field holds at that moment.
        return NxtAESUtils.aesEncrypt( binding.editPwd.getText().toString() ) ;
    }

    private void doLogin() {
        if ( !binding.viewTerms.isAgree() ){
            ToastShowUtils.showInfo( getString( R.string.login_select_terms_hint ) );
            return;
        }

        String account = getAccount();
        String passWord = getPassword();
        // Status "100" goes to lybLoginSuccess with type 1; any other status goes to status2Toast
        // with the server status and message, and a null response goes to jsonError2Toast.
        UserNetApi.getInstance().loginOfPwd(account, passWord, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG , "loginOfPwd onError: " , e );
                error2Toast( activity , e );
            }

            @Override
            public void onResponse(VoBase response, int id) {
                if ( response != null ) {
                    Log.d("LoginAction", "LoginActivitydoLogin==" +response.toString());
                    if ( "100".equals(response.getStatus()) ) {
                        lybLoginSuccess( 1 , response.getData() );
                    } else {
                        status2Toast(activity, response.getStatus(), response.getMsg() );
                    }
                } else {
                    jsonError2Toast( activity );
                }
            }
        });
    }

    /**
     * loginType is 1 for password, 2 for wechatLogin and 3 for an OtherLoginEvent of type 2; it is
     * used only as the prefix of the error toast, for example "3:" followed by the message.
     */
    private void lybLoginSuccess(int loginType, String data) {
        LogUtils.d(TAG , "LoginSuccess" );
        // A null parse result means the data could not be read as VoLogin, and none of the
        // session, save or MQTT steps run.
        VoLogin voLogin = JsonUtils.jsonToObject(data, VoLogin.class);
        if ( voLogin != null ) {
            NetCacheManage.getInstance().setVoLogin(voLogin);
            IApp app = ModuleApiManage.getInstance().getAppImpl() ;
            // Without an IApp implementation the device report is skipped, but the rest of the
            // login still proceeds.
            if ( app != null ) {
                String version = app.getVersion();
                String device = app.getJGRegistrationId();
                String session = voLogin.getSessionId();
                UserNetApi.getInstance().reportImeiInfo(activity, version, session ,device );
            }

            // Account and password are read from the fields again at this point, so after a
            // third-party login they hold whatever the fields contain when the response arrives.
            savaAccountAndPwd(getAccount() ,getPassword() ,voLogin.getSessionId());

            // The raw response data is stored as-is, separate from the preference entry.
            OffLineData.savaLoginData( data );

            MqttConnect(voLogin);
            // Notifies subscribers of the login before this screen closes.
            EventBus.getDefault().post( new NoticeEvent( 2 ) );
            finish();
        } else {
            ToastShowUtils.show( loginType + ":" + getString( R.string.login_data_error ) );
        }
    }

    private void MqttConnect(VoLogin voLogin) {
        MQTTConnect.getInstance().setMqttClient(voLogin);
    }

    private void savaAccountAndPwd(String account , String password , String sessionId ){
        Map<String,String> dataMap = new HashMap<>();
        dataMap.put( "account" , account );
        // The password argument is passed through aesEncrypt before storing, and so is the session
        // id; "" + null in Java produces the text "null" if aesEncrypt returns null.
        dataMap.put( "pwd" , NxtAESUtils.aesEncrypt( password ) );
        dataMap.put( "sessionId" , "" + NxtAESUtils.aesEncrypt( sessionId ) );
        // The "data" key holds the save time in epoch milliseconds as a string.
        dataMap.put( "data" , "" + new Date().getTime() );

        String dataJson = JsonUtils.objectToJson( dataMap );
        SPUtils.getInstance().saveString( activity ,"login" , dataJson);
    }

    public static void startUpLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
        // The slide-in transition can only be set on an Activity, so other contexts open the
        // screen without it.
        if ( context instanceof Activity ){
            ((Activity)context).overridePendingTransition(R.anim.layout_bottom_in , R.anim.layout_bottom_out );
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId() ;
        // Only the two input fields register this listener, so the id check limits the refresh to
        // them.
        if ( id == R.id.edit_user || id == R.id.edit_pwd ) {
            updateViewStatus();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // All updates happen here, after the edit is applied, which is why the other two
        // TextWatcher methods stay empty.
        updateViewStatus();
    }

    /**
     * Delivered on the main thread, so the handlers below can touch views and start activities
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOtherLoginEvent( OtherLoginEvent event ){
        int loginType = event.getLoginType();
        switch ( loginType ){
            case 1:{
                String loginInfo = event.getLoginInfo();
                // Type 1 expects JSON holding an openid; non-JSON info is ignored and a parse
                // failure is only logged.
                if ( RegularUtils.isJsonMessage( loginInfo ) ){
                    try {
                        JSONObject jsonObject = new JSONObject( loginInfo );
                        // optString returns an empty string when "openid" is missing, so an empty
                        // value is still sent to wechatLogin.
                        String openid = jsonObject.optString( "openid" );
                        wechatLogin( openid );
                        LogUtils.d(TAG , "onOtherLoginEvent: " + openid  );
                    } catch (Exception e) {
                        LogUtils.e(TAG , "onOtherLoginEvent: ", e );
                    }
                }
            }
            break;
            case 2:{
                // Type 2 carries login data that goes straight to lybLoginSuccess, skipping the
                // network call.
                lybLoginSuccess( 3 , event.getLoginInfo() );
            }break;
        }
    }

    /**
     * The code parameter receives the openid from onOtherLoginEvent and is also passed on to
     * BindActivity.
     */
    private void wechatLogin( String code ){
        UserNetApi.getInstance().otherLogin(code ,new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG , "wechatLogin onError: " , e );
                error2Toast( activity , e );
            }

            @Override
            public void onResponse(VoBase response, int id) {
                Log.d(TAG,"wechatLogin: " + response );
                if ( response != null ){
                    // 100 登录成功
                    if ( "100".equals( response.getStatus() ) ) {
                        // The return keeps a successful login from reaching status2Toast below.
                        lybLoginSuccess( 2 , response.getData() );
                        return;
                    }
                    // 109 跳转绑定页面
                    else if ( "109".equals( response.getStatus() ) ) {
                        // After BindActivity starts, execution falls through to status2Toast, as
                        // it does for a null response or any other status.
                        BindActivity.startUp( LoginActivity.this , code );
                    }
                }
                status2Toast( activity , response );
            }
        });
    }


    /**
     * 申请获取手机状态信息权限
     */
    private void applyPermission(){
        // READ_PHONE_STATE is the only permission requested.
        String[] needPermissions = {
                Manifest.permission.READ_PHONE_STATE
        };
        // Asks only when the permission is missing, so a granted permission causes no prompt.
        if ( !PermissionsUtils.checkPermission( activity, needPermissions ) ) {
            PermissionsUtils.requestPermissions(this, new PermissionsUtils.OnRequestPermissionsCallback() {
                @Override
                public void onResult(boolean isAllGranted, @NonNull List<String> permissionsGranted, @NonNull List<String> permissionDenied) {
                }

                @Override
                public void onExplainRequestReason(List<String> permissions) {
                    PermissionResultNotifier.notifyDenied(this, permissions);
                }

                @Override
                public void onForwardToSettings(List<String> permissions) {
                    PermissionResultNotifier.notifyDenied(this, permissions);
                }
            }, needPermissions);
        }
    }
}
