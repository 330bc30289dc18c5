/*
 * Gives direct field access to the twelve child views of the item_ipconfig layout plus its
 * ConstraintLayout root. Callers either inflate the layout, which forwards the new tree to bind,
 * or call bind on a tree they already hold. bind walks the IDs in a fixed order from iv_checkBox
 * to tv_system_version, keeping the current ID in a local so the first absent view can be named in
 * the exception. The instance cannot change after construction, and getRoot returns the same root
 * that bind received.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.nctapp.R;

/**
 * A view binding class for the layout file ({@code item_ipconfig.xml}).
 */
public final class ItemIpconfigBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which satisfies ViewBinding while returning the
   * concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheckBox;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvDeviceIp;

  @NonNull
  public final TextView tvDevicesType;

  @NonNull
  public final TextView tvGateway;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvMask;

  @NonNull
  public final TextView tvServerIp;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvSystemVersion;

  /**
   * Private so instances come only from bind, which has already confirmed every argument was found
   * and is non-null.
   */
  private ItemIpconfigBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCheckBox,
      @NonNull LinearLayout llAction, @NonNull LinearLayout llContent, @NonNull TextView tvDeviceId,
      @NonNull TextView tvDeviceIp, @NonNull TextView tvDevicesType, @NonNull TextView tvGateway,
      @NonNull TextView tvMac, @NonNull TextView tvMask, @NonNull TextView tvServerIp,
      @NonNull TextView tvSetting, @NonNull TextView tvSystemVersion) {
    this.rootView = rootView;
    this.ivCheckBox = ivCheckBox;
    this.llAction = llAction;
    this.llContent = llContent;
    this.tvDeviceId = tvDeviceId;
    this.tvDeviceIp = tvDeviceIp;
    this.tvDevicesType = tvDevicesType;
    this.tvGateway = tvGateway;
    this.tvMac = tvMac;
    this.tvMask = tvMask;
    this.tvServerIp = tvServerIp;
    this.tvSetting = tvSetting;
    this.tvSystemVersion = tvSystemVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIpconfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created with no parent and no layout
    // params taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIpconfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent is consulted only for layout params, and
    // attachToParent decides separately whether the view is added.
    View root = inflater.inflate(R.layout.item_ipconfig, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIpconfigBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that, on a break, it identifies exactly the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.iv_checkBox;
      ImageView ivCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckBox == null) {
        break missingId;
      }

      id = R.id.ll_action;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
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

      // Example: a layout lacking tv_gateway passes the six earlier lookups, breaks here with id
      // equal to R.id.tv_gateway, and never checks tv_mac through tv_system_version.
      id = R.id.tv_gateway;
      TextView tvGateway = ViewBindings.findChildViewById(rootView, id);
      if (tvGateway == null) {
        break missingId;
      }

      id = R.id.tv_mac;
      TextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tv_mask;
      TextView tvMask = ViewBindings.findChildViewById(rootView, id);
      if (tvMask == null) {
        break missingId;
      }

      id = R.id.tv_server_ip;
      TextView tvServerIp = ViewBindings.findChildViewById(rootView, id);
      if (tvServerIp == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_system_version;
      TextView tvSystemVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemVersion == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the root cast throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new ItemIpconfigBinding((ConstraintLayout) rootView, ivCheckBox, llAction, llContent,
          tvDeviceId, tvDeviceIp, tvDevicesType, tvGateway, tvMac, tvMask, tvServerIp, tvSetting,
          tvSystemVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the name from getResourceName, which has the
    // form package:type/entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
