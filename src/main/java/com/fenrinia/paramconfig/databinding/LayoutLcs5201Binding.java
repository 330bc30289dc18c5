/*
 * Binds the five EditText inputs of the layout_lcs5201 layout (ip, mac, port, username and
 * userpassword) under a LinearLayout root. inflate builds the tree and calls bind. bind finds each
 * input by id and either passes all five to the constructor or throws naming the first id not
 * found. The fields are final and only hold view references, so reading the entered values is left
 * to callers.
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

public final class LayoutLcs5201Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addLcs5201Ip;

  @NonNull
  public final EditText addLcs5201Mac;

  /**
   * addLcs5201Port is an EditText like the others, so the port comes back as text and any number
   * parsing happens in the caller.
   */
  @NonNull
  public final EditText addLcs5201Port;

  @NonNull
  public final EditText addLcs5201Username;

  @NonNull
  public final EditText addLcs5201Userpassword;

  private LayoutLcs5201Binding(@NonNull LinearLayout rootView, @NonNull EditText addLcs5201Ip,
      @NonNull EditText addLcs5201Mac, @NonNull EditText addLcs5201Port,
      @NonNull EditText addLcs5201Username, @NonNull EditText addLcs5201Userpassword) {
    this.rootView = rootView;
    this.addLcs5201Ip = addLcs5201Ip;
    this.addLcs5201Mac = addLcs5201Mac;
    this.addLcs5201Port = addLcs5201Port;
    this.addLcs5201Username = addLcs5201Username;
    this.addLcs5201Userpassword = addLcs5201Userpassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLcs5201Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLcs5201Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and is never asked to attach; addView below
    // does that, so a non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_lcs5201, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLcs5201Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The five lookups run in a fixed order and id is updated before each. A layout missing both
      // add_lcs5201_port and add_lcs5201_username reports only the port id, because the first null
      // breaks out of the block.
      id = R.id.add_lcs5201_ip;
      EditText addLcs5201Ip = ViewBindings.findChildViewById(rootView, id);
      if (addLcs5201Ip == null) {
        break missingId;
      }

      id = R.id.add_lcs5201_mac;
      EditText addLcs5201Mac = ViewBindings.findChildViewById(rootView, id);
      if (addLcs5201Mac == null) {
        break missingId;
      }

      id = R.id.add_lcs5201_port;
      EditText addLcs5201Port = ViewBindings.findChildViewById(rootView, id);
      if (addLcs5201Port == null) {
        break missingId;
      }

      id = R.id.add_lcs5201_username;
      EditText addLcs5201Username = ViewBindings.findChildViewById(rootView, id);
      if (addLcs5201Username == null) {
        break missingId;
      }

      id = R.id.add_lcs5201_userpassword;
      EditText addLcs5201Userpassword = ViewBindings.findChildViewById(rootView, id);
      if (addLcs5201Userpassword == null) {
        break missingId;
      }

      // The root cast to LinearLayout must match the layout; another root type throws
      // ClassCastException at this point.
      return new LayoutLcs5201Binding((LinearLayout) rootView, addLcs5201Ip, addLcs5201Mac,
          addLcs5201Port, addLcs5201Username, addLcs5201Userpassword);
    }
    // Reached only after a break. The stored id is resolved to its resource name and thrown as a
    // NullPointerException, so bind never returns a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
