/*
 * Wraps the a_deviceslist layout: a ConstraintLayout root with an included header and two
 * RecyclerViews. inflate loads the layout detached and may attach it; bind finds the include,
 * wraps it in a ViewHeaderTitleBinding, then finds both lists. Any missing id makes bind throw, so
 * every field of a returned instance is set.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrinia.nctapp.R;
import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;

public final class ADeviceslistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding for the included header rather than a plain view; it is built from the
   * view found under include_title.
   */
  @NonNull
  public final ViewHeaderTitleBinding includeTitle;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvDevices;

  private ADeviceslistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewHeaderTitleBinding includeTitle, @NonNull RecyclerView rvCategory,
      @NonNull RecyclerView rvDevices) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.rvCategory = rvCategory;
    this.rvDevices = rvDevices;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ADeviceslistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ADeviceslistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater attaching the root; when attachToParent is set the addView below
    // does it, and parent otherwise only supplies layout params.
    View root = inflater.inflate(R.layout.a_deviceslist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ADeviceslistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.include_title;
      // The include is looked up as a plain View and handed to ViewHeaderTitleBinding.bind before
      // rv_category is searched, so that call runs even if a later list turns out missing.
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      ViewHeaderTitleBinding binding_includeTitle = ViewHeaderTitleBinding.bind(includeTitle);

      id = R.id.rv_category;
      RecyclerView rvCategory = rootView.findViewById(id);
      if (rvCategory == null) {
        break missingId;
      }

      // Reached only when rv_category was found; if this lookup fails, id holds rv_devices and the
      // message names it.
      id = R.id.rv_devices;
      RecyclerView rvDevices = rootView.findViewById(id);
      if (rvDevices == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout, else it throws ClassCastException.
      return new ADeviceslistBinding((ConstraintLayout) rootView, binding_includeTitle, rvCategory,
          rvDevices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
