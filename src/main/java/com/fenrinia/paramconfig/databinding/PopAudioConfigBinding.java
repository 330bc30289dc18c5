/*
 * Binds the pop_audio_config resource to typed references for two LinearLayout children and a
 * LinearLayout root. inflate builds the tree and passes it to bind, which can also receive a view
 * inflated elsewhere. bind finds both children before calling the constructor, so neither field of
 * a returned binding is null. A missing child aborts with a NullPointerException that names it.
 */
package com.fenrinia.paramconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.paramconfig.R;

public final class PopAudioConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout popSaveConfig;

  @NonNull
  public final LinearLayout popUseConfig;

  private PopAudioConfigBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout popSaveConfig, @NonNull LinearLayout popUseConfig) {
    this.rootView = rootView;
    this.popSaveConfig = popSaveConfig;
    this.popUseConfig = popUseConfig;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAudioConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAudioConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by addView below only when requested; the inflater itself never
    // attaches it.
    View root = inflater.inflate(R.layout.pop_audio_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAudioConfigBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // pop_save_config is searched first, so when both children are absent the message names only
    // that one.
    missingId: {
      id = R.id.pop_save_config;
      LinearLayout popSaveConfig = ViewBindings.findChildViewById(rootView, id);
      if (popSaveConfig == null) {
        break missingId;
      }

      id = R.id.pop_use_config;
      LinearLayout popUseConfig = ViewBindings.findChildViewById(rootView, id);
      if (popUseConfig == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, else a ClassCastException is
      // thrown.
      return new PopAudioConfigBinding((LinearLayout) rootView, popSaveConfig, popUseConfig);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
