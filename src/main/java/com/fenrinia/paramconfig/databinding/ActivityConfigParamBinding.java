/*
 * Gives typed access to every view of one parameter screen: layout rows, switch images, buttons, a
 * nested header binding, and EditText fields named ip, mask, gateway, dns, firewarm, nas and sip.
 * inflate builds the layout from its resource and hands the root to bind. bind looks up each id
 * below the root in a fixed order and passes the found views to the private constructor, which
 * stores them in final fields. A partial binding is never returned: the first missing id aborts
 * the whole bind with an exception naming it.
 */
package com.fenrinia.paramconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.paramconfig.R;

/**
 * Instances are immutable holders; nothing here registers listeners or changes view state, so all
 * screen behavior lives in the code that reads these fields.
 */
public final class ActivityConfigParamBinding implements ViewBinding {
  /**
   * Value returned by getRoot; bind casts its argument to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field below holds the view whose id is the field name in snake case, e.g.
   * config4gConferencInfoLl for config_4g_conferenc_info_ll; all are set once in the constructor.
   */
  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final TextView btOff;

  @NonNull
  public final TextView btOpen;

  @NonNull
  public final ScrollView config;

  @NonNull
  public final LinearLayout config4gConferencInfoLl;

  @NonNull
  public final LinearLayout config4gDebugInfoLl;

  @NonNull
  public final LinearLayout config4gUchannelInfoLl;

  @NonNull
  public final ImageView configBtAduioParam;

  @NonNull
  public final LinearLayout configBtAduioParamLl;

  @NonNull
  public final LinearLayout configBtAudioHowlingLl;

  @NonNull
  public final ImageView configBtAudioHowlingSwitch;

  @NonNull
  public final ImageView configBtAudioSwitch;

  @NonNull
  public final TextView configBtAudioUchannel;

  @NonNull
  public final ImageView configBtAudioUchannelImg;

  @NonNull
  public final LinearLayout configBtAudioUchannelLl;

  @NonNull
  public final LinearLayout configBtNetParamLl;

  @NonNull
  public final ImageView configBtParam;

  @NonNull
  public final LinearLayout configBtPasswordLl;

  @NonNull
  public final LinearLayout configBtSwitchLl;

  @NonNull
  public final TextView configReboot;

  @NonNull
  public final RelativeLayout configRebootRl;

  @NonNull
  public final TextView content;

  @NonNull
  public final EditText dns1;

  @NonNull
  public final EditText dns2;

  @NonNull
  public final EditText firewarmIp;

  @NonNull
  public final EditText firewarmPort;

  @NonNull
  public final EditText gateway;

  /**
   * Held as a binding rather than a raw View, so the header's own child views are reachable
   * through it; bind builds it from the include's root view.
   */
  @NonNull
  public final ViewHeaderTitleBinding includeTitle;

