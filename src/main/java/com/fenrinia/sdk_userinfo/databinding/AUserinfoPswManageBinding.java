/*
 * Binds one inflated layout with a ConstraintLayout root to typed fields: an included header, one
 * plain View, five row containers and two text views. inflate builds the layout and hands the root
 * to bind. bind resolves each id in order and either returns an instance whose looked-up views are
 * all non-null, or throws a NullPointerException naming the first id it could not find.
 */
package com.fenrinia.sdk_userinfo.databinding;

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
import com.fenrinia.sdk_userinfo.R;

public final class AUserinfoPswManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewHeaderTitleBinding includeUserTitle;

  /**
   * Declared as plain View, so any view class with this id satisfies the lookup; the LinearLayout
   * and TextView fields throw ClassCastException if the view found has another class.
   */
  @NonNull
  public final View lineCloudTalk;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llAccountMore;

  @NonNull
  public final LinearLayout llBindCloudtalk;

  @NonNull
  public final LinearLayout llChangepwd;

  @NonNull
  public final LinearLayout llLoginOut;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvCloudAccount;

  /**
   * Private; only bind constructs instances, and only after every lookup succeeded.
   */
  private AUserinfoPswManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewHeaderTitleBinding includeUserTitle, @NonNull View lineCloudTalk,
      @NonNull LinearLayout llAccount, @NonNull LinearLayout llAccountMore,
      @NonNull LinearLayout llBindCloudtalk, @NonNull LinearLayout llChangepwd,
      @NonNull LinearLayout llLoginOut, @NonNull TextView tvAccount,
      @NonNull TextView tvCloudAccount) {
    this.rootView = rootView;
    this.includeUserTitle = includeUserTitle;
    this.lineCloudTalk = lineCloudTalk;
    this.llAccount = llAccount;
    this.llAccountMore = llAccountMore;
    this.llBindCloudtalk = llBindCloudtalk;
    this.llChangepwd = llChangepwd;
    this.llLoginOut = llLoginOut;
    this.tvAccount = tvAccount;
    this.tvCloudAccount = tvCloudAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached for the caller to add.
   */
  @NonNull
  public static AUserinfoPswManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AUserinfoPswManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false gives the root layout params from parent and keeps the
    // returned view as the layout root.
    View root = inflater.inflate(R.layout.a_userinfo_psw_manage, parent, false);
    // Attaching is done manually here, and needs a non-null parent when requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AUserinfoPswManageBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so it always names the view checked last, which after a break
    // is the missing one.
    int id;
    // Jump target: breaking out skips construction and goes straight to building the error.
    missingId: {
      id = R.id.include_user_title;
      View includeUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeUserTitle == null) {
        break missingId;
      }
      ViewHeaderTitleBinding binding_includeUserTitle = ViewHeaderTitleBinding.bind(includeUserTitle);

      id = R.id.line_cloud_talk;
      // Looks among the descendants of rootView; null means the layout has no view with this id.
      View lineCloudTalk = ViewBindings.findChildViewById(rootView, id);
      if (lineCloudTalk == null) {
        break missingId;
      }

      id = R.id.ll_account;
      // If a non-LinearLayout view carries this id, the assignment throws ClassCastException
      // rather than breaking to the error path.
      LinearLayout llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.ll_account_more;
      LinearLayout llAccountMore = ViewBindings.findChildViewById(rootView, id);
      if (llAccountMore == null) {
        break missingId;
      }

      id = R.id.ll_bind_cloudtalk;
      LinearLayout llBindCloudtalk = ViewBindings.findChildViewById(rootView, id);
      if (llBindCloudtalk == null) {
        break missingId;
      }

      id = R.id.ll_changepwd;
      LinearLayout llChangepwd = ViewBindings.findChildViewById(rootView, id);
      if (llChangepwd == null) {
        break missingId;
      }

      id = R.id.ll_login_out;
      LinearLayout llLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (llLoginOut == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_cloud_account;
      TextView tvCloudAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudAccount == null) {
        break missingId;
      }

      // All nine ids were resolved; the root must be a ConstraintLayout for this cast to succeed.
      return new AUserinfoPswManageBinding((ConstraintLayout) rootView, binding_includeUserTitle,
          lineCloudTalk, llAccount, llAccountMore, llBindCloudtalk, llChangepwd, llLoginOut,
          tvAccount, tvCloudAccount);
    }
    // Gives the missing view's resource name instead of its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
