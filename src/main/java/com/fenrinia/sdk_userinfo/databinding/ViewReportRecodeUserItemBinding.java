/*
 * Looks up every required child view of the feedback record row by id and exposes them as final
 * typed fields, so the code that fills a row does no repeated lookups. Control flows from inflate
 * into bind. inflate creates the view tree without attaching it, attaches it by hand only when
 * asked, and then hands the root to bind. bind searches for each id in a fixed order and either
 * builds the object or throws, naming the first id it could not find. Nothing changes after
 * construction; an instance holds only these view references.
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

/**
 * Holds the views of view_report_recode_user_item: a user row (recode_user_ll) and a service row (recode_service_ll), each with up to four image slots. All fields are non-null once bind returns.
 */
public final class ViewReportRecodeUserItemBinding implements ViewBinding {
  /**
   * This is the inflated layout's own top view, and bind casts whatever view it receives to
   * LinearLayout, so binding a root of any other type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Service-side fields come first, then user-side ones, in the same order as the constructor
   * parameters and the argument list in bind, so adding or removing a view means editing all three
   * places in step.
   */
  @NonNull
  public final TextView recodeServiceContentTv;

  @NonNull
  public final ImageView recodeServiceImg;

  /**
   * Slots 1 to 4 each come as an ImageView plus a RelativeLayout with the matching number, and
   * both are required, so a layout lacking either one makes bind throw.
   */
  @NonNull
  public final ImageView recodeServiceImg1;

  @NonNull
  public final RelativeLayout recodeServiceImg1Rl;

  @NonNull
  public final ImageView recodeServiceImg2;

  @NonNull
  public final RelativeLayout recodeServiceImg2Rl;

  @NonNull
  public final ImageView recodeServiceImg3;

  @NonNull
  public final RelativeLayout recodeServiceImg3Rl;

  @NonNull
  public final ImageView recodeServiceImg4;

  @NonNull
  public final RelativeLayout recodeServiceImg4Rl;

  @NonNull
  public final LinearLayout recodeServiceImgLl;

  @NonNull
  public final LinearLayout recodeServiceLl;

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
  public final LinearLayout recodeUserImgLl;

  @NonNull
  public final LinearLayout recodeUserLl;

  @NonNull
  public final TextView recodeUserPriductTv;

  @NonNull
  public final TextView recodeUserProjectTv;

  @NonNull
  public final TextView recodeUserTimeTv;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling this.
   */
  private ViewReportRecodeUserItemBinding(@NonNull LinearLayout rootView, @NonNull TextView recodeServiceContentTv, @NonNull ImageView recodeServiceImg, @NonNull ImageView recodeServiceImg1, @NonNull RelativeLayout recodeServiceImg1Rl, @NonNull ImageView recodeServiceImg2, @NonNull RelativeLayout recodeServiceImg2Rl, @NonNull ImageView recodeServiceImg3, @NonNull RelativeLayout recodeServiceImg3Rl, @NonNull ImageView recodeServiceImg4, @NonNull RelativeLayout recodeServiceImg4Rl, @NonNull LinearLayout recodeServiceImgLl, @NonNull LinearLayout recodeServiceLl, @NonNull TextView recodeUserContentTv, @NonNull ImageView recodeUserImg, @NonNull ImageView recodeUserImg1, @NonNull RelativeLayout recodeUserImg1Rl, @NonNull ImageView recodeUserImg2, @NonNull RelativeLayout recodeUserImg2Rl, @NonNull ImageView recodeUserImg3, @NonNull RelativeLayout recodeUserImg3Rl, @NonNull ImageView recodeUserImg4, @NonNull RelativeLayout recodeUserImg4Rl, @NonNull LinearLayout recodeUserImgLl, @NonNull LinearLayout recodeUserLl, @NonNull TextView recodeUserPriductTv, @NonNull TextView recodeUserProjectTv, @NonNull TextView recodeUserTimeTv) {
    this.rootView = rootView;
    this.recodeServiceContentTv = recodeServiceContentTv;
    this.recodeServiceImg = recodeServiceImg;
    this.recodeServiceImg1 = recodeServiceImg1;
    this.recodeServiceImg1Rl = recodeServiceImg1Rl;
    this.recodeServiceImg2 = recodeServiceImg2;
    this.recodeServiceImg2Rl = recodeServiceImg2Rl;
    this.recodeServiceImg3 = recodeServiceImg3;
    this.recodeServiceImg3Rl = recodeServiceImg3Rl;
    this.recodeServiceImg4 = recodeServiceImg4;
    this.recodeServiceImg4Rl = recodeServiceImg4Rl;
    this.recodeServiceImgLl = recodeServiceImgLl;
    this.recodeServiceLl = recodeServiceLl;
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
    this.recodeUserImgLl = recodeUserImgLl;
    this.recodeUserLl = recodeUserLl;
    this.recodeUserPriductTv = recodeUserPriductTv;
    this.recodeUserProjectTv = recodeUserProjectTv;
    this.recodeUserTimeTv = recodeUserTimeTv;
  }

