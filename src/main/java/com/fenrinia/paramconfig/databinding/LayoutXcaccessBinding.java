/*
 * Binds the layout_xcaccess resource to typed references for its two EditText fields and its
 * LinearLayout root. inflate creates the view tree and passes it to bind, which checks both
 * children exist before building the instance. If either child is absent, bind throws a
 * NullPointerException naming it instead of returning.
 */
package com.fenrinia.paramconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.paramconfig.R;

public final class LayoutXcaccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addXcaccessIp;

  @NonNull
  public final EditText addXcaccessPort;

  private LayoutXcaccessBinding(@NonNull LinearLayout rootView, @NonNull EditText addXcaccessIp,
      @NonNull EditText addXcaccessPort) {
    this.rootView = rootView;
    this.addXcaccessIp = addXcaccessIp;
    this.addXcaccessPort = addXcaccessPort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutXcaccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutXcaccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below rather than to the inflater.
    View root = inflater.inflate(R.layout.layout_xcaccess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutXcaccessBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The IP field is searched before the port field; if both are missing, only the IP field's
    // resource name appears in the message.
    missingId: {
      id = R.id.add_xcaccess_ip;
      EditText addXcaccessIp = ViewBindings.findChildViewById(rootView, id);
      if (addXcaccessIp == null) {
        break missingId;
      }

      id = R.id.add_xcaccess_port;
      EditText addXcaccessPort = ViewBindings.findChildViewById(rootView, id);
      if (addXcaccessPort == null) {
        break missingId;
      }

      // Needs the root to be a LinearLayout, or a ClassCastException is thrown.
      return new LayoutXcaccessBinding((LinearLayout) rootView, addXcaccessIp, addXcaccessPort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
