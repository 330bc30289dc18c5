/*
 * Wraps the seekbar_tag layout, exposing only its LinearLayout root and no child views. inflate
 * produces the tree and hands it to bind, which performs no child lookups.
 */
package com.fenrinia.paramconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrinia.paramconfig.R;

public final class SeekbarTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SeekbarTagBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekbarTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekbarTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below only when attachToParent is true.
    View root = inflater.inflate(R.layout.seekbar_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekbarTagBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, a null root is the only case this method reports itself.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LinearLayout fails this cast with ClassCastException.
    return new SeekbarTagBinding((LinearLayout) rootView);
  }
}
