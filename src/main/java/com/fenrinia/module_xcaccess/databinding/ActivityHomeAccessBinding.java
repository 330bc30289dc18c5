/*
 * Wraps the home screen layout, whose root is a LinearLayout. inflate builds it, and bind fetches
 * the back and user icons, the title bar and a TabView, then returns a binding or throws for the
 * first id not found.
 */
package com.fenrinia.module_xcaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.view.TabView;
import com.fenrinia.module_xcaccess.R;

public final class ActivityHomeAccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView accessBack;

  @NonNull
  public final ImageView accessUser;

  @NonNull
  public final RelativeLayout lcsTitle;

  @NonNull
  public final TabView tabView;

  /**
   * Called only from bind, once all four views are found.
   */
  private ActivityHomeAccessBinding(@NonNull LinearLayout rootView, @NonNull ImageView accessBack,
      @NonNull ImageView accessUser, @NonNull RelativeLayout lcsTitle, @NonNull TabView tabView) {
    this.rootView = rootView;
    this.accessBack = accessBack;
    this.accessUser = accessUser;
    this.lcsTitle = lcsTitle;
    this.tabView = tabView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so that bind gets the layout root; attachToParent
    // true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_home_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeAccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the most recent lookup target, so after a break it identifies the view that
    // was missing.
    missingId: {
      id = R.id.access_back;
      ImageView accessBack = ViewBindings.findChildViewById(rootView, id);
      if (accessBack == null) {
        break missingId;
      }

      id = R.id.access_user;
      ImageView accessUser = ViewBindings.findChildViewById(rootView, id);
      if (accessUser == null) {
        break missingId;
      }

      id = R.id.lcs_title;
      RelativeLayout lcsTitle = ViewBindings.findChildViewById(rootView, id);
      if (lcsTitle == null) {
        break missingId;
      }

      id = R.id.tabView;
      // TabView comes from the shared view library; findChildViewById is generic, so a view of
      // another class under this id fails here with ClassCastException.
      TabView tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityHomeAccessBinding((LinearLayout) rootView, accessBack, accessUser,
          lcsTitle, tabView);
    }
    // The message ends with the resource name, for example one ending in id/tabView when that
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
