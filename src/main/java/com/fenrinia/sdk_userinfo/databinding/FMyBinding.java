/*
 * Holds typed references to the views of the f_my layout, whose root is a ScrollView, so callers
 * reach them without repeated lookups. Callers get an instance either from inflate, which inflates
 * the layout and then hands its root to bind, or by calling bind directly on an already inflated
 * view. bind resolves twenty-three child ids in a fixed order and stops at the first one it cannot
 * find, throwing with that id's resource name. It builds the binding only when every lookup
 * succeeds, and all fields are final, so the references never change for the life of the binding.
 */
package com.fenrinia.sdk_userinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.sdk_userinfo.R;

public final class FMyBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot, which returns it
   * typed as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The constructor fills each public view field once from bind's lookups. None can be null,
   * because bind throws before construction if any of them is missing.
   */
  @NonNull
  public final ConstraintLayout clLoginInfo;

  @NonNull
  public final RelativeLayout clPoints;

  @NonNull
  public final ImageView ivActivity;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llActivity;

  @NonNull
  public final LinearLayout llAppShare;

  @NonNull
  public final LinearLayout llDataAnalysis;

  @NonNull
  public final LinearLayout llHelp;

  @NonNull
  public final LinearLayout llHelpFaultReport;

  @NonNull
  public final LinearLayout llHelpFeedBack;

  @NonNull
  public final LinearLayout llHelpInfo;

  @NonNull
  public final LinearLayout llLogistics;

  @NonNull
  public final LinearLayout llPersonInfo;

  @NonNull
  public final LinearLayout llPoints;

  @NonNull
  public final LinearLayout llPwdmanage;

  @NonNull
  public final TextView tvActivityName;

  @NonNull
  public final TextView tvMyName;

  @NonNull
  public final TextView tvNotLogin;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvPointsTv;

  @NonNull
  public final Button tvSignIn;

  /**
   * Private, so instances come only from bind, which has already found every argument. The
   * constructor just stores each reference in the matching field.
   */
  private FMyBinding(@NonNull ScrollView rootView, @NonNull ConstraintLayout clLoginInfo,
      @NonNull RelativeLayout clPoints, @NonNull ImageView ivActivity, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout llAbout,
      @NonNull LinearLayout llActivity, @NonNull LinearLayout llAppShare,
      @NonNull LinearLayout llDataAnalysis, @NonNull LinearLayout llHelp,
      @NonNull LinearLayout llHelpFaultReport, @NonNull LinearLayout llHelpFeedBack,
      @NonNull LinearLayout llHelpInfo, @NonNull LinearLayout llLogistics,
      @NonNull LinearLayout llPersonInfo, @NonNull LinearLayout llPoints,
      @NonNull LinearLayout llPwdmanage, @NonNull TextView tvActivityName,
      @NonNull TextView tvMyName, @NonNull TextView tvNotLogin, @NonNull TextView tvPoints,
      @NonNull TextView tvPointsTv, @NonNull Button tvSignIn) {
    this.rootView = rootView;
    this.clLoginInfo = clLoginInfo;
    this.clPoints = clPoints;
    this.ivActivity = ivActivity;
    this.ivAvatar = ivAvatar;
    this.linearLayout2 = linearLayout2;
    this.llAbout = llAbout;
    this.llActivity = llActivity;
    this.llAppShare = llAppShare;
    this.llDataAnalysis = llDataAnalysis;
    this.llHelp = llHelp;
    this.llHelpFaultReport = llHelpFaultReport;
    this.llHelpFeedBack = llHelpFeedBack;
    this.llHelpInfo = llHelpInfo;
    this.llLogistics = llLogistics;
    this.llPersonInfo = llPersonInfo;
    this.llPoints = llPoints;
    this.llPwdmanage = llPwdmanage;
    this.tvActivityName = tvActivityName;
    this.tvMyName = tvMyName;
    this.tvNotLogin = tvNotLogin;
    this.tvPoints = tvPoints;
    this.tvPointsTv = tvPointsTv;
    this.tvSignIn = tvSignIn;
  }

  /**
   * Returns the same ScrollView that bind received, narrowing the ViewBinding return type so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent and
   * the caller must attach it later.
   */
  @NonNull
  public static FMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly to add the
   * view.
   */
  @NonNull
  public static FMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach false: with attach true the inflater would return the parent
    // instead of the layout root, and bind must receive the root. Passing parent still lets the
    // root take layout params from it.
    View root = inflater.inflate(R.layout.f_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a view inflated from f_my, whose root must be a ScrollView or the cast at construction
   * throws ClassCastException. Each lookup searches the root's descendants, not the root itself.
   */
  @NonNull
  public static FMyBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path below. For
    // example, if cl_points is absent, id already holds R.id.cl_points when the break runs, the
    // remaining twenty-one lookups are skipped, and the exception names cl_points.
    missingId: {
      id = R.id.cl_login_info;
      ConstraintLayout clLoginInfo = ViewBindings.findChildViewById(rootView, id);
      if (clLoginInfo == null) {
        break missingId;
      }

      id = R.id.cl_points;
      RelativeLayout clPoints = ViewBindings.findChildViewById(rootView, id);
      if (clPoints == null) {
        break missingId;
      }

      id = R.id.iv_activity;
      ImageView ivActivity = ViewBindings.findChildViewById(rootView, id);
      if (ivActivity == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.ll_about;
      LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.ll_activity;
      LinearLayout llActivity = ViewBindings.findChildViewById(rootView, id);
      if (llActivity == null) {
        break missingId;
      }

      id = R.id.ll_app_share;
      LinearLayout llAppShare = ViewBindings.findChildViewById(rootView, id);
      if (llAppShare == null) {
        break missingId;
      }

      id = R.id.ll_data_analysis;
      LinearLayout llDataAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (llDataAnalysis == null) {
        break missingId;
      }

      id = R.id.ll_help;
      LinearLayout llHelp = ViewBindings.findChildViewById(rootView, id);
      if (llHelp == null) {
        break missingId;
      }

      id = R.id.ll_help_fault_report;
      LinearLayout llHelpFaultReport = ViewBindings.findChildViewById(rootView, id);
      if (llHelpFaultReport == null) {
        break missingId;
      }

      id = R.id.ll_help_feed_back;
      LinearLayout llHelpFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (llHelpFeedBack == null) {
        break missingId;
      }

      id = R.id.ll_help_info;
      LinearLayout llHelpInfo = ViewBindings.findChildViewById(rootView, id);
      if (llHelpInfo == null) {
        break missingId;
      }

      id = R.id.ll_logistics;
      LinearLayout llLogistics = ViewBindings.findChildViewById(rootView, id);
      if (llLogistics == null) {
        break missingId;
      }

      id = R.id.ll_person_info;
      LinearLayout llPersonInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPersonInfo == null) {
        break missingId;
      }

      id = R.id.ll_points;
      LinearLayout llPoints = ViewBindings.findChildViewById(rootView, id);
      if (llPoints == null) {
        break missingId;
      }

      id = R.id.ll_pwdmanage;
      LinearLayout llPwdmanage = ViewBindings.findChildViewById(rootView, id);
      if (llPwdmanage == null) {
        break missingId;
      }

      id = R.id.tv_activity_name;
      TextView tvActivityName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityName == null) {
        break missingId;
      }

      id = R.id.tv_my_name;
      TextView tvMyName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyName == null) {
        break missingId;
      }

      id = R.id.tv_not_login;
      TextView tvNotLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvNotLogin == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_points_tv;
      TextView tvPointsTv = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsTv == null) {
        break missingId;
      }

      id = R.id.tv_sign_in;
      Button tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups have succeeded. The cast to ScrollView fails if
      // the layout root is any other type.
      return new FMyBinding((ScrollView) rootView, clLoginInfo, clPoints, ivActivity, ivAvatar,
          linearLayout2, llAbout, llActivity, llAppShare, llDataAnalysis, llHelp, llHelpFaultReport,
          llHelpFeedBack, llHelpInfo, llLogistics, llPersonInfo, llPoints, llPwdmanage,
          tvActivityName, tvMyName, tvNotLogin, tvPoints, tvPointsTv, tvSignIn);
    }
    // Turns the numeric id into its full resource name (package, type and entry), so the message
    // points at the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull return contract for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
