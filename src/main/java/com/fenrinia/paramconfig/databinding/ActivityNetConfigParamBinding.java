/*
 * Binds the activity_net_config_param layout, rooted at a LinearLayout, to typed references for
 * its 36 required children: one ScrollView, two RelativeLayouts, 22 EditText fields, six
 * LinearLayout containers, three SwitchCompat toggles, one TextView and an included header
 * binding. Both inflate overloads end in bind, which looks the children up in alphabetical id
 * order, matching the field and constructor order, and stops at the first one absent. Fields are
 * final and assigned once by the private constructor, so callers read and write the form through a
 * fully populated instance whose references never change.
 */
package com.fenrinia.paramconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.paramconfig.R;

public final class ActivityNetConfigParamBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * config is the ScrollView; lookups search all descendants of the root, so views nested inside
   * it are still found by their own ids.
   */
  @NonNull
  public final ScrollView config;

  @NonNull
  public final RelativeLayout configSaveRl;

  @NonNull
  public final RelativeLayout configUseRl;

  /**
   * Numbered pairs such as dns1 and dns2, or nasServerip and nasServerip2, are separate views with
   * distinct ids, and each is a required child on its own.
   */
  @NonNull
  public final EditText dns1;

  @NonNull
  public final EditText dns2;

  @NonNull
  public final EditText editIotUrl;

  @NonNull
  public final EditText editOfflineTarget;

  @NonNull
  public final EditText firewarmIp;

  @NonNull
  public final EditText firewarmPort;

  @NonNull
  public final EditText gateway;

  /**
   * Held as the included header's binding rather than a View, so its inner views are reached
   * through that binding's fields.
   */
  @NonNull
  public final ViewHeaderTitleBinding includeTitle;

  @NonNull
  public final EditText ip;

  /**
   * The six ll containers are typed LinearLayout, so the layout must declare that class or a
   * subclass under these ids or bind fails on the cast.
   */
  @NonNull
  public final LinearLayout llCloudParam;

  @NonNull
  public final LinearLayout llDeviceParam;

  @NonNull
  public final LinearLayout llFirewarmInfo;

  @NonNull
  public final LinearLayout llNasParam;

  @NonNull
  public final LinearLayout llOffline;

  @NonNull
  public final LinearLayout llSipParam;

  @NonNull
  public final EditText mask;

  @NonNull
  public final EditText nasId;

  @NonNull
  public final EditText nasPort;

  @NonNull
  public final EditText nasServerip;

  @NonNull
  public final EditText nasServerip2;

  @NonNull
  public final EditText nasServerport;

  @NonNull
  public final EditText nasServerport2;

  @NonNull
  public final EditText sipId;

  @NonNull
  public final EditText sipPassword;

  @NonNull
  public final EditText sipPort;

  @NonNull
  public final EditText sipServerip;

  @NonNull
  public final EditText sipServerip2;

  @NonNull
  public final EditText sipServerport;

  @NonNull
  public final EditText sipServerport2;

  /**
   * All three toggles use the appcompat SwitchCompat class, which the layout must declare under
   * these ids.
   */
  @NonNull
  public final SwitchCompat switchIotDhcp;

  @NonNull
  public final SwitchCompat switchIotTelnet;

  @NonNull
  public final SwitchCompat switchOfflineEnable;

  @NonNull
  public final TextView tvIotMac;

  /**
   * Parameter order must match the argument list in bind exactly; 22 parameters share the EditText
   * type, so swapping two would still compile but bind views to the wrong fields.
   */
  private ActivityNetConfigParamBinding(@NonNull LinearLayout rootView, @NonNull ScrollView config,
      @NonNull RelativeLayout configSaveRl, @NonNull RelativeLayout configUseRl,
      @NonNull EditText dns1, @NonNull EditText dns2, @NonNull EditText editIotUrl,
      @NonNull EditText editOfflineTarget, @NonNull EditText firewarmIp,
      @NonNull EditText firewarmPort, @NonNull EditText gateway,
      @NonNull ViewHeaderTitleBinding includeTitle, @NonNull EditText ip,
      @NonNull LinearLayout llCloudParam, @NonNull LinearLayout llDeviceParam,
      @NonNull LinearLayout llFirewarmInfo, @NonNull LinearLayout llNasParam,
      @NonNull LinearLayout llOffline, @NonNull LinearLayout llSipParam, @NonNull EditText mask,
      @NonNull EditText nasId, @NonNull EditText nasPort, @NonNull EditText nasServerip,
      @NonNull EditText nasServerip2, @NonNull EditText nasServerport,
      @NonNull EditText nasServerport2, @NonNull EditText sipId, @NonNull EditText sipPassword,
      @NonNull EditText sipPort, @NonNull EditText sipServerip, @NonNull EditText sipServerip2,
      @NonNull EditText sipServerport, @NonNull EditText sipServerport2,
      @NonNull SwitchCompat switchIotDhcp, @NonNull SwitchCompat switchIotTelnet,
      @NonNull SwitchCompat switchOfflineEnable, @NonNull TextView tvIotMac) {
    // Stores the references without checks; bind is the only caller and has already rejected any
    // null.
    this.rootView = rootView;
    this.config = config;
    this.configSaveRl = configSaveRl;
    this.configUseRl = configUseRl;
    this.dns1 = dns1;
    this.dns2 = dns2;
    this.editIotUrl = editIotUrl;
    this.editOfflineTarget = editOfflineTarget;
    this.firewarmIp = firewarmIp;
    this.firewarmPort = firewarmPort;
    this.gateway = gateway;
    this.includeTitle = includeTitle;
    this.ip = ip;
    this.llCloudParam = llCloudParam;
    this.llDeviceParam = llDeviceParam;
    this.llFirewarmInfo = llFirewarmInfo;
    this.llNasParam = llNasParam;
    this.llOffline = llOffline;
    this.llSipParam = llSipParam;
    this.mask = mask;
    this.nasId = nasId;
    this.nasPort = nasPort;
    this.nasServerip = nasServerip;
    this.nasServerip2 = nasServerip2;
    this.nasServerport = nasServerport;
    this.nasServerport2 = nasServerport2;
    this.sipId = sipId;
    this.sipPassword = sipPassword;
    this.sipPort = sipPort;
    this.sipServerip = sipServerip;
    this.sipServerip2 = sipServerip2;
    this.sipServerport = sipServerport;
    this.sipServerport2 = sipServerport2;
    this.switchIotDhcp = switchIotDhcp;
    this.switchIotTelnet = switchIotTelnet;
    this.switchOfflineEnable = switchOfflineEnable;
    this.tvIotMac = tvIotMac;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetConfigParamBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and stays detached until the caller
    // adds getRoot() to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetConfigParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards gives both cases one path;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_net_config_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so if a child is missing the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityNetConfigParamBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups run in alphabetical id order, so the exception names the alphabetically first
      // absent id: with both mask and dns1 missing, dns1 is reported and mask is never checked.
      id = R.id.config;
      ScrollView config = ViewBindings.findChildViewById(rootView, id);
      if (config == null) {
        break missingId;
      }

      id = R.id.config_save_rl;
      RelativeLayout configSaveRl = ViewBindings.findChildViewById(rootView, id);
      if (configSaveRl == null) {
        break missingId;
      }

      id = R.id.config_use_rl;
      RelativeLayout configUseRl = ViewBindings.findChildViewById(rootView, id);
      if (configUseRl == null) {
        break missingId;
      }

      id = R.id.dns1;
      // The generic lookup result is cast on assignment; a view of another type under this id
      // throws ClassCastException here instead of the missing-view exception.
      EditText dns1 = ViewBindings.findChildViewById(rootView, id);
      if (dns1 == null) {
        break missingId;
      }

      id = R.id.dns2;
      EditText dns2 = ViewBindings.findChildViewById(rootView, id);
      if (dns2 == null) {
        break missingId;
      }

      id = R.id.edit_iot_url;
      EditText editIotUrl = ViewBindings.findChildViewById(rootView, id);
      if (editIotUrl == null) {
        break missingId;
      }

      id = R.id.edit_offline_target;
      EditText editOfflineTarget = ViewBindings.findChildViewById(rootView, id);
      if (editOfflineTarget == null) {
        break missingId;
      }

      id = R.id.firewarm_ip;
      EditText firewarmIp = ViewBindings.findChildViewById(rootView, id);
      if (firewarmIp == null) {
        break missingId;
      }

      id = R.id.firewarm_port;
      EditText firewarmPort = ViewBindings.findChildViewById(rootView, id);
      if (firewarmPort == null) {
        break missingId;
      }

      id = R.id.gateway;
      EditText gateway = ViewBindings.findChildViewById(rootView, id);
      if (gateway == null) {
        break missingId;
      }

      id = R.id.include_title;
      // This checks only that the include's root exists; views inside it are left to
      // ViewHeaderTitleBinding.bind on the next line.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The header binding is built before the remaining lookups; if a later child is missing, it
      // is discarded along with everything else found so far.
      ViewHeaderTitleBinding binding_includeTitle = ViewHeaderTitleBinding.bind(includeTitle);

      id = R.id.ip;
      EditText ip = ViewBindings.findChildViewById(rootView, id);
      if (ip == null) {
        break missingId;
      }

      // The containers are required too: a layout without one of these sections cannot be bound by
      // this class.
      id = R.id.ll_cloud_param;
      LinearLayout llCloudParam = ViewBindings.findChildViewById(rootView, id);
      if (llCloudParam == null) {
        break missingId;
      }

      id = R.id.ll_device_param;
      LinearLayout llDeviceParam = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceParam == null) {
        break missingId;
      }

      id = R.id.ll_firewarm_info;
      LinearLayout llFirewarmInfo = ViewBindings.findChildViewById(rootView, id);
      if (llFirewarmInfo == null) {
        break missingId;
      }

      id = R.id.ll_nas_param;
      LinearLayout llNasParam = ViewBindings.findChildViewById(rootView, id);
      if (llNasParam == null) {
        break missingId;
      }

      id = R.id.ll_offline;
      LinearLayout llOffline = ViewBindings.findChildViewById(rootView, id);
      if (llOffline == null) {
        break missingId;
      }

      id = R.id.ll_sip_param;
      LinearLayout llSipParam = ViewBindings.findChildViewById(rootView, id);
      if (llSipParam == null) {
        break missingId;
      }

      id = R.id.mask;
      EditText mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.nas_id;
      EditText nasId = ViewBindings.findChildViewById(rootView, id);
      if (nasId == null) {
        break missingId;
      }

      id = R.id.nas_port;
      EditText nasPort = ViewBindings.findChildViewById(rootView, id);
      if (nasPort == null) {
        break missingId;
      }

      id = R.id.nas_serverip;
      EditText nasServerip = ViewBindings.findChildViewById(rootView, id);
      if (nasServerip == null) {
        break missingId;
      }

      // The second server address is required like the first; bind fails if the layout omits it
      // even when the first one is present.
      id = R.id.nas_serverip2;
      EditText nasServerip2 = ViewBindings.findChildViewById(rootView, id);
      if (nasServerip2 == null) {
        break missingId;
      }

      id = R.id.nas_serverport;
      EditText nasServerport = ViewBindings.findChildViewById(rootView, id);
      if (nasServerport == null) {
        break missingId;
      }

      id = R.id.nas_serverport2;
      EditText nasServerport2 = ViewBindings.findChildViewById(rootView, id);
      if (nasServerport2 == null) {
        break missingId;
      }

      id = R.id.sip_id;
      EditText sipId = ViewBindings.findChildViewById(rootView, id);
      if (sipId == null) {
        break missingId;
      }

      id = R.id.sip_password;
      EditText sipPassword = ViewBindings.findChildViewById(rootView, id);
      if (sipPassword == null) {
        break missingId;
      }

      id = R.id.sip_port;
      EditText sipPort = ViewBindings.findChildViewById(rootView, id);
      if (sipPort == null) {
        break missingId;
      }

      id = R.id.sip_serverip;
      EditText sipServerip = ViewBindings.findChildViewById(rootView, id);
      if (sipServerip == null) {
        break missingId;
      }

      id = R.id.sip_serverip2;
      EditText sipServerip2 = ViewBindings.findChildViewById(rootView, id);
      if (sipServerip2 == null) {
        break missingId;
      }

      id = R.id.sip_serverport;
      EditText sipServerport = ViewBindings.findChildViewById(rootView, id);
      if (sipServerport == null) {
        break missingId;
      }

      id = R.id.sip_serverport2;
      EditText sipServerport2 = ViewBindings.findChildViewById(rootView, id);
      if (sipServerport2 == null) {
        break missingId;
      }

      id = R.id.switch_iot_dhcp;
      // Same cast rule for toggles: a platform Switch under this id fails with ClassCastException,
      // not the missing-view exception.
      SwitchCompat switchIotDhcp = ViewBindings.findChildViewById(rootView, id);
      if (switchIotDhcp == null) {
        break missingId;
      }

      id = R.id.switch_iot_telnet;
      SwitchCompat switchIotTelnet = ViewBindings.findChildViewById(rootView, id);
      if (switchIotTelnet == null) {
        break missingId;
      }

      id = R.id.switch_offline_enable;
      SwitchCompat switchOfflineEnable = ViewBindings.findChildViewById(rootView, id);
      if (switchOfflineEnable == null) {
        break missingId;
      }

      id = R.id.tv_iot_mac;
      // Last lookup; passing it means all 36 children were found and none is null.
      TextView tvIotMac = ViewBindings.findChildViewById(rootView, id);
      if (tvIotMac == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout; the arguments follow the constructor's order, with the
      // header passed as its binding, not the raw View.
      return new ActivityNetConfigParamBinding((LinearLayout) rootView, config, configSaveRl,
          configUseRl, dns1, dns2, editIotUrl, editOfflineTarget, firewarmIp, firewarmPort, gateway,
          binding_includeTitle, ip, llCloudParam, llDeviceParam, llFirewarmInfo, llNasParam,
          llOffline, llSipParam, mask, nasId, nasPort, nasServerip, nasServerip2, nasServerport,
          nasServerport2, sipId, sipPassword, sipPort, sipServerip, sipServerip2, sipServerport,
          sipServerport2, switchIotDhcp, switchIotTelnet, switchOfflineEnable, tvIotMac);
    }
    // Only the first missing id is reported, so fixing it may reveal the next one on the following
    // run. Example message: "Missing required view with ID: com.fenrinia.paramconfig:id/config".
    String missingId = rootView.getResources().getResourceName(id);
    // Views found before the failure are simply discarded, so no partial binding reaches the
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
