/*
 * Binds the dialog_template layout to typed fields: a LinearLayout root and two TextViews. inflate
 * builds the view tree and passes its root to bind, which finds each child by id and creates the
 * binding only when both are present. The binding keeps no other state, so bind also works on a
 * tree that was inflated elsewhere.
 */
package com.fenrinia.paramconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.paramconfig.R;

public final class DialogTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView configUseTemplate;

  @NonNull
  public final TextView tvHint;

  private DialogTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView configUseTemplate, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.configUseTemplate = configUseTemplate;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still applies parent's layout params, and it returns the layout
    // root rather than parent, which is the view bind needs. A true attachToParent therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTemplateBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out with id still holding that view's id and skips the rest. For
    // example, if config_use_template is absent, tv_hint is never searched.
    missingId: {
      id = R.id.config_use_template;
      TextView configUseTemplate = ViewBindings.findChildViewById(rootView, id);
      if (configUseTemplate == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogTemplateBinding((LinearLayout) rootView, configUseTemplate, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
