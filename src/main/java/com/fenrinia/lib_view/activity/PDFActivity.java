/*
 * Shows a local PDF file in a translucent activity with a close button and a share button. Callers
 * launch it through start, which puts the file path and an optional code into the intent. initData
 * reads both back, relying on binding already set by initView. It shows the share button only for
 * a non-empty code, then either loads the file and titles the screen with its name, or toasts and
 * closes when the file is missing. Sharing sends the code through a broadcast-style action when it
 * passes the instructions-code check, and otherwise shares the file itself.
 */
package com.fenrinia.lib_view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.ShareFileUtils;
import com.fenrinia.lib_view.R;
import com.fenrinia.lib_view.databinding.APdfBinding;
import com.fenrinia.lib_view.toast.ToastShowUtils;

import java.io.File;

public class PDFActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "PDFActivity";

    public static final String KEY_FILE_PATH = "key_file_path";

    private static final String KEY_EXTEND = "extend";
    private APdfBinding binding;
    private String pdfFilePath, intentMaterialCode;

    /**
     * 说明书分享到APP
     *
     * @param fileAbsolutePath 文件路径的绝对地址
     */
    private void shareSynopsisFile(String fileAbsolutePath) {
        File fileFormatPath = new File(fileAbsolutePath);

        // Stays null unless the extra passes ScanCodeDialogFragment.isInstructionsCode, and null
        // routes control to plain file sharing below.
        String instructionsCode = null;
        try {
            if (null != intentMaterialCode) {
                if (ScanCodeDialogFragment.isInstructionsCode(intentMaterialCode)) {
                    instructionsCode = intentMaterialCode;
                }
            }

            if (!TextUtils.isEmpty(instructionsCode)) {
                Intent intent = new Intent();
                intent.setAction("android.com.spon.nctapp.BaseShare");
                intent.putExtra("codeMsg", instructionsCode);
                jumpActivity(intent);
                LogUtils.d(TAG, "shareSynopsisFile: " + fileFormatPath.getName());
                return;
            }
        } catch (Exception e) {
            Log.e(TAG, "shareSynopsisFile: ", e);
        }
        // 没有说明书编码时，直接分享文件
        if (null == instructionsCode) {
            try {
                ShareFileUtils.shareFile(activity, fileAbsolutePath);
            } catch (Exception e) {
                ToastShowUtils.show(e.getMessage());
                Log.e(TAG, "shareSynopsisFile: ", e);
            }
        }
    }

    /**
     * A null extend is left out of the intent, so initData reads null and hides the share button;
     * BaseActivity callers go through jumpActivity.
     */
    public static void start(Activity activity, String filePath, String extend) {
        LogUtils.d(TAG, "start: " + filePath + ",code->" + extend);
        Intent intent = new Intent(activity, PDFActivity.class);
        intent.putExtra(KEY_FILE_PATH, filePath);
        if (extend != null) {
            intent.putExtra(KEY_EXTEND, extend);
        }

        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.jumpActivity(intent);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the bottom slide animations replace the default exit
        // transition.
        overridePendingTransition(R.anim.layout_bottom_in, R.anim.layout_bottom_out);
    }

    @Override
    protected void initData() {
        pdfFilePath = getIntent().getStringExtra(KEY_FILE_PATH);
        intentMaterialCode = getIntent().getStringExtra(KEY_EXTEND);
        // An empty code is treated like a missing one.
        if (intentMaterialCode == null || "".equals(intentMaterialCode)) {
            binding.tvRight.setVisibility(View.INVISIBLE);
        } else {
            binding.tvRight.setVisibility(View.VISIBLE);
        }
        File pdfFile = new File(pdfFilePath);
        if (pdfFile.exists()) {
            binding.pdfView.fromFile(pdfFile)
                    .load();
            String fileName = pdfFile.getName();
            if (fileName != null) {
                // Every ".pdf" occurrence is removed, e.g. "manual.pdf" becomes "manual".
                binding.tvTitle.setText(fileName.replace(".pdf", ""));
            }
        } else {
            ToastShowUtils.show("No Files!");
            finish();
        }
    }

    @Override
    protected void initView() {
        // Binding is created here; initData and onClick dereference it, so this must run before
        // them.
        binding = APdfBinding.bind(getRootView());
        binding.ivClose.setOnClickListener(this);
        binding.tvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.tv_right) {
            // Uses the path stored by initData, not a fresh intent read.
            shareSynopsisFile(pdfFilePath);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 将此窗口的格式设置为半透明
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_pdf;
    }
}
