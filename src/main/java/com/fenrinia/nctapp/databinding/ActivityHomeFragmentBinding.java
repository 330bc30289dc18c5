/*
 * Builds a typed holder for the activity_home_fragment layout by inflating it or by wrapping an
 * existing tree. bind looks up four child views in a fixed order, including a TabView from the
 * shared view library. It keeps them with the ConstraintLayout root as final fields, and it fails
 * on the first view it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.view.TabView;
import com.fenrinia.nctapp.R;

public final class ActivityHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNetwork;

  @NonNull
  public final LinearLayout llNetwork;

  /**
   * Typed as the library's TabView, so a view with this ID of any incompatible class makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final TabView tabviewId;

  @NonNull
  public final TextView tvNetwork;

  private ActivityHomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNetwork, @NonNull LinearLayout llNetwork, @NonNull TabView tabviewId,
      @NonNull TextView tvNetwork) {
    this.rootView = rootView;
    this.ivNetwork = ivNetwork;
    this.llNetwork = llNetwork;
    this.tabviewId = tabviewId;
    this.tvNetwork = tvNetwork;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root reaches bind; attaching, when requested,
    // happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Example: if iv_network and ll_network are found but tabview_id is absent, the block is
      // left with id set to R.id.tabview_id, and tv_network is never looked up.
      id = R.id.iv_network;
      ImageView ivNetwork = ViewBindings.findChildViewById(rootView, id);
      if (ivNetwork == null) {
        break missingId;
      }

      id = R.id.ll_network;
      LinearLayout llNetwork = ViewBindings.findChildViewById(rootView, id);
      if (llNetwork == null) {
        break missingId;
      }

      id = R.id.tabview_id;
      TabView tabviewId = ViewBindings.findChildViewById(rootView, id);
      if (tabviewId == null) {
        break missingId;
      }

      id = R.id.tv_network;
      TextView tvNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvNetwork == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a ConstraintLayout; other root types throw
      // ClassCastException here.
      return new ActivityHomeFragmentBinding((ConstraintLayout) rootView, ivNetwork, llNetwork,
          tabviewId, tvNetwork);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
