/*
 * Binds the include_page_ip_start layout, whose root is a LinearLayout, to typed fields for two
 * scan rows and the root. bind finds the two child rows by id, then takes llStart from the root
 * itself, so llStart and getRoot refer to the same view. A missing child ends binding with a
 * NullPointerException naming its id.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.nctapp.R;

public final class IncludePageIpStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBtnFastScan;

  @NonNull
  public final LinearLayout llBtnSpecifiedScan;

  /**
   * Not looked up by id; it is the root view cast to LinearLayout, the same object as rootView.
   */
  @NonNull
  public final LinearLayout llStart;

  private IncludePageIpStartBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBtnFastScan, @NonNull LinearLayout llBtnSpecifiedScan,
      @NonNull LinearLayout llStart) {
    this.rootView = rootView;
    this.llBtnFastScan = llBtnFastScan;
    this.llBtnSpecifiedScan = llBtnSpecifiedScan;
    this.llStart = llStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePageIpStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePageIpStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root itself; a non-null parent is needed only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_page_ip_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePageIpStartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_btn_fast_scan;
      LinearLayout llBtnFastScan = ViewBindings.findChildViewById(rootView, id);
      if (llBtnFastScan == null) {
        break missingId;
      }

      id = R.id.ll_btn_specified_scan;
      LinearLayout llBtnSpecifiedScan = ViewBindings.findChildViewById(rootView, id);
      if (llBtnSpecifiedScan == null) {
        break missingId;
      }

      // Taken from the root after both lookups succeed, so a root of another type is only noticed,
      // as a ClassCastException, once both children are found.
      LinearLayout llStart = (LinearLayout) rootView;

      // The root is passed twice, as rootView and as llStart.
      return new IncludePageIpStartBinding((LinearLayout) rootView, llBtnFastScan,
          llBtnSpecifiedScan, llStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
