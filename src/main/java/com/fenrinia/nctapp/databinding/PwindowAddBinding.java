/*
 * Holds typed references to four LinearLayouts inside the FrameLayout root of the pwindow_add
 * layout. Both inflate overloads end in bind, which also accepts an already inflated tree. bind
 * finds each LinearLayout in a fixed order and calls the private constructor only when all four
 * are present.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.nctapp.R;

public final class PwindowAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llAddDevices;

  @NonNull
  public final LinearLayout llAddScan;

  @NonNull
  public final LinearLayout llAddShortcut;

  /**
   * bind fills this by a child lookup, so it is a view nested under the FrameLayout root and is
   * not the object that getRoot() returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  private PwindowAddBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llAddDevices,
      @NonNull LinearLayout llAddScan, @NonNull LinearLayout llAddShortcut,
      @NonNull LinearLayout llRoot) {
    this.rootView = rootView;
    this.llAddDevices = llAddDevices;
    this.llAddScan = llAddScan;
    this.llAddShortcut = llAddShortcut;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PwindowAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PwindowAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. A true attachToParent adds the view afterwards and so
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.pwindow_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PwindowAddBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // The order of these checks decides which id is reported. If ll_add_devices is found but
      // ll_add_scan is absent, the exception names ll_add_scan, whatever the state of the last
      // two.
      id = R.id.ll_add_devices;
      LinearLayout llAddDevices = ViewBindings.findChildViewById(rootView, id);
      if (llAddDevices == null) {
        break missingId;
      }

      id = R.id.ll_add_scan;
      LinearLayout llAddScan = ViewBindings.findChildViewById(rootView, id);
      if (llAddScan == null) {
        break missingId;
      }

      id = R.id.ll_add_shortcut;
      LinearLayout llAddShortcut = ViewBindings.findChildViewById(rootView, id);
      if (llAddShortcut == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every lookup succeeds. A root of another type that
      // has all four children throws ClassCastException here.
      return new PwindowAddBinding((FrameLayout) rootView, llAddDevices, llAddScan, llAddShortcut,
          llRoot);
    }
    // The exception names only the id that was being looked up when the block exited.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
