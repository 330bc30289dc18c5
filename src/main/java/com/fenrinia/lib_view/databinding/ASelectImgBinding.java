/*
 * Binds the a_select_img layout: a LinearLayout root holding a floating action button, an included
 * title header and a RecyclerView for the image list. bind checks each id in turn and throws a
 * NullPointerException naming the first one not found. The included header is wrapped in its own
 * ViewHeaderTitleBinding, so its inner views are reached through includeTitle instead of directly
 * from this class.
 */
package com.fenrinia.lib_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.R;
import com.fenrinia.lib_view.view.FloatActionButton;

public final class ASelectImgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The header arrives already wrapped as a binding, not as a raw view, and is stored in
     * includeTitle.
     */
    private ASelectImgBinding(LinearLayout rootView, FloatActionButton fabImageSelectFloating, ViewHeaderTitleBinding includeTItle, RecyclerView rvImageSelectList) {
        this.rootView = rootView;
        this.fabImageSelectFloating = fabImageSelectFloating;
        this.includeTitle = includeTItle;
        this.rvImageSelectList = rvImageSelectList;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ASelectImgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ASelectImgBinding inflate(LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachRoot) {
        // The parent only supplies layout params here. Attachment, when requested, is done once by
        // the addView call below.
        View view = inflater.inflate(R.layout.a_select_img, viewGroup, false);
        if (attachRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ASelectImgBinding bind(View view) {
        // Reassigned before every lookup, so the thrown message names the id that failed.
        int id;
        missingId:
        {
            id = R.id.fab_image_select_floating;
            FloatActionButton fabImageSelectFloating = (FloatActionButton) ViewBindings.findChildViewById(view, id);
            if(fabImageSelectFloating == null) {
                break missingId;
            }

            id = R.id.include_title;
            // Looked up as a plain View with no cast, because the include's root is passed
            // straight to ViewHeaderTitleBinding.
            View includeTitle = ViewBindings.findChildViewById(view, id);
            if(includeTitle == null) {
                break missingId;
            }
            // Built before the list lookup, so this bind call runs even when the RecyclerView
            // lookup below then fails.
            ViewHeaderTitleBinding binding = ViewHeaderTitleBinding.bind(includeTitle);

            id = R.id.rv_image_select_list;
            RecyclerView rvImageSelectList = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if(rvImageSelectList == null) {
                break missingId;
            }

            // The inflated view itself is used as the root and must be a LinearLayout, or this
            // cast throws.
            return new ASelectImgBinding((LinearLayout) view, fabImageSelectFloating, binding, rvImageSelectList);
        }
        // Reached only through a break. The id is the last one tried.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The {@link FloatActionButton} with the ID {@code fab_image_select_floating}.
     */
    @NonNull
    public final FloatActionButton fabImageSelectFloating;

    /**
     * The include layout with the ID {@code include_title}.
     */
    @NonNull
    public final ViewHeaderTitleBinding includeTitle;

    /**
     * The {@link RecyclerView} with the ID {@code rv_image_select_list}.
     */
    @NonNull
    public final RecyclerView rvImageSelectList;
}
