/*
 * Wraps the a_userinfo layout: a ConstraintLayout root with an included header, an avatar image,
 * four LinearLayout rows and two texts for account and nick name. inflate loads the layout
 * detached and may attach it to a parent, and bind resolves each id in a fixed order, wrapping the
 * header in a ViewHeaderTitleBinding first. A missing id anywhere stops bind with an exception
 * naming that id, so an instance always carries all eight non-null fields.
 */
package com.fenrinia.nctapp.databinding;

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

import com.fenrinia.nctapp.R;
import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;

public final class AUserinfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
   * Private; bind is the only caller, and it calls this only once all eight views exist.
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

  @NonNull
  public static AUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used for layout params here; attaching is left to the addView below so that
    // the attach flag alone decides it.
    View root = inflater.inflate(R.layout.a_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AUserinfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in field order; on a break, id holds the failing one, so with include_user_title
    // and iv_avatar present but ll_account absent the message names ll_account and the later ids
    // are never searched.
    missingId: {
      id = R.id.include_user_title;
      View includeUserTitle = rootView.findViewById(id);
      if (includeUserTitle == null) {
        break missingId;
      }
      // Built as soon as the include is found, so it is created even when a later lookup fails and
      // bind throws.
      ViewHeaderTitleBinding binding_includeUserTitle = ViewHeaderTitleBinding.bind(includeUserTitle);

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_account;
      LinearLayout llAccount = rootView.findViewById(id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayout llDetail = rootView.findViewById(id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.ll_nick_name;
      LinearLayout llNickName = rootView.findViewById(id);
      if (llNickName == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = rootView.findViewById(id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout or it throws ClassCastException.
      return new AUserinfoBinding((ConstraintLayout) rootView, binding_includeUserTitle, ivAvatar,
          llAccount, llDetail, llNickName, llUserInfo, tvAccount, tvNickName);
    }
    // Converts the last attempted int id into its readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
