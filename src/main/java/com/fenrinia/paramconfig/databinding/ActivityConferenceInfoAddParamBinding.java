/*
 * Holds typed references to four views of one layout so callers need no repeated lookups or casts.
 * An instance comes from either inflate overload or from bind on an existing view, and every path
 * ends in bind. bind fails fast if any view is absent.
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

public final class ActivityConferenceInfoAddParamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout configRefresh;

  @NonNull
  public final TextView state;

  @NonNull
  public final EditText time;

  @NonNull
  public final EditText userid;

  private ActivityConferenceInfoAddParamBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout configRefresh, @NonNull TextView state, @NonNull EditText time,
      @NonNull EditText userid) {
    this.rootView = rootView;
    this.configRefresh = configRefresh;
    this.state = state;
    this.time = time;
    this.userid = userid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConferenceInfoAddParamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConferenceInfoAddParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it, while false keeps the view
    // detached until the explicit addView below.
    View root = inflater.inflate(R.layout.activity_conference_info_add_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConferenceInfoAddParamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are checked in field order, so a layout missing both time and userid reports time,
    // with the full resource name ending in :id/time.
    missingId: {
      id = R.id.config_refresh;
      RelativeLayout configRefresh = ViewBindings.findChildViewById(rootView, id);
      if (configRefresh == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.time;
      EditText time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.userid;
      EditText userid = ViewBindings.findChildViewById(rootView, id);
      if (userid == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityConferenceInfoAddParamBinding((LinearLayout) rootView, configRefresh,
          state, time, userid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
