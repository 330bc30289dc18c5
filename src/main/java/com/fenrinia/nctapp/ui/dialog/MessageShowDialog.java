/*
 * Shows a pushed message as an image popup. checkIsShow parses a JSON string whose "message" field
 * is itself a JSON string holding imgUrl and skipUrl. When "show" is "1" and an image URL is
 * present, it picks an activity from the application's activity map and posts creation of the
 * dialog to that activity's UI thread. onCreate sizes and binds the layout, and initView loads the
 * image with rounded corners through Glide. Tapping the image opens skipUrl in WebActivity and
 * closes the dialog; the close icon only closes it.
 */
package com.fenrinia.nctapp.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.fenrinia.lib_common.base.BaseDialog;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_view.activity.WebActivity;
import com.fenrinia.nctapp.GlobalApplication;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.databinding.DialogMessageShowBinding;

import org.json.JSONObject;

/**
 * 消息弹窗
 */
public class MessageShowDialog extends BaseDialog implements View.OnClickListener {
    private static final String TAG = "MessageShowDialog";
    private DialogMessageShowBinding binding ;
    private Activity mActivity ;

    private String imgUrl ;
    private String skipUrl ;

    public MessageShowDialog(Activity context,String imgUrl,String skipUrl){
        super(context,R.style.BaseDialogTheme);
        this.mActivity = context ;
        this.imgUrl = imgUrl ;
        this.skipUrl = skipUrl ;
    }

    public static void checkIsShow(String message){
        String show = null ;
        String imgUrl = null ;
        String skipUrl = null ;

        // Fields read before a parse failure keep their values. For example, if "show" is "1" but
        // "message" is not valid JSON, imgUrl stays null and no dialog appears.
        try {
            JSONObject jsonObject = new JSONObject(message);
            show = jsonObject.optString("show");
            String content = jsonObject.optString("message");
            // optString returns "" for a missing key, and parsing "" throws, so a message without
            // a "message" field ends in the catch with imgUrl null.
            JSONObject contentJsonObject = new JSONObject(content);
            imgUrl = contentJsonObject.optString("imgUrl");
            skipUrl = contentJsonObject.optString("skipUrl");
        }catch (Exception e){
            LogUtils.e(TAG, "showDialog: ",e );
        }

        LogUtils.i(TAG, "checkIsShow: "+show +"->"+imgUrl +"->"+skipUrl);
        // Calling equals on the literal handles a null show; both the flag and a non-empty image
        // URL are required.
        if("1".equals(show) && !TextUtils.isEmpty(imgUrl)){

            Activity activity = null ;
            // The loop overwrites activity on each pass, so the chosen activity is the one the
            // map's key iteration yields last, which depends on the map's ordering.
            for(String key: GlobalApplication.getApplication().getActivitys().keySet()){
                activity = GlobalApplication.getApplication().getActivitys().get(key) ;
            }

            if(activity != null && imgUrl != null){
                Activity finalActivity = activity;
                String finalImgUrl = imgUrl;
                String finalSkipUrl = skipUrl ;
                // Creating and showing the dialog is posted to the activity's UI thread, so
                // checkIsShow can be called from any thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MessageShowDialog dialog = new MessageShowDialog(finalActivity, finalImgUrl,finalSkipUrl);
                        dialog.show();
                    }
                });
            }
        }
    }

    private void initView(){
        setCanceledOnTouchOutside(false);
        binding.ivClose.setOnClickListener(this);
        binding.ivBg.setOnClickListener(this);
        // The dp_12 dimension is converted to pixels and applied to all four corners of the image.
        float radius = mActivity.getResources().getDimension(R.dimen.dp_12);

        if(imgUrl != null){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Glide.with(mActivity).load(imgUrl)
                            .apply(RequestOptions.bitmapTransform(new GranularRoundedCorners(radius, radius, radius, radius)))
                            .into(binding.ivBg);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_close){
            dismiss();
        }else if(v.getId() == R.id.iv_bg){
            // With an empty skipUrl, taps on the image do nothing and the dialog stays open.
            if(!TextUtils.isEmpty(skipUrl)){
                WebActivity.start(mActivity,skipUrl);
                dismiss();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_message_show, null, false);
        setContentView(view);

        binding = DialogMessageShowBinding.bind(view);

        initView();

    }
}
