/*
 * Gives typed access to the views of the a_logistics_info layout: a header include, two images,
 * two plain dividers, a RecyclerView and four text views under a ConstraintLayout root. The
 * inflate overloads inflate the layout and delegate to bind. bind resolves each required id in a
 * fixed order and builds the immutable holder through the private constructor. A missing child
 * ends the lookup with a NullPointerException that names the first absent id.
 */
package com.fenrinia.sdk_userinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.sdk_userinfo.R;

public final class ALogisticsInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewHeaderTitleBinding includeTitle;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final ImageView ivSchedule;

  /**
   * This field and viewLine are typed only as View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvLogisticsCompany;

  @NonNull
  public final TextView tvLogisticsNumber;

  @NonNull
  public final TextView tvSchedule;

  @NonNull
  public final View viewLine;

  private ALogisticsInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewHeaderTitleBinding includeTitle, @NonNull ImageView ivCar,
      @NonNull ImageView ivSchedule, @NonNull View line, @NonNull RecyclerView rvList,
      @NonNull TextView tvAddress, @NonNull TextView tvLogisticsCompany,
      @NonNull TextView tvLogisticsNumber, @NonNull TextView tvSchedule, @NonNull View viewLine) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.ivCar = ivCar;
    this.ivSchedule = ivSchedule;
    this.line = line;
    this.rvList = rvList;
    this.tvAddress = tvAddress;
    this.tvLogisticsCompany = tvLogisticsCompany;
    this.tvLogisticsNumber = tvLogisticsNumber;
    this.tvSchedule = tvSchedule;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ALogisticsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // parent-dependent layout attributes take effect only once it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ALogisticsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a_logistics_info, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ALogisticsInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Lookups run in the order written, and id is reassigned before each one. For example, if
    // include_title, iv_car and iv_schedule resolve but line does not, the break leaves id equal
    // to R.id.line and the message reports that view.
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The header's binding runs its own bind on the included view, which can throw separately if
      // a view inside the header is missing.
      ViewHeaderTitleBinding binding_includeTitle = ViewHeaderTitleBinding.bind(includeTitle);

      id = R.id.iv_car;
      ImageView ivCar = ViewBindings.findChildViewById(rootView, id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.iv_schedule;
      ImageView ivSchedule = ViewBindings.findChildViewById(rootView, id);
      if (ivSchedule == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_logisticsCompany;
      TextView tvLogisticsCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvLogisticsCompany == null) {
        break missingId;
      }

      id = R.id.tv_logisticsNumber;
      TextView tvLogisticsNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLogisticsNumber == null) {
        break missingId;
      }

      id = R.id.tv_schedule;
      TextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type causes a
      // ClassCastException here.
      return new ALogisticsInfoBinding((ConstraintLayout) rootView, binding_includeTitle, ivCar,
          ivSchedule, line, rvList, tvAddress, tvLogisticsCompany, tvLogisticsNumber, tvSchedule,
          viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
