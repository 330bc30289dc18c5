/*
 * Binds the content_base_title_center_bar layout, whose RelativeLayout root is the title bar
 * itself, holding exit, name and save text views and a bottom-line view. bind treats the root as
 * one of the bound views, so baseContentTitle and rootView end up as the same object. The four
 * children are looked up in order, and the first missing one raises a NullPointerException that
 * names its id.
 */
package com.fenrinia.lib_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.R;

public final class ContentBaseTitleCenterBarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * bind passes the same view for rootView and baseContentTitle, so getRoot and the field return
     * one RelativeLayout.
     */
    private ContentBaseTitleCenterBarBinding(RelativeLayout rootView, RelativeLayout baseContentTitle, View baseContentTitleCenterBottomline, TextView baseContentTitleCenterExit, TextView baseContentTitleCenterName, TextView baseContentTitleCenterSave) {
        this.rootView = rootView;
        this.baseContentTitle = baseContentTitle;
        this.baseContentTitleCenterBottomline = baseContentTitleCenterBottomline;
        this.baseContentTitleCenterExit = baseContentTitleCenterExit;
        this.baseContentTitleCenterName = baseContentTitleCenterName;
        this.baseContentTitleCenterSave = baseContentTitleCenterSave;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ContentBaseTitleCenterBarBinding inflate(LayoutInflater inflater) {
        // No parent, so the title bar is returned unattached and without parent layout params.
        return inflate(inflater, null, false);
    }

    public static ContentBaseTitleCenterBarBinding inflate(LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachRoot) {
        // Attach stays false during inflation. The parent gives layout params only, and addView
        // below attaches once when attachRoot is set.
        View view = inflater.inflate(R.layout.content_base_title_center_bar, viewGroup, false);
        if (attachRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ContentBaseTitleCenterBarBinding bind(View view) {
        // The root needs no id lookup because it is the view passed in. The cast runs before any
        // check, so a layout whose root is not a RelativeLayout throws ClassCastException before
        // the missing-id logic is reached.
        RelativeLayout baseContentTitle = (RelativeLayout) view;

        int id;
        // A null lookup breaks out of this block to the throw. id is set before each lookup so the
        // message names the failing view.
        missingId:
        {
            // Kept as a plain View with no cast, so the bottom line may be any view type.
            View baseContentTitleCenterBottomline;
            id = R.id.base_content_title_center_bottomline;
            baseContentTitleCenterBottomline = ViewBindings.findChildViewById(view, id);
            if(baseContentTitleCenterBottomline == null) {
                break missingId;
            }

            TextView baseContentTitleCenterExit;
            id = R.id.base_content_title_center_exit;
            // The cast assumes a TextView. A view of another type with this id fails here with
            // ClassCastException, not with the missing-id message.
            baseContentTitleCenterExit = (TextView) ViewBindings.findChildViewById(view, id);
            if(baseContentTitleCenterExit == null) {
                break missingId;
            }

            TextView baseContentTitleCenterName;
            id = R.id.base_content_title_center_name;
            baseContentTitleCenterName = (TextView) ViewBindings.findChildViewById(view, id);
            if(baseContentTitleCenterName == null) {
                break missingId;
            }

            TextView baseContentTitleCenterSave;
            id = R.id.base_content_title_center_save;
            baseContentTitleCenterSave = (TextView) ViewBindings.findChildViewById(view, id);
            if(baseContentTitleCenterSave == null) {
                break missingId;
            }

            // The second cast to RelativeLayout cannot fail, because the same view already passed
            // that cast at the top of bind.
            return new ContentBaseTitleCenterBarBinding((RelativeLayout) view, baseContentTitle, baseContentTitleCenterBottomline, baseContentTitleCenterExit, baseContentTitleCenterName, baseContentTitleCenterSave);
        }
        // Reached only after a break. getResourceName turns the last id tried into its resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The view with the ID {@code base_content_title_center_bottomline}.
     */
    @NonNull
    public final View baseContentTitleCenterBottomline;

    /**
     * The root layout of the title bar.
     */
    @NonNull
    public final RelativeLayout baseContentTitle;

    /**
     * The {@link TextView} with the ID {@code base_content_title_center_exit}.
     */
    @NonNull
    public final TextView baseContentTitleCenterExit;

    /**
     * The {@link TextView} with the ID {@code base_content_title_center_name}.
     */
    @NonNull
    public final TextView baseContentTitleCenterName;

    /**
     * The {@link TextView} with the ID {@code base_content_title_center_save}.
     */
    @NonNull
    public final TextView baseContentTitleCenterSave;
}
