/*
 * Binds the dialog_select_firmware layout: a title bar with a back image and texts, a RecyclerView
 * list, an update button inside a LinearLayout, and an included firmware item layout. inflate
 * builds the views and calls bind. bind checks each id beneath the ConstraintLayout root in turn
 * and stops at the first missing one with a NullPointerException carrying its resource name. The
 * included layout is wrapped in its own ViewFirmwareItemBinding partway through bind, so the
 * nested binding is built before the remaining lookups run. A complete binding holds typed handles
 * to all nine views.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.nctapp.R;

public final class DialogSelectFirmwareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStartUpdate;

  @NonNull
  public final FrameLayout flTitle;

  /**
   * This is the typed wrapper of the included layout rather than a raw View, so callers reach its
   * inner views through this object.
   */
  @NonNull
  public final ViewFirmwareItemBinding includeFirmware;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private DialogSelectFirmwareBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnStartUpdate, @NonNull FrameLayout flTitle,
      @NonNull ViewFirmwareItemBinding includeFirmware, @NonNull ImageView ivBack,
      @NonNull LinearLayout llUpdate, @NonNull RecyclerView rvList, @NonNull TextView tvRight,
      @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnStartUpdate = btnStartUpdate;
    this.flTitle = flTitle;
    this.includeFirmware = includeFirmware;
    this.ivBack = ivBack;
    this.llUpdate = llUpdate;
    this.rvList = rvList;
    this.tvRight = tvRight;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; addView does that below, so attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_select_firmware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectFirmwareBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.btn_start_update;
      Button btnStartUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnStartUpdate == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.include_firmware;
      // The included layout's root is looked up as a plain View, because only
      // ViewFirmwareItemBinding needs its concrete type.
      View includeFirmware = ViewBindings.findChildViewById(rootView, id);
      if (includeFirmware == null) {
        break missingId;
      }
      // This runs before iv_back and the later ids are checked, so any exception thrown by the
      // nested bind surfaces ahead of a missing-view error for those ids.
      ViewFirmwareItemBinding binding_includeFirmware = ViewFirmwareItemBinding.bind(includeFirmware);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_update;
      LinearLayout llUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llUpdate == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // binding_includeFirmware, not the raw included view, goes into the constructor, matching
      // the type of the includeFirmware field.
      return new DialogSelectFirmwareBinding((ConstraintLayout) rootView, btnStartUpdate, flTitle,
          binding_includeFirmware, ivBack, llUpdate, rvList, tvRight, tvTip, tvTitle);
    }
    // id names the first missing view; for example, if the list is absent the message ends
    // id/rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
