/*
 * Takes a photo with the system camera from a small activity that has no layout, then relays the
 * outcome. start picks a time-stamped jpg path in the app's pictures directory, passes it in the
 * intent and registers a callback. initData turns that path into a FileProvider uri, gives the
 * camera write access and starts the capture. onActivityResult maps the reply to OK or canceled
 * and finishes. The callback then checks the file itself, so success needs both RESULT_OK and a
 * non-empty file.
 */
package com.fenrinia.lib_view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.utils.FileUtils;
import com.fenrinia.lib_common.utils.ShareFileUtils;
import com.fenrinia.lib_view.R;

import java.io.File;

/**
 * Takes one photo with the system camera into the app's pictures directory and hands the file
 * back through OnCameraListener.
 */
public final class CameraActivity extends BaseActivity {

    public static final String INTENT_KEY_OUT_FILE = "file";

    private static final int REQUEST_CODE_CAPTURE = 0x43A;

    private File outFile;

    public static void start(BaseActivity activity, OnCameraListener listener) {
        File file = new File(FileUtils.getExternalFilesDir(activity, Environment.DIRECTORY_PICTURES),
                "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(INTENT_KEY_OUT_FILE, file.getAbsolutePath());
        // An OK reply with a missing or empty file falls through to onCancel, not onError. In this
        // class RESULT_ERROR is set only when no camera app resolves.
        activity.startActivityForResult(intent, (resultCode, data) -> {
            if (listener == null) {
                return;
            }
            if (resultCode == RESULT_OK && file.isFile() && file.length() > 0) {
                listener.onSelected(file);
            } else if (resultCode == RESULT_ERROR) {
                // The error text travels under the same extra key that carries the file path on
                // the way in.
                listener.onError(data == null ? null : data.getStringExtra(INTENT_KEY_OUT_FILE));
            } else {
                listener.onCancel();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        outFile = new File(getIntent().getStringExtra(INTENT_KEY_OUT_FILE));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without this check, startActivityForResult would throw when no app handles image
        // capture.
        if (intent.resolveActivity(getPackageManager()) == null) {
            setResult(RESULT_ERROR, new Intent().putExtra(INTENT_KEY_OUT_FILE, getString(R.string.camera_launch_fail)));
            finish();
            return;
        }
        Uri uri = FileProvider.getUriForFile(this, ShareFileUtils.getFileProviderAuthority(this), outFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Write access lets the camera app save into the app's private file through the provider
        // uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CODE_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CAPTURE) {
            // Any reply other than OK, including a failure inside the camera app, is reported as
            // canceled.
            setResult(resultCode == RESULT_OK ? RESULT_OK : RESULT_CANCELED);
            finish();
        }
    }

    public interface OnCameraListener {
        /**
         * The photo was taken into this file.
         */
        void onSelected(File file);

        /**
         * No camera could be started.
         */
        void onError(String details);

        default void onCancel() {
        }
    }
}
