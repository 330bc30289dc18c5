/*
 * Bottom dialog that shares a link through WechatUtils: the moments option passes true and the
 * chat option passes false, along with the URL, title, message and current bitmap, and the dialog
 * then closes.
 */
package com.fenrinia.nctapp.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.fenrinia.lib_common.base.BaseDialog;
import com.fenrinia.lib_common.utils.DisplayUtils;
import com.fenrinia.nctapp.GlobalApplication;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.databinding.DialogShareBinding;
import com.fenrinia.sdk_userinfo.view.WechatUtils;

public class ShareDialog extends BaseDialog implements View.OnClickListener {

    private static final String TAG = "ShareDialog";
    private DialogShareBinding binding;
    private Context mContext;
    /**
     * Read when an option is tapped, so a bitmap set through setShareBitmap after construction is
     * the one that is shared.
     */
    private Bitmap bitmap;
    private String shareTitle;
    private String shareUrl;
    private String shareMsg;

    public ShareDialog(Context mContext, String shareUrl, Bitmap bitmap, String shareTitle, String shareMsg) {
        super(mContext, R.style.BaseDialogTheme);
        this.mContext = mContext;
        this.shareUrl = shareUrl;
        this.bitmap = bitmap;
        this.shareTitle = shareTitle;
        this.shareMsg = shareMsg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is full width and content height at the bottom of the screen; initView then
        // sets the root view's width to the display width.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share, null);
        setContentView(rootView);
        binding = DialogShareBinding.bind(rootView);

        initView();
    }

    private void initView() {
        binding.getRoot().getLayoutParams().width = DisplayUtils.getDisplayWidth(mContext);

        binding.llMoments.setOnClickListener(this);
        binding.llWechat.setOnClickListener(this);
    }

    public void setShareBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_moments) {
            // The application object is passed to the share call, not the dialog's own context.
            WechatUtils.getInstance().shareUrl(GlobalApplication.getApplication(), true,
                    this.shareUrl, this.shareTitle, this.shareMsg, bitmap);
            dismiss();
        } else if (v.getId() == R.id.ll_wechat) {
            WechatUtils.getInstance().shareUrl(GlobalApplication.getApplication(), false,
                    this.shareUrl, this.shareTitle, this.shareMsg, bitmap);
            dismiss();
        }
    }
}
