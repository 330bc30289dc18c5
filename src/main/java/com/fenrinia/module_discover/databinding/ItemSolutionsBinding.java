/*
 * Binds the views of the item_solutions layout: inflate builds the layout with the parent's layout
 * params and passes its root to bind, which finds the image and text children and wraps them with
 * the root, or throws naming the first id it could not find.
 */
package com.fenrinia.module_discover.databinding;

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

import com.fenrinia.module_discover.R;

public final class ItemSolutionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemSolutionsImg;

  @NonNull
  public final TextView itemSolutionsTv;

  private ItemSolutionsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemSolutionsImg, @NonNull TextView itemSolutionsTv) {
    this.rootView = rootView;
    this.itemSolutionsImg = itemSolutionsImg;
    this.itemSolutionsTv = itemSolutionsTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSolutionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSolutionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then adding by hand keeps the layout params taken
    // from the parent; attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.item_solutions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSolutionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is assigned before each lookup so the failure path can report it; a missing image
      // stops the search before the text view is tried.
      id = R.id.item_solutions_img;
      ImageView itemSolutionsImg = ViewBindings.findChildViewById(rootView, id);
      if (itemSolutionsImg == null) {
        break missingId;
      }

      id = R.id.item_solutions_tv;
      TextView itemSolutionsTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSolutionsTv == null) {
        break missingId;
      }

      return new ItemSolutionsBinding((RelativeLayout) rootView, itemSolutionsImg, itemSolutionsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
