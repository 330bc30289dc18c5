/*
 * Gives typed access to the views of one inflated layout, so callers never look them up by hand.
 * An instance comes from inflate, which builds the layout and passes its root to bind, or from
 * calling bind directly on a root that is already inflated. bind looks up each required child by
 * id in a fixed order. It constructs the instance only when every lookup succeeds; otherwise it
 * throws, naming the first absent id. The included header is wrapped in its own binding object,
 * and every field is final, so an instance stays tied to the one view tree it was bound to.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderWhiteTitleBinding;
import com.fenrinia.sdk_userinfo.R;

public final class AUserReportRecodeDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot. bind casts whatever root it is given to
   * LinearLayout, so a root of any other class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included header; the header's child views are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final ViewHeaderWhiteTitleBinding includeUserTitle;

  @NonNull
  public final ImageView reportRecodeDetailEndImg;

  /**
   * Declared as plain View, so any view class carrying this id passes the lookup; the other typed
   * fields throw ClassCastException when a view with the right id has a different class.
   */
  @NonNull
  public final View reportRecodeDetailEndView;

  @NonNull
  public final TextView reportRecodeDetailEndtimeTv;

  @NonNull
  public final RecyclerView reportRecodeDetailRv;

  @NonNull
  public final TextView reportRecodeDetailStarttimeTv;

  @NonNull
  public final TextView reportRecodeDetailStateContinueReport;

  @NonNull
  public final TextView reportRecodeDetailStateEndReport;

  @NonNull
  public final LinearLayout reportRecodeDetailStateLl;

  /**
   * Private so that instances come only from bind, which has already null-checked every view
   * lookup before calling this.
   */
  private AUserReportRecodeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ViewHeaderWhiteTitleBinding includeUserTitle,
      @NonNull ImageView reportRecodeDetailEndImg, @NonNull View reportRecodeDetailEndView,
      @NonNull TextView reportRecodeDetailEndtimeTv, @NonNull RecyclerView reportRecodeDetailRv,
      @NonNull TextView reportRecodeDetailStarttimeTv,
      @NonNull TextView reportRecodeDetailStateContinueReport,
      @NonNull TextView reportRecodeDetailStateEndReport,
      @NonNull LinearLayout reportRecodeDetailStateLl) {
    this.rootView = rootView;
    this.includeUserTitle = includeUserTitle;
    this.reportRecodeDetailEndImg = reportRecodeDetailEndImg;
    this.reportRecodeDetailEndView = reportRecodeDetailEndView;
    this.reportRecodeDetailEndtimeTv = reportRecodeDetailEndtimeTv;
    this.reportRecodeDetailRv = reportRecodeDetailRv;
    this.reportRecodeDetailStarttimeTv = reportRecodeDetailStarttimeTv;
    this.reportRecodeDetailStateContinueReport = reportRecodeDetailStateContinueReport;
    this.reportRecodeDetailStateEndReport = reportRecodeDetailStateEndReport;
    this.reportRecodeDetailStateLl = reportRecodeDetailStateLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static AUserReportRecodeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AUserReportRecodeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true: parent is still used to build layout params,
    // and the inflater then returns the layout root itself rather than the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.a_user_report_recode_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AUserReportRecodeDetailBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; each id is assigned before its lookup, so after a
    // break it names the view that was not found.
    int id;
    // Labeled block used as a jump target: any failed lookup breaks straight to the error path
    // after the block, skipping construction and all later lookups.
    missingId: {
      id = R.id.include_user_title;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, and returns
      // null when nothing matches.
      View includeUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeUserTitle == null) {
        break missingId;
      }
      // The header binding is built as soon as its container is found, before the remaining
      // lookups run.
      ViewHeaderWhiteTitleBinding binding_includeUserTitle = ViewHeaderWhiteTitleBinding.bind(includeUserTitle);

      id = R.id.report_recode_detail_end_img;
      ImageView reportRecodeDetailEndImg = ViewBindings.findChildViewById(rootView, id);
      if (reportRecodeDetailEndImg == null) {
        break missingId;
      }

      id = R.id.report_recode_detail_end_view;
      View reportRecodeDetailEndView = ViewBindings.findChildViewById(rootView, id);
      if (reportRecodeDetailEndView == null) {
        break missingId;
      }

      id = R.id.report_recode_detail_endtime_tv;
      TextView reportRecodeDetailEndtimeTv = ViewBindings.findChildViewById(rootView, id);
      if (reportRecodeDetailEndtimeTv == null) {
        break missingId;
      }

      id = R.id.report_recode_detail_rv;
      RecyclerView reportRecodeDetailRv = ViewBindings.findChildViewById(rootView, id);
      if (reportRecodeDetailRv == null) {
        break missingId;
      }

      id = R.id.report_recode_detail_starttime_tv;
      TextView reportRecodeDetailStarttimeTv = ViewBindings.findChildViewById(rootView, id);
      if (reportRecodeDetailStarttimeTv == null) {
        break missingId;
      }

      id = R.id.report_recode_detail_state_continue_report;
      TextView reportRecodeDetailStateContinueReport = ViewBindings.findChildViewById(rootView, id);
      if (reportRecodeDetailStateContinueReport == null) {
        break missingId;
      }

      id = R.id.report_recode_detail_state_end_report;
      TextView reportRecodeDetailStateEndReport = ViewBindings.findChildViewById(rootView, id);
      if (reportRecodeDetailStateEndReport == null) {
        break missingId;
      }

      id = R.id.report_recode_detail_state_ll;
      LinearLayout reportRecodeDetailStateLl = ViewBindings.findChildViewById(rootView, id);
      if (reportRecodeDetailStateLl == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, the header included.
      return new AUserReportRecodeDetailBinding((LinearLayout) rootView, binding_includeUserTitle,
          reportRecodeDetailEndImg, reportRecodeDetailEndView, reportRecodeDetailEndtimeTv,
          reportRecodeDetailRv, reportRecodeDetailStarttimeTv,
          reportRecodeDetailStateContinueReport, reportRecodeDetailStateEndReport,
          reportRecodeDetailStateLl);
    }
    // Turns the numeric id into its full resource name (package:type/entry) so the message names
    // the missing view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, because lookups stop at the first
    // failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
