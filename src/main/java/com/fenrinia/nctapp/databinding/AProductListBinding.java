/*
 * Holds typed references to the views of the a_product_list layout: a ConstraintLayout group, the
 * included title header, two RecyclerViews and an EmptyStateView. Either inflate overload builds
 * the layout and passes its root to bind. bind looks up each required child by id and either
 * returns a complete binding or throws an exception naming the first missing view.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.lib_view.view.EmptyStateView;
import com.fenrinia.nctapp.R;

public final class AProductListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clProduct;

  /**
   * The header's own binding, through which its inner views are reached.
   */
  @NonNull
  public final ViewHeaderTitleBinding includeTitle;

  /**
   * Both lists are RecyclerViews and differ only by id (rv_category and rv_devices), so the
   * compiler cannot catch a mix-up between them.
   */
  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final EmptyStateView viewEmpty;

  /**
   * Private, so only bind builds an instance, and only after every view has been found.
   */
  private AProductListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProduct, @NonNull ViewHeaderTitleBinding includeTitle,
      @NonNull RecyclerView rvCategory, @NonNull RecyclerView rvDevices,
      @NonNull EmptyStateView viewEmpty) {
    this.rootView = rootView;
    this.clProduct = clProduct;
    this.includeTitle = includeTitle;
    this.rvCategory = rvCategory;
    this.rvDevices = rvDevices;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but is never attached by the inflater;
    // the next step attaches it, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.a_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AProductListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // id always holds the view being searched for, so a break leaves it naming the missing one.
    // For example, a layout without rv_devices stops here with id at R.id.rv_devices, and
    // view_empty is never looked up.
    missingId: {
      id = R.id.cl_product;
      ConstraintLayout clProduct = ViewBindings.findChildViewById(rootView, id);
      if (clProduct == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Binds the included header, which throws on its own if its inner views are absent.
      ViewHeaderTitleBinding binding_includeTitle = ViewHeaderTitleBinding.bind(includeTitle);

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rv_devices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.view_empty;
      EmptyStateView viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout.
      return new AProductListBinding((ConstraintLayout) rootView, clProduct, binding_includeTitle,
          rvCategory, rvDevices, viewEmpty);
    }
    // Turns the id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
