/*
 * Binds the activity_device_add_manully layout, rooted at a LinearLayout, to a RecyclerView, a
 * title bar binding and an EmptyStateView. Both inflate overloads lead to bind, which finds the
 * three children in field order and either builds a complete instance or throws naming the first
 * absent id.
 */
package com.fenrinia.paramconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ContentBaseTitleCenterBarBinding;
import com.fenrinia.lib_view.view.EmptyStateView;
import com.fenrinia.paramconfig.R;

public final class ActivityDeviceAddManullyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView deviceAddRecycleview;

  @NonNull
  public final ContentBaseTitleCenterBarBinding deviceAddTitle;

  @NonNull
  public final EmptyStateView viewEmpty;

  private ActivityDeviceAddManullyBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView deviceAddRecycleview,
      @NonNull ContentBaseTitleCenterBarBinding deviceAddTitle, @NonNull EmptyStateView viewEmpty) {
    this.rootView = rootView;
    this.deviceAddRecycleview = deviceAddRecycleview;
    this.deviceAddTitle = deviceAddTitle;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as LinearLayout, narrowing the View return type declared by ViewBinding.
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAddManullyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAddManullyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the view is added to it below only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_add_manully, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAddManullyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Checked first, so a layout lacking both the list and view_empty reports
      // device_add_recycleview.
      id = R.id.device_add_recycleview;
      RecyclerView deviceAddRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (deviceAddRecycleview == null) {
        break missingId;
      }

      id = R.id.device_add_title;
      View deviceAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceAddTitle == null) {
        break missingId;
      }
      // The title is an included layout, so it is kept as its own binding rather than a bare View.
      ContentBaseTitleCenterBarBinding binding_deviceAddTitle = ContentBaseTitleCenterBarBinding.bind(deviceAddTitle);

      id = R.id.view_empty;
      EmptyStateView viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // Reached only when all three children exist; the cast needs a LinearLayout root.
      return new ActivityDeviceAddManullyBinding((LinearLayout) rootView, deviceAddRecycleview,
          binding_deviceAddTitle, viewEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the package:type/entry name from getResourceName, e.g.
    // com.fenrinia.paramconfig:id/view_empty.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
