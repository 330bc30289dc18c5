/*
 * Binds the activity_device_add_detail layout, rooted at a LinearLayout, to typed references: one
 * Button, a title bar binding and four bindings for other included layouts. Both inflate overloads
 * end in bind, which looks up all six required children and builds an instance only when every one
 * is found, so a returned binding never holds a null field. Fields are final and set once by the
 * private constructor, so the references stay fixed for the binding's life.
 */
package com.fenrinia.paramconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ContentBaseTitleCenterBarBinding;
import com.fenrinia.paramconfig.R;

public final class ActivityDeviceAddDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutLcs5201Binding deviceAddLcs5201;

  @NonNull
  public final Button deviceAddNext;

  @NonNull
  public final ContentBaseTitleCenterBarBinding deviceAddTitle;

  @NonNull
  public final LayoutXc9000Binding deviceAddXc9000;

  @NonNull
  public final LayoutXc9038Binding deviceAddXc9038;

  @NonNull
  public final LayoutXcaccessBinding deviceAddXcaccess;

  private ActivityDeviceAddDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutLcs5201Binding deviceAddLcs5201, @NonNull Button deviceAddNext,
      @NonNull ContentBaseTitleCenterBarBinding deviceAddTitle,
      @NonNull LayoutXc9000Binding deviceAddXc9000, @NonNull LayoutXc9038Binding deviceAddXc9038,
      @NonNull LayoutXcaccessBinding deviceAddXcaccess) {
    this.rootView = rootView;
    this.deviceAddLcs5201 = deviceAddLcs5201;
    this.deviceAddNext = deviceAddNext;
    this.deviceAddTitle = deviceAddTitle;
    this.deviceAddXc9000 = deviceAddXc9000;
    this.deviceAddXc9038 = deviceAddXc9038;
    this.deviceAddXcaccess = deviceAddXcaccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAddDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and stays detached; the caller must
    // place getRoot() in the view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAddDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // without adding the view; the add happens just below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_device_add_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAddDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.device_add_lcs5201;
      View deviceAddLcs5201 = ViewBindings.findChildViewById(rootView, id);
      if (deviceAddLcs5201 == null) {
        break missingId;
      }
      // The included layout's root is wrapped by its own binding class, so views inside it are
      // reached through deviceAddLcs5201's fields rather than from here.
      LayoutLcs5201Binding binding_deviceAddLcs5201 = LayoutLcs5201Binding.bind(deviceAddLcs5201);

      // Lookup order decides the reported id: if both device_add_next and device_add_xc9000 are
      // absent, the block exits at device_add_next and never checks device_add_xc9000.
      id = R.id.device_add_next;
      Button deviceAddNext = ViewBindings.findChildViewById(rootView, id);
      if (deviceAddNext == null) {
        break missingId;
      }

      id = R.id.device_add_title;
      View deviceAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceAddTitle == null) {
        break missingId;
      }
      ContentBaseTitleCenterBarBinding binding_deviceAddTitle = ContentBaseTitleCenterBarBinding.bind(deviceAddTitle);

      id = R.id.device_add_xc9000;
      View deviceAddXc9000 = ViewBindings.findChildViewById(rootView, id);
      if (deviceAddXc9000 == null) {
        break missingId;
      }
      LayoutXc9000Binding binding_deviceAddXc9000 = LayoutXc9000Binding.bind(deviceAddXc9000);

      id = R.id.device_add_xc9038;
      View deviceAddXc9038 = ViewBindings.findChildViewById(rootView, id);
      if (deviceAddXc9038 == null) {
        break missingId;
      }
      LayoutXc9038Binding binding_deviceAddXc9038 = LayoutXc9038Binding.bind(deviceAddXc9038);

      id = R.id.device_add_xcaccess;
      View deviceAddXcaccess = ViewBindings.findChildViewById(rootView, id);
      if (deviceAddXcaccess == null) {
        break missingId;
      }
      LayoutXcaccessBinding binding_deviceAddXcaccess = LayoutXcaccessBinding.bind(deviceAddXcaccess);

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityDeviceAddDetailBinding((LinearLayout) rootView, binding_deviceAddLcs5201,
          deviceAddNext, binding_deviceAddTitle, binding_deviceAddXc9000, binding_deviceAddXc9038,
          binding_deviceAddXcaccess);
    }
    // Only the first missing id is reported, e.g. "Missing required view with ID:
    // com.fenrinia.paramconfig:id/device_add_next".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
