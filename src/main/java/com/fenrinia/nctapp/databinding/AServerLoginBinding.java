/*
 * Binds the server login form, with a LinearLayout as its root. inflate builds
 * R.layout.a_server_login, and bind resolves a confirm button, the header include and five
 * ContentItemView rows by id into final fields. The lookups stop at the first absent id and throw
 * a NullPointerException that carries that id's resource name, so a returned binding always has
 * every field set.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.lib_view.view.ContentItemView;
import com.fenrinia.nctapp.R;

public final class AServerLoginBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so bind's cast of the root fails for any other root class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ViewHeaderTitleBinding includeTitle;

  @NonNull
  public final ContentItemView viewHttpType;

  @NonNull
  public final ContentItemView viewPwd;

  @NonNull
  public final ContentItemView viewServerIp;

  @NonNull
  public final ContentItemView viewUser;

  @NonNull
  public final ContentItemView viewWebPort;

  /**
   * Parameter order must match the call in bind: five parameters share the ContentItemView type,
   * so a swap would still compile but mix up the fields.
   */
  private AServerLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull ViewHeaderTitleBinding includeTitle, @NonNull ContentItemView viewHttpType,
      @NonNull ContentItemView viewPwd, @NonNull ContentItemView viewServerIp,
      @NonNull ContentItemView viewUser, @NonNull ContentItemView viewWebPort) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.includeTitle = includeTitle;
    this.viewHttpType = viewHttpType;
    this.viewPwd = viewPwd;
    this.viewServerIp = viewServerIp;
    this.viewUser = viewUser;
    this.viewWebPort = viewWebPort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AServerLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AServerLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; adding the view to it happens in the next
    // step.
    View root = inflater.inflate(R.layout.a_server_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AServerLoginBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first miss, leave the block with its id.
    int id;
    // Any break leaves the block with id set to the lookup that returned null.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so if the nested bind throws, its exception passes to the
      // caller unchanged instead of going through the missing-id path.
      ViewHeaderTitleBinding binding_includeTitle = ViewHeaderTitleBinding.bind(includeTitle);

      id = R.id.view_http_type;
      ContentItemView viewHttpType = ViewBindings.findChildViewById(rootView, id);
      if (viewHttpType == null) {
        break missingId;
      }

      id = R.id.view_pwd;
      ContentItemView viewPwd = ViewBindings.findChildViewById(rootView, id);
      if (viewPwd == null) {
        break missingId;
      }

      id = R.id.view_server_ip;
      ContentItemView viewServerIp = ViewBindings.findChildViewById(rootView, id);
      if (viewServerIp == null) {
        break missingId;
      }

      id = R.id.view_user;
      ContentItemView viewUser = ViewBindings.findChildViewById(rootView, id);
      if (viewUser == null) {
        break missingId;
      }

      id = R.id.view_web_port;
      ContentItemView viewWebPort = ViewBindings.findChildViewById(rootView, id);
      if (viewWebPort == null) {
        break missingId;
      }

      // Reached only when all seven lookups have succeeded.
      return new AServerLoginBinding((LinearLayout) rootView, btnConfirm, binding_includeTitle,
          viewHttpType, viewPwd, viewServerIp, viewUser, viewWebPort);
    }
    // The resource name is looked up only on failure, so the successful path never touches
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
