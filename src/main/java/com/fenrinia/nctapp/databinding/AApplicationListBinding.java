/*
 * Binds the a_application_list layout: inflate builds the view tree, then bind looks up the title
 * include, two RecyclerViews and an EmptyStateView by ID and keeps them in one holder with final
 * fields. bind checks the IDs in a fixed order and stops at the first missing one, throwing with
 * that ID's resource name. The title include is further wrapped in its own ViewHeaderTitleBinding,
 * and the layout root must be a ConstraintLayout because bind casts it.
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
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.lib_view.view.EmptyStateView;
import com.fenrinia.nctapp.R;

public final class AApplicationListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewHeaderTitleBinding includeTitle;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final EmptyStateView viewEmpty;

  private AApplicationListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewHeaderTitleBinding includeTitle, @NonNull RecyclerView rvCategory,
      @NonNull RecyclerView rvDevices, @NonNull EmptyStateView viewEmpty) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.rvCategory = rvCategory;
    this.rvDevices = rvDevices;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AApplicationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AApplicationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false, then adding by hand, means bind always receives the layout's
    // own root and not the parent; when attachToParent is true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.a_application_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AApplicationListBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it names exactly the view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the one shared error path after it.
    missingId: {
      View includeTitle;
      id = R.id.include_title;
      includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      ViewHeaderTitleBinding binding_includeTitle = ViewHeaderTitleBinding.bind(includeTitle);

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rv_devices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.view_empty;
      EmptyStateView viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout would throw ClassCastException here.
      return new AApplicationListBinding((ConstraintLayout) rootView, binding_includeTitle,
          rvCategory, rvDevices, viewEmpty);
    }
    // If rv_devices is absent, for example, the message ends with the full resource name of
    // R.id.rv_devices, in the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
