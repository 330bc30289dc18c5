/*
 * Binds the activity_uchannel_param layout to ten typed view fields held under one LinearLayout
 * root. The layout is inflated by either inflate overload or supplied by the caller, and then
 * passed to bind. bind resolves every id in a fixed order and builds the holder only when all ten
 * are found. The fields pair up by suffix 1 and 2, so code driving one row usually has a matching
 * field for the other. A missing view ends in a NullPointerException that carries its resource
 * name.
 */
package com.fenrinia.paramconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.paramconfig.R;

public final class ActivityUchannelParamBinding implements ViewBinding {
  /**
   * Private so the root is read only through getRoot, which returns the LinearLayout type instead
   * of a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText uchannelChannel1;

  @NonNull
  public final EditText uchannelChannel2;

  @NonNull
  public final EditText uchannelId1;

  @NonNull
  public final EditText uchannelId2;

  @NonNull
  public final LinearLayout uchannelLl2;

  @NonNull
  public final TextView uchannelNum1;

  @NonNull
  public final TextView uchannelNum2;

  @NonNull
  public final RelativeLayout uchannelRefresh;

  @NonNull
  public final TextView uchannelStatus1;

  @NonNull
  public final TextView uchannelStatus2;

  /**
   * Private, so bind is the only way to obtain an instance, and it reaches this constructor only
   * once all ten views are present.
   */
  private ActivityUchannelParamBinding(@NonNull LinearLayout rootView,
      @NonNull EditText uchannelChannel1, @NonNull EditText uchannelChannel2,
      @NonNull EditText uchannelId1, @NonNull EditText uchannelId2,
      @NonNull LinearLayout uchannelLl2, @NonNull TextView uchannelNum1,
      @NonNull TextView uchannelNum2, @NonNull RelativeLayout uchannelRefresh,
      @NonNull TextView uchannelStatus1, @NonNull TextView uchannelStatus2) {
    this.rootView = rootView;
    this.uchannelChannel1 = uchannelChannel1;
    this.uchannelChannel2 = uchannelChannel2;
    this.uchannelId1 = uchannelId1;
    this.uchannelId2 = uchannelId2;
    this.uchannelLl2 = uchannelLl2;
    this.uchannelNum1 = uchannelNum1;
    this.uchannelNum2 = uchannelNum2;
    this.uchannelRefresh = uchannelRefresh;
    this.uchannelStatus1 = uchannelStatus1;
    this.uchannelStatus2 = uchannelStatus2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUchannelParamBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument form with no parent and no attaching; the caller must add
    // the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUchannelParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is always false so inflation never attaches on its own; attaching, if
    // requested, happens once in the next step.
    View root = inflater.inflate(R.layout.activity_uchannel_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUchannelParamBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets every failed lookup leave through the same error path below; a full
    // pass ends in the return and never reaches it.
    missingId: {
      // Lookups start here, so a layout lacking both uchannel_channel_1 and uchannel_status_2 is
      // reported as missing uchannel_channel_1.
      id = R.id.uchannel_channel_1;
      EditText uchannelChannel1 = ViewBindings.findChildViewById(rootView, id);
      if (uchannelChannel1 == null) {
        break missingId;
      }

      id = R.id.uchannel_channel_2;
      EditText uchannelChannel2 = ViewBindings.findChildViewById(rootView, id);
      if (uchannelChannel2 == null) {
        break missingId;
      }

      id = R.id.uchannel_id_1;
      EditText uchannelId1 = ViewBindings.findChildViewById(rootView, id);
      if (uchannelId1 == null) {
        break missingId;
      }

      id = R.id.uchannel_id_2;
      EditText uchannelId2 = ViewBindings.findChildViewById(rootView, id);
      if (uchannelId2 == null) {
        break missingId;
      }

      id = R.id.uchannel_ll_2;
      LinearLayout uchannelLl2 = ViewBindings.findChildViewById(rootView, id);
      if (uchannelLl2 == null) {
        break missingId;
      }

      id = R.id.uchannel_num_1;
      TextView uchannelNum1 = ViewBindings.findChildViewById(rootView, id);
      if (uchannelNum1 == null) {
        break missingId;
      }

      id = R.id.uchannel_num_2;
      TextView uchannelNum2 = ViewBindings.findChildViewById(rootView, id);
      if (uchannelNum2 == null) {
        break missingId;
      }

      id = R.id.uchannel_refresh;
      RelativeLayout uchannelRefresh = ViewBindings.findChildViewById(rootView, id);
      if (uchannelRefresh == null) {
        break missingId;
      }

      id = R.id.uchannel_status_1;
      TextView uchannelStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (uchannelStatus1 == null) {
        break missingId;
      }

      id = R.id.uchannel_status_2;
      TextView uchannelStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (uchannelStatus2 == null) {
        break missingId;
      }

      // The root is cast without a check, so bind needs a tree whose top view is a LinearLayout.
      return new ActivityUchannelParamBinding((LinearLayout) rootView, uchannelChannel1,
          uchannelChannel2, uchannelId1, uchannelId2, uchannelLl2, uchannelNum1, uchannelNum2,
          uchannelRefresh, uchannelStatus1, uchannelStatus2);
    }
    // id still holds the value from the step that broke out, which is the one named in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
