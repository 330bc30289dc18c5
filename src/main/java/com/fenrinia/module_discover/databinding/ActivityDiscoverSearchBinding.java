/*
 * Holds direct references to the seven required child views of the activity_discover_search layout
 * and to its LinearLayout root. Both inflate methods build the layout and hand its root to bind.
 * bind finds each child by ID in a fixed order and stores them in final fields through the private
 * constructor, or throws naming the first ID it cannot find. Callers then use getRoot for the view
 * tree and the public fields for the text field, list, refresh layout and empty-state view, with
 * no further lookups.
 */
package com.fenrinia.module_discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenrinia.lib_view.view.EmptyStateView;
import com.fenrinia.module_discover.R;

/**
 * A view binding for the layout activity_discover_search.xml.
 */
public final class ActivityDiscoverSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView discoverSearchCancleTv;

  @NonNull
  public final ImageView discoverSearchDelImg;

  @NonNull
  public final RelativeLayout discoverSearchLl;

  @NonNull
  public final EditText discoverSearchTv;

  @NonNull
  public final RecyclerView newsRecycleview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final EmptyStateView viewEmpty;

  /**
   * Private, so every instance comes from bind after all seven views have been found non-null.
   */
  private ActivityDiscoverSearchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView discoverSearchCancleTv, @NonNull ImageView discoverSearchDelImg,
      @NonNull RelativeLayout discoverSearchLl, @NonNull EditText discoverSearchTv,
      @NonNull RecyclerView newsRecycleview, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull EmptyStateView viewEmpty) {
    this.rootView = rootView;
    this.discoverSearchCancleTv = discoverSearchCancleTv;
    this.discoverSearchDelImg = discoverSearchDelImg;
    this.discoverSearchLl = discoverSearchLl;
    this.discoverSearchTv = discoverSearchTv;
    this.newsRecycleview = newsRecycleview;
    this.refreshLayout = refreshLayout;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscoverSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML have no container to resolve
    // against and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscoverSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root itself below, because inflating with attach
    // true returns the parent rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_discover_search, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore needs a non-null parent or this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscoverSearchBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block while id still holds the ID just tried, so the
    // code after the block names that view; full success returns from inside.
    missingId: {
      id = R.id.discover_search_cancle_tv;
      // findChildViewById searches beneath rootView, not rootView itself.
      TextView discoverSearchCancleTv = ViewBindings.findChildViewById(rootView, id);
      if (discoverSearchCancleTv == null) {
        break missingId;
      }

      id = R.id.discover_search_del_img;
      ImageView discoverSearchDelImg = ViewBindings.findChildViewById(rootView, id);
      if (discoverSearchDelImg == null) {
        break missingId;
      }

      id = R.id.discover_search_ll;
      RelativeLayout discoverSearchLl = ViewBindings.findChildViewById(rootView, id);
      if (discoverSearchLl == null) {
        break missingId;
      }

      id = R.id.discover_search_tv;
      EditText discoverSearchTv = ViewBindings.findChildViewById(rootView, id);
      if (discoverSearchTv == null) {
        break missingId;
      }

      id = R.id.news_recycleview;
      RecyclerView newsRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (newsRecycleview == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.view_empty;
      EmptyStateView viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityDiscoverSearchBinding((LinearLayout) rootView, discoverSearchCancleTv,
          discoverSearchDelImg, discoverSearchLl, discoverSearchTv, newsRecycleview, refreshLayout,
          viewEmpty);
    }
    // Converts the numeric ID into its package:id/name form, e.g. ending in id/view_empty when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
