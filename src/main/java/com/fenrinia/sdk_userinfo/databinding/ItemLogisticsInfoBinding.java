/*
 * Binds the views of the item_logistics_info layout: a schedule image, the address, schedule and
 * time text views, and a plain View with id view_line. Instances come only from bind, which
 * callers reach directly or through inflate. bind checks the five ids in declaration order and
 * throws on the first one that is absent, so a partly found layout never yields a binding.
 */
package com.fenrinia.sdk_userinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.sdk_userinfo.R;

public final class ItemLogisticsInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSchedule;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvSchedule;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as a plain View, so any view class with id view_line in the layout satisfies the lookup;
   * no narrower cast is applied.
   */
  @NonNull
  public final View viewLine;

  private ItemLogisticsInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSchedule, @NonNull TextView tvAddress, @NonNull TextView tvSchedule,
      @NonNull TextView tvTime, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivSchedule = ivSchedule;
    this.tvAddress = tvAddress;
    this.tvSchedule = tvSchedule;
    this.tvTime = tvTime;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogisticsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogisticsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_logistics_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogisticsInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Example: with iv_schedule, tv_address and tv_schedule present but tv_time absent, id holds
    // R.id.tv_time at the break. view_line is never checked, and the message carries the full
    // resource name of tv_time.
    missingId: {
      id = R.id.iv_schedule;
      ImageView ivSchedule = ViewBindings.findChildViewById(rootView, id);
      if (ivSchedule == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_schedule;
      TextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemLogisticsInfoBinding((ConstraintLayout) rootView, ivSchedule, tvAddress,
          tvSchedule, tvTime, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
