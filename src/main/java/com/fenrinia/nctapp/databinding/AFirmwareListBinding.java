/*
 * Binds the a_firmware_list layout: a product container, an included title bar, two RecyclerViews
 * and an EmptyStateView. inflate creates the view tree and passes its root to bind, or bind is
 * called directly on a view that already exists. Lookups run in a fixed order, and the first
 * absent id ends the search with a NullPointerException naming that id, so a binding is only built
 * when all five children are present.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.lib_view.view.EmptyStateView;
import com.fenrinia.nctapp.R;

/**
 * 升级页面
 * */
public final class AFirmwareListBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clProduct;
    @NonNull
    public final ViewHeaderTitleBinding includeTitle;
    @NonNull
    public final RecyclerView rvCategory;
    @NonNull
    public final RecyclerView rvDevices;
    @NonNull
    public final EmptyStateView viewEmpty;


    /**
     * Private; instances come only from bind once all five children are resolved.
     */
    private AFirmwareListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clProduct, @NonNull ViewHeaderTitleBinding includeTitle, @NonNull RecyclerView rvCategory, @NonNull RecyclerView rvDevices, @NonNull EmptyStateView viewEmpty) {
        this.rootView = rootView;
        this.clProduct = clProduct;
        this.includeTitle = includeTitle;
        this.rvCategory = rvCategory;
        this.rvDevices = rvDevices;
        this.viewEmpty = viewEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root's layout parameters from the XML are not applied and the view
     * stays detached until the caller adds it somewhere.
     */
    @NonNull
    public static AFirmwareListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AFirmwareListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.a_firmware_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AFirmwareListBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId:
        {
            id = R.id.cl_product;
            ConstraintLayout clProduct = ViewBindings.findChildViewById(rootView, id);
            if (clProduct == null) {
                break missingId;
            }

            id = R.id.include_title;
            View includeTitle = ViewBindings.findChildViewById(rootView, id);
            // The title include is found as a bare View and counts as present only if the lookup
            // succeeds; ViewHeaderTitleBinding.bind then wraps it and may throw for its own
            // missing children.
            if (includeTitle != null) {
                ViewHeaderTitleBinding binding_includeTitle = ViewHeaderTitleBinding.bind(includeTitle);

                // From here each missing view breaks straight out of the labeled block even though
                // it sits inside the include's if, so the message names that view rather than the
                // title.
                id = R.id.rv_category;
                RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
                if (rvCategory == null) {
                    break missingId;
                }

                id = R.id.rv_devices;
                RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
                if (rvDevices == null) {
                    break missingId;
                }

                id = R.id.view_empty;
                EmptyStateView viewEmpty = ViewBindings.findChildViewById(rootView, id);
                if (viewEmpty == null) {
                    break missingId;
                }

                // Assumes the layout root is a ConstraintLayout; the cast throws
                // ClassCastException otherwise.
                return new AFirmwareListBinding((ConstraintLayout) rootView, clProduct,
                        binding_includeTitle, rvCategory, rvDevices, viewEmpty);
            }
        }
        // For example, with the title found but rv_devices absent, id is left at R.id.rv_devices
        // and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
