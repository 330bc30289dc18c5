/*
 * Binds the a_about layout to typed view references. inflate loads the layout and passes its root
 * to bind. bind looks up each required child by id, binds the included header through
 * ViewHeaderTitleBinding, and either returns a binding with every reference set or throws, naming
 * the first missing id. The fields are final and filled once, so holders of a binding can use them
 * without null checks. getRoot returns the top ConstraintLayout that callers place on screen.
 */
package com.fenrinia.sdk_userinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.sdk_userinfo.R;

/**
 * 关于
 */
public final class AAboutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose ConstraintLayout return type narrows the View
   * that ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included header layout, not a View; the header's children are reached
   * through its own fields.
   */
  @NonNull
  public final ViewHeaderTitleBinding includeTitle;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout llAppGuide;

  @NonNull
  public final LinearLayout llAppMore;

  @NonNull
  public final LinearLayout llAppVersion;

  @NonNull
  public final LinearLayout llCleanCache;

  @NonNull
  public final LinearLayout llHistoricVersion;

  @NonNull
  public final LinearLayout llPersonalList;

  @NonNull
  public final LinearLayout llSdkList;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvCompanyInfo;

  @NonNull
  public final TextView tvCurVersion;

  @NonNull
  public final TextView tvFilings;

  @NonNull
  public final TextView tvNewHint;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvUser;

  /**
   * Private so that instances come only from bind, which has checked every argument for null
   * before calling this.
   */
  private AAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewHeaderTitleBinding includeTitle, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout llAppGuide,
      @NonNull LinearLayout llAppMore, @NonNull LinearLayout llAppVersion,
      @NonNull LinearLayout llCleanCache, @NonNull LinearLayout llHistoricVersion,
      @NonNull LinearLayout llPersonalList, @NonNull LinearLayout llSdkList,
      @NonNull ScrollView scrollView, @NonNull TextView tvAppName, @NonNull TextView tvCacheSize,
      @NonNull TextView tvCompanyInfo, @NonNull TextView tvCurVersion, @NonNull TextView tvFilings,
      @NonNull TextView tvNewHint, @NonNull TextView tvNewVersion, @NonNull TextView tvTerms,
      @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.ivAvatar = ivAvatar;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.llAppGuide = llAppGuide;
    this.llAppMore = llAppMore;
    this.llAppVersion = llAppVersion;
    this.llCleanCache = llCleanCache;
    this.llHistoricVersion = llHistoricVersion;
    this.llPersonalList = llPersonalList;
    this.llSdkList = llSdkList;
    this.scrollView = scrollView;
    this.tvAppName = tvAppName;
    this.tvCacheSize = tvCacheSize;
    this.tvCompanyInfo = tvCompanyInfo;
    this.tvCurVersion = tvCurVersion;
    this.tvFilings = tvFilings;
    this.tvNewHint = tvNewHint;
    this.tvNewVersion = tvNewVersion;
    this.tvTerms = tvTerms;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no layout parameters from a parent and is left
    // unattached, for callers that set it as content themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built for it. Attaching is
    // done separately below, so the view returned here is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.a_about, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order, and each null result breaks out at once, so only the first
    // missing view is reported. For example, if everything up to tv_cache_size is found but
    // tv_cache_size is not, id equals R.id.tv_cache_size when the block exits, and the exception
    // names that id.
    missingId: {
      id = R.id.include_title;
      // The id set on an include tag is applied to the included layout's root, which is why the
      // header is found by include_title.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      ViewHeaderTitleBinding binding_includeTitle = ViewHeaderTitleBinding.bind(includeTitle);

      // Plain views are used as found; only the included header needed the extra bind step above.
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.ll_app_guide;
      LinearLayout llAppGuide = ViewBindings.findChildViewById(rootView, id);
      if (llAppGuide == null) {
        break missingId;
      }

      id = R.id.ll_app_more;
      LinearLayout llAppMore = ViewBindings.findChildViewById(rootView, id);
      if (llAppMore == null) {
        break missingId;
      }

      id = R.id.ll_app_version;
      LinearLayout llAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (llAppVersion == null) {
        break missingId;
      }

      id = R.id.ll_clean_cache;
      LinearLayout llCleanCache = ViewBindings.findChildViewById(rootView, id);
      if (llCleanCache == null) {
        break missingId;
      }

      id = R.id.ll_historic_version;
      LinearLayout llHistoricVersion = ViewBindings.findChildViewById(rootView, id);
      if (llHistoricVersion == null) {
        break missingId;
      }

      id = R.id.ll_personal_list;
      LinearLayout llPersonalList = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalList == null) {
        break missingId;
      }

      id = R.id.ll_sdk_list;
      LinearLayout llSdkList = ViewBindings.findChildViewById(rootView, id);
      if (llSdkList == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_company_info;
      TextView tvCompanyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyInfo == null) {
        break missingId;
      }

      id = R.id.tv_cur_version;
      TextView tvCurVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurVersion == null) {
        break missingId;
      }

      id = R.id.tv_filings;
      TextView tvFilings = ViewBindings.findChildViewById(rootView, id);
      if (tvFilings == null) {
        break missingId;
      }

      id = R.id.tv_new_hint;
      TextView tvNewHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNewHint == null) {
        break missingId;
      }

      id = R.id.tv_new_version;
      TextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even though every child was found.
      return new AAboutBinding((ConstraintLayout) rootView, binding_includeTitle, ivAvatar,
          linearLayout, linearLayout2, linearLayout3, llAppGuide, llAppMore, llAppVersion,
          llCleanCache, llHistoricVersion, llPersonalList, llSdkList, scrollView, tvAppName,
          tvCacheSize, tvCompanyInfo, tvCurVersion, tvFilings, tvNewHint, tvNewVersion, tvTerms,
          tvUser);
    }
    // Reached only through a break, so id holds the failed lookup. getResourceName turns that
    // number into its full package:id/name form, for example ending in id/tv_user when tv_user is
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers of inflate or bind see a missing view as a
    // runtime failure rather than as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
