/*
 * Holds typed references to the icon, the three text views and the root of the item_synopsis
 * layout. Both inflate overloads end in bind, which can also wrap a tree that is already inflated.
 * bind looks up each child in turn and builds an instance only when all four are found; otherwise
 * it throws with the name of the first absent id.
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

public final class ItemSynopsisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field refers to the same view as rootView. bind assigns it from the cast root, so the
   * layout's top-level ConstraintLayout carries this id.
   */
  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ImageView ivTipIcon;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProductName;

  private ItemSynopsisBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInfo, @NonNull ImageView ivTipIcon, @NonNull TextView tvDate,
      @NonNull TextView tvName, @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.clInfo = clInfo;
    this.ivTipIcon = ivTipIcon;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSynopsisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSynopsisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, and parent is used only for layout parameters. When
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.item_synopsis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSynopsisBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // If the root is not a ConstraintLayout, this throws ClassCastException instead of the
      // missing-view error below.
      ConstraintLayout clInfo = (ConstraintLayout) rootView;

      // The lookups run in field order, and the first absent view leaves the block. For example,
      // if iv_tip_icon is found but tv_date is missing, id holds R.id.tv_date, and tv_name and
      // tv_product_name are never checked.
      id = R.id.iv_tip_icon;
      ImageView ivTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTipIcon == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      return new ItemSynopsisBinding((ConstraintLayout) rootView, clInfo, ivTipIcon, tvDate, tvName,
          tvProductName);
    }
    // id still holds the resource that failed, so the message names that view, for example in
    // package:id/tv_date form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
