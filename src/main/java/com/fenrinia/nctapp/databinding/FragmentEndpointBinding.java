/*
 * Binds the fragment_endpoint layout to thirteen final fields, including a Banner from the
 * com.youth.banner library, two RecyclerViews and several text and image views. Either inflate
 * overload inflates the layout and passes its root to bind. bind looks up each child by id, one
 * after another, and returns a new instance only after all thirteen are found. The first null
 * result ends the search, and its id is reported in a NullPointerException.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.nctapp.R;
import com.youth.banner.Banner;

public final class FragmentEndpointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivAddDevices;

  @NonNull
  public final ImageView ivMessage;

  /**
   * Required like every other view: bind fails if the layout lacks ll_null_hint, whatever its
   * visibility.
   */
  @NonNull
  public final LinearLayout llNullHint;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final TextView tvAppList;

  @NonNull
  public final TextView tvCollectIntroduce;

  @NonNull
  public final TextView tvCollectName;

  @NonNull
  public final TextView tvDevices;

  @NonNull
  public final TextView tvManage;

  @NonNull
  public final TextView tvUnreadNum;

  /**
   * The lookup's generic result is cast to Banner on assignment, so a view of another class under
   * view_banner fails with ClassCastException instead of being reported as missing.
   */
  @NonNull
  public final Banner viewBanner;

  private FragmentEndpointBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivAddDevices, @NonNull ImageView ivMessage,
      @NonNull LinearLayout llNullHint, @NonNull RecyclerView rvDevices,
      @NonNull RecyclerView rvProduct, @NonNull TextView tvAppList,
      @NonNull TextView tvCollectIntroduce, @NonNull TextView tvCollectName,
      @NonNull TextView tvDevices, @NonNull TextView tvManage, @NonNull TextView tvUnreadNum,
      @NonNull Banner viewBanner) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivAddDevices = ivAddDevices;
    this.ivMessage = ivMessage;
    this.llNullHint = llNullHint;
    this.rvDevices = rvDevices;
    this.rvProduct = rvProduct;
    this.tvAppList = tvAppList;
    this.tvCollectIntroduce = tvCollectIntroduce;
    this.tvCollectName = tvCollectName;
    this.tvDevices = tvDevices;
    this.tvManage = tvManage;
    this.tvUnreadNum = tvUnreadNum;
    this.viewBanner = viewBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEndpointBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEndpointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, not the parent.
    // Attachment follows only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_endpoint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEndpointBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks are strictly sequential. A view late in the list, such as view_banner, is only
      // checked after the twelve before it succeed, and only the first missing id is ever
      // reported.
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_add_devices;
      ImageView ivAddDevices = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDevices == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.ll_null_hint;
      LinearLayout llNullHint = ViewBindings.findChildViewById(rootView, id);
      if (llNullHint == null) {
        break missingId;
      }

      id = R.id.rv_devices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.rv_product;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.tv_app_list;
      TextView tvAppList = ViewBindings.findChildViewById(rootView, id);
      if (tvAppList == null) {
        break missingId;
      }

      id = R.id.tv_collect_introduce;
      TextView tvCollectIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_collect_name;
      TextView tvCollectName = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectName == null) {
        break missingId;
      }

      id = R.id.tv_devices;
      TextView tvDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvDevices == null) {
        break missingId;
      }

      id = R.id.tv_manage;
      TextView tvManage = ViewBindings.findChildViewById(rootView, id);
      if (tvManage == null) {
        break missingId;
      }

      // No view here is optional; every lookup can end binding, so every public field of a built
      // instance is non-null.
      id = R.id.tv_unread_num;
      TextView tvUnreadNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadNum == null) {
        break missingId;
      }

      id = R.id.view_banner;
      Banner viewBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewBanner == null) {
        break missingId;
      }

      // The argument order must match the constructor exactly. Five parameters are TextViews and
      // two are RecyclerViews, so swapping two of the same type would still compile but bind the
      // wrong views.
      return new FragmentEndpointBinding((ConstraintLayout) rootView, ivAdd, ivAddDevices, ivMessage,
          llNullHint, rvDevices, rvProduct, tvAppList, tvCollectIntroduce, tvCollectName, tvDevices,
          tvManage, tvUnreadNum, viewBanner);
    }
    // Only the break paths reach here; the success path has already returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
