/*
 * Binds the f_product_sku layout to typed fields. The inflate overloads load the layout and call
 * bind, which checks five child ids in order and builds the instance only if all are found. clRoot
 * is not looked up; it is the root view itself, so clRoot and getRoot return the same object. A
 * missing child stops binding with a NullPointerException naming the first absent id.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.view.EmptyStateView;
import com.fenrinia.nctapp.R;

public final class FProductSkuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, set by casting the root in bind rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout llTable;

  @NonNull
  public final RecyclerView rvProductSku;

  @NonNull
  public final TextView tvTable;

  @NonNull
  public final EmptyStateView viewEmpty;

  private FProductSkuBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView iv, @NonNull LinearLayout llTable, @NonNull RecyclerView rvProductSku,
      @NonNull TextView tvTable, @NonNull EmptyStateView viewEmpty) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.iv = iv;
    this.llTable = llTable;
    this.rvProductSku = rvProductSku;
    this.tvTable = tvTable;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FProductSkuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FProductSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is added to it separately, and only when
    // attachToParent is true, so a null parent works only with false.
    View root = inflater.inflate(R.layout.f_product_sku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FProductSkuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child is present.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ll_table;
      LinearLayout llTable = ViewBindings.findChildViewById(rootView, id);
      if (llTable == null) {
        break missingId;
      }

      // If iv and ll_table are found but this lookup returns null, the block is left with id set
      // to R.id.rv_productSku.
      id = R.id.rv_productSku;
      RecyclerView rvProductSku = ViewBindings.findChildViewById(rootView, id);
      if (rvProductSku == null) {
        break missingId;
      }

      id = R.id.tv_table;
      TextView tvTable = ViewBindings.findChildViewById(rootView, id);
      if (tvTable == null) {
        break missingId;
      }

      id = R.id.view_empty;
      EmptyStateView viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // The first two arguments are the same root view: once as rootView and once as clRoot.
      return new FProductSkuBinding((ConstraintLayout) rootView, clRoot, iv, llTable, rvProductSku,
          tvTable, viewEmpty);
    }
    // getResourceName expands the id of the first null lookup into its package:id/name string,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
