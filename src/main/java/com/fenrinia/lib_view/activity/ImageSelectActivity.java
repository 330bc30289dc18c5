/*
 * The start methods put the cap in an Intent extra and launch this screen, and they turn its
 * result into exactly one listener call. That call is onSelected only for RESULT_OK with a
 * non-empty path list, and onCancel otherwise. initView reads the cap and wires the title bar,
 * list taps and camera button. initData loads the gallery off the main thread and hands it to the
 * adapter on the UI thread. Taps and camera photos both fill selectImages, and finishWithSelect is
 * the only place that sets a result.
 */
package com.fenrinia.lib_view.activity;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.utils.AppExecutors;
import com.fenrinia.lib_view.R;
import com.fenrinia.lib_view.adapter.ImageSelectAdapter;
import com.fenrinia.lib_view.databinding.ASelectImgBinding;
import com.fenrinia.lib_view.toast.ToastShowUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to a maximum number of pictures from the phone's gallery (newest first) or takes a
 * new one with the camera; the paths go back through OnPhotoSelectListener.
 */
public final class ImageSelectActivity extends BaseActivity {

    /**
     * Extra keys written by start and finishWithSelect and read back by initView and the result
     * callback; both sides must use the same strings.
     */
    private static final String INTENT_KEY_IN_MAX_SELECT = "maxSelect";
    private static final String INTENT_KEY_OUT_IMAGE_LIST = "imageList";

    private ASelectImgBinding binding;
    private ImageSelectAdapter adapter;
    /**
     * Paths picked so far, in pick order; this same list object is given to ImageSelectAdapter in
     * initView.
     */
    private final ArrayList<String> selectImages = new ArrayList<>();
    /**
     * Cap on the size of selectImages; a value of 1 makes toggleSelect pick and return on the
     * first tap.
     */
    private int maxSelect = 1;

    public static void start(BaseActivity activity, OnPhotoSelectListener listener) {
        start(activity, 1, listener);
    }

    public static void start(BaseActivity activity, int maxSelect, OnPhotoSelectListener listener) {
        if (maxSelect < 1) {
            // Nothing may be picked: the request ends as cancelled.
            if (listener != null) {
                listener.onCancel();
            }
            return;
        }
        Intent intent = new Intent(activity, ImageSelectActivity.class);
        intent.putExtra(INTENT_KEY_IN_MAX_SELECT, maxSelect);
        // Any exit maps to onCancel: leaving without a result, a non-OK code, or a missing or
        // empty list.
        activity.startActivityForResult(intent, (resultCode, data) -> {
            if (listener == null) {
                return;
            }
            // data is null when the screen finishes without setResult, for example through the
            // back arrow.
            ArrayList<String> list = data == null ? null : data.getStringArrayListExtra(INTENT_KEY_OUT_IMAGE_LIST);
            if (resultCode == RESULT_OK && list != null && !list.isEmpty()) {
                listener.onSelected(list);
            } else {
                listener.onCancel();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_select_img;
    }

    @Override
    protected void initView() {
        binding = ASelectImgBinding.bind(getRootView());
        // The default of 1 matches the single-pick start overload if the extra is absent.
        maxSelect = getIntent().getIntExtra(INTENT_KEY_IN_MAX_SELECT, 1);
        binding.includeTitle.tvTitle.setText(R.string.image_select_title);
        binding.includeTitle.ivBack.setOnClickListener(v -> finish());
        binding.includeTitle.tvRight.setText(R.string.image_select_confirm);
        binding.includeTitle.tvRight.setOnClickListener(v -> finishWithSelect());

        adapter = new ImageSelectAdapter(this, selectImages);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                toggleSelect(position);
            }
        });
        binding.rvImageSelectList.setAdapter(adapter);
        binding.fabImageSelectFloating.setOnClickListener(v -> takePhoto());
    }

    @Override
    protected void initData() {
        // The media query runs in the background, and the result is posted back because the
        // adapter must be changed on the UI thread.
        AppExecutors.getInstance().networkIO().execute(() -> {
            List<String> images = queryImages();
            runOnUiThread(() -> {
                // The query can end after the user has left; this skips updating a screen that is
                // closing.
                if (!isFinishing()) {
                    adapter.setData(images);
                }
            });
        });
    }

    /**
     * Paths of the gallery's pictures that exist on disk, newest first.
     */
    private List<String> queryImages() {
        List<String> images = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor even when reading throws; sorting on DATE_MODIFIED
        // DESC puts the newest first.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            if (cursor != null) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // A missing DATA column gives index -1, so the loop never runs and the list stays
                // empty.
                while (index >= 0 && cursor.moveToNext()) {
                    String path = cursor.getString(index);
                    // Rows with a null path or a file no longer on disk are dropped.
                    if (path != null && new File(path).isFile()) {
                        images.add(path);
                    }
                }
            }
        } catch (Exception e) {
            // No readable gallery: the list stays empty and the camera is still offered.
        }
        return images;
    }

    private void toggleSelect(int position) {
        // position indexes the adapter's gallery list, not selectImages.
        String path = adapter.getData().get(position);
        // Tapping a picked picture unpicks it, even in single-choice mode.
        if (selectImages.contains(path)) {
            selectImages.remove(path);
        } else if (maxSelect == 1) {
            // Single choice: a tap picks the picture and returns at once.
            selectImages.add(path);
            finishWithSelect();
            return;
        } else if (selectImages.size() < maxSelect) {
            selectImages.add(path);
        } else {
            ToastShowUtils.show(getString(R.string.image_select_max_hint, maxSelect));
        }
        adapter.notifyItemChanged(position);
    }

    private void takePhoto() {
        CameraActivity.start(this, new CameraActivity.OnCameraListener() {
            @Override
            public void onSelected(File file) {
                // A new photo counts as chosen: when there is still room it is added and the
                // selection returns.
                if (selectImages.size() < maxSelect) {
                    selectImages.add(file.getPath());
                }
                // This runs whether or not the photo fitted: with maxSelect 2 and two picks, those
                // two are returned and the new photo is not.
                finishWithSelect();
            }

            @Override
            public void onError(String details) {
                // A null message falls back to the generic launch-failure text.
                ToastShowUtils.show(details == null ? getString(R.string.camera_launch_fail) : details);
            }
        });
    }

    private void finishWithSelect() {
        // An empty selection never yields a result; the screen stays open with a hint.
        if (selectImages.isEmpty()) {
            ToastShowUtils.show(R.string.image_select_none);
            return;
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(INTENT_KEY_OUT_IMAGE_LIST, selectImages));
        finish();
    }

    /**
     * onCancel has an empty default, so callers that only care about picks implement onSelected
     * alone.
     */
    public interface OnPhotoSelectListener {
        /**
         * Paths of the chosen pictures.
         */
        void onSelected(List<String> data);

        /**
         * Nothing was chosen.
         */
        default void onCancel() {
        }
    }
}
