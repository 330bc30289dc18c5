/*
 * Binds the device upgrade screen's layout to typed fields, so callers reach its two buttons,
 * circular progress view, text views, row containers and included header without looking up ids
 * themselves. Either inflate overload builds the view tree and passes it to bind; a caller that
 * already holds an inflated tree can call bind directly. bind looks up each required view in a
 * fixed order and throws at the first one missing. Otherwise it builds one instance whose final
 * fields stay tied to that tree.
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
import com.fenrinia.lib_view.view.CircularProgressView;
import com.fenrinia.nctapp.R;

public final class ADeviceUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final Button btnUpdateConfirm;

  @NonNull
  public final ViewHeaderTitleBinding includeTitle;

  @NonNull
  public final LinearLayout llFirmware;

  @NonNull
  public final LinearLayout llSchedule;

  @NonNull
  public final LinearLayout llUpdateNum;

  @NonNull
  public final CircularProgressView progressBar;

  @NonNull
  public final TextView tvDownloadHint;

  @NonNull
  public final TextView tvDownloadTitle;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvNumHint;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvUpdateInfo;

  /**
   * Private, so instances come only from bind after every required view has been found; it stores
   * the references without further checks.
   */
  private ADeviceUpgradeBinding(@NonNull LinearLayout rootView, @NonNull Button btnUpdate,
      @NonNull Button btnUpdateConfirm, @NonNull ViewHeaderTitleBinding includeTitle,
      @NonNull LinearLayout llFirmware, @NonNull LinearLayout llSchedule,
      @NonNull LinearLayout llUpdateNum, @NonNull CircularProgressView progressBar,
      @NonNull TextView tvDownloadHint, @NonNull TextView tvDownloadTitle, @NonNull TextView tvNum,
      @NonNull TextView tvNumHint, @NonNull TextView tvProgress, @NonNull TextView tvUpdateInfo) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.btnUpdateConfirm = btnUpdateConfirm;
    this.includeTitle = includeTitle;
    this.llFirmware = llFirmware;
    this.llSchedule = llSchedule;
    this.llUpdateNum = llUpdateNum;
    this.progressBar = progressBar;
    this.tvDownloadHint = tvDownloadHint;
    this.tvDownloadTitle = tvDownloadTitle;
    this.tvNum = tvNum;
    this.tvNumHint = tvNumHint;
    this.tvProgress = tvProgress;
    this.tvUpdateInfo = tvUpdateInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ADeviceUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root gets no layout params from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ADeviceUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted. Passing parent still lets
    // the inflater build the root's layout params for that parent. The explicit addView below then
    // attaches it, so the value passed to bind is always the layout root and not the parent.
    View root = inflater.inflate(R.layout.a_device_upgrade, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ADeviceUpgradeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that could not be found.
    int id;
    // Each step assigns id before its lookup, so on any break id names the view that failed. For
    // example, if tv_num is absent while the nine views checked before it exist, the block exits
    // with id equal to R.id.tv_num.
    missingId: {
      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.btn_update_confirm;
      Button btnUpdateConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateConfirm == null) {
        break missingId;
      }

      id = R.id.include_title;
      // The included header is fetched as a plain View and then wrapped by the header library's
      // own bind on the next line.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      ViewHeaderTitleBinding binding_includeTitle = ViewHeaderTitleBinding.bind(includeTitle);

      id = R.id.ll_firmware;
      LinearLayout llFirmware = ViewBindings.findChildViewById(rootView, id);
      if (llFirmware == null) {
        break missingId;
      }

      id = R.id.ll_schedule;
      LinearLayout llSchedule = ViewBindings.findChildViewById(rootView, id);
      if (llSchedule == null) {
        break missingId;
      }

      id = R.id.ll_updateNum;
      LinearLayout llUpdateNum = ViewBindings.findChildViewById(rootView, id);
      if (llUpdateNum == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_download_hint;
      TextView tvDownloadHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadHint == null) {
        break missingId;
      }

      id = R.id.tv_download_title;
      TextView tvDownloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadTitle == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_num_hint;
      TextView tvNumHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNumHint == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_updateInfo;
      TextView tvUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateInfo == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast requires rootView to be a
      // LinearLayout, otherwise a ClassCastException is thrown here.
      return new ADeviceUpgradeBinding((LinearLayout) rootView, btnUpdate, btnUpdateConfirm,
          binding_includeTitle, llFirmware, llSchedule, llUpdateNum, progressBar, tvDownloadHint,
          tvDownloadTitle, tvNum, tvNumHint, tvProgress, tvUpdateInfo);
    }
    // Turns the numeric id of the first missing view into its full resource name, so the exception
    // text identifies the entry, such as tv_num in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
