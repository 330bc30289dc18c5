/*
 * Takes content shared to the app by a single-item send and routes it by MIME type. Images are
 * decoded and scanned for a QR code, whose text goes to CodeTextManager. PDFs open in PDFActivity.
 * Any other file is resolved off the UI thread and, when named .zip or .bin, is offered for saving
 * under a firmware folder. The handlers rely on initView having set binding and waitDialog, since
 * they use both. shareCacheFile and isSaving are the state shared between the background resolve,
 * the save button and the background copy.
 */
package com.fenrinia.nctapp.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.utils.AppExecutors;
import com.fenrinia.lib_common.utils.DirCodingUtils;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.FileUtils;
import com.fenrinia.lib_view.activity.PDFActivity;
import com.fenrinia.lib_view.dialog.WaitDialog;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.lib_view.utils.QRCodeParseUtils;
import com.fenrinia.nctapp.GlobalApplication;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.databinding.AReceiveShareBinding;
import com.fenrinia.nctapp.model.CodeTextManager;
import com.fenrinia.nctapp.utils.AppRunCacheManage;
import com.fenrinia.nctapp.utils.AppUtils;
import com.fenrinia.nctapp.utils.InstructionsUtils;

import java.io.File;
import java.io.InputStream;

public class ReceiveShareActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ReceiveShare";
    private AReceiveShareBinding binding;
    /**
     * Set true when a copy starts and cleared only when the copy fails; on success the activity
     * finishes instead.
     */
    private boolean isSaving;
    /**
     * Null until isUpdateFile accepts a readable .zip or .bin file, and saveShareFile refuses to
     * run while it is null.
     */
    private File shareCacheFile;
    private WaitDialog waitDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.a_receive_share;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        // Read here only for logging; each handler reads EXTRA_STREAM again from the intent.
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        Log.d(TAG, "action:" + action + "-->" + type);
        Log.i(TAG, "---->" + uri);
        // Only single-item sends are handled; any other action closes the screen at once.
        if (!Intent.ACTION_SEND.equals(action)) {
            finish();
            return;
        }
        //打开app
        boolean startUpApp = GlobalApplication.getApplication().isStartUpApp(activity);
        Log.e(TAG, "isStartUpApp: " + startUpApp);
        // If the app isn't running, an image share is parked in AppRunCacheManage and the app is
        // started instead, while PDFs and other files are still handled here.
        if (!startUpApp && isIMGFileType(type)) {
            AppRunCacheManage.getInstance().setRunIntent(intent);
            AppUtils.startApp(activity);
            finish();
            return;
        }

        dispathTypeHanler(intent);
    }

    private void dispathTypeHanler(Intent intent) {
        String type = intent.getType();
        Log.i(TAG, "type: " + type);
        // A null type matches no branch, so the screen stays open with both panels hidden.
        if (type != null) {
            if (isIMGFileType(type)) {
                handlerImageIntent(intent);
            } else if (isPDFFileType(type)) {
                handlerPdfFile(intent);
            } else {
                // Anything that is neither an image nor a PDF is treated as a possible update
                // file.
                isUpdateFile(intent);
            }
        }
    }

    private void isUpdateFile(Intent intent) {
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                File file = FileUtils.uriToFileApiQ(activity, uri);
                if (file == null || !file.exists() || !file.canRead()) {
                    ToastShowUtils.show(R.string.receive_share_fail);
                    finish();
                    return;
                }
                // The name check is case sensitive: "fw.bin" and "pkg.zip" pass, while "FW.BIN" or
                // "notes.txt" go to exit() and close with receive_share_error.
                if (!file.getName().endsWith(".zip") && !file.getName().endsWith(".bin")) {
                    exit();
                    return;
                }
                // The panel, path text and shareCacheFile are set on the UI thread, so the save
                // button can only find the file once the update panel is visible.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        waitDialog.dismiss();
                        binding.clUpdate.setVisibility(View.VISIBLE);
                        binding.tvPath.setText(file.getAbsolutePath());
                        shareCacheFile = file;
                    }
                });
            }
        });
    }

    private void handlerPdfFile(Intent intent) {
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        // Below Android Q no conversion is tried and the screen just closes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File file = FileUtils.uriToFileApiQ(activity, uri);
            if (file != null) {
                PDFActivity.start(this, file.getAbsolutePath(), null);
            }
        }
        finish();
    }

    private boolean isIMGFileType(String filType) {
        return filType != null && filType.startsWith("image");
    }

    private boolean isPDFFileType(String filType) {
        // Only the exact string "application/pdf" counts; any other type falls through to the
        // update-file path.
        if ("application/pdf".equals(filType)) {
            return true;
        }
        return false;
    }

    private void exit() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
        finish();
        ToastShowUtils.show(R.string.receive_share_error);
    }

    /**
     * 处理图片分享
     */
    private void handlerImageIntent(Intent intent) {
        // Also run again by the retry button with the intent that started the activity. Any
        // exception while opening, decoding or scanning ends in the catch block, which closes the
        // screen.
        try {
            Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            if (uri != null) {
                binding.ivImg.setImageURI(uri);
            }

            Bitmap bitmap;
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            String qrCodeMsg = QRCodeParseUtils.syncDecodeQRCode(bitmap);
            // Found text goes to CodeTextManager, and the screen stays open only when
            // InstructionsUtils recognises it as an instructions code.
            if (qrCodeMsg != null) {
                CodeTextManager.getInstance().decodeMessage(this, qrCodeMsg);
                if (waitDialog != null) {
                    waitDialog.dismiss();
                }
                if (!InstructionsUtils.isInstructionsCode(qrCodeMsg)) {
                    finish();
                }
            } else {
                ToastShowUtils.show(R.string.scan_picture_not_found);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void initView() {
        binding = AReceiveShareBinding.bind(getRootView());
        binding.includeTitle.tvTitle.setText(R.string.title_share);
        binding.includeTitle.ivBack.setOnClickListener(this);
        binding.btnRetry.setOnClickListener(this);
        binding.btnSaveShare.setOnClickListener(this);

        // Both panels start hidden; only isUpdateFile makes clUpdate visible.
        binding.clImg.setVisibility(View.GONE);
        binding.clUpdate.setVisibility(View.GONE);
        waitDialog = new WaitDialog(activity);
        waitDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        // Taps that FastClickUtil reports as a fast repeat are ignored.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_retry:
                handlerImageIntent(getIntent());
                break;
            case R.id.btn_save_share:
                saveShareFile();
                break;
        }
    }

    private void saveShareFile() {
        // Saving needs the file accepted by isUpdateFile to still exist and be readable.
        if (shareCacheFile == null || !shareCacheFile.exists() || !shareCacheFile.canRead()) {
            ToastShowUtils.show(R.string.receive_share_error);
            return;
        }
        String model = binding.editModel.getText().toString();
        String name = binding.editName.getText().toString();
        // Model is checked before name, so only the first empty field gets the toast and focus.
        if (TextUtils.isEmpty(model)) {
            ToastShowUtils.show(R.string.share_model_hint_null);
            binding.editModel.requestFocus();
            return;
        } else if (TextUtils.isEmpty(name)) {
            ToastShowUtils.show(R.string.share_name_hint_null);
            binding.editName.requestFocus();
            return;
        }
        String coding = DirCodingUtils.composeCoding(model, name);
        // For a shared "fw.bin" the copy goes to the download directory plus "/firmware/", then
        // the folder from composeCoding(model, name), then "/fw.bin".
        String targetPath = FileUtils.getExternalDownloadDirPath(activity) + "/firmware/" + coding;
        File file = new File(targetPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        targetPath += "/" + shareCacheFile.getName();
        waitDialog.show();
        // The dialog is shown before this guard, so a second tap during a copy just keeps it
        // visible without starting another copy.
        if (isSaving) {
            return;
        }
        isSaving = true;
        String finalTargetPath = targetPath;
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                boolean copied = FileUtils.fileCopy(shareCacheFile.getAbsolutePath(), finalTargetPath, new FileUtils.OnFileEventCallback() {
                    @Override
                    public void OnProgress(final int progress, long finish, long totle) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The copy runs on the executor thread, so the progress text is
                                // changed only through runOnUiThread, and only while the dialog is
                                // showing.
                                if (waitDialog != null && waitDialog.isShowing()) {
                                    waitDialog.setHintMsg(getString(R.string.share_saving, progress) + "%");
                                }
                            }
                        });
                        // Success is taken from the progress reaching 100, not from the value
                        // fileCopy returns; at that point the screen closes with a success toast.
                        if (progress >= 100) {
                            ReceiveShareActivity.this.finish();
                            ToastShowUtils.show(R.string.share_save_success);
                        }
                    }
                });
                if (!copied) {
                    // a part-written copy is not kept as firmware; the dialog goes and Save can be tapped again
                    new File(finalTargetPath).delete();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            waitDialog.dismiss();
                            isSaving = false;
                            ToastShowUtils.show(R.string.save_fail);
                        }
                    });
                }
            }
        });
    }
}
