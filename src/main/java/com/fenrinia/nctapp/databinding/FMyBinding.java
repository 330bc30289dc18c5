/*
 * Gives typed access to the twenty-three views of the f_my layout under a ScrollView root. Most
 * are LinearLayout rows, plus image views, text views, a RelativeLayout and a Button. inflate
 * creates the tree and passes it to bind, which resolves each id once and hands the results to the
 * private constructor. After that every field is a ready, non-null reference. Any absent id stops
 * bind with an exception that names it.
 */
package com.fenrinia.nctapp.databinding;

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

import com.fenrinia.nctapp.R;

@SuppressWarnings("ALL")
public final class FMyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout clLoginInfo;

  /**
   * Typed as RelativeLayout; bind assigns the cl_points lookup to this type, so the view under
   * that id must be a RelativeLayout or a subclass of it.
   */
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

  /**
   * Typed as Button, and since Button extends TextView, the text calls used on the other tv fields
   * also work here.
   */
  @NonNull
  public final Button tvSignIn;

  /**
   * Called only from bind once all twenty-three lookups succeed; the argument order must match the
   * fields, and many arguments share a type, so swapping two would still compile.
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

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the root carries no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here; addView below attaches the root only when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.f_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FMyBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so it names the failing view once control leaves the
    // block.
    int id;
    // Every lookup sits inside this labeled block, and the first null breaks out past the return,
    // skipping the remaining ids. For example, if tv_my_name were absent, the eighteen earlier
    // lookups succeed, id is left at R.id.tv_my_name, and the throw below reports that id.
    missingId: {
      id = R.id.cl_login_info;
      ConstraintLayout clLoginInfo = rootView.findViewById(id);
      if (clLoginInfo == null) {
        break missingId;
      }

      id = R.id.cl_points;
      RelativeLayout clPoints = rootView.findViewById(id);
      if (clPoints == null) {
        break missingId;
      }

      id = R.id.iv_activity;
      ImageView ivActivity = rootView.findViewById(id);
      if (ivActivity == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.ll_about;
      LinearLayout llAbout = rootView.findViewById(id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.ll_activity;
      LinearLayout llActivity = rootView.findViewById(id);
      if (llActivity == null) {
        break missingId;
      }

      id = R.id.ll_app_share;
      LinearLayout llAppShare = rootView.findViewById(id);
      if (llAppShare == null) {
        break missingId;
      }

      id = R.id.ll_data_analysis;
      LinearLayout llDataAnalysis = rootView.findViewById(id);
      if (llDataAnalysis == null) {
        break missingId;
      }

      id = R.id.ll_help;
      LinearLayout llHelp = rootView.findViewById(id);
      if (llHelp == null) {
        break missingId;
      }

      id = R.id.ll_help_fault_report;
      LinearLayout llHelpFaultReport = rootView.findViewById(id);
      if (llHelpFaultReport == null) {
        break missingId;
      }

      id = R.id.ll_help_feed_back;
      LinearLayout llHelpFeedBack = rootView.findViewById(id);
      if (llHelpFeedBack == null) {
        break missingId;
      }

      id = R.id.ll_help_info;
      LinearLayout llHelpInfo = rootView.findViewById(id);
      if (llHelpInfo == null) {
        break missingId;
      }

      id = R.id.ll_logistics;
      LinearLayout llLogistics = rootView.findViewById(id);
      if (llLogistics == null) {
        break missingId;
      }

      id = R.id.ll_person_info;
      LinearLayout llPersonInfo = rootView.findViewById(id);
      if (llPersonInfo == null) {
        break missingId;
      }

      id = R.id.ll_points;
      LinearLayout llPoints = rootView.findViewById(id);
      if (llPoints == null) {
        break missingId;
      }

      id = R.id.ll_pwdmanage;
      LinearLayout llPwdmanage = rootView.findViewById(id);
      if (llPwdmanage == null) {
        break missingId;
      }

      id = R.id.tv_activity_name;
      TextView tvActivityName = rootView.findViewById(id);
      if (tvActivityName == null) {
        break missingId;
      }

      id = R.id.tv_my_name;
      TextView tvMyName = rootView.findViewById(id);
      if (tvMyName == null) {
        break missingId;
      }

      id = R.id.tv_not_login;
      TextView tvNotLogin = rootView.findViewById(id);
      if (tvNotLogin == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = rootView.findViewById(id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_points_tv;
      TextView tvPointsTv = rootView.findViewById(id);
      if (tvPointsTv == null) {
        break missingId;
      }

      id = R.id.tv_sign_in;
      Button tvSignIn = rootView.findViewById(id);
      if (tvSignIn == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the ScrollView cast is the one check left
      // that can fail.
      return new FMyBinding((ScrollView) rootView, clLoginInfo, clPoints, ivActivity, ivAvatar,
          linearLayout2, llAbout, llActivity, llAppShare, llDataAnalysis, llHelp, llHelpFaultReport,
          llHelpFeedBack, llHelpInfo, llLogistics, llPersonInfo, llPoints, llPwdmanage,
          tvActivityName, tvMyName, tvNotLogin, tvPoints, tvPointsTv, tvSignIn);
    }
    // Converts the numeric id to its package:type/entry name, so the message shows which id the
    // layout lacks, for example one ending in id/tv_my_name.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, so bind never returns null and never
    // returns a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
