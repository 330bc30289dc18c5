/*
 * Builds a typed holder for the views of the a_wifiap layout, either by inflating it or by
 * wrapping an existing view tree. Both inflate overloads end in bind, which looks up twenty-seven
 * child views by resource ID in a fixed order and stops at the first one it cannot find. One of
 * those lookups is an included header. It is not stored as a View but wrapped at once in its own
 * ViewHeaderTitleBinding, so callers reach the header's views through that nested binding. All
 * references are final and are set once in the private constructor, so an instance is only
 * obtained through bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.nctapp.R;

public final class AWifiapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGps;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnWifi;

  @NonNull
  public final ConstraintLayout clAuthority;

  @NonNull
  public final ConstraintLayout clCodeInfo;

  @NonNull
  public final ConstraintLayout clDevicesLink;

  /**
   * Holds a nested binding, not a view; it is built from the view that carries the include_title
   * ID.
   */
  @NonNull
  public final ViewHeaderTitleBinding includeTitle;

  @NonNull
  public final ImageView ivAuthorityState;

  @NonNull
  public final ImageView ivGpsState;

  @NonNull
  public final ImageView ivWifiState;

  @NonNull
  public final LinearLayout llFunctions;

  @NonNull
  public final TextView tvAuthority;

  @NonNull
  public final TextView tvAuthorityHint;

  @NonNull
  public final TextView tvAuthoritySetting;

  @NonNull
  public final TextView tvConnectState;

  @NonNull
  public final TextView tvGps;

  @NonNull
  public final TextView tvGpsState;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvLinkHint;

  @NonNull
  public final TextView tvNetworkHint;

  @NonNull
  public final TextView tvTitleIp;

  @NonNull
  public final TextView tvTitleWifiName;

  @NonNull
  public final TextView tvTitleWifiPwd;

  @NonNull
  public final TextView tvWifi;

  @NonNull
  public final TextView tvWifiName;

  @NonNull
  public final TextView tvWifiPwd;

  @NonNull
  public final TextView tvWifiState;

  /**
   * Argument order must match the field order used by the single call in bind; many parameters
   * share a type, so a swapped pair would still compile.
   */
  private AWifiapBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGps,
      @NonNull Button btnSearch, @NonNull Button btnWifi, @NonNull ConstraintLayout clAuthority,
      @NonNull ConstraintLayout clCodeInfo, @NonNull ConstraintLayout clDevicesLink,
      @NonNull ViewHeaderTitleBinding includeTitle, @NonNull ImageView ivAuthorityState,
      @NonNull ImageView ivGpsState, @NonNull ImageView ivWifiState,
      @NonNull LinearLayout llFunctions, @NonNull TextView tvAuthority,
      @NonNull TextView tvAuthorityHint, @NonNull TextView tvAuthoritySetting,
      @NonNull TextView tvConnectState, @NonNull TextView tvGps, @NonNull TextView tvGpsState,
      @NonNull TextView tvIp, @NonNull TextView tvLinkHint, @NonNull TextView tvNetworkHint,
      @NonNull TextView tvTitleIp, @NonNull TextView tvTitleWifiName,
      @NonNull TextView tvTitleWifiPwd, @NonNull TextView tvWifi, @NonNull TextView tvWifiName,
      @NonNull TextView tvWifiPwd, @NonNull TextView tvWifiState) {
    this.rootView = rootView;
    this.btnGps = btnGps;
    this.btnSearch = btnSearch;
    this.btnWifi = btnWifi;
    this.clAuthority = clAuthority;
    this.clCodeInfo = clCodeInfo;
    this.clDevicesLink = clDevicesLink;
    this.includeTitle = includeTitle;
    this.ivAuthorityState = ivAuthorityState;
    this.ivGpsState = ivGpsState;
    this.ivWifiState = ivWifiState;
    this.llFunctions = llFunctions;
    this.tvAuthority = tvAuthority;
    this.tvAuthorityHint = tvAuthorityHint;
    this.tvAuthoritySetting = tvAuthoritySetting;
    this.tvConnectState = tvConnectState;
    this.tvGps = tvGps;
    this.tvGpsState = tvGpsState;
    this.tvIp = tvIp;
    this.tvLinkHint = tvLinkHint;
    this.tvNetworkHint = tvNetworkHint;
    this.tvTitleIp = tvTitleIp;
    this.tvTitleWifiName = tvTitleWifiName;
    this.tvTitleWifiPwd = tvTitleWifiPwd;
    this.tvWifi = tvWifi;
    this.tvWifiName = tvWifiName;
    this.tvWifiPwd = tvWifiPwd;
    this.tvWifiState = tvWifiState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AWifiapBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AWifiapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root rather than parent, which
    // is what bind expects; parent is still used for layout params.
    View root = inflater.inflate(R.layout.a_wifiap, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent makes this call
      // throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AWifiapBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are missing, only the first in this
      // sequence is named in the exception.
      id = R.id.btn_gps;
      // The return type of findChildViewById is inferred from this variable, so a view with this
      // ID but a different incompatible class throws ClassCastException instead of being reported
      // as missing.
      Button btnGps = ViewBindings.findChildViewById(rootView, id);
      if (btnGps == null) {
        break missingId;
      }

      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_wifi;
      Button btnWifi = ViewBindings.findChildViewById(rootView, id);
      if (btnWifi == null) {
        break missingId;
      }

      id = R.id.cl_authority;
      ConstraintLayout clAuthority = ViewBindings.findChildViewById(rootView, id);
      if (clAuthority == null) {
        break missingId;
      }

      id = R.id.cl_code_info;
      ConstraintLayout clCodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (clCodeInfo == null) {
        break missingId;
      }

      id = R.id.cl_devices_link;
      ConstraintLayout clDevicesLink = ViewBindings.findChildViewById(rootView, id);
      if (clDevicesLink == null) {
        break missingId;
      }

      id = R.id.include_title;
      // Looked up as a plain View, because the header's concrete type is left to its own binding.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Runs as soon as the header view is found, so anything this nested bind throws surfaces
      // before the lookups below are attempted.
      ViewHeaderTitleBinding binding_includeTitle = ViewHeaderTitleBinding.bind(includeTitle);

      id = R.id.iv_authority_state;
      ImageView ivAuthorityState = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorityState == null) {
        break missingId;
      }

      id = R.id.iv_gps_state;
      ImageView ivGpsState = ViewBindings.findChildViewById(rootView, id);
      if (ivGpsState == null) {
        break missingId;
      }

      id = R.id.iv_wifi_state;
      ImageView ivWifiState = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiState == null) {
        break missingId;
      }

      id = R.id.ll_functions;
      LinearLayout llFunctions = ViewBindings.findChildViewById(rootView, id);
      if (llFunctions == null) {
        break missingId;
      }

      id = R.id.tv_authority;
      TextView tvAuthority = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthority == null) {
        break missingId;
      }

      id = R.id.tv_authority_hint;
      TextView tvAuthorityHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorityHint == null) {
        break missingId;
      }

      id = R.id.tv_authority_setting;
      TextView tvAuthoritySetting = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthoritySetting == null) {
        break missingId;
      }

      id = R.id.tv_connect_state;
      TextView tvConnectState = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectState == null) {
        break missingId;
      }

      id = R.id.tv_gps;
      TextView tvGps = ViewBindings.findChildViewById(rootView, id);
      if (tvGps == null) {
        break missingId;
      }

      id = R.id.tv_gps_state;
      TextView tvGpsState = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsState == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_link_hint;
      TextView tvLinkHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkHint == null) {
        break missingId;
      }

      id = R.id.tv_network_hint;
      TextView tvNetworkHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkHint == null) {
        break missingId;
      }

      id = R.id.tv_title_ip;
      TextView tvTitleIp = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleIp == null) {
        break missingId;
      }

      id = R.id.tv_title_wifi_name;
      TextView tvTitleWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWifiName == null) {
        break missingId;
      }

      id = R.id.tv_title_wifi_pwd;
      TextView tvTitleWifiPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWifiPwd == null) {
        break missingId;
      }

      id = R.id.tv_wifi;
      TextView tvWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      id = R.id.tv_wifi_pwd;
      TextView tvWifiPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiPwd == null) {
        break missingId;
      }

      id = R.id.tv_wifi_state;
      TextView tvWifiState = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiState == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here, after
      // all twenty-seven lookups have succeeded.
      return new AWifiapBinding((ConstraintLayout) rootView, btnGps, btnSearch, btnWifi,
          clAuthority, clCodeInfo, clDevicesLink, binding_includeTitle, ivAuthorityState, ivGpsState,
          ivWifiState, llFunctions, tvAuthority, tvAuthorityHint, tvAuthoritySetting, tvConnectState,
          tvGps, tvGpsState, tvIp, tvLinkHint, tvNetworkHint, tvTitleIp, tvTitleWifiName,
          tvTitleWifiPwd, tvWifi, tvWifiName, tvWifiPwd, tvWifiState);
    }
    // Example: if every lookup up to cl_devices_link succeeds but include_title is absent, id is
    // R.id.include_title, the nested binding is never built, and the message ends with a name of
    // the form package:id/include_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
