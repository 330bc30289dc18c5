/*
 * Binds the item_ipconfig_list_type layout, whose root is a LinearLayout, to typed fields for a
 * check box image and four text views. inflate builds the tree and forwards it to bind. bind
 * resolves the five children in order and either constructs the holder or throws for the first
 * missing one. getRoot returns that LinearLayout itself.
 */
package com.fenrinia.nctapp.databinding;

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

import com.fenrinia.nctapp.R;

/**
 * A view binding class for the layout file ({@code item_ipconfig_list_type.xml}).
 */
public final class ItemIpconfigListTypeBinding implements ViewBinding {
  /**
   * Unlike the item_ipconfig binding, the root here is a LinearLayout, and getRoot's return type
   * follows it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheckBox;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvDeviceIp;

  @NonNull
  public final TextView tvDevicesType;

  @NonNull
  public final TextView tvMac;

  private ItemIpconfigListTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheckBox,
      @NonNull TextView tvDeviceId, @NonNull TextView tvDeviceIp, @NonNull TextView tvDevicesType,
      @NonNull TextView tvMac) {
    this.rootView = rootView;
    this.ivCheckBox = ivCheckBox;
    this.tvDeviceId = tvDeviceId;
    this.tvDeviceIp = tvDeviceIp;
    this.tvDevicesType = tvDevicesType;
    this.tvMac = tvMac;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIpconfigListTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIpconfigListTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; the view is never attached during
    // inflation itself.
    View root = inflater.inflate(R.layout.item_ipconfig_list_type, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIpconfigListTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this block via break, carrying the last assigned id to the error
    // path below.
    missingId: {
      id = R.id.iv_checkBox;
      // Searches beneath rootView for the ID; the generic result is cast to ImageView on
      // assignment, so a different view class with this ID throws ClassCastException.
      ImageView ivCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckBox == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_device_ip;
      TextView tvDeviceIp = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceIp == null) {
        break missingId;
      }

      id = R.id.tv_devices_type;
      TextView tvDevicesType = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicesType == null) {
        break missingId;
      }

      id = R.id.tv_mac;
      TextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      // The LinearLayout cast is attempted only after all five children exist.
      return new ItemIpconfigListTypeBinding((LinearLayout) rootView, ivCheckBox, tvDeviceId,
          tvDeviceIp, tvDevicesType, tvMac);
    }
    // For example, a layout missing only tv_mac reaches this line with id equal to R.id.tv_mac,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