  @NonNull
  public final EditText ip;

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
  public final TextView reboot;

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
   * Private so instances come only from bind, after every argument has been found non-null.
   */
  private ActivityConfigParamBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottom,
      @NonNull TextView btOff, @NonNull TextView btOpen, @NonNull ScrollView config,
      @NonNull LinearLayout config4gConferencInfoLl, @NonNull LinearLayout config4gDebugInfoLl,
      @NonNull LinearLayout config4gUchannelInfoLl, @NonNull ImageView configBtAduioParam,
      @NonNull LinearLayout configBtAduioParamLl, @NonNull LinearLayout configBtAudioHowlingLl,
      @NonNull ImageView configBtAudioHowlingSwitch, @NonNull ImageView configBtAudioSwitch,
      @NonNull TextView configBtAudioUchannel, @NonNull ImageView configBtAudioUchannelImg,
      @NonNull LinearLayout configBtAudioUchannelLl, @NonNull LinearLayout configBtNetParamLl,
      @NonNull ImageView configBtParam, @NonNull LinearLayout configBtPasswordLl,
      @NonNull LinearLayout configBtSwitchLl, @NonNull TextView configReboot,
      @NonNull RelativeLayout configRebootRl, @NonNull TextView content, @NonNull EditText dns1,
      @NonNull EditText dns2, @NonNull EditText firewarmIp, @NonNull EditText firewarmPort,
      @NonNull EditText gateway, @NonNull ViewHeaderTitleBinding includeTitle, @NonNull EditText ip,
      @NonNull EditText mask, @NonNull EditText nasId, @NonNull EditText nasPort,
      @NonNull EditText nasServerip, @NonNull EditText nasServerip2,
      @NonNull EditText nasServerport, @NonNull EditText nasServerport2, @NonNull TextView reboot,
      @NonNull EditText sipId, @NonNull EditText sipPassword, @NonNull EditText sipPort,
      @NonNull EditText sipServerip, @NonNull EditText sipServerip2,
      @NonNull EditText sipServerport, @NonNull EditText sipServerport2) {
    // Pure assignment in parameter order; the @NonNull annotations are not enforced at runtime, so
    // the null checks in bind are what guarantee these fields are set.
    this.rootView = rootView;
    this.bottom = bottom;
    this.btOff = btOff;
    this.btOpen = btOpen;
    this.config = config;
    this.config4gConferencInfoLl = config4gConferencInfoLl;
    this.config4gDebugInfoLl = config4gDebugInfoLl;
    this.config4gUchannelInfoLl = config4gUchannelInfoLl;
    this.configBtAduioParam = configBtAduioParam;
    this.configBtAduioParamLl = configBtAduioParamLl;
    this.configBtAudioHowlingLl = configBtAudioHowlingLl;
    this.configBtAudioHowlingSwitch = configBtAudioHowlingSwitch;
    this.configBtAudioSwitch = configBtAudioSwitch;
    this.configBtAudioUchannel = configBtAudioUchannel;
    this.configBtAudioUchannelImg = configBtAudioUchannelImg;
    this.configBtAudioUchannelLl = configBtAudioUchannelLl;
    this.configBtNetParamLl = configBtNetParamLl;
    this.configBtParam = configBtParam;
    this.configBtPasswordLl = configBtPasswordLl;
    this.configBtSwitchLl = configBtSwitchLl;
    this.configReboot = configReboot;
    this.configRebootRl = configRebootRl;
    this.content = content;
    this.dns1 = dns1;
    this.dns2 = dns2;
    this.firewarmIp = firewarmIp;
    this.firewarmPort = firewarmPort;
    this.gateway = gateway;
    this.includeTitle = includeTitle;
    this.ip = ip;
    this.mask = mask;
    this.nasId = nasId;
    this.nasPort = nasPort;
    this.nasServerip = nasServerip;
    this.nasServerip2 = nasServerip2;
    this.nasServerport = nasServerport;
    this.nasServerport2 = nasServerport2;
    this.reboot = reboot;
    this.sipId = sipId;
    this.sipPassword = sipPassword;
    this.sipPort = sipPort;
    this.sipServerip = sipServerip;
    this.sipServerip2 = sipServerip2;
    this.sipServerport = sipServerport;
    this.sipServerport2 = sipServerport2;
  }

  /**
   * Returns the same LinearLayout bind received, narrowed from View as a covariant override
   * allows.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigParamBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the view is inflated without parent layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  /**
   * Three steps in order: inflate detached, optionally add to parent, then bind. Because binding
   * comes after addView, a failed lookup throws with the view already attached.
   */
  @NonNull
  public static ActivityConfigParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater take layout params from parent
    // without adding the view; the explicit call below does the adding.
    View root = inflater.inflate(R.layout.activity_config_param, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a hierarchy inflated elsewhere. Each of the 44 lookups goes through
   * ViewBindings.findChildViewById, which searches the children of rootView and their descendants,
   * not rootView itself, and returns null when the id is absent.
   */
  @NonNull
  public static ActivityConfigParamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block replaces nested ifs: a null check breaks out with id still holding the id
    // just searched, and only a full pass reaches the return inside. Example: if
    // config_4g_debug_info_ll is absent, the block exits after the sixth lookup with id =
    // R.id.config_4g_debug_info_ll, and no later id is checked.
    missingId: {
      // Lookups run sorted by id name, and this order decides which id is reported when several
      // are missing.
      id = R.id.bottom;
      // findChildViewById is generic, so the declared type fixes the cast: a view with this id but
      // another class throws ClassCastException here instead of yielding null.
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.bt_off;
      TextView btOff = ViewBindings.findChildViewById(rootView, id);
      if (btOff == null) {
        break missingId;
      }

      id = R.id.bt_open;
      TextView btOpen = ViewBindings.findChildViewById(rootView, id);
      if (btOpen == null) {
        break missingId;
      }

      id = R.id.config;
      ScrollView config = ViewBindings.findChildViewById(rootView, id);
      if (config == null) {
        break missingId;
      }

      id = R.id.config_4g_conferenc_info_ll;
      LinearLayout config4gConferencInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (config4gConferencInfoLl == null) {
        break missingId;
      }

      id = R.id.config_4g_debug_info_ll;
      LinearLayout config4gDebugInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (config4gDebugInfoLl == null) {
        break missingId;
      }

      id = R.id.config_4g_uchannel_info_ll;
      LinearLayout config4gUchannelInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (config4gUchannelInfoLl == null) {
        break missingId;
      }

      id = R.id.config_bt_aduio_param;
      ImageView configBtAduioParam = ViewBindings.findChildViewById(rootView, id);
      if (configBtAduioParam == null) {
        break missingId;
      }

      id = R.id.config_bt_aduio_param_ll;
      LinearLayout configBtAduioParamLl = ViewBindings.findChildViewById(rootView, id);
      if (configBtAduioParamLl == null) {
        break missingId;
      }

      id = R.id.config_bt_audio_howling_ll;
      LinearLayout configBtAudioHowlingLl = ViewBindings.findChildViewById(rootView, id);
      if (configBtAudioHowlingLl == null) {
        break missingId;
      }

      id = R.id.config_bt_audio_howling_switch;
      ImageView configBtAudioHowlingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (configBtAudioHowlingSwitch == null) {
        break missingId;
      }

      id = R.id.config_bt_audio_switch;
      ImageView configBtAudioSwitch = ViewBindings.findChildViewById(rootView, id);
      if (configBtAudioSwitch == null) {
        break missingId;
      }

      id = R.id.config_bt_audio_uchannel;
      TextView configBtAudioUchannel = ViewBindings.findChildViewById(rootView, id);
      if (configBtAudioUchannel == null) {
        break missingId;
      }

      id = R.id.config_bt_audio_uchannel_img;
      ImageView configBtAudioUchannelImg = ViewBindings.findChildViewById(rootView, id);
      if (configBtAudioUchannelImg == null) {
        break missingId;
      }

      id = R.id.config_bt_audio_uchannel_ll;
      LinearLayout configBtAudioUchannelLl = ViewBindings.findChildViewById(rootView, id);
      if (configBtAudioUchannelLl == null) {
        break missingId;
      }

      id = R.id.config_bt_net_param_ll;
      LinearLayout configBtNetParamLl = ViewBindings.findChildViewById(rootView, id);
      if (configBtNetParamLl == null) {
        break missingId;
      }

      id = R.id.config_bt_param;
      ImageView configBtParam = ViewBindings.findChildViewById(rootView, id);
      if (configBtParam == null) {
        break missingId;
      }

      id = R.id.config_bt_password_ll;
      LinearLayout configBtPasswordLl = ViewBindings.findChildViewById(rootView, id);
      if (configBtPasswordLl == null) {
        break missingId;
      }

      id = R.id.config_bt_switch_ll;
      LinearLayout configBtSwitchLl = ViewBindings.findChildViewById(rootView, id);
      if (configBtSwitchLl == null) {
        break missingId;
      }

      id = R.id.config_reboot;
      TextView configReboot = ViewBindings.findChildViewById(rootView, id);
      if (configReboot == null) {
        break missingId;
      }

      id = R.id.config_reboot_rl;
      RelativeLayout configRebootRl = ViewBindings.findChildViewById(rootView, id);
      if (configRebootRl == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dns1;
      EditText dns1 = ViewBindings.findChildViewById(rootView, id);
      if (dns1 == null) {
        break missingId;
      }

      id = R.id.dns2;
      EditText dns2 = ViewBindings.findChildViewById(rootView, id);
      if (dns2 == null) {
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

      // Fetched as a plain View, because only the include's root is checked here; it is wrapped in
      // its own binding once found.
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception from it propagates
      // before ip and later ids are searched.
      ViewHeaderTitleBinding binding_includeTitle = ViewHeaderTitleBinding.bind(includeTitle);

      id = R.id.ip;
      EditText ip = ViewBindings.findChildViewById(rootView, id);
      if (ip == null) {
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

      // reboot and config_reboot are separate ids, so both views must exist; finding one does not
      // satisfy the other.
      id = R.id.reboot;
      TextView reboot = ViewBindings.findChildViewById(rootView, id);
      if (reboot == null) {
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

      // Reached only when all 44 lookups succeeded. Arguments follow constructor order, with
      // binding_includeTitle in place of the raw include view, and the cast needs a LinearLayout
      // root or throws ClassCastException.
      return new ActivityConfigParamBinding((LinearLayout) rootView, bottom, btOff, btOpen, config,
          config4gConferencInfoLl, config4gDebugInfoLl, config4gUchannelInfoLl, configBtAduioParam,
          configBtAduioParamLl, configBtAudioHowlingLl, configBtAudioHowlingSwitch,
          configBtAudioSwitch, configBtAudioUchannel, configBtAudioUchannelImg,
          configBtAudioUchannelLl, configBtNetParamLl, configBtParam, configBtPasswordLl,
          configBtSwitchLl, configReboot, configRebootRl, content, dns1, dns2, firewarmIp,
          firewarmPort, gateway, binding_includeTitle, ip, mask, nasId, nasPort, nasServerip,
          nasServerip2, nasServerport, nasServerport2, reboot, sipId, sipPassword, sipPort,
          sipServerip, sipServerip2, sipServerport, sipServerport2);
    }
    // getResourceName turns the saved id into its full name of the form package:id/entry. For
    // example, it ends in :id/sip_serverport2 when only that last view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers of bind and inflate need no throws
    // clause and never receive a partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
