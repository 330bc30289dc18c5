/*
 * Binds the item_discover_search layout: a RelativeLayout root holding a plain View, an ImageView,
 * an inner RelativeLayout and a TextView. Each inflate method builds this tree and calls bind.
 * bind looks the four children up by ID in that order and wraps them in a binding, or throws
 * naming the first ID not found. Holding the references spares a lookup each time a view is read.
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

/**
 * A view binding for the layout item_discover_search.xml.
 */
public final class ItemDiscoverSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View itemDiscoverLine;

  @NonNull
  public final ImageView itemDiscoverSearchImg;

  @NonNull
  public final RelativeLayout itemDiscoverSearchRl;

  @NonNull
  public final TextView itemDiscoverSearchTv;

  /**
   * Private; bind is the only path, so all four fields are non-null.
   */
  private ItemDiscoverSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull View itemDiscoverLine, @NonNull ImageView itemDiscoverSearchImg,
      @NonNull RelativeLayout itemDiscoverSearchRl, @NonNull TextView itemDiscoverSearchTv) {
    this.rootView = rootView;
    this.itemDiscoverLine = itemDiscoverLine;
    this.itemDiscoverSearchImg = itemDiscoverSearchImg;
    this.itemDiscoverSearchRl = itemDiscoverSearchRl;
    this.itemDiscoverSearchTv = itemDiscoverSearchTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's XML layout params are dropped; pass the parent with attachToParent
    // false to keep them resolved without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because attach is false; the flag is applied just
    // below.
    View root = inflater.inflate(R.layout.item_discover_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverSearchBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // After a break, id holds the ID of the view that was not found; a full pass returns from
    // inside the block.
    missingId: {
      id = R.id.item_discover_line;
      // Typed as plain View, so any view class carrying this ID satisfies the lookup.
      View itemDiscoverLine = ViewBindings.findChildViewById(rootView, id);
      if (itemDiscoverLine == null) {
        break missingId;
      }

      id = R.id.item_discover_search_img;
      ImageView itemDiscoverSearchImg = ViewBindings.findChildViewById(rootView, id);
      if (itemDiscoverSearchImg == null) {
        break missingId;
      }

      id = R.id.item_discover_search_rl;
      RelativeLayout itemDiscoverSearchRl = ViewBindings.findChildViewById(rootView, id);
      if (itemDiscoverSearchRl == null) {
        break missingId;
      }

      id = R.id.item_discover_search_tv;
      TextView itemDiscoverSearchTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDiscoverSearchTv == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new ItemDiscoverSearchBinding((RelativeLayout) rootView, itemDiscoverLine,
          itemDiscoverSearchImg, itemDiscoverSearchRl, itemDiscoverSearchTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // E.g. without item_discover_search_tv, after the other three were found, the message ends in
    // id/item_discover_search_tv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
