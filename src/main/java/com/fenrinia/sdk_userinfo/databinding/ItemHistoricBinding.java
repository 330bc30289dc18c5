/*
 * Binds the item_historic layout, exposing its ConstraintLayout root both as rootView and as
 * clRoot, together with its date and version text views. inflate always passes the inflated root
 * to bind. bind throws, naming the first of tv_date and tv_version that it cannot find.
 */
package com.fenrinia.sdk_userinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.sdk_userinfo.R;

public final class ItemHistoricBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvVersion;

  private ItemHistoricBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull TextView tvDate, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.tvDate = tvDate;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_historic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoricBinding bind(@NonNull View rootView) {
    // clRoot is the root view itself, cast, not the result of a lookup, because findChildViewById
    // searches only descendants and could not find the root's own id. This cast runs before any
    // lookup, so a root that is not a ConstraintLayout fails with ClassCastException before any
    // missing-id check.
    ConstraintLayout clRoot = (ConstraintLayout) rootView;

    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // rootView and clRoot end up referencing the same object, so changes made through either
      // field affect the same view.
      return new ItemHistoricBinding((ConstraintLayout) rootView, clRoot, tvDate, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
