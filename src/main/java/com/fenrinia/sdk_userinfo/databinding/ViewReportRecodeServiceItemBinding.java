/*
 * Maps the view_report_recode_service_item layout to typed fields: a LinearLayout root holding
 * three TextViews, five ImageViews and four RelativeLayouts, with each numbered ImageView from 1
 * to 4 having a RelativeLayout field of the same number. inflate builds the layout and passes its
 * root to bind, which resolves all twelve children before the private constructor stores them. The
 * first child that cannot be found ends binding with a NullPointerException naming that resource,
 * so no instance is built with a view missing.
 */
package com.fenrinia.sdk_userinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.sdk_userinfo.R;

public final class ViewReportRecodeServiceItemBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recodeUserContentTv;

  @NonNull
  public final ImageView recodeUserImg;

  @NonNull
  public final ImageView recodeUserImg1;

  @NonNull
  public final RelativeLayout recodeUserImg1Rl;

  @NonNull
  public final ImageView recodeUserImg2;

  @NonNull
  public final RelativeLayout recodeUserImg2Rl;

  @NonNull
  public final ImageView recodeUserImg3;

  @NonNull
  public final RelativeLayout recodeUserImg3Rl;

  @NonNull
  public final ImageView recodeUserImg4;

  @NonNull
  public final RelativeLayout recodeUserImg4Rl;

  @NonNull
  public final TextView recodeUserPriductTv;

  @NonNull
  public final TextView recodeUserTimeTv;

  /**
   * The root and twelve children arrive here only from bind, each child already checked against
   * null.
   */
  private ViewReportRecodeServiceItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recodeUserContentTv, @NonNull ImageView recodeUserImg,
      @NonNull ImageView recodeUserImg1, @NonNull RelativeLayout recodeUserImg1Rl,
      @NonNull ImageView recodeUserImg2, @NonNull RelativeLayout recodeUserImg2Rl,
      @NonNull ImageView recodeUserImg3, @NonNull RelativeLayout recodeUserImg3Rl,
      @NonNull ImageView recodeUserImg4, @NonNull RelativeLayout recodeUserImg4Rl,
      @NonNull TextView recodeUserPriductTv, @NonNull TextView recodeUserTimeTv) {
    this.rootView = rootView;
    this.recodeUserContentTv = recodeUserContentTv;
    this.recodeUserImg = recodeUserImg;
    this.recodeUserImg1 = recodeUserImg1;
    this.recodeUserImg1Rl = recodeUserImg1Rl;
    this.recodeUserImg2 = recodeUserImg2;
    this.recodeUserImg2Rl = recodeUserImg2Rl;
    this.recodeUserImg3 = recodeUserImg3;
    this.recodeUserImg3Rl = recodeUserImg3Rl;
    this.recodeUserImg4 = recodeUserImg4;
    this.recodeUserImg4Rl = recodeUserImg4Rl;
    this.recodeUserPriductTv = recodeUserPriductTv;
    this.recodeUserTimeTv = recodeUserTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReportRecodeServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is built without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReportRecodeServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root, which bind needs, while parent
    // still supplies layout params; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_report_recode_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReportRecodeServiceItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported below.
    int id;
    // The twelve lookups run in field order and stop at the first null; if recode_user_img_2_rl is
    // missing, the five lookups before it have run, the six after it never do, and id keeps that
    // ID for the message.
    missingId: {
      id = R.id.recode_user_content_tv;
      TextView recodeUserContentTv = ViewBindings.findChildViewById(rootView, id);
      if (recodeUserContentTv == null) {
        break missingId;
      }

      id = R.id.recode_user_img;
      ImageView recodeUserImg = ViewBindings.findChildViewById(rootView, id);
      if (recodeUserImg == null) {
        break missingId;
      }

      id = R.id.recode_user_img_1;
      ImageView recodeUserImg1 = ViewBindings.findChildViewById(rootView, id);
      if (recodeUserImg1 == null) {
        break missingId;
      }

      id = R.id.recode_user_img_1_rl;
      RelativeLayout recodeUserImg1Rl = ViewBindings.findChildViewById(rootView, id);
      if (recodeUserImg1Rl == null) {
        break missingId;
      }

      id = R.id.recode_user_img_2;
      ImageView recodeUserImg2 = ViewBindings.findChildViewById(rootView, id);
      if (recodeUserImg2 == null) {
        break missingId;
      }

      id = R.id.recode_user_img_2_rl;
      RelativeLayout recodeUserImg2Rl = ViewBindings.findChildViewById(rootView, id);
      if (recodeUserImg2Rl == null) {
        break missingId;
      }

      id = R.id.recode_user_img_3;
      ImageView recodeUserImg3 = ViewBindings.findChildViewById(rootView, id);
      if (recodeUserImg3 == null) {
        break missingId;
      }

      id = R.id.recode_user_img_3_rl;
      RelativeLayout recodeUserImg3Rl = ViewBindings.findChildViewById(rootView, id);
      if (recodeUserImg3Rl == null) {
        break missingId;
      }

      id = R.id.recode_user_img_4;
      ImageView recodeUserImg4 = ViewBindings.findChildViewById(rootView, id);
      if (recodeUserImg4 == null) {
        break missingId;
      }

      id = R.id.recode_user_img_4_rl;
      RelativeLayout recodeUserImg4Rl = ViewBindings.findChildViewById(rootView, id);
      if (recodeUserImg4Rl == null) {
        break missingId;
      }

      id = R.id.recode_user_priduct_tv;
      TextView recodeUserPriductTv = ViewBindings.findChildViewById(rootView, id);
      if (recodeUserPriductTv == null) {
        break missingId;
      }

      id = R.id.recode_user_time_tv;
      TextView recodeUserTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (recodeUserTimeTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with a
      // ClassCastException even when all children were found.
      return new ViewReportRecodeServiceItemBinding((LinearLayout) rootView, recodeUserContentTv,
          recodeUserImg, recodeUserImg1, recodeUserImg1Rl, recodeUserImg2, recodeUserImg2Rl,
          recodeUserImg3, recodeUserImg3Rl, recodeUserImg4, recodeUserImg4Rl, recodeUserPriductTv,
          recodeUserTimeTv);
    }
    // Reached only through a break, so id holds the failed ID; getResourceName turns it into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
