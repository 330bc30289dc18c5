/*
 * Gives typed access to the item_msg_gift_info layout, a root LinearLayout containing four
 * TextViews, two nested LinearLayouts and one ImageView. inflate creates the tree and passes it to
 * bind, which resolves the seven children one by one in the order the fields are declared. The
 * holder is built only when all seven exist; the first missing one aborts binding with a
 * NullPointerException carrying its resource name.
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

public final class ItemMsgGiftInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemMsgGift1ContentTv;

    /**
     * bind expects the view with this id to be a LinearLayout; a view of another type under that
     * id fails the cast when it is assigned in bind.
     */
    @NonNull
    public final LinearLayout itemMsgGift1Ll;

    @NonNull
    public final TextView itemMsgGift1TitleTv;

    @NonNull
    public final TextView itemMsgGift2ContentTv;

    @NonNull
    public final ImageView itemMsgGift2Img;

    @NonNull
    public final LinearLayout itemMsgGift2Ll;

    @NonNull
    public final TextView itemMsgGiftTime;

    /**
     * Takes the views in the same order bind finds them, and is private so that only bind creates
     * holders.
     */
    private ItemMsgGiftInfoBinding(@NonNull LinearLayout rootView,
            @NonNull TextView itemMsgGift1ContentTv, @NonNull LinearLayout itemMsgGift1Ll,
            @NonNull TextView itemMsgGift1TitleTv, @NonNull TextView itemMsgGift2ContentTv,
            @NonNull ImageView itemMsgGift2Img, @NonNull LinearLayout itemMsgGift2Ll,
            @NonNull TextView itemMsgGiftTime) {
        this.rootView = rootView;
        this.itemMsgGift1ContentTv = itemMsgGift1ContentTv;
        this.itemMsgGift1Ll = itemMsgGift1Ll;
        this.itemMsgGift1TitleTv = itemMsgGift1TitleTv;
        this.itemMsgGift2ContentTv = itemMsgGift2ContentTv;
        this.itemMsgGift2Img = itemMsgGift2Img;
        this.itemMsgGift2Ll = itemMsgGift2Ll;
        this.itemMsgGiftTime = itemMsgGiftTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMsgGiftInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMsgGiftInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given, the inflater builds layout params for the root from it.
        // Attaching is left to the flag check below, which calls addView only when attachToParent
        // is true and then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_msg_gift_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMsgGiftInfoBinding bind(@NonNull View rootView) {
        int id;
        // All seven lookups share one exit: each sets id, searches rootView's descendants and
        // breaks on null. For example, if item_msg_gift_2_img is absent, the first four views are
        // found, id stays at that id, and the last two are never looked up.
        missingId: {
            id = R.id.item_msg_gift_1_content_tv;
            TextView itemMsgGift1ContentTv = ViewBindings.findChildViewById(rootView, id);
            if (itemMsgGift1ContentTv == null) {
                break missingId;
            }

            id = R.id.item_msg_gift_1_ll;
            LinearLayout itemMsgGift1Ll = ViewBindings.findChildViewById(rootView, id);
            if (itemMsgGift1Ll == null) {
                break missingId;
            }

            id = R.id.item_msg_gift_1_title_tv;
            TextView itemMsgGift1TitleTv = ViewBindings.findChildViewById(rootView, id);
            if (itemMsgGift1TitleTv == null) {
                break missingId;
            }

            id = R.id.item_msg_gift_2_content_tv;
            TextView itemMsgGift2ContentTv = ViewBindings.findChildViewById(rootView, id);
            if (itemMsgGift2ContentTv == null) {
                break missingId;
            }

            id = R.id.item_msg_gift_2_img;
            ImageView itemMsgGift2Img = ViewBindings.findChildViewById(rootView, id);
            if (itemMsgGift2Img == null) {
                break missingId;
            }

            id = R.id.item_msg_gift_2_ll;
            LinearLayout itemMsgGift2Ll = ViewBindings.findChildViewById(rootView, id);
            if (itemMsgGift2Ll == null) {
                break missingId;
            }

            id = R.id.item_msg_gift_time;
            TextView itemMsgGiftTime = ViewBindings.findChildViewById(rootView, id);
            if (itemMsgGiftTime == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the cast expects the bound root to be
            // a LinearLayout.
            return new ItemMsgGiftInfoBinding((LinearLayout) rootView, itemMsgGift1ContentTv,
                    itemMsgGift1Ll, itemMsgGift1TitleTv, itemMsgGift2ContentTv, itemMsgGift2Img,
                    itemMsgGift2Ll, itemMsgGiftTime);
        }
        // Converts the id left by the failed step into its resource name so that the error
        // identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
