/*
 * Binds the item_msg_news_info layout, a root LinearLayout with three TextViews and one ImageView,
 * to final fields. Every instance comes from bind, called either directly on an existing view or
 * after inflate builds one. bind checks the four children in order and fails with the first absent
 * id rather than returning a partial holder.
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
 * 新闻
 */
public final class ItemMsgNewsInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemMsgNewsBottomTv;

    @NonNull
    public final TextView itemMsgNewsContentTv;

    @NonNull
    public final ImageView itemMsgNewsImg;

    @NonNull
    public final TextView itemMsgNewsTime;

    /**
     * Private, so only bind calls this, and only with four non-null views already found.
     */
    private ItemMsgNewsInfoBinding(@NonNull LinearLayout rootView,
            @NonNull TextView itemMsgNewsBottomTv, @NonNull TextView itemMsgNewsContentTv,
            @NonNull ImageView itemMsgNewsImg, @NonNull TextView itemMsgNewsTime) {
        this.rootView = rootView;
        this.itemMsgNewsBottomTv = itemMsgNewsBottomTv;
        this.itemMsgNewsContentTv = itemMsgNewsContentTv;
        this.itemMsgNewsImg = itemMsgNewsImg;
        this.itemMsgNewsTime = itemMsgNewsTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMsgNewsInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMsgNewsInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is passed as false whatever the flag says, so the root is added once, by addView
        // below, and only when attachToParent is true and parent is non-null.
        View root = inflater.inflate(R.layout.item_msg_news_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMsgNewsInfoBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that a break carries it to the throw. If
        // item_msg_news_img is missing, the two TextViews before it are found, item_msg_news_time
        // is never searched, and the message names item_msg_news_img.
        missingId: {
            id = R.id.item_msg_news_bottom_tv;
            TextView itemMsgNewsBottomTv = ViewBindings.findChildViewById(rootView, id);
            if (itemMsgNewsBottomTv == null) {
                break missingId;
            }

            id = R.id.item_msg_news_content_tv;
            TextView itemMsgNewsContentTv = ViewBindings.findChildViewById(rootView, id);
            if (itemMsgNewsContentTv == null) {
                break missingId;
            }

            id = R.id.item_msg_news_img;
            ImageView itemMsgNewsImg = ViewBindings.findChildViewById(rootView, id);
            if (itemMsgNewsImg == null) {
                break missingId;
            }

            id = R.id.item_msg_news_time;
            TextView itemMsgNewsTime = ViewBindings.findChildViewById(rootView, id);
            if (itemMsgNewsTime == null) {
                break missingId;
            }

            // The cast requires that bind was given a LinearLayout root; any other view type
            // throws ClassCastException here.
            return new ItemMsgNewsInfoBinding((LinearLayout) rootView, itemMsgNewsBottomTv,
                    itemMsgNewsContentTv, itemMsgNewsImg, itemMsgNewsTime);
        }
        // Only a break reaches this line; it looks up the name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
