/*
 * Binds the layout_xc9038 resource to typed references for five EditText fields under a
 * LinearLayout root. inflate builds the view tree and hands it to bind, and bind is also usable on
 * a tree inflated elsewhere. bind looks up each child before construction, so the public final
 * fields of a returned instance are all non-null. A missing child ends the call with a
 * NullPointerException carrying that child's resource name.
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

public final class LayoutXc9038Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addXc9038Ip;

  @NonNull
  public final EditText addXc9038Mac;

  @NonNull
  public final EditText addXc9038Port;

  @NonNull
  public final EditText addXc9038Wifiname;

  @NonNull
  public final EditText addXc9038Wifipassword;

  private LayoutXc9038Binding(@NonNull LinearLayout rootView, @NonNull EditText addXc9038Ip,
      @NonNull EditText addXc9038Mac, @NonNull EditText addXc9038Port,
      @NonNull EditText addXc9038Wifiname, @NonNull EditText addXc9038Wifipassword) {
    this.rootView = rootView;
    this.addXc9038Ip = addXc9038Ip;
    this.addXc9038Mac = addXc9038Mac;
    this.addXc9038Port = addXc9038Port;
    this.addXc9038Wifiname = addXc9038Wifiname;
    this.addXc9038Wifipassword = addXc9038Wifipassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutXc9038Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no container, leaving the root detached and without
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutXc9038Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the addView call below does it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_xc9038, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutXc9038Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step first stores the id, then searches for it, so a break reports exactly the view
    // that was absent; e.g. if only add_xc9038_wifiname is missing, the first three lookups
    // succeed, id ends at the wifiname id, and the password field is not looked up.
    missingId: {
      id = R.id.add_xc9038_ip;
      EditText addXc9038Ip = ViewBindings.findChildViewById(rootView, id);
      if (addXc9038Ip == null) {
        break missingId;
      }

      id = R.id.add_xc9038_mac;
      EditText addXc9038Mac = ViewBindings.findChildViewById(rootView, id);
      if (addXc9038Mac == null) {
        break missingId;
      }

      id = R.id.add_xc9038_port;
      EditText addXc9038Port = ViewBindings.findChildViewById(rootView, id);
      if (addXc9038Port == null) {
        break missingId;
      }

      id = R.id.add_xc9038_wifiname;
      EditText addXc9038Wifiname = ViewBindings.findChildViewById(rootView, id);
      if (addXc9038Wifiname == null) {
        break missingId;
      }

      id = R.id.add_xc9038_wifipassword;
      EditText addXc9038Wifipassword = ViewBindings.findChildViewById(rootView, id);
      if (addXc9038Wifipassword == null) {
        break missingId;
      }

      // Casting requires the inflated root to be a LinearLayout; with another root type this
      // throws ClassCastException.
      return new LayoutXc9038Binding((LinearLayout) rootView, addXc9038Ip, addXc9038Mac,
          addXc9038Port, addXc9038Wifiname, addXc9038Wifipassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
