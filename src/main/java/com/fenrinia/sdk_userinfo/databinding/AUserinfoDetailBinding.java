/*
 * Maps one inflated layout with a ConstraintLayout root onto typed fields: an included header,
 * five row containers and four text views. Creation always runs inflate, then bind, then the
 * private constructor. bind checks each id in a fixed order and stops at the first one with no
 * matching child, throwing with that id's resource name. A returned instance therefore holds every
 * looked-up view.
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

public final class AUserinfoDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Separate binding for the included header, created by passing the found header view to that
   * class's own bind.
   */
  @NonNull
  public final ViewHeaderTitleBinding includeUserTitle;

  @NonNull
  public final LinearLayout llArea;

  @NonNull
  public final LinearLayout llBirthday;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSex;

  /**
   * Private; bind is the only path in, and it passes views it has already null-checked.
   */
  private AUserinfoDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewHeaderTitleBinding includeUserTitle, @NonNull LinearLayout llArea,
      @NonNull LinearLayout llBirthday, @NonNull LinearLayout llName, @NonNull LinearLayout llSex,
      @NonNull LinearLayout llUserInfo, @NonNull TextView tvArea, @NonNull TextView tvBirthday,
      @NonNull TextView tvName, @NonNull TextView tvSex) {
    this.rootView = rootView;
    this.includeUserTitle = includeUserTitle;
    this.llArea = llArea;
    this.llBirthday = llBirthday;
    this.llName = llName;
    this.llSex = llSex;
    this.llUserInfo = llUserInfo;
    this.tvArea = tvArea;
    this.tvBirthday = tvBirthday;
    this.tvName = tvName;
    this.tvSex = tvSex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so nothing is attached and no parent layout params are applied.
   */
  @NonNull
  public static AUserinfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AUserinfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not passed here, so the inflater returns the layout root
    // itself; attaching, when requested, is done separately below.
    View root = inflater.inflate(R.layout.a_userinfo_detail, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AUserinfoDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved, so the error path knows which lookup failed.
    int id;
    // Any failed lookup breaks out of this block, so construction below runs only if all ten ids
    // resolve.
    missingId: {
      id = R.id.include_user_title;
      // Looks among the children of rootView, not at rootView itself.
      View includeUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeUserTitle == null) {
        break missingId;
      }
      ViewHeaderTitleBinding binding_includeUserTitle = ViewHeaderTitleBinding.bind(includeUserTitle);

      id = R.id.ll_area;
      LinearLayout llArea = ViewBindings.findChildViewById(rootView, id);
      if (llArea == null) {
        break missingId;
      }

      id = R.id.ll_birthday;
      LinearLayout llBirthday = ViewBindings.findChildViewById(rootView, id);
      if (llBirthday == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_sex;
      LinearLayout llSex = ViewBindings.findChildViewById(rootView, id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      // All ten lookups passed; the cast requires the layout root to be a ConstraintLayout.
      return new AUserinfoDetailBinding((ConstraintLayout) rootView, binding_includeUserTitle,
          llArea, llBirthday, llName, llSex, llUserInfo, tvArea, tvBirthday, tvName, tvSex);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first absent view in lookup order; later ids were never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
