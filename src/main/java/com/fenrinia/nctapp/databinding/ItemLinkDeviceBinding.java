/*
 * Collects the fifteen child views of the item_link_device layout, under a LinearLayout root, into
 * final typed fields: a button, four images, four LinearLayouts and six text views. inflate
 * creates the tree from the layout resource and passes it to bind. bind looks up each ID in a
 * fixed order and constructs the holder only when every lookup succeeds. On the first miss it
 * stops and throws a NullPointerException naming that ID, so later views are never checked.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.nctapp.R;

/**
 * A view binding class for the layout file ({@code item_link_device.xml}).
 */
public final class ItemLinkDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as Button, so the view carrying btn_update must be a Button or a subclass of it, or the
   * lookup's cast fails.
   */
  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final ImageView ivIpHint;

  @NonNull
  public final ImageView ivLaunch;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivVersionHint;

  /**
   * Each of the four LinearLayout IDs must resolve on its own, in addition to the text-view IDs
   * checked later in bind.
   */
  @NonNull
  public final LinearLayout llIp;

  @NonNull
  public final LinearLayout llMac;

  @NonNull
  public final LinearLayout llServerIp;

  @NonNull
  public final LinearLayout llVersion;

  @NonNull
  public final TextView tvDevicesType;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvServerIp;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private so every instance passes through bind, which has already confirmed all sixteen
   * references non-null.
   */
  private ItemLinkDeviceBinding(@NonNull LinearLayout rootView, @NonNull Button btnUpdate,
      @NonNull ImageView ivIpHint, @NonNull ImageView ivLaunch, @NonNull ImageView ivSelect,
      @NonNull ImageView ivVersionHint, @NonNull LinearLayout llIp, @NonNull LinearLayout llMac,
      @NonNull LinearLayout llServerIp, @NonNull LinearLayout llVersion,
      @NonNull TextView tvDevicesType, @NonNull TextView tvId, @NonNull TextView tvIp,
      @NonNull TextView tvMac, @NonNull TextView tvServerIp, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.ivIpHint = ivIpHint;
    this.ivLaunch = ivLaunch;
    this.ivSelect = ivSelect;
    this.ivVersionHint = ivVersionHint;
    this.llIp = llIp;
    this.llMac = llMac;
    this.llServerIp = llServerIp;
    this.llVersion = llVersion;
    this.tvDevicesType = tvDevicesType;
    this.tvId = tvId;
    this.tvIp = tvIp;
    this.tvMac = tvMac;
    this.tvServerIp = tvServerIp;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ItemLinkDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLinkDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so adding to the parent is controlled only by attachToParent
    // below.
    View root = inflater.inflate(R.layout.item_link_device, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLinkDeviceBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; when a lookup breaks out, this is the ID reported.
    int id;
    missingId: {
      // Lookups run in a fixed order, first the button, then the images, the LinearLayouts and the
      // text views; the first null ends the search.
      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.iv_ip_hint;
      ImageView ivIpHint = ViewBindings.findChildViewById(rootView, id);
      if (ivIpHint == null) {
        break missingId;
      }

      id = R.id.iv_launch;
      ImageView ivLaunch = ViewBindings.findChildViewById(rootView, id);
      if (ivLaunch == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_version_hint;
      ImageView ivVersionHint = ViewBindings.findChildViewById(rootView, id);
      if (ivVersionHint == null) {
        break missingId;
      }

      id = R.id.ll_ip;
      LinearLayout llIp = ViewBindings.findChildViewById(rootView, id);
      if (llIp == null) {
        break missingId;
      }

      id = R.id.ll_mac;
      LinearLayout llMac = ViewBindings.findChildViewById(rootView, id);
      if (llMac == null) {
        break missingId;
      }

      id = R.id.ll_server_ip;
      LinearLayout llServerIp = ViewBindings.findChildViewById(rootView, id);
      if (llServerIp == null) {
        break missingId;
      }

      id = R.id.ll_version;
      LinearLayout llVersion = ViewBindings.findChildViewById(rootView, id);
      if (llVersion == null) {
        break missingId;
      }

      id = R.id.tv_devices_type;
      TextView tvDevicesType = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicesType == null) {
        break missingId;
      }

      // Example: if tv_id and tv_ip are both absent, the ten preceding lookups succeed, the break
      // happens here with id equal to R.id.tv_id, and tv_ip is never examined.
      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_mac;
      TextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tv_server_ip;
      TextView tvServerIp = ViewBindings.findChildViewById(rootView, id);
      if (tvServerIp == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all fifteen lookups, so a missing child is reported
      // ahead of a wrong root type.
      return new ItemLinkDeviceBinding((LinearLayout) rootView, btnUpdate, ivIpHint, ivLaunch,
          ivSelect, ivVersionHint, llIp, llMac, llServerIp, llVersion, tvDevicesType, tvId, tvIp,
          tvMac, tvServerIp, tvVersion);
    }
    // Converts the numeric id back to its resource name through rootView's Resources, giving a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
