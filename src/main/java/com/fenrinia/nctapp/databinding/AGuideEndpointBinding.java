/*
 * Binds the a_guide_endpoint layout, exposing two image views and three text views held in a
 * RelativeLayout. Either inflate builds the layout and calls bind on its root, or bind is handed a
 * view directly; in both cases bind resolves the five children in sequence. A missing child stops
 * the sequence and turns into a NullPointerException whose message carries that child's resource
 * name.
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

public final class AGuideEndpointBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView guideEndpointImg;
    @NonNull
    public final TextView guideEndpointSkip;
    @NonNull
    public final TextView guideEndpointTips;
    @NonNull
    public final TextView guideEndpointTipsNext;
    @NonNull
    public final ImageView guideEndpointTriangel;


    /**
     * Private so that a binding exists only once bind has found every child view.
     */
    private AGuideEndpointBinding(@NonNull RelativeLayout rootView, @NonNull ImageView guideEndpointImg, @NonNull TextView guideEndpointSkip, @NonNull TextView guideEndpointTips, @NonNull TextView guideEndpointTipsNext, @NonNull ImageView guideEndpointTriangel) {
        this.rootView = rootView;
        this.guideEndpointImg = guideEndpointImg;
        this.guideEndpointSkip = guideEndpointSkip;
        this.guideEndpointTips = guideEndpointTips;
        this.guideEndpointTipsNext = guideEndpointTipsNext;
        this.guideEndpointTriangel = guideEndpointTriangel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AGuideEndpointBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AGuideEndpointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed on here; the parent is used only to give the root its
        // layout parameters.
        View root = inflater.inflate(R.layout.a_guide_endpoint, parent, false);
        // When true, a non-null parent is needed, since addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AGuideEndpointBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId:
        {
            // Checked first; a later view is looked up only if all views before it were found, so
            // the first gap in this order is what gets reported.
            id = R.id.guide_endpoint_img;
            ImageView guideEndpointImg = ViewBindings.findChildViewById(rootView, id);
            if (guideEndpointImg == null) {
                break missingId;
            }

            id = R.id.guide_endpoint_skip;
            TextView guideEndpointSkip = ViewBindings.findChildViewById(rootView, id);
            if (guideEndpointSkip == null) {
                break missingId;
            }

            id = R.id.guide_endpoint_tips;
            TextView guideEndpointTips = ViewBindings.findChildViewById(rootView, id);
            if (guideEndpointTips == null) {
                break missingId;
            }

            id = R.id.guide_endpoint_tips_next;
            TextView guideEndpointTipsNext = ViewBindings.findChildViewById(rootView, id);
            if (guideEndpointTipsNext == null) {
                break missingId;
            }

            id = R.id.guide_endpoint_triangel;
            ImageView guideEndpointTriangel = ViewBindings.findChildViewById(rootView, id);
            if (guideEndpointTriangel == null) {
                break missingId;
            }

            // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
            return new AGuideEndpointBinding((RelativeLayout) rootView, guideEndpointImg,
                    guideEndpointSkip, guideEndpointTips, guideEndpointTipsNext,
                    guideEndpointTriangel);
        }
        // For example, if only guide_endpoint_triangel is absent, id is
        // R.id.guide_endpoint_triangel and its resource name forms the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
