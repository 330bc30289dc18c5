/*
 * Gives typed access to the eight child views of the item_bluetooth_devices_list layout, whose
 * root is a RelativeLayout. inflate creates the tree and calls bind. bind checks each id in turn
 * and either builds the binding or throws with the first id it could not find. The fields are
 * final, so one binding describes one inflated tree for its whole life.
 */
package com.fenrinia.paramconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.view.CircularProgressView;
import com.fenrinia.paramconfig.R;

public final class ItemBluetoothDevicesListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemBluetoothConnect;

  /**
   * Typed as a ConstraintLayout, which is a view group, so ImageView methods are not available on
   * this field.
   */
  @NonNull
  public final ConstraintLayout itemBluetoothConnectImg;

  @NonNull
  public final TextView itemBluetoothMac;

  @NonNull
  public final ImageView itemBluetoothMark;

  @NonNull
  public final TextView itemBluetoothName;

  /**
   * bind assigns the lookup result to this lib_view type, so a view with this id of another class
   * would throw ClassCastException at that assignment rather than yield null.
   */
  @NonNull
  public final CircularProgressView itemBluetoothProgressBar;

  @NonNull
  public final TextView itemBluetoothProgressTv;

  @NonNull
  public final ImageView itemBluetoothSignal;

  private ItemBluetoothDevicesListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemBluetoothConnect,
      @NonNull ConstraintLayout itemBluetoothConnectImg, @NonNull TextView itemBluetoothMac,
      @NonNull ImageView itemBluetoothMark, @NonNull TextView itemBluetoothName,
      @NonNull CircularProgressView itemBluetoothProgressBar,
      @NonNull TextView itemBluetoothProgressTv, @NonNull ImageView itemBluetoothSignal) {
    this.rootView = rootView;
    this.itemBluetoothConnect = itemBluetoothConnect;
    this.itemBluetoothConnectImg = itemBluetoothConnectImg;
    this.itemBluetoothMac = itemBluetoothMac;
    this.itemBluetoothMark = itemBluetoothMark;
    this.itemBluetoothName = itemBluetoothName;
    this.itemBluetoothProgressBar = itemBluetoothProgressBar;
    this.itemBluetoothProgressTv = itemBluetoothProgressTv;
    this.itemBluetoothSignal = itemBluetoothSignal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBluetoothDevicesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBluetoothDevicesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater; attaching happens by addView when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bluetooth_devices_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBluetoothDevicesListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Order matters only for the error message. The first null lookup breaks out with id still
      // set, so a layout missing both item_bluetooth_mac and item_bluetooth_signal reports only
      // item_bluetooth_mac.
      id = R.id.item_bluetooth_connect;
      TextView itemBluetoothConnect = ViewBindings.findChildViewById(rootView, id);
      if (itemBluetoothConnect == null) {
        break missingId;
      }

      id = R.id.item_bluetooth_connect_img;
      ConstraintLayout itemBluetoothConnectImg = ViewBindings.findChildViewById(rootView, id);
      if (itemBluetoothConnectImg == null) {
        break missingId;
      }

      id = R.id.item_bluetooth_mac;
      TextView itemBluetoothMac = ViewBindings.findChildViewById(rootView, id);
      if (itemBluetoothMac == null) {
        break missingId;
      }

      id = R.id.item_bluetooth_mark;
      ImageView itemBluetoothMark = ViewBindings.findChildViewById(rootView, id);
      if (itemBluetoothMark == null) {
        break missingId;
      }

      id = R.id.item_bluetooth_name;
      TextView itemBluetoothName = ViewBindings.findChildViewById(rootView, id);
      if (itemBluetoothName == null) {
        break missingId;
      }

      id = R.id.item_bluetooth_progressBar;
      CircularProgressView itemBluetoothProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (itemBluetoothProgressBar == null) {
        break missingId;
      }

      id = R.id.item_bluetooth_progress_tv;
      TextView itemBluetoothProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (itemBluetoothProgressTv == null) {
        break missingId;
      }

      id = R.id.item_bluetooth_signal;
      ImageView itemBluetoothSignal = ViewBindings.findChildViewById(rootView, id);
      if (itemBluetoothSignal == null) {
        break missingId;
      }

      // The root must be a RelativeLayout to match getRoot's return type; any other root class
      // throws ClassCastException here.
      return new ItemBluetoothDevicesListBinding((RelativeLayout) rootView, itemBluetoothConnect,
          itemBluetoothConnectImg, itemBluetoothMac, itemBluetoothMark, itemBluetoothName,
          itemBluetoothProgressBar, itemBluetoothProgressTv, itemBluetoothSignal);
    }
    // Runs only after a failed lookup. The numeric id is turned into its resource name so the
    // NullPointerException message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
