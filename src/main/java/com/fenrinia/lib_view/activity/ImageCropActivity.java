/*
 * Crops a picture with the system crop screen from a small activity that has no layout, then
 * relays the result. start passes the source path and the ratio in the intent and registers a
 * callback. initData wraps the source in a FileProvider uri, creates the output target and
 * launches the crop intent. onActivityResult hands back the output uri and name, or removes the
 * unused target. outputUri and outputName are set in initData and read by finishWithError and
 * onActivityResult, so both depend on initData running first.
 */
package com.fenrinia.lib_view.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.utils.FileUtils;
import com.fenrinia.lib_common.utils.ShareFileUtils;
import com.fenrinia.lib_view.R;

import java.io.File;

/**
 * Crops a picture with the system crop screen at the given aspect ratio. The result is a new
 * picture: on Android Q and later a MediaStore content:// uri (the caller reads and deletes it),
 * before Q a file:// uri in the app's pictures directory.
 */
public final class ImageCropActivity extends BaseActivity {

    private static final String INTENT_KEY_IN_SOURCE_IMAGE_PATH = "imagePath";
    private static final String INTENT_KEY_IN_CROP_RATIO_X = "cropRatioX";
    private static final String INTENT_KEY_IN_CROP_RATIO_Y = "cropRatioY";
    private static final String INTENT_KEY_OUT_FILE_URI = "fileUri";
    private static final String INTENT_KEY_OUT_FILE_NAME = "fileName";
    private static final String INTENT_KEY_OUT_ERROR = "error";

    private static final int REQUEST_CODE_CROP = 0x43B;

    private Uri outputUri;
    private String outputName;

    public static void start(BaseActivity activity, File file, int cropRatioX, int cropRatioY, OnCropListener listener) {
        Intent intent = new Intent(activity, ImageCropActivity.class);
        intent.putExtra(INTENT_KEY_IN_SOURCE_IMAGE_PATH, file.getAbsolutePath());
        intent.putExtra(INTENT_KEY_IN_CROP_RATIO_X, cropRatioX);
        intent.putExtra(INTENT_KEY_IN_CROP_RATIO_Y, cropRatioY);
        activity.startActivityForResult(intent, (resultCode, data) -> {
            if (listener == null) {
                return;
            }
            // An OK reply without a uri extra is not treated as an error; it falls through to
            // onCancel.
            if (resultCode == RESULT_OK && data != null) {
                Uri uri = data.getParcelableExtra(INTENT_KEY_OUT_FILE_URI);
                if (uri != null) {
                    listener.onSucceed(uri, data.getStringExtra(INTENT_KEY_OUT_FILE_NAME));
                    return;
                }
            }
            if (resultCode == RESULT_ERROR) {
                listener.onError(data == null ? null : data.getStringExtra(INTENT_KEY_OUT_ERROR));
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
        File source = new File(getIntent().getStringExtra(INTENT_KEY_IN_SOURCE_IMAGE_PATH));
        // Both ratios default to 0. If either is not positive, aspectX and aspectY are left out
        // below, so the crop is free-form.
        int cropRatioX = getIntent().getIntExtra(INTENT_KEY_IN_CROP_RATIO_X, 0);
        int cropRatioY = getIntent().getIntExtra(INTENT_KEY_IN_CROP_RATIO_Y, 0);
        // A missing source fails before any MediaStore row is made, so outputUri is still null
        // here and finishWithError deletes nothing.
        if (!source.isFile()) {
            finishWithError(getString(R.string.image_crop_error_not_support));
            return;
        }

        // The crop action and its extras are plain strings; resolveActivity below decides whether
        // any app handles them.
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri sourceUri = FileProvider.getUriForFile(this, ShareFileUtils.getFileProviderAuthority(this), source);
        intent.setDataAndType(sourceUri, "image/*");
        intent.putExtra("crop", String.valueOf(true));
        // With return-data false, the cropped image is expected at EXTRA_OUTPUT rather than as a
        // bitmap in the reply.
        intent.putExtra("return-data", false);
        intent.putExtra("scale", true);
        if (cropRatioX > 0 && cropRatioY > 0) {
            intent.putExtra("aspectX", cropRatioX);
            intent.putExtra("aspectY", cropRatioY);
        }
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // The same name serves as the MediaStore display name on Q and later, as the file name
        // before Q, and as the name returned to the caller.
        outputName = "CROP_" + System.currentTimeMillis() + ".jpg";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, outputName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // On Q and later the new row goes under Pictures/CropImage. The insert can return
            // null, which the check below treats as unsupported.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/CropImage");
            outputUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            outputUri = Uri.fromFile(new File(FileUtils.getExternalFilesDir(this, Environment.DIRECTORY_PICTURES), outputName));
        }
        // This check runs after the insert, so a failure here can leave a new MediaStore row
        // behind; finishWithError removes it on Q and later.
        if (outputUri == null || intent.resolveActivity(getPackageManager()) == null) {
            finishWithError(getString(R.string.image_crop_error_not_support));
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // Read access lets the crop app open the FileProvider source set as the intent's data.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CODE_CROP);
    }

    private void finishWithError(String error) {
        // Before Q nothing was created in advance, so only a row made on Q and later needs
        // removing.
        if (outputUri != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getContentResolver().delete(outputUri, null, null);
        }
        setResult(RESULT_ERROR, new Intent().putExtra(INTENT_KEY_OUT_ERROR, error));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_CROP) {
            return;
        }
        if (resultCode == RESULT_OK) {
            // From here on, the caller owns the picture at this uri, including deleting the
            // MediaStore row once it is done with it.
            setResult(RESULT_OK, new Intent()
                    .putExtra(INTENT_KEY_OUT_FILE_URI, outputUri)
                    .putExtra(INTENT_KEY_OUT_FILE_NAME, outputName));
        } else {
            // The unused row is removed so no blank entry stays in shared storage. outputUri is
            // not null here, because the crop screen starts only after the null check in initData.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                getContentResolver().delete(outputUri, null, null);
            }
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    public interface OnCropListener {
        /**
         * The cropped picture is at uri; fileName is its display name.
         */
        void onSucceed(Uri uri, String fileName);

        /**
         * The crop screen could not run.
         */
        void onError(String errorMessage);

        /**
         * Handling cancel is optional; it also receives an OK reply that carries no uri.
         */
        default void onCancel() {
        }
    }
}
