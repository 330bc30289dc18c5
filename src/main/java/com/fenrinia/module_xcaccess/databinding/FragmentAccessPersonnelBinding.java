/*
 * Binds the fragment_access_personnel layout, a LinearLayout root holding a ConstraintLayout, an
 * EditText, two ImageViews, a SmartRefreshLayout, a RecyclerView and an EmptyStateView. The
 * inflate overloads funnel into bind, which resolves the seven children by id one after another. A
 * layout missing any of them makes bind throw at binding time rather than leave a null field for
 * later.
 */
package com.fenrinia.module_xcaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenrinia.lib_view.view.EmptyStateView;
import com.fenrinia.module_xcaccess.R;

public final class FragmentAccessPersonnelBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as LinearLayout so callers need no cast from View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvPersonnel;

  @NonNull
  public final EmptyStateView viewEmpty;

  /**
   * Called only from bind after each view is found, so every public field is set once to a
   * non-null view.
   */
  private FragmentAccessPersonnelBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clSearch, @NonNull EditText editSearch, @NonNull ImageView ivFilter,
      @NonNull ImageView ivSearch, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvPersonnel, @NonNull EmptyStateView viewEmpty) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.editSearch = editSearch;
    this.ivFilter = ivFilter;
    this.ivSearch = ivSearch;
    this.refreshLayout = refreshLayout;
    this.rvPersonnel = rvPersonnel;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccessPersonnelBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the caller gets a detached root to add wherever it needs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccessPersonnelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater here, so root is always the layout root. When
    // attachment is requested, the root is added to the parent afterwards, which requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.fragment_access_personnel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccessPersonnelBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break leaves it naming the view that was not
    // found.
    missingId: {
      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.edit_search;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_personnel;
      RecyclerView rvPersonnel = ViewBindings.findChildViewById(rootView, id);
      if (rvPersonnel == null) {
        break missingId;
      }

      id = R.id.view_empty;
      EmptyStateView viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // The cast matches the field type; a layout with another root type fails here.
      return new FragmentAccessPersonnelBinding((LinearLayout) rootView, clSearch, editSearch,
          ivFilter, ivSearch, refreshLayout, rvPersonnel, viewEmpty);
    }
    // Example: if iv_filter is missing, cl_search and edit_search pass and the third lookup breaks
    // with id = R.id.iv_filter. The message names that id, and rv_personnel and later ids are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
