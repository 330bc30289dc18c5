/*
 * Gives typed access to the a_user_report layout: its RelativeLayout root and thirty children
 * found by id, the first an included title header. The inflate overloads inflate the layout and
 * pass its root to bind. bind looks the children up in a fixed order, wraps the include in a
 * ViewHeaderTitleBinding, and calls the private constructor only when every lookup succeeds. The
 * first lookup that finds nothing ends the search and becomes a NullPointerException naming that
 * id, so a partly bound object never exists.
 */
package com.fenrinia.sdk_userinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.sdk_userinfo.R;

public final class AUserReportBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Wraps the include_user_title child; it is bound during bind before any other child is looked
   * up.
   */
  @NonNull
  public final ViewHeaderTitleBinding includeUserTitle;

  /**
   * Eight LinearLayout fields start here and all share one type, so they are told apart only by
   * their position in the constructor's arguments.
   */
  @NonNull
  public final LinearLayout llReportBt;

  @NonNull
  public final LinearLayout llReportContact;

  @NonNull
  public final LinearLayout llReportContent;

  @NonNull
  public final LinearLayout llReportDevice;

  @NonNull
  public final LinearLayout llReportPhoto;

  @NonNull
  public final LinearLayout llReportProject;

  @NonNull
  public final LinearLayout llReportProjectArea;

  @NonNull
  public final LinearLayout llReportProjectContact;

  @NonNull
  public final TextView reportContactTx;

  /**
   * The only EditText in the binding; reportContactTx and the other text fields are plain
   * TextViews.
   */
  @NonNull
  public final EditText reportContentEt;

  @NonNull
  public final TextView reportDeviceName;

  /**
   * Slots 1 to 4 repeat one pattern of three fields: an ImageView, an ImageView ending in Del and
   * a RelativeLayout ending in Rl. reportImgAdd and reportImgAddRl follow the same image and
   * container types without a Del view.
   */
  @NonNull
  public final ImageView reportImg1;

  @NonNull
  public final ImageView reportImg1Del;

  @NonNull
  public final RelativeLayout reportImg1Rl;

  @NonNull
  public final ImageView reportImg2;

  @NonNull
  public final ImageView reportImg2Del;

  @NonNull
  public final RelativeLayout reportImg2Rl;

  @NonNull
  public final ImageView reportImg3;

  @NonNull
  public final ImageView reportImg3Del;

  @NonNull
  public final RelativeLayout reportImg3Rl;

  @NonNull
  public final ImageView reportImg4;

  @NonNull
  public final ImageView reportImg4Del;

  @NonNull
  public final RelativeLayout reportImg4Rl;

  @NonNull
  public final ImageView reportImgAdd;

  @NonNull
  public final RelativeLayout reportImgAddRl;

  @NonNull
  public final TextView reportImgTipsTv;

  @NonNull
  public final TextView reportProjectAreaName;

  @NonNull
  public final TextView reportProjectContactName;

  @NonNull
  public final TextView reportProjectName;

  /**
   * Takes the root plus thirty views in the exact order bind passes them. Eight arguments are
   * LinearLayouts, nine are ImageViews and six are TextViews, so a swapped pair of the same type
   * still compiles but wires a field to the wrong view.
   */
  private AUserReportBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewHeaderTitleBinding includeUserTitle, @NonNull LinearLayout llReportBt,
      @NonNull LinearLayout llReportContact, @NonNull LinearLayout llReportContent,
      @NonNull LinearLayout llReportDevice, @NonNull LinearLayout llReportPhoto,
      @NonNull LinearLayout llReportProject, @NonNull LinearLayout llReportProjectArea,
      @NonNull LinearLayout llReportProjectContact, @NonNull TextView reportContactTx,
      @NonNull EditText reportContentEt, @NonNull TextView reportDeviceName,
      @NonNull ImageView reportImg1, @NonNull ImageView reportImg1Del,
      @NonNull RelativeLayout reportImg1Rl, @NonNull ImageView reportImg2,
      @NonNull ImageView reportImg2Del, @NonNull RelativeLayout reportImg2Rl,
      @NonNull ImageView reportImg3, @NonNull ImageView reportImg3Del,
      @NonNull RelativeLayout reportImg3Rl, @NonNull ImageView reportImg4,
      @NonNull ImageView reportImg4Del, @NonNull RelativeLayout reportImg4Rl,
      @NonNull ImageView reportImgAdd, @NonNull RelativeLayout reportImgAddRl,
      @NonNull TextView reportImgTipsTv, @NonNull TextView reportProjectAreaName,
      @NonNull TextView reportProjectContactName, @NonNull TextView reportProjectName) {
    // Every field is final and set once here, so the references stay fixed for the life of the
    // binding.
    this.rootView = rootView;
    this.includeUserTitle = includeUserTitle;
    this.llReportBt = llReportBt;
    this.llReportContact = llReportContact;
    this.llReportContent = llReportContent;
    this.llReportDevice = llReportDevice;
    this.llReportPhoto = llReportPhoto;
    this.llReportProject = llReportProject;
    this.llReportProjectArea = llReportProjectArea;
    this.llReportProjectContact = llReportProjectContact;
    this.reportContactTx = reportContactTx;
    this.reportContentEt = reportContentEt;
    this.reportDeviceName = reportDeviceName;
    this.reportImg1 = reportImg1;
    this.reportImg1Del = reportImg1Del;
    this.reportImg1Rl = reportImg1Rl;
    this.reportImg2 = reportImg2;
    this.reportImg2Del = reportImg2Del;
    this.reportImg2Rl = reportImg2Rl;
    this.reportImg3 = reportImg3;
    this.reportImg3Del = reportImg3Del;
    this.reportImg3Rl = reportImg3Rl;
    this.reportImg4 = reportImg4;
    this.reportImg4Del = reportImg4Del;
    this.reportImg4Rl = reportImg4Rl;
    this.reportImgAdd = reportImgAdd;
    this.reportImgAddRl = reportImgAddRl;
    this.reportImgTipsTv = reportImgTipsTv;
    this.reportProjectAreaName = reportProjectAreaName;
    this.reportProjectContactName = reportProjectContactName;
    this.reportProjectName = reportProjectName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AUserReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, so the root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AUserReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself; when
    // attachToParent is true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.a_user_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static AUserReportBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      // Lookups follow field order, starting with the include, whose ViewHeaderTitleBinding is
      // built before the next id is set.
      id = R.id.include_user_title;
      View includeUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeUserTitle == null) {
        break missingId;
      }
      // Binding the include here means any exception it raises surfaces before the eight
      // LinearLayout lookups run.
      ViewHeaderTitleBinding binding_includeUserTitle = ViewHeaderTitleBinding.bind(includeUserTitle);

      id = R.id.ll_report_bt;
      // The assignment to a LinearLayout variable casts the result, so a child with this id of
      // another view type throws ClassCastException rather than reaching the null check.
      LinearLayout llReportBt = ViewBindings.findChildViewById(rootView, id);
      if (llReportBt == null) {
        break missingId;
      }

      id = R.id.ll_report_contact;
      LinearLayout llReportContact = ViewBindings.findChildViewById(rootView, id);
      if (llReportContact == null) {
        break missingId;
      }

      id = R.id.ll_report_content;
      LinearLayout llReportContent = ViewBindings.findChildViewById(rootView, id);
      if (llReportContent == null) {
        break missingId;
      }

      id = R.id.ll_report_device;
      LinearLayout llReportDevice = ViewBindings.findChildViewById(rootView, id);
      if (llReportDevice == null) {
        break missingId;
      }

      id = R.id.ll_report_photo;
      LinearLayout llReportPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llReportPhoto == null) {
        break missingId;
      }

      id = R.id.ll_report_project;
      LinearLayout llReportProject = ViewBindings.findChildViewById(rootView, id);
      if (llReportProject == null) {
        break missingId;
      }

      id = R.id.ll_report_project_area;
      LinearLayout llReportProjectArea = ViewBindings.findChildViewById(rootView, id);
      if (llReportProjectArea == null) {
        break missingId;
      }

      id = R.id.ll_report_project_contact;
      LinearLayout llReportProjectContact = ViewBindings.findChildViewById(rootView, id);
      if (llReportProjectContact == null) {
        break missingId;
      }

      id = R.id.report_contact_tx;
      TextView reportContactTx = ViewBindings.findChildViewById(rootView, id);
      if (reportContactTx == null) {
        break missingId;
      }

      id = R.id.report_content_et;
      // Typed as EditText, so a TextView with this id that is not an EditText would fail the cast
      // on assignment.
      EditText reportContentEt = ViewBindings.findChildViewById(rootView, id);
      if (reportContentEt == null) {
        break missingId;
      }

      id = R.id.report_device_name;
      TextView reportDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (reportDeviceName == null) {
        break missingId;
      }

      id = R.id.report_img_1;
      // Slots 1 to 4 are checked in the same order each time: the image, then its Del view, then
      // its Rl container.
      ImageView reportImg1 = ViewBindings.findChildViewById(rootView, id);
      if (reportImg1 == null) {
        break missingId;
      }

      id = R.id.report_img_1_del;
      ImageView reportImg1Del = ViewBindings.findChildViewById(rootView, id);
      if (reportImg1Del == null) {
        break missingId;
      }

      id = R.id.report_img_1_rl;
      RelativeLayout reportImg1Rl = ViewBindings.findChildViewById(rootView, id);
      if (reportImg1Rl == null) {
        break missingId;
      }

      id = R.id.report_img_2;
      ImageView reportImg2 = ViewBindings.findChildViewById(rootView, id);
      if (reportImg2 == null) {
        break missingId;
      }

      id = R.id.report_img_2_del;
      ImageView reportImg2Del = ViewBindings.findChildViewById(rootView, id);
      if (reportImg2Del == null) {
        break missingId;
      }

      id = R.id.report_img_2_rl;
      RelativeLayout reportImg2Rl = ViewBindings.findChildViewById(rootView, id);
      if (reportImg2Rl == null) {
        break missingId;
      }

      id = R.id.report_img_3;
      ImageView reportImg3 = ViewBindings.findChildViewById(rootView, id);
      if (reportImg3 == null) {
        break missingId;
      }

      id = R.id.report_img_3_del;
      ImageView reportImg3Del = ViewBindings.findChildViewById(rootView, id);
      if (reportImg3Del == null) {
        break missingId;
      }

      id = R.id.report_img_3_rl;
      RelativeLayout reportImg3Rl = ViewBindings.findChildViewById(rootView, id);
      if (reportImg3Rl == null) {
        break missingId;
      }

      id = R.id.report_img_4;
      ImageView reportImg4 = ViewBindings.findChildViewById(rootView, id);
      if (reportImg4 == null) {
        break missingId;
      }

      id = R.id.report_img_4_del;
      ImageView reportImg4Del = ViewBindings.findChildViewById(rootView, id);
      if (reportImg4Del == null) {
        break missingId;
      }

      id = R.id.report_img_4_rl;
      RelativeLayout reportImg4Rl = ViewBindings.findChildViewById(rootView, id);
      if (reportImg4Rl == null) {
        break missingId;
      }

      id = R.id.report_img_add;
      // The add image and its container come after all four slots, so a missing report_img_4_rl is
      // reported before either of them is tried.
      ImageView reportImgAdd = ViewBindings.findChildViewById(rootView, id);
      if (reportImgAdd == null) {
        break missingId;
      }

      id = R.id.report_img_add_rl;
      RelativeLayout reportImgAddRl = ViewBindings.findChildViewById(rootView, id);
      if (reportImgAddRl == null) {
        break missingId;
      }

      id = R.id.report_img_tips_tv;
      TextView reportImgTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (reportImgTipsTv == null) {
        break missingId;
      }

      id = R.id.report_project_area_name;
      TextView reportProjectAreaName = ViewBindings.findChildViewById(rootView, id);
      if (reportProjectAreaName == null) {
        break missingId;
      }

      id = R.id.report_project_contact_name;
      TextView reportProjectContactName = ViewBindings.findChildViewById(rootView, id);
      if (reportProjectContactName == null) {
        break missingId;
      }

      id = R.id.report_project_name;
      // The last lookup; once it succeeds, id is not read again and no resource name is fetched.
      TextView reportProjectName = ViewBindings.findChildViewById(rootView, id);
      if (reportProjectName == null) {
        break missingId;
      }

      // Reached only after all thirty lookups return non-null; the cast throws ClassCastException
      // if rootView is not a RelativeLayout.
      return new AUserReportBinding((RelativeLayout) rootView, binding_includeUserTitle, llReportBt,
          llReportContact, llReportContent, llReportDevice, llReportPhoto, llReportProject,
          llReportProjectArea, llReportProjectContact, reportContactTx, reportContentEt,
          reportDeviceName, reportImg1, reportImg1Del, reportImg1Rl, reportImg2, reportImg2Del,
          reportImg2Rl, reportImg3, reportImg3Del, reportImg3Rl, reportImg4, reportImg4Del,
          reportImg4Rl, reportImgAdd, reportImgAddRl, reportImgTipsTv, reportProjectAreaName,
          reportProjectContactName, reportProjectName);
    }
    // id names the first missing child in lookup order. If both ll_report_bt and report_img_2 are
    // absent, only ll_report_bt is reported, because the block breaks at its check and
    // report_img_2 is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though no null was dereferenced, so callers
    // that want to catch a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
