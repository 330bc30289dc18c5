/*
 * Connects the a_firmware_down layout to typed fields: one button and two included sub-layouts,
 * each include held as its own binding. inflate builds the view tree and hands its root to bind,
 * and bind can also be called on a view that already exists. bind checks the three children in a
 * fixed order and either returns a complete binding or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.nctapp.R;

/**
 * 升级页面-升级
 * */
public final class AFirmwareDownBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnDown;
    @NonNull
    public final ViewFirmwareItemBinding includeFirmware;
    @NonNull
    public final ViewHeaderTitleBinding includeTitle;


    /**
     * Only bind calls this, and only after all three children were found, so none of the public
     * fields is null.
     */
    private AFirmwareDownBinding(@NonNull LinearLayout rootView, @NonNull Button btnDown, @NonNull ViewFirmwareItemBinding includeFirmware, @NonNull ViewHeaderTitleBinding includeTitle) {
        this.rootView = rootView;
        this.btnDown = btnDown;
        this.includeFirmware = includeFirmware;
        this.includeTitle = includeTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AFirmwareDownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AFirmwareDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed to inflate but attach is false, so the parent only supplies layout
        // parameters for the root; adding it happens below.
        View root = inflater.inflate(R.layout.a_firmware_down, parent, false);
        // Callers passing true must pass a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AFirmwareDownBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId:
        {
            id = R.id.btn_down;
            Button btnDown = ViewBindings.findChildViewById(rootView, id);
            if (btnDown == null) {
                break missingId;
            }

            id = R.id.include_firmware;
            View includeFirmware = ViewBindings.findChildViewById(rootView, id);
            if (includeFirmware != null) {
                // The included view is wrapped by its own binding's bind, which can throw in turn
                // if that sub-layout lacks its children.
                ViewFirmwareItemBinding binding_includeFirmware = ViewFirmwareItemBinding.bind(includeFirmware);

                id = R.id.include_title;
                View includeTitle = ViewBindings.findChildViewById(rootView, id);
                if (includeTitle != null) {
                    ViewHeaderTitleBinding binding_includeTitle = ViewHeaderTitleBinding.bind(includeTitle);

                    // The cast expects the layout's root to be a LinearLayout; any other root type
                    // fails here with ClassCastException.
                    return new AFirmwareDownBinding((LinearLayout) rootView, btnDown,
                            binding_includeFirmware, binding_includeTitle);
                }
            }
        }
        // id still holds the failed lookup: with btn_down present but include_firmware absent, the
        // message carries the resource name of include_firmware.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
