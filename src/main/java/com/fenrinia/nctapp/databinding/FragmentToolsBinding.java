/*
 * Gives typed access to the fragment_tools layout: two ImageViews and a RecyclerView under a
 * ConstraintLayout root. inflate loads the layout and delegates to bind. bind resolves each child
 * by id in order and constructs the binding only when all three are present; otherwise it throws,
 * naming the missing id.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.nctapp.R;

public final class FragmentToolsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final RecyclerView rvTools;

  private FragmentToolsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivScan,
      @NonNull ImageView ivTitle, @NonNull RecyclerView rvTools) {
    this.rootView = rootView;
    this.ivScan = ivScan;
    this.ivTitle = ivTitle;
    this.rvTools = rvTools;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root is returned. It is added to the parent only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each result is cast to the declared local type, so a view of another class under this id
      // fails with ClassCastException rather than being reported as missing.
      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.rv_tools;
      RecyclerView rvTools = ViewBindings.findChildViewById(rootView, id);
      if (rvTools == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentToolsBinding((ConstraintLayout) rootView, ivScan, ivTitle, rvTools);
    }
    // With iv_scan and iv_title found but rv_tools absent, id is R.id.rv_tools here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
