/*
 * Gives typed access to the item_access_account_switch layout, a LinearLayout root with two
 * ImageViews and two TextViews. inflate creates the view tree and passes its root to bind. bind
 * resolves the four children in declaration order and throws with the missing id's name if any is
 * absent. Holding the instance avoids repeating these lookups each time the views are used.
 */
package com.fenrinia.module_xcaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.module_xcaccess.R;

public final class ItemAccessAccountSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemAccessSwitchCheck;

  @NonNull
  public final ImageView itemAccessSwitchHead;

  @NonNull
  public final TextView itemAccessSwitchName;

  @NonNull
  public final TextView itemAccessSwitchRole;

  /**
   * Private; bind is the only way to build one, and it passes only non-null views.
   */
  private ItemAccessAccountSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemAccessSwitchCheck, @NonNull ImageView itemAccessSwitchHead,
      @NonNull TextView itemAccessSwitchName, @NonNull TextView itemAccessSwitchRole) {
    this.rootView = rootView;
    this.itemAccessSwitchCheck = itemAccessSwitchCheck;
    this.itemAccessSwitchHead = itemAccessSwitchHead;
    this.itemAccessSwitchName = itemAccessSwitchName;
    this.itemAccessSwitchRole = itemAccessSwitchRole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccessAccountSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params for the
    // root; the three-argument form accepts one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccessAccountSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so parent must be non-null whenever it is true.
    View root = inflater.inflate(R.layout.item_access_account_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccessAccountSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups run in a row. The first one that returns null breaks out of this block with id
    // still set to its id.
    missingId: {
      id = R.id.item_access_switch_check;
      ImageView itemAccessSwitchCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemAccessSwitchCheck == null) {
        break missingId;
      }

      id = R.id.item_access_switch_head;
      ImageView itemAccessSwitchHead = ViewBindings.findChildViewById(rootView, id);
      if (itemAccessSwitchHead == null) {
        break missingId;
      }

      id = R.id.item_access_switch_name;
      TextView itemAccessSwitchName = ViewBindings.findChildViewById(rootView, id);
      if (itemAccessSwitchName == null) {
        break missingId;
      }

      id = R.id.item_access_switch_role;
      TextView itemAccessSwitchRole = ViewBindings.findChildViewById(rootView, id);
      if (itemAccessSwitchRole == null) {
        break missingId;
      }

      return new ItemAccessAccountSwitchBinding((LinearLayout) rootView, itemAccessSwitchCheck,
          itemAccessSwitchHead, itemAccessSwitchName, itemAccessSwitchRole);
    }
    // Converts the failed id to its resource name, so the NullPointerException says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
