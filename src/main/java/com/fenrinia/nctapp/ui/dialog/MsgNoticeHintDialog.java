/*
 * Prompts the user to turn on system notifications. checkShow asks SystemUtils whether
 * notifications are enabled and creates and shows the dialog only when they are off. onCreate
 * sizes the window to wrap its content, binds the layout and calls initView, which wires the
 * buttons and loads a header image with its top corners rounded. OK closes the dialog and opens
 * the notification settings; the close icon only closes it.
 */
package com.fenrinia.nctapp.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.fenrinia.lib_common.base.BaseDialog;
import com.fenrinia.lib_common.utils.SystemUtils;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.databinding.DialogNoticeOpenHintBinding;

/**
 * 消息通知提示弹窗
 */
public class MsgNoticeHintDialog extends BaseDialog implements View.OnClickListener {
    private static final String TAG = "MsgNoticeHintDialog";

    private DialogNoticeOpenHintBinding binding ;

    public MsgNoticeHintDialog(Context context){
        super(context,R.style.BaseDialogTheme);
        // mContext is declared further down but is an ordinary field; it is kept because initView
        // and onClick use it for resources, Glide and the settings call.
        this.mContext = context ;
    }

    /**
     * 判断是否显示
     */
    public static void checkShow(Context context){
        boolean systemNotification = SystemUtils.isOpenSystemNotification(context);
        if(!systemNotification){
            MsgNoticeHintDialog dialog = new MsgNoticeHintDialog(context);
            dialog.show();
        }
    }

    private Context mContext ;

    private void initView(){
        setCanceledOnTouchOutside(false);
        binding.btnOk.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
        float radius = mContext.getResources().getDimension(R.dimen.dp_12);

        // GranularRoundedCorners takes top-left, top-right, bottom-right and bottom-left radii, so
        // only the top two corners of the header image are rounded.
        Glide.with(mContext).load(R.drawable.img_msg_popovers)
                .apply(RequestOptions.bitmapTransform(new GranularRoundedCorners(radius, radius, 0, 0)))
                .into(binding.ivTitleBg);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_ok){
            // The dialog is dismissed before the settings screen is opened.
            dismiss();
            SystemUtils.settingSystemNotification(mContext);
        }else if(v.getId() == R.id.iv_close){
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_notice_open_hint, null, false);
        setContentView(view);

        binding = DialogNoticeOpenHintBinding.bind(view);

        initView();

    }
}
