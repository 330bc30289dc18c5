/*
 * Shows a full-screen, swipeable guide of three bundled images and closes when its start button is
 * pressed. onCreateDialog builds an immersive full-screen window. initView then binds the layout,
 * fills dataList with the image resources and sets up the banner. The start button appears only
 * once the last image is selected, so the user has to swipe to the end to leave. Dismissal is
 * forwarded to an optional OnDismissListener, and onDestroy releases the banner.
 */
package com.fenrinia.nctapp.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenrinia.lib_common.base.BaseDialogFragment;
import com.fenrinia.lib_common.utils.DisplayUtils;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.databinding.DialogFirstGuideBinding;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class FirstGuideDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private static final String TAG = "FirstGuideDialog";

    private DialogFirstGuideBinding binding;

    /**
     * Drawable resource ids shown by the banner, in order; the last index decides when the start
     * button appears.
     */
    private List<Integer> dataList = new ArrayList<>();

    private void initBanner() {
        // Looping is off, so paging stops at the last image instead of wrapping back to the first.
        binding.viewBanner.isAutoLoop(false);
        binding.viewBanner.addBannerLifecycleObserver(this)
                .setAdapter(new BannerImageAdapter<Integer>(dataList) {
                    @Override
                    public void onBindView(BannerImageHolder holder, Integer data, int position, int size) {

                        // Skips binding when the holder, its image view or the id is missing,
                        // leaving that page blank.
                        if (data == null || holder == null || holder.imageView == null) return;

                        holder.imageView.setScaleType(ImageView.ScaleType.MATRIX);
                        // The images are local resources, so Glide is told not to keep them in the
                        // disk cache.
                        Glide.with(holder.itemView)
                                .load(data)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(holder.imageView);
                    }
                }, false)
                .setIndicator(new CircleIndicator(mContext));

        // Lifts the indicator dots off the bottom edge by a dimension resource; the selected dot
        // is white and the rest are half-transparent white.
        int distance = (int) mContext.getResources().getDimension(R.dimen.dp_122);
        binding.viewBanner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, distance));
        binding.viewBanner.setIndicatorSelectedColor(Color.WHITE);
        binding.viewBanner.setIndicatorNormalColor(Color.parseColor("#80FFFFFF"));
        binding.viewBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With three images this fires on index 2. Nothing hides the button again, so
                // swiping back keeps it visible.
                if (position == dataList.size() - 1) {
                    binding.btnStartUse.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    protected void initView(View view) {
        binding = DialogFirstGuideBinding.bind(view);
        binding.btnStartUse.setOnClickListener(this);

        // Order here is page order; img_default_03 is the page that reveals the start button.
        dataList.add(R.drawable.img_default_01);
        dataList.add(R.drawable.img_default_02);
        dataList.add(R.drawable.img_default_03);

        initBanner();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_start_use) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built by hand with the guide style, and its layout is inflated here
        // instead of in onCreateView.
        Dialog dialog = new Dialog(getActivity(), R.style.guide_dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_first_guide, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Hides the status and navigation bars and lays content under them, so the images fill the
        // screen.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(params);
        setAnimStyle(R.style.LeftAnimStyle);

        // Runs after setContentView, so binding wraps the view that is actually shown.
        initView(view);

        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the banner when the fragment is destroyed, after the lifecycle observer added
        // in initBanner.
        binding.viewBanner.destroy();
        Log.d(TAG, "onDestroy: ");
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        Log.d(TAG, "onDismiss: ");
        // The listener is optional; without one, dismissal only logs.
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        // Reapplies the full-screen flags to the dialog's decor view on every resume, not only at
        // creation.
        DisplayUtils.setFullScreenFlag(getDialog().getWindow().getDecorView());
    }

    private OnDismissListener onDismissListener;

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
