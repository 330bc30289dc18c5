/*
 * Binds the three text views of the item_msg_system_info layout to typed final fields. The inflate
 * overloads create the tree and pass its root to bind, which resolves each child by id. It builds
 * the instance through the private constructor only when all three are found; otherwise it throws,
 * so no partly filled binding is returned.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.nctapp.R;

public final class ItemMsgSystemInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the received view to LinearLayout after the lookups, so a root
   * of another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemMsgSystemContentTv;

  @NonNull
  public final TextView itemMsgSystemTime;

  @NonNull
  public final TextView itemMsgSystemTitleTv;

  private ItemMsgSystemInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemMsgSystemContentTv, @NonNull TextView itemMsgSystemTime,
      @NonNull TextView itemMsgSystemTitleTv) {
    this.rootView = rootView;
    this.itemMsgSystemContentTv = itemMsgSystemContentTv;
    this.itemMsgSystemTime = itemMsgSystemTime;
    this.itemMsgSystemTitleTv = itemMsgSystemTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgSystemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgSystemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only while attachToParent is false; with true, addView is called on
    // it and throws NullPointerException.
    View root = inflater.inflate(R.layout.item_msg_system_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgSystemInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_msg_system_content_tv;
      TextView itemMsgSystemContentTv = ViewBindings.findChildViewById(rootView, id);
      if (itemMsgSystemContentTv == null) {
        break missingId;
      }

      id = R.id.item_msg_system_time;
      TextView itemMsgSystemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemMsgSystemTime == null) {
        break missingId;
      }

      id = R.id.item_msg_system_title_tv;
      TextView itemMsgSystemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemMsgSystemTitleTv == null) {
        break missingId;
      }

      return new ItemMsgSystemInfoBinding((LinearLayout) rootView, itemMsgSystemContentTv,
          itemMsgSystemTime, itemMsgSystemTitleTv);
    }
    // Turns the id of the first missing view, in lookup order, into its package:type/entry name,
    // e.g. com.fenrinia.nctapp:id/item_msg_system_content_tv if the content view is gone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
