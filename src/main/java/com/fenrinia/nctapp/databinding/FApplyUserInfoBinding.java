/*
 * Holds typed references to the views of the f_apply_user_info layout so callers can reach them
 * without repeated lookups. Either inflate overload loads the layout and hands its root to bind.
 * bind looks up each required child by id in a fixed order and builds the instance only once all
 * seven are found. Otherwise it throws, naming the first missing id.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.view.ContentItemView;
import com.fenrinia.nctapp.R;

public final class FApplyUserInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final ContentItemView viewArea;

  @NonNull
  public final ContentItemView viewDate;

  @NonNull
  public final ContentItemView viewName;

  @NonNull
  public final ContentItemView viewSex;

  private FApplyUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull LinearLayout llUserInfo, @NonNull TextView tvHint,
      @NonNull ContentItemView viewArea, @NonNull ContentItemView viewDate,
      @NonNull ContentItemView viewName, @NonNull ContentItemView viewSex) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.llUserInfo = llUserInfo;
    this.tvHint = tvHint;
    this.viewArea = viewArea;
    this.viewDate = viewDate;
    this.viewName = viewName;
    this.viewSex = viewSex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FApplyUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FApplyUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent, while the
    // parent still shapes its layout params. Attaching is done by hand below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.f_apply_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FApplyUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order. If btn_next and ll_user_info exist but tv_hint does not, id
      // holds R.id.tv_hint when the block is left, and that is the name reported.
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.view_area;
      ContentItemView viewArea = ViewBindings.findChildViewById(rootView, id);
      if (viewArea == null) {
        break missingId;
      }

      id = R.id.view_date;
      ContentItemView viewDate = ViewBindings.findChildViewById(rootView, id);
      if (viewDate == null) {
        break missingId;
      }

      id = R.id.view_name;
      ContentItemView viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      id = R.id.view_sex;
      ContentItemView viewSex = ViewBindings.findChildViewById(rootView, id);
      if (viewSex == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other root type fails here with
      // ClassCastException, even after every lookup has passed.
      return new FApplyUserInfoBinding((ConstraintLayout) rootView, btnNext, llUserInfo, tvHint,
          viewArea, viewDate, viewName, viewSex);
    }
    // Reached only through a break, so id still names the failed lookup; getResourceName turns it
    // into the full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
