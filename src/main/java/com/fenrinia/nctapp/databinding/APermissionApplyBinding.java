/*
 * Holds typed references to the views of the a_permission_apply layout: a button, a fragment
 * container, a scroll view, the included title header and six ContentItemView rows. Either inflate
 * overload builds the layout and passes its root to bind. bind looks up every required child by id
 * and either returns a fully filled binding or throws an exception naming the first view it could
 * not find. The root is kept private and exposed through getRoot; the other references are public
 * final fields, fixed once at construction.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.lib_view.view.ContentItemView;
import com.fenrinia.nctapp.R;

public final class APermissionApplyBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final FrameLayout flFragment;

  /**
   * Holds the header's own binding rather than the header view, so the header's inner views are
   * reached through this object.
   */
  @NonNull
  public final ViewHeaderTitleBinding includeTitle;

  @NonNull
  public final ScrollView svApply;

  @NonNull
  public final ContentItemView viewArea;

  @NonNull
  public final ContentItemView viewEmail;

  @NonNull
  public final ContentItemView viewName;

  @NonNull
  public final ContentItemView viewPhone;

  @NonNull
  public final ContentItemView viewProject;

  @NonNull
  public final ContentItemView viewSales;

  /**
   * Private, so bind is the only way to get an instance, and each field then refers to a view that
   * was actually found.
   */
  private APermissionApplyBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnApply,
      @NonNull FrameLayout flFragment, @NonNull ViewHeaderTitleBinding includeTitle,
      @NonNull ScrollView svApply, @NonNull ContentItemView viewArea,
      @NonNull ContentItemView viewEmail, @NonNull ContentItemView viewName,
      @NonNull ContentItemView viewPhone, @NonNull ContentItemView viewProject,
      @NonNull ContentItemView viewSales) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.flFragment = flFragment;
    this.includeTitle = includeTitle;
    this.svApply = svApply;
    this.viewArea = viewArea;
    this.viewEmail = viewEmail;
    this.viewName = viewName;
    this.viewPhone = viewPhone;
    this.viewProject = viewProject;
    this.viewSales = viewSales;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static APermissionApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to be resolved against, and the
    // root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static APermissionApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false still lets the inflater build layout params for
    // the parent's type. Attaching is then done by hand below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.a_permission_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static APermissionApplyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Because each lookup sets id before searching, a failed check leaves id on the missing view.
    // For example, if btn_apply is found but fl_fragment is not, id is R.id.fl_fragment, and no
    // later views are looked up.
    missingId: {
      id = R.id.btn_apply;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no view matches.
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.fl_fragment;
      FrameLayout flFragment = ViewBindings.findChildViewById(rootView, id);
      if (flFragment == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The header's binding checks its own children here, and it can throw on its own if the
      // included layout lacks any of them.
      ViewHeaderTitleBinding binding_includeTitle = ViewHeaderTitleBinding.bind(includeTitle);

      id = R.id.sv_apply;
      ScrollView svApply = ViewBindings.findChildViewById(rootView, id);
      if (svApply == null) {
        break missingId;
      }

      id = R.id.view_area;
      ContentItemView viewArea = ViewBindings.findChildViewById(rootView, id);
      if (viewArea == null) {
        break missingId;
      }

      id = R.id.view_email;
      ContentItemView viewEmail = ViewBindings.findChildViewById(rootView, id);
      if (viewEmail == null) {
        break missingId;
      }

      id = R.id.view_name;
      ContentItemView viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      id = R.id.view_phone;
      ContentItemView viewPhone = ViewBindings.findChildViewById(rootView, id);
      if (viewPhone == null) {
        break missingId;
      }

      id = R.id.view_project;
      ContentItemView viewProject = ViewBindings.findChildViewById(rootView, id);
      if (viewProject == null) {
        break missingId;
      }

      id = R.id.view_sales;
      ContentItemView viewSales = ViewBindings.findChildViewById(rootView, id);
      if (viewSales == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new APermissionApplyBinding((ConstraintLayout) rootView, btnApply, flFragment,
          binding_includeTitle, svApply, viewArea, viewEmail, viewName, viewPhone, viewProject,
          viewSales);
    }
    // getResourceName turns the numeric id into its full package:id/entry name, so the message
    // ends with a name such as ":id/fl_fragment".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
