/*
 * Binds activity_conference_debug_info, a layout with a LinearLayout root. The root holds text
 * views for conference, MQTT setting, ping, user and volume version, refresh buttons next to
 * several of them, a volume setting button, two volume EditTexts and one image. Both inflate
 * overloads end in bind, which resolves each child by id in alphabetical order of the id name and
 * throws naming the first absent one. Only a full set of thirteen views reaches the private
 * constructor. The fields are handed to the caller as found, with no listeners or text set here.
 */
package com.fenrinia.paramconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.paramconfig.R;

public final class ActivityConferenceDebugInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields run in alphabetical name order, which also fixes the constructor's parameter order and
   * the order of the lookups in bind.
   */
  @NonNull
  public final TextView configConferenceInfo;

  @NonNull
  public final Button configConferenceInfoRefresh;

  @NonNull
  public final TextView configMqttSetting;

  @NonNull
  public final ImageView configMqttSettingImg;

  @NonNull
  public final TextView configPingInfo;

  @NonNull
  public final Button configPingInfoRefresh;

  @NonNull
  public final TextView configUserInfo;

  @NonNull
  public final Button configUserInfoRefresh;

  /**
   * The two volume EditTexts are not adjacent: by alphabetical order the volume_info refresh,
   * setting and version views fall between the in and out fields.
   */
  @NonNull
  public final EditText configVolumeInEt;

  @NonNull
  public final Button configVolumeInfoRefresh;

  @NonNull
  public final Button configVolumeInfoSetting;

  @NonNull
  public final TextView configVolumeInfoVersion;

  @NonNull
  public final EditText configVolumeOutEt;

  /**
   * Private, so only bind builds an instance; the argument order must match the call there,
   * because several parameters share a type and a swap still compiles.
   */
  private ActivityConferenceDebugInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView configConferenceInfo, @NonNull Button configConferenceInfoRefresh,
      @NonNull TextView configMqttSetting, @NonNull ImageView configMqttSettingImg,
      @NonNull TextView configPingInfo, @NonNull Button configPingInfoRefresh,
      @NonNull TextView configUserInfo, @NonNull Button configUserInfoRefresh,
      @NonNull EditText configVolumeInEt, @NonNull Button configVolumeInfoRefresh,
      @NonNull Button configVolumeInfoSetting, @NonNull TextView configVolumeInfoVersion,
      @NonNull EditText configVolumeOutEt) {
    this.rootView = rootView;
    this.configConferenceInfo = configConferenceInfo;
    this.configConferenceInfoRefresh = configConferenceInfoRefresh;
    this.configMqttSetting = configMqttSetting;
    this.configMqttSettingImg = configMqttSettingImg;
    this.configPingInfo = configPingInfo;
    this.configPingInfoRefresh = configPingInfoRefresh;
    this.configUserInfo = configUserInfo;
    this.configUserInfoRefresh = configUserInfoRefresh;
    this.configVolumeInEt = configVolumeInEt;
    this.configVolumeInfoRefresh = configVolumeInfoRefresh;
    this.configVolumeInfoSetting = configVolumeInfoSetting;
    this.configVolumeInfoVersion = configVolumeInfoVersion;
    this.configVolumeOutEt = configVolumeOutEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConferenceDebugInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent is only sound because attachToParent is false, so the parent is never
    // dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConferenceDebugInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by hand below, so the view passed to bind is the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_conference_debug_info, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConferenceDebugInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.config_conference_info;
      // The typed local casts the result, so a view of the wrong type under this id fails with
      // ClassCastException instead of the missing-view message.
      TextView configConferenceInfo = ViewBindings.findChildViewById(rootView, id);
      if (configConferenceInfo == null) {
        break missingId;
      }

      id = R.id.config_conference_info_refresh;
      Button configConferenceInfoRefresh = ViewBindings.findChildViewById(rootView, id);
      if (configConferenceInfoRefresh == null) {
        break missingId;
      }

      id = R.id.config_mqtt_setting;
      TextView configMqttSetting = ViewBindings.findChildViewById(rootView, id);
      if (configMqttSetting == null) {
        break missingId;
      }

      id = R.id.config_mqtt_setting_img;
      ImageView configMqttSettingImg = ViewBindings.findChildViewById(rootView, id);
      if (configMqttSettingImg == null) {
        break missingId;
      }

      id = R.id.config_ping_info;
      TextView configPingInfo = ViewBindings.findChildViewById(rootView, id);
      if (configPingInfo == null) {
        break missingId;
      }

      id = R.id.config_ping_info_refresh;
      Button configPingInfoRefresh = ViewBindings.findChildViewById(rootView, id);
      if (configPingInfoRefresh == null) {
        break missingId;
      }

      id = R.id.config_user_info;
      TextView configUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (configUserInfo == null) {
        break missingId;
      }

      id = R.id.config_user_info_refresh;
      Button configUserInfoRefresh = ViewBindings.findChildViewById(rootView, id);
      if (configUserInfoRefresh == null) {
        break missingId;
      }

      id = R.id.config_volume_in_et;
      EditText configVolumeInEt = ViewBindings.findChildViewById(rootView, id);
      if (configVolumeInEt == null) {
        break missingId;
      }

      id = R.id.config_volume_info_refresh;
      Button configVolumeInfoRefresh = ViewBindings.findChildViewById(rootView, id);
      if (configVolumeInfoRefresh == null) {
        break missingId;
      }

      id = R.id.config_volume_info_setting;
      Button configVolumeInfoSetting = ViewBindings.findChildViewById(rootView, id);
      if (configVolumeInfoSetting == null) {
        break missingId;
      }

      id = R.id.config_volume_info_version;
      TextView configVolumeInfoVersion = ViewBindings.findChildViewById(rootView, id);
      if (configVolumeInfoVersion == null) {
        break missingId;
      }

      id = R.id.config_volume_out_et;
      EditText configVolumeOutEt = ViewBindings.findChildViewById(rootView, id);
      if (configVolumeOutEt == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast requires the layout's root to be
      // a LinearLayout.
      return new ActivityConferenceDebugInfoBinding((LinearLayout) rootView, configConferenceInfo,
          configConferenceInfoRefresh, configMqttSetting, configMqttSettingImg, configPingInfo,
          configPingInfoRefresh, configUserInfo, configUserInfoRefresh, configVolumeInEt,
          configVolumeInfoRefresh, configVolumeInfoSetting, configVolumeInfoVersion,
          configVolumeOutEt);
    }
    // id is left at the lookup that broke out, so only the first missing view in lookup order is
    // named; e.g. with both config_ping_info and config_volume_out_et absent, the message names
    // config_ping_info.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps bind's @NonNull contract for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
