/*
 * Binds the layout_xc9000 resource to typed references for its five EditText fields and its
 * LinearLayout root. Both inflate overloads end in bind, which can also take a view inflated
 * elsewhere. bind resolves every field before calling the private constructor, so a returned
 * instance never holds a null field. A failed lookup aborts with a NullPointerException naming the
 * absent view.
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

public final class LayoutXc9000Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addXc9000Ip;

  @NonNull
  public final EditText addXc9000Mac;

  @NonNull
  public final EditText addXc9000Port;

  @NonNull
  public final EditText addXc9000Username;

  @NonNull
  public final EditText addXc9000Userpassword;

  private LayoutXc9000Binding(@NonNull LinearLayout rootView, @NonNull EditText addXc9000Ip,
      @NonNull EditText addXc9000Mac, @NonNull EditText addXc9000Port,
      @NonNull EditText addXc9000Username, @NonNull EditText addXc9000Userpassword) {
    this.rootView = rootView;
    this.addXc9000Ip = addXc9000Ip;
    this.addXc9000Mac = addXc9000Mac;
    this.addXc9000Port = addXc9000Port;
    this.addXc9000Username = addXc9000Username;
    this.addXc9000Userpassword = addXc9000Userpassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutXc9000Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is left detached and gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutXc9000Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here; attaching is done by the addView below, while a non-null parent
    // still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.layout_xc9000, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutXc9000Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order and the first null breaks out, leaving id at the failing view;
    // e.g. if add_xc9000_ip is found but add_xc9000_mac is not, the message carries
    // add_xc9000_mac's full resource name and the port, username and password fields are never
    // searched.
    missingId: {
      id = R.id.add_xc9000_ip;
      EditText addXc9000Ip = ViewBindings.findChildViewById(rootView, id);
      if (addXc9000Ip == null) {
        break missingId;
      }

      id = R.id.add_xc9000_mac;
      EditText addXc9000Mac = ViewBindings.findChildViewById(rootView, id);
      if (addXc9000Mac == null) {
        break missingId;
      }

      id = R.id.add_xc9000_port;
      EditText addXc9000Port = ViewBindings.findChildViewById(rootView, id);
      if (addXc9000Port == null) {
        break missingId;
      }

      id = R.id.add_xc9000_username;
      EditText addXc9000Username = ViewBindings.findChildViewById(rootView, id);
      if (addXc9000Username == null) {
        break missingId;
      }

      id = R.id.add_xc9000_userpassword;
      EditText addXc9000Userpassword = ViewBindings.findChildViewById(rootView, id);
      if (addXc9000Userpassword == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise a ClassCastException
      // is thrown here.
      return new LayoutXc9000Binding((LinearLayout) rootView, addXc9000Ip, addXc9000Mac,
          addXc9000Port, addXc9000Username, addXc9000Userpassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
