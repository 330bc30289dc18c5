/*
 * Wraps the account-access screen layout. inflate builds the view tree from the layout resource
 * and hands its root to bind. bind looks up each required child by id and returns a binding
 * holding typed references to all of them, or throws naming the first id it could not find. The
 * header is held as its own nested binding rather than as a plain View.
 */
package com.fenrinia.module_xcaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.module_xcaccess.R;

public final class ActivityAccountAccessBinding implements ViewBinding {
  /**
   * Root of the inflated layout; kept private and reached through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewHeaderTitleBinding includeUserTitle;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llExit;

  @NonNull
  public final LinearLayout llRights;

  @NonNull
  public final LinearLayout llServer;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvRights;

  @NonNull
  public final TextView tvServer;

  private ActivityAccountAccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewHeaderTitleBinding includeUserTitle, @NonNull LinearLayout llAccount,
      @NonNull LinearLayout llExit, @NonNull LinearLayout llRights, @NonNull LinearLayout llServer,
      @NonNull LinearLayout llSwitch, @NonNull TextView tvAccount, @NonNull TextView tvRights,
      @NonNull TextView tvServer) {
    this.rootView = rootView;
    this.includeUserTitle = includeUserTitle;
    this.llAccount = llAccount;
    this.llExit = llExit;
    this.llRights = llRights;
    this.llServer = llServer;
    this.llSwitch = llSwitch;
    this.tvAccount = tvAccount;
    this.tvRights = tvRights;
    this.tvServer = tvServer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountAccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams from the root's layout attributes,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done here by hand so that bind
    // receives the layout root itself; passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_account_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountAccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id set to
    // the first missing view, which the message below names.
    missingId: {
      id = R.id.include_user_title;
      View includeUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeUserTitle == null) {
        break missingId;
      }
      // Binds the header's own children; that call throws its own exception if one of them is
      // missing.
      ViewHeaderTitleBinding binding_includeUserTitle = ViewHeaderTitleBinding.bind(includeUserTitle);

      id = R.id.ll_account;
      LinearLayout llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.ll_exit;
      LinearLayout llExit = ViewBindings.findChildViewById(rootView, id);
      if (llExit == null) {
        break missingId;
      }

      id = R.id.ll_rights;
      LinearLayout llRights = ViewBindings.findChildViewById(rootView, id);
      if (llRights == null) {
        break missingId;
      }

      id = R.id.ll_server;
      LinearLayout llServer = ViewBindings.findChildViewById(rootView, id);
      if (llServer == null) {
        break missingId;
      }

      id = R.id.ll_switch;
      LinearLayout llSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_rights;
      TextView tvRights = ViewBindings.findChildViewById(rootView, id);
      if (tvRights == null) {
        break missingId;
      }

      id = R.id.tv_server;
      TextView tvServer = ViewBindings.findChildViewById(rootView, id);
      if (tvServer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails with
      // ClassCastException.
      return new ActivityAccountAccessBinding((ConstraintLayout) rootView, binding_includeUserTitle,
          llAccount, llExit, llRights, llServer, llSwitch, tvAccount, tvRights, tvServer);
    }
    // getResourceName turns the numeric id into its package:type/name form; for example, a missing
    // ll_exit yields a message ending in id/ll_exit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
