/*
 * Binds the a_firmware_local layout, giving typed access to two buttons, an included title bar, a
 * management row, a list, a selection text and an empty-state view. inflate builds the tree and
 * passes the root to bind, while bind also accepts a view inflated elsewhere. bind resolves the
 * seven children in a fixed order, wraps the title include in ViewHeaderTitleBinding, and throws a
 * NullPointerException with the resource name of the first missing id.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.lib_view.view.EmptyStateView;
import com.fenrinia.nctapp.R;

/**
 * 升级包管理
 * */
public final class AFirmwareLocalBinding implements ViewBinding {

    /**
     * Returned by getRoot; kept private so the root is reached only through that typed accessor.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnAll;
    @NonNull
    public final Button btnDel;
    @NonNull
    public final ViewHeaderTitleBinding includeTitle;
    @NonNull
    public final LinearLayout llManage;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final TextView tvSelect;
    @NonNull
    public final EmptyStateView viewEmpty;


    /**
     * Called from bind alone, with all seven children already checked as non-null.
     */
    private AFirmwareLocalBinding(@NonNull LinearLayout rootView, @NonNull Button btnAll, @NonNull Button btnDel, @NonNull ViewHeaderTitleBinding includeTitle, @NonNull LinearLayout llManage, @NonNull RecyclerView rvList, @NonNull TextView tvSelect, @NonNull EmptyStateView viewEmpty) {
        this.rootView = rootView;
        this.btnAll = btnAll;
        this.btnDel = btnDel;
        this.includeTitle = includeTitle;
        this.llManage = llManage;
        this.rvList = rvList;
        this.tvSelect = tvSelect;
        this.viewEmpty = viewEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AFirmwareLocalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AFirmwareLocalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is always inflated unattached; attaching, if requested, is a separate addView
        // on parent, which then must not be null.
        View root = inflater.inflate(R.layout.a_firmware_local, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AFirmwareLocalBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId:
        {
            // The buttons are checked before the include, so a layout missing both btn_all and
            // include_title reports btn_all.
            id = R.id.btn_all;
            Button btnAll = ViewBindings.findChildViewById(rootView, id);
            if (btnAll == null) {
                break missingId;
            }

            id = R.id.btn_del;
            Button btnDel = ViewBindings.findChildViewById(rootView, id);
            if (btnDel == null) {
                break missingId;
            }

            id = R.id.include_title;
            View includeTitle = ViewBindings.findChildViewById(rootView, id);
            // The include is wrapped by ViewHeaderTitleBinding.bind, so a fault inside the title
            // sub-layout surfaces from that call rather than from the message below.
            if (includeTitle != null) {
                ViewHeaderTitleBinding binding_includeTitle = ViewHeaderTitleBinding.bind(includeTitle);

                // Like the checks after it, a missing ll_manage leaves the whole labeled block, so
                // the error names ll_manage, not the title include.
                id = R.id.ll_manage;
                LinearLayout llManage = ViewBindings.findChildViewById(rootView, id);
                if (llManage == null) {
                    break missingId;
                }

                id = R.id.rv_list;
                RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
                if (rvList == null) {
                    break missingId;
                }

                id = R.id.tv_select;
                TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
                if (tvSelect == null) {
                    break missingId;
                }

                id = R.id.view_empty;
                EmptyStateView viewEmpty = ViewBindings.findChildViewById(rootView, id);
                if (viewEmpty == null) {
                    break missingId;
                }

                // The cast requires the layout root to be a LinearLayout, else ClassCastException
                // is thrown.
                return new AFirmwareLocalBinding((LinearLayout) rootView, btnAll, btnDel,
                        binding_includeTitle, llManage, rvList, tvSelect, viewEmpty);
            }
        }
        // For example, if only tv_select is absent, id is R.id.tv_select and its resource name
        // ends up in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
