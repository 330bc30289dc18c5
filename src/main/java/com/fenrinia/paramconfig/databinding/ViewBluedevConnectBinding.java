/*
 * Binds the view_bluedev_connect resource to typed references for a CircularProgressView and two
 * TextViews under a ConstraintLayout root. inflate creates the view tree and passes it to bind,
 * which can also take a view inflated elsewhere. bind locates all three children before building
 * the instance, so a returned binding has no null field. If a child is absent, bind throws a
 * NullPointerException whose message holds that child's resource name.
 */
package com.fenrinia.paramconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.view.CircularProgressView;
import com.fenrinia.paramconfig.R;

public final class ViewBluedevConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressView progressBar;

  @NonNull
  public final TextView tvDevName;

  @NonNull
  public final TextView tvProgress;

  private ViewBluedevConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressView progressBar, @NonNull TextView tvDevName,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvDevName = tvDevName;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBluedevConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is detached and has no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBluedevConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that only the addView below attaches the root, and only when asked.
    View root = inflater.inflate(R.layout.view_bluedev_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBluedevConnectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups go progressBar, tv_dev_name, tv_progress; e.g. if progressBar exists but tv_dev_name
    // does not, id stays at tv_dev_name, tv_progress is never searched, and the message names
    // tv_dev_name.
    missingId: {
      id = R.id.progressBar;
      CircularProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_dev_name;
      TextView tvDevName = ViewBindings.findChildViewById(rootView, id);
      if (tvDevName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, else this cast throws ClassCastException.
      return new ViewBluedevConnectBinding((ConstraintLayout) rootView, progressBar, tvDevName,
          tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
