/*
 * Binds the fragment_discover layout: bind locates a ViewPager, a LinearLayout and a TabLayout
 * beneath a LinearLayout root, in that order, and keeps them in final fields, and both inflate
 * methods end in bind. The lookups happen once here, so code holding the binding reads the fields
 * without searching the view tree again.
 */
package com.fenrinia.module_discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.fenrinia.lib_view.view.tablayout.TabLayout;
import com.fenrinia.module_discover.R;

/**
 * A view binding for the layout fragment_discover.xml.
 */
public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager discoverPage;

  @NonNull
  public final LinearLayout discoverSearchLl;

  @NonNull
  public final TabLayout discoverTablaout;

  /**
   * Only bind calls this, so each field is non-null in any instance.
   */
  private FragmentDiscoverBinding(@NonNull LinearLayout rootView, @NonNull ViewPager discoverPage,
      @NonNull LinearLayout discoverSearchLl, @NonNull TabLayout discoverTablaout) {
    this.rootView = rootView;
    this.discoverPage = discoverPage;
    this.discoverSearchLl = discoverSearchLl;
    this.discoverTablaout = discoverTablaout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below so that bind receives the layout root, not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // On a failed lookup, break leaves id at the ID that failed, which the lines after the block
    // report.
    missingId: {
      id = R.id.discover_page;
      ViewPager discoverPage = ViewBindings.findChildViewById(rootView, id);
      if (discoverPage == null) {
        break missingId;
      }

      id = R.id.discover_search_ll;
      LinearLayout discoverSearchLl = ViewBindings.findChildViewById(rootView, id);
      if (discoverSearchLl == null) {
        break missingId;
      }

      id = R.id.discover_tablaout;
      TabLayout discoverTablaout = ViewBindings.findChildViewById(rootView, id);
      if (discoverTablaout == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; another root type throws ClassCastException.
      return new FragmentDiscoverBinding((LinearLayout) rootView, discoverPage, discoverSearchLl,
          discoverTablaout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here at bind time instead of surfacing later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
