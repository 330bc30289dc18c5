/*
 * Shows a dialog, pinned to the top of the screen, that explains a given list of permissions. For
 * each recognized permission, matchType adds a bold title line and a description paragraph to a
 * SpanStringUtils builder. initView then puts the built text into the hint view. onCreateDialog
 * inflates and binds the layout before calling initView, because initView writes into that
 * binding. If the array is null, or the built text is null or empty, the dialog dismisses itself.
 */
package com.fenrinia.lib_common.ui.dialog;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrinia.lib_common.R;
import com.fenrinia.lib_common.base.BaseDialogFragment;
import com.fenrinia.lib_common.databinding.DialogPermissionBinding;
import com.fenrinia.lib_common.utils.SpanStringUtils;

/**
 * description 权限说明Dialog
 */
public class PermissionsHintDialog extends BaseDialogFragment {
    private static final String TAG = "PermissionsHintDialog";
    private DialogPermissionBinding binding;
    private SpanStringUtils spanStringUtils;
    /**
     * May be null, in which case initView dismisses the dialog. Entries that matchType does not
     * recognize add no text.
     */
    private String[] permissions;//权限列表

    public PermissionsHintDialog(String[] permissions) {
        this.permissions = permissions;
        // A single builder per dialog. Every matchType call appends to it, and initView reads it
        // afterwards.
        spanStringUtils = new SpanStringUtils(mContext);
        setCanceledOnTouch(true);
        setAnimStyle(R.style.ScaleAnimStyle);
    }

    private void initView() {
        if (permissions == null) {
            dismiss();
            return;
        }
        for (String s : permissions)
            matchType(s);

        // Each entry ends with "\n\n", so cutting the last two characters removes the blank line
        // after the final description. For example, "Camera\nexplain\n\n" becomes
        // "Camera\nexplain".
        CharSequence content = spanStringUtils.create();
        if (content != null && content.length() > 0)
            binding.tvHint.setText(content.subSequence(0, content.length() - 2));
        else
            dismiss();
    }

    /**
     * Several permissions share one text. The three location permissions all map to the location
     * strings, and read and write storage both map to the storage strings. Duplicates are not
     * filtered, so fine and coarse location in one array append the location paragraph twice.
     */
    private void matchType(String permission) {
        String title = null;
        String description = null;
        switch (permission) {
            case Manifest.permission.CAMERA:
                title = getString(R.string.permissions_camera);
                description = getString(R.string.permissions_camera_explain);
                break;
            case Manifest.permission.READ_PHONE_STATE:
                title = getString(R.string.permissions_device);
                description = getString(R.string.permissions_device_explain);
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
                title = getString(R.string.permissions_location);
                description = getString(R.string.permissions_location_explain);
                break;
            case Manifest.permission.REQUEST_INSTALL_PACKAGES:
                title = getString(R.string.permissions_packages);
                description = getString(R.string.permissions_packages_explain);
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                title = getString(R.string.permissions_storage);
                description = getString(R.string.permissions_storage_explain);
                break;
            case Manifest.permission.WRITE_SETTINGS:
                title = getString(R.string.permissions_settings);
                description = getString(R.string.permissions_settings_explain);
                break;
            case Manifest.permission.SYSTEM_ALERT_WINDOW:
                title = getString(R.string.permissions_window);
                description = getString(R.string.permissions_window_explain);
                break;


        }
        // title stays null only for an unlisted permission. Every case sets description together
        // with title, so description is never null when it is appended.
        if (title != null)
            spanStringUtils.append(new SpanStringUtils.Span()
                            .setText(title + "\n")
                            .setStyle(Typeface.BOLD))
                    .append(new SpanStringUtils.Span()
                            .setText(description + "\n\n"));

    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_permission, null);
        dialog.setContentView(view);
        // initView uses this binding, so the binding must exist before initView runs at the end of
        // this method.
        binding = DialogPermissionBinding.bind(view);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(null);

        // The window spans the full width, takes the height of its content and sits at the top
        // edge.
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.TOP);
        window.setAttributes(windowParams);

        // Replaces the ScaleAnimStyle chosen in the constructor with 0 before the dialog is
        // returned.
        setAnimStyle(0);
        initView();
        return dialog;
    }


}
