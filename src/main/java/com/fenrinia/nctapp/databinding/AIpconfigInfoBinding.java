/*
 * Holds typed references to the views of the a_ipconfig_info layout, so callers skip repeated id
 * lookups. Either inflate builds the layout and hands its root to bind, or bind is called on a
 * root that already exists. bind finds every required child, wraps the included header in its own
 * binding, and passes everything to the private constructor. Every field is final and non-null, so
 * an instance is complete as soon as it exists. A missing child makes bind throw, naming the first
 * absent id in the order bind checks them.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.lib_view.view.ContentItemView;
import com.fenrinia.nctapp.R;

public final class AIpconfigInfoBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; typed as LinearLayout because bind casts the
   * view it was given to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpdate;

  /**
   * A nested binding rather than a View: bind finds the include_title view and converts it, so
   * callers reach the header's own children through this field.
   */
  @NonNull
  public final ViewHeaderTitleBinding includeTitle;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final TextView tvSelectNum;

  /**
   * This field and the sixteen ContentItemView fields after it each come from exactly one id
   * lookup in bind, so 17 rows in all.
   */
  @NonNull
  public final ContentItemView viewArea;

  @NonNull
  public final ContentItemView viewDeviceId;

  @NonNull
  public final ContentItemView viewDeviceIp;

  @NonNull
  public final ContentItemView viewDevicesPort;

  @NonNull
  public final ContentItemView viewDevicesType;

  @NonNull
  public final ContentItemView viewEndId;

  @NonNull
  public final ContentItemView viewEndIp;

  @NonNull
  public final ContentItemView viewIsDhcp;

  @NonNull
  public final ContentItemView viewMac;

  @NonNull
  public final ContentItemView viewMask;

  @NonNull
  public final ContentItemView viewName;

  @NonNull
  public final ContentItemView viewNasPort;

  @NonNull
  public final ContentItemView viewPType;

  @NonNull
  public final ContentItemView viewRouter;

  @NonNull
  public final ContentItemView viewServerIp;

  @NonNull
  public final ContentItemView viewSipPort;

  @NonNull
  public final ContentItemView viewSystemVersion;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the constructor only stores the references.
   */
  private AIpconfigInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnUpdate,
      @NonNull ViewHeaderTitleBinding includeTitle, @NonNull LinearLayout llCheck,
      @NonNull TextView tvSelectNum, @NonNull ContentItemView viewArea,
      @NonNull ContentItemView viewDeviceId, @NonNull ContentItemView viewDeviceIp,
      @NonNull ContentItemView viewDevicesPort, @NonNull ContentItemView viewDevicesType,
      @NonNull ContentItemView viewEndId, @NonNull ContentItemView viewEndIp,
      @NonNull ContentItemView viewIsDhcp, @NonNull ContentItemView viewMac,
      @NonNull ContentItemView viewMask, @NonNull ContentItemView viewName,
      @NonNull ContentItemView viewNasPort, @NonNull ContentItemView viewPType,
      @NonNull ContentItemView viewRouter, @NonNull ContentItemView viewServerIp,
      @NonNull ContentItemView viewSipPort, @NonNull ContentItemView viewSystemVersion) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.includeTitle = includeTitle;
    this.llCheck = llCheck;
    this.tvSelectNum = tvSelectNum;
    this.viewArea = viewArea;
    this.viewDeviceId = viewDeviceId;
    this.viewDeviceIp = viewDeviceIp;
    this.viewDevicesPort = viewDevicesPort;
    this.viewDevicesType = viewDevicesType;
    this.viewEndId = viewEndId;
    this.viewEndIp = viewEndIp;
    this.viewIsDhcp = viewIsDhcp;
    this.viewMac = viewMac;
    this.viewMask = viewMask;
    this.viewName = viewName;
    this.viewNasPort = viewNasPort;
    this.viewPType = viewPType;
    this.viewRouter = viewRouter;
    this.viewServerIp = viewServerIp;
    this.viewSipPort = viewSipPort;
    this.viewSystemVersion = viewSystemVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere until the caller adds it.
   */
  @NonNull
  public static AIpconfigInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AIpconfigInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true LayoutInflater returns the parent
    // instead of the inflated root, and bind needs the root itself; a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.a_ipconfig_info, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the 21 required children in a fixed order and fails on the first one that is absent;
   * no view is optional.
   */
  @NonNull
  public static AIpconfigInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.btn_update;
      // The generic lookup takes its type from the assignment, so a view with this id but another
      // class fails with ClassCastException rather than yielding null.
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The header binding is built only after its view is known to exist, so this step never
      // receives null.
      ViewHeaderTitleBinding binding_includeTitle = ViewHeaderTitleBinding.bind(includeTitle);

      id = R.id.ll_check;
      LinearLayout llCheck = ViewBindings.findChildViewById(rootView, id);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.tv_select_num;
      TextView tvSelectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectNum == null) {
        break missingId;
      }

      id = R.id.view_area;
      ContentItemView viewArea = ViewBindings.findChildViewById(rootView, id);
      if (viewArea == null) {
        break missingId;
      }

      id = R.id.view_device_id;
      ContentItemView viewDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceId == null) {
        break missingId;
      }

      id = R.id.view_device_ip;
      ContentItemView viewDeviceIp = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceIp == null) {
        break missingId;
      }

      id = R.id.view_devices_port;
      ContentItemView viewDevicesPort = ViewBindings.findChildViewById(rootView, id);
      if (viewDevicesPort == null) {
        break missingId;
      }

      id = R.id.view_devices_type;
      ContentItemView viewDevicesType = ViewBindings.findChildViewById(rootView, id);
      if (viewDevicesType == null) {
        break missingId;
      }

      id = R.id.view_end_id;
      ContentItemView viewEndId = ViewBindings.findChildViewById(rootView, id);
      if (viewEndId == null) {
        break missingId;
      }

      id = R.id.view_end_ip;
      ContentItemView viewEndIp = ViewBindings.findChildViewById(rootView, id);
      if (viewEndIp == null) {
        break missingId;
      }

      id = R.id.view_isDhcp;
      ContentItemView viewIsDhcp = ViewBindings.findChildViewById(rootView, id);
      if (viewIsDhcp == null) {
        break missingId;
      }

      id = R.id.view_mac;
      ContentItemView viewMac = ViewBindings.findChildViewById(rootView, id);
      if (viewMac == null) {
        break missingId;
      }

      id = R.id.view_mask;
      ContentItemView viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      id = R.id.view_name;
      ContentItemView viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      id = R.id.view_nas_port;
      ContentItemView viewNasPort = ViewBindings.findChildViewById(rootView, id);
      if (viewNasPort == null) {
        break missingId;
      }

      id = R.id.view_p_type;
      ContentItemView viewPType = ViewBindings.findChildViewById(rootView, id);
      if (viewPType == null) {
        break missingId;
      }

      id = R.id.view_router;
      ContentItemView viewRouter = ViewBindings.findChildViewById(rootView, id);
      if (viewRouter == null) {
        break missingId;
      }

      id = R.id.view_server_ip;
      ContentItemView viewServerIp = ViewBindings.findChildViewById(rootView, id);
      if (viewServerIp == null) {
        break missingId;
      }

      id = R.id.view_sip_port;
      ContentItemView viewSipPort = ViewBindings.findChildViewById(rootView, id);
      if (viewSipPort == null) {
        break missingId;
      }

      id = R.id.view_system_version;
      ContentItemView viewSystemVersion = ViewBindings.findChildViewById(rootView, id);
      if (viewSystemVersion == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast still throws ClassCastException if the
      // root is not a LinearLayout.
      return new AIpconfigInfoBinding((LinearLayout) rootView, btnUpdate, binding_includeTitle,
          llCheck, tvSelectNum, viewArea, viewDeviceId, viewDeviceIp, viewDevicesPort,
          viewDevicesType, viewEndId, viewEndIp, viewIsDhcp, viewMac, viewMask, viewName,
          viewNasPort, viewPType, viewRouter, viewServerIp, viewSipPort, viewSystemVersion);
    }
    // Reached only through a break, so id holds the first missing id. Example: if view_mac and
    // view_mask are both absent, the checks stop at view_mac, and getResourceName yields a
    // package:type/entry string ending in id/view_mac.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
