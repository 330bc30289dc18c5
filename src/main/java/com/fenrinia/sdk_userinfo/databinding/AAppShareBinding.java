/*
 * Binds the a_app_share layout, whose root is a LinearLayout, to typed references: a share image,
 * two LinearLayout rows, an included header and a share view container. inflate loads the layout
 * and passes the root to bind. bind checks each id in turn and returns a binding only when all
 * five are present; otherwise it throws with the name of the first missing id.
 */
package com.fenrinia.sdk_userinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.sdk_userinfo.R;

/**
 * APP分享界面
 */
public final class AAppShareBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the layout's root, so getRoot returns a LinearLayout and bind
   * casts to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appShareImg;

  @NonNull
  public final LinearLayout appShareLl;

  @NonNull
  public final LinearLayout appShareSaveLl;

  /**
   * A nested binding for the included header rather than a View; the header's children are reached
   * through its fields.
   */
  @NonNull
  public final ViewHeaderTitleBinding includeTitle;

  @NonNull
  public final LinearLayout llShareView;

  private AAppShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView appShareImg,
      @NonNull LinearLayout appShareLl, @NonNull LinearLayout appShareSaveLl,
      @NonNull ViewHeaderTitleBinding includeTitle, @NonNull LinearLayout llShareView) {
    this.rootView = rootView;
    this.appShareImg = appShareImg;
    this.appShareLl = appShareLl;
    this.appShareSaveLl = appShareSaveLl;
    this.includeTitle = includeTitle;
    this.llShareView = llShareView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AAppShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout parameters and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AAppShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a_app_share, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AAppShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The first lookup that returns null ends the block with id still set to that view's id. For
    // example, a missing app_share_save_ll is reported even when include_title and ll_share_view
    // are also missing.
    missingId: {
      id = R.id.app_share_img;
      ImageView appShareImg = ViewBindings.findChildViewById(rootView, id);
      if (appShareImg == null) {
        break missingId;
      }

      id = R.id.app_share_ll;
      LinearLayout appShareLl = ViewBindings.findChildViewById(rootView, id);
      if (appShareLl == null) {
        break missingId;
      }

      id = R.id.app_share_save_ll;
      LinearLayout appShareSaveLl = ViewBindings.findChildViewById(rootView, id);
      if (appShareSaveLl == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      ViewHeaderTitleBinding binding_includeTitle = ViewHeaderTitleBinding.bind(includeTitle);

      id = R.id.ll_share_view;
      LinearLayout llShareView = ViewBindings.findChildViewById(rootView, id);
      if (llShareView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new AAppShareBinding((LinearLayout) rootView, appShareImg, appShareLl,
          appShareSaveLl, binding_includeTitle, llShareView);
    }
    // Converts the failed id to its package:id/name form so the NullPointerException message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
