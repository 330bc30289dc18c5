/*
 * Binds the a_guide_add layout's two text views and one image view, with inflate creating the tree
 * and bind resolving each child in order and throwing on the first one missing.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.nctapp.R;

public final class AGuideAddBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView guideAddTips;
    @NonNull
    public final TextView guideAddTipsOk;
    @NonNull
    public final ImageView guideAddTriangel;


    private AGuideAddBinding(@NonNull RelativeLayout rootView, @NonNull TextView guideAddTips, @NonNull TextView guideAddTipsOk, @NonNull ImageView guideAddTriangel) {
        this.rootView = rootView;
        this.guideAddTips = guideAddTips;
        this.guideAddTipsOk = guideAddTipsOk;
        this.guideAddTriangel = guideAddTriangel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AGuideAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AGuideAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the parent provide the root's layout
        // parameters.
        View root = inflater.inflate(R.layout.a_guide_add, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AGuideAddBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId:
        {
            // Checked first, so when several children are missing the message names
            // guide_add_tips; later checks run only if earlier ones pass.
            id = R.id.guide_add_tips;
            TextView guideAddTips = ViewBindings.findChildViewById(rootView, id);
            if (guideAddTips == null) {
                break missingId;
            }

            id = R.id.guide_add_tips_ok;
            TextView guideAddTipsOk = ViewBindings.findChildViewById(rootView, id);
            if (guideAddTipsOk == null) {
                break missingId;
            }

            id = R.id.guide_add_triangel;
            ImageView guideAddTriangel = ViewBindings.findChildViewById(rootView, id);
            if (guideAddTriangel == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed.
            return new AGuideAddBinding((RelativeLayout) rootView, guideAddTips, guideAddTipsOk,
                    guideAddTriangel);
        }
        // id is the id of the failing lookup, e.g. R.id.guide_add_triangel if both text views were
        // found but the image was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
