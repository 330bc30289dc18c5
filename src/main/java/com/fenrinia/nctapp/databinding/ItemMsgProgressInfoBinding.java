/*
 * Gives typed access to the item_msg_progress_info layout, a root LinearLayout with four TextViews
 * and one ImageView. The inflate overloads build the tree and delegate to bind, which is also the
 * entry point for an existing view. bind resolves the five children in declared order and returns
 * a holder only when all are present; the first missing one produces a NullPointerException naming
 * its id.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.nctapp.R;

/**
 * 进度
 */
public final class ItemMsgProgressInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemMsgProgressBottomTv;

    @NonNull
    public final TextView itemMsgProgressContentTv;

    @NonNull
    public final TextView itemMsgProgressTime;

    @NonNull
    public final ImageView itemMsgProgressTitleImg;

    @NonNull
    public final TextView itemMsgProgressTitleTv;

    /**
     * Parameters follow bind's lookup order. The constructor is private, so every instance has all
     * five views already checked.
     */
    private ItemMsgProgressInfoBinding(@NonNull LinearLayout rootView,
            @NonNull TextView itemMsgProgressBottomTv,
            @NonNull TextView itemMsgProgressContentTv,
            @NonNull TextView itemMsgProgressTime,
            @NonNull ImageView itemMsgProgressTitleImg,
            @NonNull TextView itemMsgProgressTitleTv) {
        this.rootView = rootView;
        this.itemMsgProgressBottomTv = itemMsgProgressBottomTv;
        this.itemMsgProgressContentTv = itemMsgProgressContentTv;
        this.itemMsgProgressTime = itemMsgProgressTime;
        this.itemMsgProgressTitleImg = itemMsgProgressTitleImg;
        this.itemMsgProgressTitleTv = itemMsgProgressTitleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root bind was given, the view to attach when inflate was called without a
        // parent.
        return rootView;
    }

    @NonNull
    public static ItemMsgProgressInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument inflate with a null parent and attaching turned off.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMsgProgressInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching happens separately below, so
        // attachToParent true requires a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.item_msg_progress_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMsgProgressInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its id before searching, so a null result breaks out with id naming
        // that view. For example, if item_msg_progress_time is absent, the bottom and content
        // TextViews are found, the title image and title text are skipped, and the error names
        // item_msg_progress_time.
        missingId: {
            id = R.id.item_msg_progress_bottom_tv;
            TextView itemMsgProgressBottomTv = ViewBindings.findChildViewById(rootView, id);
            if (itemMsgProgressBottomTv == null) {
                break missingId;
            }

            id = R.id.item_msg_progress_content_tv;
            TextView itemMsgProgressContentTv = ViewBindings.findChildViewById(rootView, id);
            if (itemMsgProgressContentTv == null) {
                break missingId;
            }

            id = R.id.item_msg_progress_time;
            TextView itemMsgProgressTime = ViewBindings.findChildViewById(rootView, id);
            if (itemMsgProgressTime == null) {
                break missingId;
            }

            id = R.id.item_msg_progress_title_img;
            ImageView itemMsgProgressTitleImg = ViewBindings.findChildViewById(rootView, id);
            if (itemMsgProgressTitleImg == null) {
                break missingId;
            }

            id = R.id.item_msg_progress_title_tv;
            TextView itemMsgProgressTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (itemMsgProgressTitleTv == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the cast expects a LinearLayout root
            // and throws ClassCastException otherwise.
            return new ItemMsgProgressInfoBinding((LinearLayout) rootView, itemMsgProgressBottomTv,
                    itemMsgProgressContentTv, itemMsgProgressTime, itemMsgProgressTitleImg,
                    itemMsgProgressTitleTv);
        }
        // Runs only after a break, turning the last id tried into its resource name for the error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
