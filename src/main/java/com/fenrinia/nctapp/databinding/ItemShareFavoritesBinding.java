/*
 * Holds typed references to the views of the item_share_favorites layout, so callers can reach
 * them without repeated lookups. Either inflate method builds the view tree and passes it to bind,
 * or a caller hands an existing tree straight to bind. bind checks that every required child is
 * present before the private constructor fills the final fields, so a built instance never holds a
 * missing view.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.nctapp.R;

public final class ItemShareFavoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind fills it by casting the root rather than by
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ImageView ivTipIcon;

  @NonNull
  public final TextView tvName;

  private ItemShareFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInfo, @NonNull ImageView ivTipIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clInfo = clInfo;
    this.ivTipIcon = ivTipIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so here parent only supplies layout parameters.
    // Attaching is done separately below, which means passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_share_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareFavoritesBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // The root must itself be a ConstraintLayout. Otherwise this cast throws ClassCastException
      // before any child is checked.
      ConstraintLayout clInfo = (ConstraintLayout) rootView;

      id = R.id.iv_tip_icon;
      ImageView ivTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTipIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemShareFavoritesBinding((ConstraintLayout) rootView, clInfo, ivTipIcon, tvName);
    }
    // Only the first missing view is reported. getResourceName gives the package:type/entry form,
    // so a tree that has iv_tip_icon but lacks tv_name names tv_name under the id type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
