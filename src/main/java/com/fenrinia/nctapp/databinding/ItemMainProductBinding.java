/*
 * Binds the item_main_product layout to public final fields: a root ConstraintLayout holding a
 * nested ConstraintLayout, two ImageViews and a TextView. Inflation always ends in bind, which
 * resolves the four children in a fixed order and throws on the first one it cannot find. A holder
 * therefore exists only when every view is present.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.nctapp.R;

public final class ItemMainProductBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout ccBg;

    @NonNull
    public final ImageView ivDeleteImg;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final TextView tvName;

    /**
     * Private, so the only way to get an instance is through bind, which has already checked every
     * view.
     */
    private ItemMainProductBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout ccBg, @NonNull ImageView ivDeleteImg,
            @NonNull ImageView ivImg, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ccBg = ccBg;
        this.ivDeleteImg = ivDeleteImg;
        this.ivImg = ivImg;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMainProductBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form, with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMainProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the root take layout params built for that parent,
        // while this method keeps control of adding it.
        View root = inflater.inflate(R.layout.item_main_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMainProductBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block serves as the error path: every failed lookup breaks out of it to the
        // throw below.
        missingId: {
            id = R.id.cc_bg;
            ConstraintLayout ccBg = ViewBindings.findChildViewById(rootView, id);
            if (ccBg == null) {
                break missingId;
            }

            id = R.id.iv_delete_img;
            ImageView ivDeleteImg = ViewBindings.findChildViewById(rootView, id);
            if (ivDeleteImg == null) {
                break missingId;
            }

            id = R.id.iv_img;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast requires the bound view to be a ConstraintLayout; a root of any other type
            // throws ClassCastException.
            return new ItemMainProductBinding((ConstraintLayout) rootView, ccBg, ivDeleteImg, ivImg,
                    tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
