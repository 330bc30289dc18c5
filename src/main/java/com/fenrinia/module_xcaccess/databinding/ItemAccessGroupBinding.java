/*
 * Binds the item_access_group layout, a RelativeLayout root with one TextView. inflate passes the
 * inflated root to bind, which looks up that TextView and throws with its resource name if the
 * layout does not contain it.
 */
package com.fenrinia.module_xcaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.module_xcaccess.R;

public final class ItemAccessGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemAccessGroupName;

  /**
   * Private; it is built only by bind once the TextView is found.
   */
  private ItemAccessGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemAccessGroupName) {
    this.rootView = rootView;
    this.itemAccessGroupName = itemAccessGroupName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccessGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccessGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so root is the layout root; attaching afterwards needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_access_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccessGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_access_group_name;
      TextView itemAccessGroupName = ViewBindings.findChildViewById(rootView, id);
      if (itemAccessGroupName == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, matching getRoot's return type.
      return new ItemAccessGroupBinding((RelativeLayout) rootView, itemAccessGroupName);
    }
    // With a single lookup in the block, id here can only be item_access_group_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
