/*
 * Binds the item_msg_audit_info layout, a root LinearLayout holding five TextViews, to a holder
 * whose fields are final and never null. The inflate overloads create the views and delegate to
 * bind. bind looks up each child by id in a fixed order and constructs the holder only when all
 * five are found; otherwise it throws with the name of the first missing id.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.nctapp.R;

/**
 * 审核
 */
public final class ItemMsgAuditInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemMsgAuditContentTv;

    @NonNull
    public final TextView itemMsgAuditFunctionTv;

    @NonNull
    public final TextView itemMsgAuditStateTv;

    @NonNull
    public final TextView itemMsgAuditTilteTime;

    @NonNull
    public final TextView itemMsgAuditTimeTv;

    /**
     * Private, so bind is the single place that creates an instance, and it does so only after
     * every lookup has succeeded.
     */
    private ItemMsgAuditInfoBinding(@NonNull LinearLayout rootView,
            @NonNull TextView itemMsgAuditContentTv, @NonNull TextView itemMsgAuditFunctionTv,
            @NonNull TextView itemMsgAuditStateTv, @NonNull TextView itemMsgAuditTilteTime,
            @NonNull TextView itemMsgAuditTimeTv) {
        this.rootView = rootView;
        this.itemMsgAuditContentTv = itemMsgAuditContentTv;
        this.itemMsgAuditFunctionTv = itemMsgAuditFunctionTv;
        this.itemMsgAuditStateTv = itemMsgAuditStateTv;
        this.itemMsgAuditTilteTime = itemMsgAuditTilteTime;
        this.itemMsgAuditTimeTv = itemMsgAuditTimeTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMsgAuditInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attaching means the root gets no layout params derived from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMsgAuditInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here so the root is added at most once, by the addView call
        // below.
        View root = inflater.inflate(R.layout.item_msg_audit_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMsgAuditInfoBinding bind(@NonNull View rootView) {
        int id;
        // The label lets each failed lookup exit with a single break. Because id was set just
        // before that lookup, the throw below reports exactly the view that failed.
        missingId: {
            id = R.id.item_msg_audit_content_tv;
            TextView itemMsgAuditContentTv = ViewBindings.findChildViewById(rootView, id);
            if (itemMsgAuditContentTv == null) {
                break missingId;
            }

            id = R.id.item_msg_audit_function_tv;
            TextView itemMsgAuditFunctionTv = ViewBindings.findChildViewById(rootView, id);
            if (itemMsgAuditFunctionTv == null) {
                break missingId;
            }

            id = R.id.item_msg_audit_state_tv;
            TextView itemMsgAuditStateTv = ViewBindings.findChildViewById(rootView, id);
            if (itemMsgAuditStateTv == null) {
                break missingId;
            }

            id = R.id.item_msg_audit_tilte_time;
            TextView itemMsgAuditTilteTime = ViewBindings.findChildViewById(rootView, id);
            if (itemMsgAuditTilteTime == null) {
                break missingId;
            }

            id = R.id.item_msg_audit_time_tv;
            TextView itemMsgAuditTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (itemMsgAuditTimeTv == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed. The cast means bind must receive a
            // LinearLayout root, or it throws ClassCastException.
            return new ItemMsgAuditInfoBinding((LinearLayout) rootView, itemMsgAuditContentTv,
                    itemMsgAuditFunctionTv, itemMsgAuditStateTv, itemMsgAuditTilteTime,
                    itemMsgAuditTimeTv);
        }
        // Only a break reaches this line, so id holds the last id that was tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
