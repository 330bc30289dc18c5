/*
 * Wraps the views of the item_cvs layout so callers reach them through typed fields instead of
 * repeated lookups. Either inflate builds the view tree and hands it to bind, or a caller passes
 * an existing tree to bind directly. bind resolves each required child in turn and constructs the
 * holder only when all are present. Otherwise it throws, naming the first absent ID. The fields
 * are set once at construction and never reassigned.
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

/**
 * A view binding class for the layout file ({@code item_cvs.xml}).
 */
public final class ItemCvsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child lookup: bind casts the root itself, so clInfo and getRoot() refer to the same
   * ConstraintLayout object.
   */
  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ImageView ivTipIcon;

  @NonNull
  public final ImageView ivUploacIcon;

  @NonNull
  public final TextView tvProductName;

  private ItemCvsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clInfo,
      @NonNull ImageView ivTipIcon, @NonNull ImageView ivUploacIcon,
      @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.clInfo = clInfo;
    this.ivTipIcon = ivTipIcon;
    this.ivUploacIcon = ivUploacIcon;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCvsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCvsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // the parent without adding it; attaching is decided below, and a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_cvs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCvsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException ahead of any missing-ID check.
      ConstraintLayout clInfo = (ConstraintLayout) rootView;

      id = R.id.iv_tip_icon;
      ImageView ivTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTipIcon == null) {
        break missingId;
      }

      id = R.id.iv_uploac_icon;
      ImageView ivUploacIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUploacIcon == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      return new ItemCvsBinding((ConstraintLayout) rootView, clInfo, ivTipIcon, ivUploacIcon,
          tvProductName);
    }
    // id still holds the lookup that returned null; for example, if iv_uploac_icon is absent, the
    // message names that resource and tv_product_name is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
