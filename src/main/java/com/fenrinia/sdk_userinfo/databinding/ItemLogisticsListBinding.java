/*
 * Holds typed references to the views of the item_logistics_list layout: a ConstraintLayout root,
 * two ImageViews, five TextViews and one plain View. Callers either inflate the layout through one
 * of the inflate overloads, which both end in bind, or pass an already inflated root to bind
 * directly. bind resolves every child by ID before the private constructor runs, so a built
 * instance never holds a null view. A missing child stops binding with a NullPointerException
 * naming its resource.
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

public final class ItemLogisticsListBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivSchedule;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvLogisticsNumber;

  @NonNull
  public final TextView tvPurchaseCompany;

  @NonNull
  public final TextView tvSchedule;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewLine;

  /**
   * Private so that instances come only from bind, after every child has been found.
   */
  private ItemLogisticsListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNext,
      @NonNull ImageView ivSchedule, @NonNull TextView tvAddress,
      @NonNull TextView tvLogisticsNumber, @NonNull TextView tvPurchaseCompany,
      @NonNull TextView tvSchedule, @NonNull TextView tvTime, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivSchedule = ivSchedule;
    this.tvAddress = tvAddress;
    this.tvLogisticsNumber = tvLogisticsNumber;
    this.tvPurchaseCompany = tvPurchaseCompany;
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
  public static ItemLogisticsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogisticsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the layout root rather than parent, which bind needs; attaching is
    // done by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_logistics_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogisticsListBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported below.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return, so control reaches
    // the throw with id still set to the failed ID; if iv_next is found but iv_schedule is not,
    // the message names iv_schedule and the later lookups never run.
    missingId: {
      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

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

      id = R.id.tv_logisticsNumber;
      TextView tvLogisticsNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLogisticsNumber == null) {
        break missingId;
      }

      id = R.id.tv_purchaseCompany;
      TextView tvPurchaseCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseCompany == null) {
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

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ItemLogisticsListBinding((ConstraintLayout) rootView, ivNext, ivSchedule, tvAddress,
          tvLogisticsNumber, tvPurchaseCompany, tvSchedule, tvTime, viewLine);
    }
    // getResourceName gives the package:type/entry form of the ID, so the message shows a readable
    // name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
