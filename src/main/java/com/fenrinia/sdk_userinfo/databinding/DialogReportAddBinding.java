/*
 * Gives typed access to the dialog_report_add layout. Its views are a header held as a nested
 * binding, an EditText, four numbered slots of three views each (an ImageView, its Del ImageView
 * and an Rl RelativeLayout), and an add ImageView with its own RelativeLayout. inflate builds the
 * tree and calls bind. bind looks up sixteen views under the root in a fixed order and throws a
 * NullPointerException naming the first absent id. The header view is wrapped by
 * ViewHeaderTitleBinding.bind, so callers reach its children through includeUserTitle rather than
 * through fields of this class.
 */
package com.fenrinia.sdk_userinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.sdk_userinfo.R;

public final class DialogReportAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a plain View; the header's own child views are reached
   * through this object's fields.
   */
  @NonNull
  public final ViewHeaderTitleBinding includeUserTitle;

  @NonNull
  public final EditText reportAddContentEt;

  /**
   * Slots 1 to 4 all follow the same pattern of three fields: reportAddImgN, reportAddImgNDel and
   * reportAddImgNRl, for N from 1 to 4.
   */
  @NonNull
  public final ImageView reportAddImg1;

  @NonNull
  public final ImageView reportAddImg1Del;

  @NonNull
  public final RelativeLayout reportAddImg1Rl;

  @NonNull
  public final ImageView reportAddImg2;

  @NonNull
  public final ImageView reportAddImg2Del;

  @NonNull
  public final RelativeLayout reportAddImg2Rl;

  @NonNull
  public final ImageView reportAddImg3;

  @NonNull
  public final ImageView reportAddImg3Del;

  @NonNull
  public final RelativeLayout reportAddImg3Rl;

  @NonNull
  public final ImageView reportAddImg4;

  @NonNull
  public final ImageView reportAddImg4Del;

  @NonNull
  public final RelativeLayout reportAddImg4Rl;

  /**
   * The add-image view and its container are separate from the four numbered slots and are looked
   * up after them.
   */
  @NonNull
  public final ImageView reportAddImgAdd;

  @NonNull
  public final RelativeLayout reportAddImgAddRl;

  private DialogReportAddBinding(@NonNull LinearLayout rootView,
      @NonNull ViewHeaderTitleBinding includeUserTitle, @NonNull EditText reportAddContentEt,
      @NonNull ImageView reportAddImg1, @NonNull ImageView reportAddImg1Del,
      @NonNull RelativeLayout reportAddImg1Rl, @NonNull ImageView reportAddImg2,
      @NonNull ImageView reportAddImg2Del, @NonNull RelativeLayout reportAddImg2Rl,
      @NonNull ImageView reportAddImg3, @NonNull ImageView reportAddImg3Del,
      @NonNull RelativeLayout reportAddImg3Rl, @NonNull ImageView reportAddImg4,
      @NonNull ImageView reportAddImg4Del, @NonNull RelativeLayout reportAddImg4Rl,
      @NonNull ImageView reportAddImgAdd, @NonNull RelativeLayout reportAddImgAddRl) {
    this.rootView = rootView;
    this.includeUserTitle = includeUserTitle;
    this.reportAddContentEt = reportAddContentEt;
    this.reportAddImg1 = reportAddImg1;
    this.reportAddImg1Del = reportAddImg1Del;
    this.reportAddImg1Rl = reportAddImg1Rl;
    this.reportAddImg2 = reportAddImg2;
    this.reportAddImg2Del = reportAddImg2Del;
    this.reportAddImg2Rl = reportAddImg2Rl;
    this.reportAddImg3 = reportAddImg3;
    this.reportAddImg3Del = reportAddImg3Del;
    this.reportAddImg3Rl = reportAddImg3Rl;
    this.reportAddImg4 = reportAddImg4;
    this.reportAddImg4Del = reportAddImg4Del;
    this.reportAddImg4Rl = reportAddImg4Rl;
    this.reportAddImgAdd = reportAddImgAdd;
    this.reportAddImgAddRl = reportAddImgAddRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller is responsible for placing getRoot
    // into a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated root itself, which is
    // what bind needs; attaching happens afterwards only if requested. When attachToParent is
    // true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.dialog_report_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this labelled block to the throw at its end; reaching the
    // return inside the block means all sixteen lookups succeeded.
    missingId: {
      id = R.id.include_user_title;
      // The include is looked up as a plain View, and the null check runs before wrapping it, so
      // ViewHeaderTitleBinding.bind is never handed null.
      View includeUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeUserTitle == null) {
        break missingId;
      }
      // Built before the remaining fifteen lookups run. If one of those lookups later breaks out,
      // this nested binding is simply discarded along with the other locals.
      ViewHeaderTitleBinding binding_includeUserTitle = ViewHeaderTitleBinding.bind(includeUserTitle);

      id = R.id.report_add_content_et;
      EditText reportAddContentEt = ViewBindings.findChildViewById(rootView, id);
      if (reportAddContentEt == null) {
        break missingId;
      }

      // Slot views are checked one slot at a time: all of slot 1, then slot 2, then 3, then 4. For
      // example, a missing report_add_img_3_del is reported only after the six views of slots 1
      // and 2 and report_add_img_3 were found.
      id = R.id.report_add_img_1;
      ImageView reportAddImg1 = ViewBindings.findChildViewById(rootView, id);
      if (reportAddImg1 == null) {
        break missingId;
      }

      id = R.id.report_add_img_1_del;
      ImageView reportAddImg1Del = ViewBindings.findChildViewById(rootView, id);
      if (reportAddImg1Del == null) {
        break missingId;
      }

      id = R.id.report_add_img_1_rl;
      RelativeLayout reportAddImg1Rl = ViewBindings.findChildViewById(rootView, id);
      if (reportAddImg1Rl == null) {
        break missingId;
      }

      id = R.id.report_add_img_2;
      ImageView reportAddImg2 = ViewBindings.findChildViewById(rootView, id);
      if (reportAddImg2 == null) {
        break missingId;
      }

      id = R.id.report_add_img_2_del;
      ImageView reportAddImg2Del = ViewBindings.findChildViewById(rootView, id);
      if (reportAddImg2Del == null) {
        break missingId;
      }

      id = R.id.report_add_img_2_rl;
      RelativeLayout reportAddImg2Rl = ViewBindings.findChildViewById(rootView, id);
      if (reportAddImg2Rl == null) {
        break missingId;
      }

      id = R.id.report_add_img_3;
      ImageView reportAddImg3 = ViewBindings.findChildViewById(rootView, id);
      if (reportAddImg3 == null) {
        break missingId;
      }

      id = R.id.report_add_img_3_del;
      ImageView reportAddImg3Del = ViewBindings.findChildViewById(rootView, id);
      if (reportAddImg3Del == null) {
        break missingId;
      }

      id = R.id.report_add_img_3_rl;
      RelativeLayout reportAddImg3Rl = ViewBindings.findChildViewById(rootView, id);
      if (reportAddImg3Rl == null) {
        break missingId;
      }

      id = R.id.report_add_img_4;
      ImageView reportAddImg4 = ViewBindings.findChildViewById(rootView, id);
      if (reportAddImg4 == null) {
        break missingId;
      }

      id = R.id.report_add_img_4_del;
      ImageView reportAddImg4Del = ViewBindings.findChildViewById(rootView, id);
      if (reportAddImg4Del == null) {
        break missingId;
      }

      id = R.id.report_add_img_4_rl;
      RelativeLayout reportAddImg4Rl = ViewBindings.findChildViewById(rootView, id);
      if (reportAddImg4Rl == null) {
        break missingId;
      }

      // Checked last among the image views. If the whole add slot were missing, report_add_img_add
      // would be named, not report_add_img_add_rl.
      id = R.id.report_add_img_add;
      ImageView reportAddImgAdd = ViewBindings.findChildViewById(rootView, id);
      if (reportAddImgAdd == null) {
        break missingId;
      }

      id = R.id.report_add_img_add_rl;
      RelativeLayout reportAddImgAddRl = ViewBindings.findChildViewById(rootView, id);
      if (reportAddImgAddRl == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException here
      // even though every child was found.
      return new DialogReportAddBinding((LinearLayout) rootView, binding_includeUserTitle,
          reportAddContentEt, reportAddImg1, reportAddImg1Del, reportAddImg1Rl, reportAddImg2,
          reportAddImg2Del, reportAddImg2Rl, reportAddImg3, reportAddImg3Del, reportAddImg3Rl,
          reportAddImg4, reportAddImg4Del, reportAddImg4Rl, reportAddImgAdd, reportAddImgAddRl);
    }
    // id is the last value assigned before the break, meaning the first view that was not found.
    // getResourceName gives its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