  /**
   * Returns the same view that bind received, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static ViewReportRecodeUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReportRecodeUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, so inflate returns the layout's own root rather than the
    // parent; when attachment is requested, addView below does it.
    View root = inflater.inflate(R.layout.view_report_recode_user_item, parent, false);
    // If attachToParent is true and parent is null, this line throws a NullPointerException. With
    // a parent, the root already got layout parameters from the inflate call and is then added
    // explicitly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the new root, so the id lookups search only this item's own tree.
    return bind(root);
  }

  @NonNull
  public static ViewReportRecodeUserItemBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after any break it still holds the id that
    // failed to resolve, which the error message needs.
    int id;
    // The labelled block works as a forward jump: each failed lookup breaks straight out to the
    // error path and skips construction. Falling out of the block normally cannot happen, because
    // its last statement returns.
    missingId: {
      id = R.id.recode_service_content_tv;
      // findChildViewById searches the descendants of rootView for the id; a null result means the
      // inflated layout has no such view.
      TextView recodeServiceContentTv = ViewBindings.findChildViewById(rootView, id);
      if (recodeServiceContentTv == null) {
        break missingId;
      }

      id = R.id.recode_service_img;
      ImageView recodeServiceImg = ViewBindings.findChildViewById(rootView, id);
      if (recodeServiceImg == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so when several ids are absent the error names the first in
      // this sequence. For example, a layout lacking both recode_service_img_1 and recode_user_img
      // reports recode_service_img_1.
      id = R.id.recode_service_img_1;
      ImageView recodeServiceImg1 = ViewBindings.findChildViewById(rootView, id);
      if (recodeServiceImg1 == null) {
        break missingId;
      }

      id = R.id.recode_service_img_1_rl;
      RelativeLayout recodeServiceImg1Rl = ViewBindings.findChildViewById(rootView, id);
      if (recodeServiceImg1Rl == null) {
        break missingId;
      }

      id = R.id.recode_service_img_2;
      ImageView recodeServiceImg2 = ViewBindings.findChildViewById(rootView, id);
      if (recodeServiceImg2 == null) {
        break missingId;
      }

      id = R.id.recode_service_img_2_rl;
      RelativeLayout recodeServiceImg2Rl = ViewBindings.findChildViewById(rootView, id);
      if (recodeServiceImg2Rl == null) {
        break missingId;
      }

      id = R.id.recode_service_img_3;
      ImageView recodeServiceImg3 = ViewBindings.findChildViewById(rootView, id);
      if (recodeServiceImg3 == null) {
        break missingId;
      }

      id = R.id.recode_service_img_3_rl;
      RelativeLayout recodeServiceImg3Rl = ViewBindings.findChildViewById(rootView, id);
      if (recodeServiceImg3Rl == null) {
        break missingId;
      }

      id = R.id.recode_service_img_4;
      ImageView recodeServiceImg4 = ViewBindings.findChildViewById(rootView, id);
      if (recodeServiceImg4 == null) {
        break missingId;
      }

      id = R.id.recode_service_img_4_rl;
      RelativeLayout recodeServiceImg4Rl = ViewBindings.findChildViewById(rootView, id);
      if (recodeServiceImg4Rl == null) {
        break missingId;
      }

      id = R.id.recode_service_img_ll;
      LinearLayout recodeServiceImgLl = ViewBindings.findChildViewById(rootView, id);
      if (recodeServiceImgLl == null) {
        break missingId;
      }

      id = R.id.recode_service_ll;
      LinearLayout recodeServiceLl = ViewBindings.findChildViewById(rootView, id);
      if (recodeServiceLl == null) {
        break missingId;
      }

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

      id = R.id.recode_user_img_ll;
      LinearLayout recodeUserImgLl = ViewBindings.findChildViewById(rootView, id);
      if (recodeUserImgLl == null) {
        break missingId;
      }

      id = R.id.recode_user_ll;
      LinearLayout recodeUserLl = ViewBindings.findChildViewById(rootView, id);
      if (recodeUserLl == null) {
        break missingId;
      }

      id = R.id.recode_user_priduct_tv;
      TextView recodeUserPriductTv = ViewBindings.findChildViewById(rootView, id);
      if (recodeUserPriductTv == null) {
        break missingId;
      }

      id = R.id.recode_user_project_tv;
      TextView recodeUserProjectTv = ViewBindings.findChildViewById(rootView, id);
      if (recodeUserProjectTv == null) {
        break missingId;
      }

      id = R.id.recode_user_time_tv;
      TextView recodeUserTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (recodeUserTimeTv == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups succeeded. The arguments follow the
      // constructor's declared order, and the cast requires the layout's top element to be a
      // LinearLayout.
      return new ViewReportRecodeUserItemBinding((LinearLayout) rootView, recodeServiceContentTv, recodeServiceImg, recodeServiceImg1, recodeServiceImg1Rl, recodeServiceImg2, recodeServiceImg2Rl, recodeServiceImg3, recodeServiceImg3Rl, recodeServiceImg4, recodeServiceImg4Rl, recodeServiceImgLl, recodeServiceLl, recodeUserContentTv, recodeUserImg, recodeUserImg1, recodeUserImg1Rl, recodeUserImg2, recodeUserImg2Rl, recodeUserImg3, recodeUserImg3Rl, recodeUserImg4, recodeUserImg4Rl, recodeUserImgLl, recodeUserLl, recodeUserPriductTv, recodeUserProjectTv, recodeUserTimeTv);
    }
    // getResourceName turns the failing id into its full resource name; if the last lookup failed,
    // for example, the name ends in id/recode_user_time_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, makes a layout that no longer matches this binding
    // fail as soon as it is inflated rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
