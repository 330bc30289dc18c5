/*
 * Gives typed access to the views of the view_report_recode_item layout: a LinearLayout root with
 * two LinearLayout children and five TextViews. The two inflate overloads create the layout and
 * pass its root to bind, and bind can also be called on a root inflated elsewhere. Every child is
 * found by ID before construction, so all fields are non-null once an instance exists. The first
 * child that cannot be found stops binding with a NullPointerException carrying its resource name.
 */
package com.fenrinia.sdk_userinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.sdk_userinfo.R;

public final class ViewReportRecodeItemBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a LinearLayout, so callers get the concrete root class
   * without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemReportRecodeBottomLl;

  @NonNull
  public final TextView itemReportRecodeContentTv;

  @NonNull
  public final TextView itemReportRecodeDevicesTv;

  @NonNull
  public final TextView itemReportRecodeIdTv;

  @NonNull
  public final TextView itemReportRecodeStateTitleTv;

  @NonNull
  public final TextView itemReportRecodeStateTv;

  @NonNull
  public final LinearLayout itemReportRecodeTitleLl;

  /**
   * Only bind calls this constructor, after each argument has been checked against null.
   */
  private ViewReportRecodeItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemReportRecodeBottomLl,
      @NonNull TextView itemReportRecodeContentTv, @NonNull TextView itemReportRecodeDevicesTv,
      @NonNull TextView itemReportRecodeIdTv, @NonNull TextView itemReportRecodeStateTitleTv,
      @NonNull TextView itemReportRecodeStateTv, @NonNull LinearLayout itemReportRecodeTitleLl) {
    this.rootView = rootView;
    this.itemReportRecodeBottomLl = itemReportRecodeBottomLl;
    this.itemReportRecodeContentTv = itemReportRecodeContentTv;
    this.itemReportRecodeDevicesTv = itemReportRecodeDevicesTv;
    this.itemReportRecodeIdTv = itemReportRecodeIdTv;
    this.itemReportRecodeStateTitleTv = itemReportRecodeStateTitleTv;
    this.itemReportRecodeStateTv = itemReportRecodeStateTv;
    this.itemReportRecodeTitleLl = itemReportRecodeTitleLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReportRecodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to add the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReportRecodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; returning the root rather than parent keeps
    // bind working on the layout itself, and a true attachToParent requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.view_report_recode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReportRecodeItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported below.
    int id;
    // Lookups run in field order; if item_report_recode_content_tv is missing, the bottom
    // LinearLayout lookup has already succeeded, the five later lookups are skipped, and id still
    // names the content TextView when the block is left.
    missingId: {
      id = R.id.item_report_recode_bottom_ll;
      LinearLayout itemReportRecodeBottomLl = ViewBindings.findChildViewById(rootView, id);
      if (itemReportRecodeBottomLl == null) {
        break missingId;
      }

      id = R.id.item_report_recode_content_tv;
      TextView itemReportRecodeContentTv = ViewBindings.findChildViewById(rootView, id);
      if (itemReportRecodeContentTv == null) {
        break missingId;
      }

      id = R.id.item_report_recode_devices_tv;
      TextView itemReportRecodeDevicesTv = ViewBindings.findChildViewById(rootView, id);
      if (itemReportRecodeDevicesTv == null) {
        break missingId;
      }

      id = R.id.item_report_recode_id_tv;
      TextView itemReportRecodeIdTv = ViewBindings.findChildViewById(rootView, id);
      if (itemReportRecodeIdTv == null) {
        break missingId;
      }

      id = R.id.item_report_recode_state_title_tv;
      TextView itemReportRecodeStateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemReportRecodeStateTitleTv == null) {
        break missingId;
      }

      id = R.id.item_report_recode_state_tv;
      TextView itemReportRecodeStateTv = ViewBindings.findChildViewById(rootView, id);
      if (itemReportRecodeStateTv == null) {
        break missingId;
      }

      id = R.id.item_report_recode_title_ll;
      LinearLayout itemReportRecodeTitleLl = ViewBindings.findChildViewById(rootView, id);
      if (itemReportRecodeTitleLl == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, matching the type getRoot returns.
      return new ViewReportRecodeItemBinding((LinearLayout) rootView, itemReportRecodeBottomLl,
          itemReportRecodeContentTv, itemReportRecodeDevicesTv, itemReportRecodeIdTv,
          itemReportRecodeStateTitleTv, itemReportRecodeStateTv, itemReportRecodeTitleLl);
    }
    // Outside the labelled block this point is reached only through a break, so id always names a
    // lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
