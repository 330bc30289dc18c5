/*
 * Binds the a_guide_favorite layout, giving typed references to two image views and three text
 * views under a RelativeLayout root. inflate creates the layout and passes its root to bind, and
 * bind can equally be used on an already inflated view. bind finds the five children in a fixed
 * order and returns a binding only if every one exists; otherwise it throws a NullPointerException
 * naming the first id it failed to find.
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

/**
 * Favorite界面引导
 * */
public final class AGuideFavoriteBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView guideFavoriteImg;
    @NonNull
    public final TextView guideFavoriteTips;
    @NonNull
    public final TextView guideFavoriteTipsNext;
    @NonNull
    public final TextView guideFavoriteTipsSkip;
    @NonNull
    public final ImageView guideFavoriteTriangel;


    /**
     * Only bind constructs instances, once all five lookups have succeeded, so no public field
     * holds null.
     */
    private AGuideFavoriteBinding(@NonNull RelativeLayout rootView, @NonNull ImageView guideFavoriteImg, @NonNull TextView guideFavoriteTips, @NonNull TextView guideFavoriteTipsNext, @NonNull TextView guideFavoriteTipsSkip, @NonNull ImageView guideFavoriteTriangel) {
        this.rootView = rootView;
        this.guideFavoriteImg = guideFavoriteImg;
        this.guideFavoriteTips = guideFavoriteTips;
        this.guideFavoriteTipsNext = guideFavoriteTipsNext;
        this.guideFavoriteTipsSkip = guideFavoriteTipsSkip;
        this.guideFavoriteTriangel = guideFavoriteTriangel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AGuideFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AGuideFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, supplies layout parameters for the root; the inflater is told not to
        // attach, and attachment happens separately.
        View root = inflater.inflate(R.layout.a_guide_favorite, parent, false);
        // Requires a non-null parent whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AGuideFavoriteBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId:
        {
            // Lookups run img, tips, tips_next, tips_skip, triangel; with tips and tips_skip both
            // missing, guide_favorite_tips is the one reported.
            id = R.id.guide_favorite_img;
            ImageView guideFavoriteImg = ViewBindings.findChildViewById(rootView, id);
            if (guideFavoriteImg == null) {
                break missingId;
            }

            id = R.id.guide_favorite_tips;
            TextView guideFavoriteTips = ViewBindings.findChildViewById(rootView, id);
            if (guideFavoriteTips == null) {
                break missingId;
            }

            id = R.id.guide_favorite_tips_next;
            TextView guideFavoriteTipsNext = ViewBindings.findChildViewById(rootView, id);
            if (guideFavoriteTipsNext == null) {
                break missingId;
            }

            id = R.id.guide_favorite_tips_skip;
            TextView guideFavoriteTipsSkip = ViewBindings.findChildViewById(rootView, id);
            if (guideFavoriteTipsSkip == null) {
                break missingId;
            }

            id = R.id.guide_favorite_triangel;
            ImageView guideFavoriteTriangel = ViewBindings.findChildViewById(rootView, id);
            if (guideFavoriteTriangel == null) {
                break missingId;
            }

            // Casting requires a RelativeLayout root; another root type raises ClassCastException
            // here.
            return new AGuideFavoriteBinding((RelativeLayout) rootView, guideFavoriteImg,
                    guideFavoriteTips, guideFavoriteTipsNext, guideFavoriteTipsSkip,
                    guideFavoriteTriangel);
        }
        // id still names the failed lookup, e.g. R.id.guide_favorite_tips_skip when the first
        // three children exist but that one does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
