/*
 * Binds the a_guide_discover layout: two image views and three text views under a RelativeLayout
 * root. inflate produces the view tree and forwards it to bind, while bind may also be applied to
 * an existing view. bind requires all five children, looks them up one after another, and either
 * constructs the binding or throws a NullPointerException carrying the first missing id's resource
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

public final class AGuideDiscoverBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView guideDiscoverImg;
    @NonNull
    public final TextView guideDiscoverSkip;
    @NonNull
    public final TextView guideDiscoverTips;
    @NonNull
    public final TextView guideDiscoverTipsNext;
    @NonNull
    public final ImageView guideDiscoverTriangel;


    /**
     * Reached only from bind after every lookup returned a view, so the five public fields are all
     * non-null.
     */
    private AGuideDiscoverBinding(@NonNull RelativeLayout rootView, @NonNull ImageView guideDiscoverImg, @NonNull TextView guideDiscoverSkip, @NonNull TextView guideDiscoverTips, @NonNull TextView guideDiscoverTipsNext, @NonNull ImageView guideDiscoverTriangel) {
        this.rootView = rootView;
        this.guideDiscoverImg = guideDiscoverImg;
        this.guideDiscoverSkip = guideDiscoverSkip;
        this.guideDiscoverTips = guideDiscoverTips;
        this.guideDiscoverTipsNext = guideDiscoverTipsNext;
        this.guideDiscoverTriangel = guideDiscoverTriangel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AGuideDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AGuideDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against the optional parent for its layout parameters but never attached by the
        // inflater itself.
        View root = inflater.inflate(R.layout.a_guide_discover, parent, false);
        // With attachToParent true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AGuideDiscoverBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId:
        {
            // The order of these lookups fixes which id is reported: if the image and the skip
            // text are both absent, guide_discover_img is named.
            id = R.id.guide_discover_img;
            ImageView guideDiscoverImg = ViewBindings.findChildViewById(rootView, id);
            if (guideDiscoverImg == null) {
                break missingId;
            }

            id = R.id.guide_discover_skip;
            TextView guideDiscoverSkip = ViewBindings.findChildViewById(rootView, id);
            if (guideDiscoverSkip == null) {
                break missingId;
            }

            id = R.id.guide_discover_tips;
            TextView guideDiscoverTips = ViewBindings.findChildViewById(rootView, id);
            if (guideDiscoverTips == null) {
                break missingId;
            }

            id = R.id.guide_discover_tips_next;
            TextView guideDiscoverTipsNext = ViewBindings.findChildViewById(rootView, id);
            if (guideDiscoverTipsNext == null) {
                break missingId;
            }

            id = R.id.guide_discover_triangel;
            ImageView guideDiscoverTriangel = ViewBindings.findChildViewById(rootView, id);
            if (guideDiscoverTriangel == null) {
                break missingId;
            }

            // Fails with ClassCastException if the layout's root is not a RelativeLayout.
            return new AGuideDiscoverBinding((RelativeLayout) rootView, guideDiscoverImg,
                    guideDiscoverSkip, guideDiscoverTips, guideDiscoverTipsNext,
                    guideDiscoverTriangel);
        }
        // id holds the last id tried, e.g. R.id.guide_discover_tips_next when the first three
        // children exist and that one does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
