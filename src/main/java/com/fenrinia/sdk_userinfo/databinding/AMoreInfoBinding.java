/*
 * Gives typed access to the a_more_info layout's header include, LinearLayout and ImageView under
 * a ConstraintLayout root. Inflation goes through the inflate overloads into bind, which checks
 * each required id in turn and builds the holder. A missing id becomes a NullPointerException that
 * carries its resource name.
 */
package com.fenrinia.sdk_userinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.sdk_userinfo.R;

public final class AMoreInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewHeaderTitleBinding includeUserTitle;

  @NonNull
  public final LinearLayout llMoreInfo;

  @NonNull
  public final ImageView moreInfoImg;

  private AMoreInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewHeaderTitleBinding includeUserTitle, @NonNull LinearLayout llMoreInfo,
      @NonNull ImageView moreInfoImg) {
    this.rootView = rootView;
    this.includeUserTitle = includeUserTitle;
    this.llMoreInfo = llMoreInfo;
    this.moreInfoImg = moreInfoImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, typed narrowly so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static AMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a_more_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AMoreInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Each break leaves id at the lookup that failed. For example, if ll_more_info is absent, the
    // header lookup has already succeeded and the error names ll_more_info.
    missingId: {
      id = R.id.include_user_title;
      View includeUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeUserTitle == null) {
        break missingId;
      }
      // A nested binding is created for the header include, and its own bind can throw for views
      // missing inside it.
      ViewHeaderTitleBinding binding_includeUserTitle = ViewHeaderTitleBinding.bind(includeUserTitle);

      id = R.id.ll_more_info;
      LinearLayout llMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMoreInfo == null) {
        break missingId;
      }

      id = R.id.more_info_img;
      ImageView moreInfoImg = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoImg == null) {
        break missingId;
      }

      return new AMoreInfoBinding((ConstraintLayout) rootView, binding_includeUserTitle, llMoreInfo,
          moreInfoImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
