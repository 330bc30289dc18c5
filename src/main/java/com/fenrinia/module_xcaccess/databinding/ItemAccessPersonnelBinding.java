/*
 * Binds the item_access_personnel layout, a RelativeLayout root with two ImageViews and a
 * TextView. inflate hands the inflated root to bind, which resolves iv_error, iv_head and tv_name
 * in that order. If one is missing, bind throws with the resource name of the first missing id.
 */
package com.fenrinia.module_xcaccess.databinding;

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

import com.fenrinia.module_xcaccess.R;

public final class ItemAccessPersonnelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvName;

  /**
   * Private; bind calls it only after all three views are found.
   */
  private ItemAccessPersonnelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivError,
      @NonNull ImageView ivHead, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivError = ivError;
    this.ivHead = ivHead;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccessPersonnelBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent; the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccessPersonnelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so root is the layout root. A true attachToParent then requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_access_personnel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccessPersonnelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of the block with id still set to the id just
    // tried.
    missingId: {
      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast.
      return new ItemAccessPersonnelBinding((RelativeLayout) rootView, ivError, ivHead, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
