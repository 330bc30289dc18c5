/*
 * Holds typed references to the seven views of the fragment_access_home layout under its
 * LinearLayout root. Both inflate overloads inflate the layout and hand the root to bind, and bind
 * can also be called directly on a root inflated elsewhere. bind builds the object only when every
 * lookup succeeds. Otherwise it throws with the name of the first missing id.
 */
package com.fenrinia.module_xcaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenrinia.lib_view.view.EmptyStateView;
import com.fenrinia.module_xcaccess.R;

public final class FragmentAccessHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accessAll;

  @NonNull
  public final LinearLayout accessGroupLl;

  @NonNull
  public final TextView accessGroupTv;

  @NonNull
  public final TextView accessOnline;

  @NonNull
  public final RecyclerView accessRecycleview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final EmptyStateView viewEmpty;

  /**
   * Private, so every instance comes from bind, which has already null-checked each argument
   * before passing it here.
   */
  private FragmentAccessHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView accessAll,
      @NonNull LinearLayout accessGroupLl, @NonNull TextView accessGroupTv,
      @NonNull TextView accessOnline, @NonNull RecyclerView accessRecycleview,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull EmptyStateView viewEmpty) {
    this.rootView = rootView;
    this.accessAll = accessAll;
    this.accessGroupLl = accessGroupLl;
    this.accessGroupTv = accessGroupTv;
    this.accessOnline = accessOnline;
    this.accessRecycleview = accessRecycleview;
    this.refreshLayout = refreshLayout;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccessHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccessHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned View is the layout root rather than the parent,
    // which bind then casts. Passing parent still lets the root get layout params that suit that
    // container.
    View root = inflater.inflate(R.layout.fragment_access_home, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccessHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed.
    // Lookups stop there, so only the first missing view is reported.
    missingId: {
      id = R.id.access_all;
      TextView accessAll = ViewBindings.findChildViewById(rootView, id);
      if (accessAll == null) {
        break missingId;
      }

      id = R.id.access_group_ll;
      LinearLayout accessGroupLl = ViewBindings.findChildViewById(rootView, id);
      if (accessGroupLl == null) {
        break missingId;
      }

      id = R.id.access_group_tv;
      TextView accessGroupTv = ViewBindings.findChildViewById(rootView, id);
      if (accessGroupTv == null) {
        break missingId;
      }

      id = R.id.access_online;
      TextView accessOnline = ViewBindings.findChildViewById(rootView, id);
      if (accessOnline == null) {
        break missingId;
      }

      id = R.id.access_recycleview;
      RecyclerView accessRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (accessRecycleview == null) {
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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentAccessHomeBinding((LinearLayout) rootView, accessAll, accessGroupLl,
          accessGroupTv, accessOnline, accessRecycleview, refreshLayout, viewEmpty);
    }
    // Example: if the layout lacks access_online, three lookups pass and the fourth breaks with id
    // = R.id.access_online. The message then ends with that id's name in
    // <package>:id/access_online form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
