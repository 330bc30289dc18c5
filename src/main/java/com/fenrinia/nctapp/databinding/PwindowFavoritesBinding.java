/*
 * Holds typed references to a RecyclerView and two LinearLayouts under the FrameLayout root of the
 * pwindow_favorites layout. The inflate overloads create the tree and pass it to bind. bind looks
 * up the three children in order and either returns a filled instance or throws naming the first
 * one it could not find.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.nctapp.R;

public final class PwindowFavoritesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llManage;

  @NonNull
  public final LinearLayout llRoot;

  /**
   * bind only locates this list. No adapter or layout manager is set in this code, so callers must
   * configure it before it shows items.
   */
  @NonNull
  public final RecyclerView rvList;

  private PwindowFavoritesBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llManage,
      @NonNull LinearLayout llRoot, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.llManage = llManage;
    this.llRoot = llRoot;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PwindowFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PwindowFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below, not by the inflater. A true flag therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.pwindow_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PwindowFavoritesBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // The first null lookup ends the search. With ll_manage missing, the exception names
      // ll_manage, and ll_root and rv_list are never checked.
      id = R.id.ll_manage;
      LinearLayout llManage = ViewBindings.findChildViewById(rootView, id);
      if (llManage == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The cast of the root to FrameLayout happens only here, after all lookups pass, and throws
      // ClassCastException for any other root type.
      return new PwindowFavoritesBinding((FrameLayout) rootView, llManage, llRoot, rvList);
    }
    // id still holds the failing resource, so getResourceName yields its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
