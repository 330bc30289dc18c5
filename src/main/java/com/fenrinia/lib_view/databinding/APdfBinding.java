/*
 * Holds typed references to the views of the a_pdf layout: a ConstraintLayout root with a title
 * row, close and reload icons, a right-hand text and a PDFView. inflate builds the layout and
 * passes it to bind. bind looks up each child by id in a fixed order and builds the binding only
 * when all eight are found. The first missing child ends the lookups and raises a
 * NullPointerException naming that resource id.
 */
package com.fenrinia.lib_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.fenrinia.lib_view.R;

public final class APdfBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only bind calls this, and only after every lookup has returned non-null; that is what backs
     * the NonNull marks on the public fields.
     */
    private APdfBinding(ConstraintLayout rootView, ConstraintLayout clWebview, ImageView ivClose, ImageView ivReload, LinearLayout llRoot, LinearLayout llTitle, PDFView pdfView, TextView tvRight, TextView tvTitle) {
        this.rootView = rootView;
        this.clWebview = clWebview;
        this.ivClose = ivClose;
        this.ivReload = ivReload;
        this.llRoot = llRoot;
        this.llTitle = llTitle;
        this.pdfView = pdfView;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static APdfBinding inflate(LayoutInflater inflater) {
        // With no parent the root gets no parent layout params and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    public static APdfBinding inflate(LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachRoot) {
        // Inflates with attach set to false even when attachRoot is true. The parent only supplies
        // layout params, and addView below attaches the view, so it is attached once. When
        // attachRoot is true a parent must be passed.
        View view = inflater.inflate(R.layout.a_pdf, viewGroup, false);
        if (attachRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static APdfBinding bind(View view) {
        // Set before each lookup, so when a break leaves the block it still holds the id that was
        // not found.
        int id;
        // Any break jumps past the return to the throw below, so reaching the return means all
        // eight views exist.
        missingId:
        {
            id = R.id.cl_webview;
            ConstraintLayout clWebview = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if(clWebview == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(view, id);
            if(ivClose == null) {
                break missingId;
            }

            id = R.id.iv_reload;
            ImageView ivReload = (ImageView) ViewBindings.findChildViewById(view, id);
            if(ivReload == null) {
                break missingId;
            }

            id = R.id.ll_root;
            LinearLayout llRoot = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if(llRoot == null) {
                break missingId;
            }

            id = R.id.ll_title;
            LinearLayout llTitle = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if(llTitle == null) {
                break missingId;
            }

            id = R.id.pdfView;
            // The cast assumes the view with this id is a PDFView. Another type fails with
            // ClassCastException, not the missing-id error.
            PDFView pdfView = (PDFView) ViewBindings.findChildViewById(view, id);
            if(pdfView == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = (TextView) ViewBindings.findChildViewById(view, id);
            if(tvRight == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if(tvTitle == null) {
                break missingId;
            }

            // The passed view itself becomes the root. A layout whose root is not a
            // ConstraintLayout fails on this cast.
            return new APdfBinding((ConstraintLayout) view, clWebview, ivClose, ivReload, llRoot, llTitle, pdfView, tvRight, tvTitle);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The {@link ConstraintLayout} with the ID {@code cl_webview}.
     */
    @NonNull
    public final ConstraintLayout clWebview;

    /**
     * The {@link ImageView} with the ID {@code iv_close}.
     */
    @NonNull
    public final ImageView ivClose;

    /**
     * The {@link ImageView} with the ID {@code iv_reload}.
     */
    @NonNull
    public final ImageView ivReload;

    /**
     * The {@link LinearLayout} with the ID {@code ll_root}.
     */
    @NonNull
    public final LinearLayout llRoot;

    /**
     * The {@link LinearLayout} with the ID {@code ll_title}.
     */
    @NonNull
    public final LinearLayout llTitle;

    /**
     * The {@link PDFView} with the ID {@code pdfView}.
     */
    @NonNull
    public final PDFView pdfView;

    /**
     * The {@link TextView} with the ID {@code tv_right}.
     */
    @NonNull
    public final TextView tvRight;

    /**
     * The {@link TextView} with the ID {@code tv_title}.
     */
    @NonNull
    public final TextView tvTitle;
}
