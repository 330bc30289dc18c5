/*
 * Holds the views of the view_firmware_item layout: a ConstraintLayout root, a tip icon and two
 * text views for a product name and a version. inflate builds the layout and hands it to bind,
 * which checks the three child IDs in order. It throws NullPointerException naming the first ID it
 * cannot find, so a broken layout fails at bind time rather than at first use.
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

public final class ViewFirmwareItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ImageView ivTipIcon;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvVersion;

  private ViewFirmwareItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInfo, @NonNull ImageView ivTipIcon,
      @NonNull TextView tvProductName, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.clInfo = clInfo;
    this.ivTipIcon = ivTipIcon;
    this.tvProductName = tvProductName;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFirmwareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFirmwareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards keeps the parent's layout
    // params; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_firmware_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFirmwareItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clInfo is not looked up by ID: it is the root view itself, so clInfo and getRoot() return
      // the same ConstraintLayout.
      ConstraintLayout clInfo = (ConstraintLayout) rootView;

      // Each lookup sets id before searching, so a break leaves id holding the ID that was not
      // found.
      id = R.id.iv_tip_icon;
      ImageView ivTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTipIcon == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reaching this line means all three lookups succeeded; the casts need the root to be a
      // ConstraintLayout.
      return new ViewFirmwareItemBinding((ConstraintLayout) rootView, clInfo, ivTipIcon,
          tvProductName, tvVersion);
    }
    // getResourceName gives the full name in package:type/entry form, so the message reads like
    // "com.fenrinia.nctapp:id/tv_version" rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
