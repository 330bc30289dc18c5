/*
 * Exposes the six required child views of the item_favorites_list layout as final fields,
 * including a plain View held as viewLine. inflate produces the view tree and defers to bind. bind
 * finds each child under the root in a fixed order and builds the holder only once every lookup
 * has succeeded. A missing child stops the search at once and surfaces as a NullPointerException
 * carrying that child's resource name.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.nctapp.R;

/**
 * A view binding class for the layout file ({@code item_favorites_list.xml}).
 */
public final class ItemFavoritesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flIcon;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as View, so any view class carrying the view_line ID satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private ItemFavoritesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flIcon, @NonNull ImageView imageView2, @NonNull ImageView ivIcon,
      @NonNull TextView tvIntroduction, @NonNull TextView tvName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.flIcon = flIcon;
    this.imageView2 = imageView2;
    this.ivIcon = ivIcon;
    this.tvIntroduction = tvIntroduction;
    this.tvName = tvName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoritesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving layout params for whatever container
    // later receives the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoritesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_favorites_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoritesListBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id set to the ID just tried, skipping
    // construction and falling through to the throw below.
    missingId: {
      id = R.id.fl_icon;
      // findChildViewById is generic, so a view with this ID that is not a FrameLayout fails here
      // with ClassCastException rather than with the missing-view error.
      FrameLayout flIcon = ViewBindings.findChildViewById(rootView, id);
      if (flIcon == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemFavoritesListBinding((ConstraintLayout) rootView, flIcon, imageView2, ivIcon,
          tvIntroduction, tvName, viewLine);
    }
    // Only the first absent view is reported; if both tv_introduction and view_line are missing,
    // the message names tv_introduction because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
