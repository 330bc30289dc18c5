/*
 * Holds typed references to the item_message_class layout, a root ConstraintLayout with one
 * ImageView and four TextViews. Callers either inflate through one of the inflate methods or hand
 * an already inflated view to bind. All three routes end in bind, which resolves the five children
 * in declared order and throws a NullPointerException naming the first one that is absent.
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

public final class ItemMessageClassBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClass;

    @NonNull
    public final TextView tvClass;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvUnreadNum;

    /**
     * The fields are final and assigned only here, so a holder never changes which views it points
     * to.
     */
    private ItemMessageClassBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClass,
            @NonNull TextView tvClass, @NonNull TextView tvDate, @NonNull TextView tvMessage,
            @NonNull TextView tvUnreadNum) {
        this.rootView = rootView;
        this.ivClass = ivClass;
        this.tvClass = tvClass;
        this.tvDate = tvDate;
        this.tvMessage = tvMessage;
        this.tvUnreadNum = tvUnreadNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageClassBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for views that have no parent yet; the returned root is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageClassBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_message_class, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, which requires a non-null parent or this call
            // throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageClassBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, and a miss breaks past the return with id still set.
        // For example, a missing tv_date leaves id equal to R.id.tv_date, and tv_message and
        // tv_unread_num are skipped.
        missingId: {
            id = R.id.iv_class;
            ImageView ivClass = ViewBindings.findChildViewById(rootView, id);
            if (ivClass == null) {
                break missingId;
            }

            id = R.id.tv_class;
            TextView tvClass = ViewBindings.findChildViewById(rootView, id);
            if (tvClass == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_unread_num;
            TextView tvUnreadNum = ViewBindings.findChildViewById(rootView, id);
            if (tvUnreadNum == null) {
                break missingId;
            }

            return new ItemMessageClassBinding((ConstraintLayout) rootView, ivClass, tvClass, tvDate,
                    tvMessage, tvUnreadNum);
        }
        // Runs only after a break and turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
