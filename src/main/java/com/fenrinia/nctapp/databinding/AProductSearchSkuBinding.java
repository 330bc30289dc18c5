/*
 * Wraps the product search SKU screen. inflate builds the view tree from
 * R.layout.a_product_search_sku and passes it to bind. bind finds the title include, the SKU list
 * and the empty-state view by id and keeps them in final fields. bind fails fast with a
 * NullPointerException that names the first id it cannot find, so a binding object exists only
 * when every required child is present.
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

public final class AProductSearchSkuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ViewHeaderTitleBinding includeTitle;

  @NonNull
  public final RecyclerView rvProductSku;

  @NonNull
  public final EmptyStateView viewEmpty;

  /**
   * Private, so instances come only from bind, after all lookups have succeeded.
   */
  private AProductSearchSkuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ViewHeaderTitleBinding includeTitle,
      @NonNull RecyclerView rvProductSku, @NonNull EmptyStateView viewEmpty) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.includeTitle = includeTitle;
    this.rvProductSku = rvProductSku;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AProductSearchSkuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AProductSearchSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the inflater build layout params from the
    // parent without adding the view to it; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.a_product_search_sku, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AProductSearchSkuBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first miss, leave the block with its id.
    int id;
    missingId: {
      // clRoot is the root view itself, cast once; a root that is not a ConstraintLayout throws
      // ClassCastException here, before any lookup runs.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The included header gets its own binding, built from the view that was found, so its
      // children are reached through that binding.
      ViewHeaderTitleBinding binding_includeTitle = ViewHeaderTitleBinding.bind(includeTitle);

      id = R.id.rv_productSku;
      RecyclerView rvProductSku = ViewBindings.findChildViewById(rootView, id);
      if (rvProductSku == null) {
        break missingId;
      }

      id = R.id.view_empty;
      EmptyStateView viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      return new AProductSearchSkuBinding((ConstraintLayout) rootView, clRoot, binding_includeTitle,
          rvProductSku, viewEmpty);
    }
    // id still holds the id that failed. For example, a layout without view_empty reaches here
    // with R.id.view_empty, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
