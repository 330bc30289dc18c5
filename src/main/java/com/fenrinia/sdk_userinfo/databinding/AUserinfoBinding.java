/*
 * Gives typed access to one image view, four row containers, two text views and an included
 * header, all under a ConstraintLayout root. inflate builds the layout and forwards its root to
 * bind. bind resolves each child by id in declaration order and returns a fully populated
 * instance, or throws a NullPointerException that names the first id without a matching child.
 */
package com.fenrinia.sdk_userinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.sdk_userinfo.R;

public final class AUserinfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the included header view; the header's own children are reached through this
   * object.
   */
  @NonNull
  public final ViewHeaderTitleBinding includeUserTitle;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout llNickName;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvNickName;

  /**
   * Only bind calls this, after every view lookup has returned non-null.
   */
  private AUserinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewHeaderTitleBinding includeUserTitle, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout llAccount, @NonNull LinearLayout llDetail,
      @NonNull LinearLayout llNickName, @NonNull LinearLayout llUserInfo,
      @NonNull TextView tvAccount, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.includeUserTitle = includeUserTitle;
    this.ivAvatar = ivAvatar;
    this.llAccount = llAccount;
    this.llDetail = llDetail;
    this.llNickName = llNickName;
    this.llUserInfo = llUserInfo;
    this.tvAccount = tvAccount;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller is responsible for attaching getRoot() and for any
   * layout params.
   */
  @NonNull
  public static AUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach set to false lets the inflater derive layout params while still
    // returning the layout root; attaching happens below only when asked.
    View root = inflater.inflate(R.layout.a_userinfo, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AUserinfoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on failure it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.include_user_title;
      // Searches the descendants of rootView; a null result breaks out to the error path.
      View includeUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeUserTitle == null) {
        break missingId;
      }
      ViewHeaderTitleBinding binding_includeUserTitle = ViewHeaderTitleBinding.bind(includeUserTitle);

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_account;
      LinearLayout llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.ll_nick_name;
      LinearLayout llNickName = ViewBindings.findChildViewById(rootView, id);
      if (llNickName == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // Eight ids were resolved, the header among them; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new AUserinfoBinding((ConstraintLayout) rootView, binding_includeUserTitle, ivAvatar,
          llAccount, llDetail, llNickName, llUserInfo, tvAccount, tvNickName);
    }
    // Uses the resource name rather than the integer id, so the message identifies the view in
    // layout terms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
