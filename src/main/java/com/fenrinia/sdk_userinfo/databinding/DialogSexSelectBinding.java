/*
 * Binds the dialog_sex_select layout to typed fields for its two LinearLayout children. inflate
 * builds the tree and calls bind, which looks up dialog_female_ll and then dialog_man_ll. If
 * either is absent, bind throws a NullPointerException naming the first missing id.
 */
package com.fenrinia.sdk_userinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.sdk_userinfo.R;

public final class DialogSexSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogFemaleLl;

  @NonNull
  public final LinearLayout dialogManLl;

  private DialogSexSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogFemaleLl, @NonNull LinearLayout dialogManLl) {
    this.rootView = rootView;
    this.dialogFemaleLl = dialogFemaleLl;
    this.dialogManLl = dialogManLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSexSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSexSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root that bind expects.
    // Attaching happens by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sex_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSexSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If dialog_female_ll is missing, the block is left before dialog_man_ll is ever checked, so
    // the female id is the one reported even if both are absent.
    missingId: {
      id = R.id.dialog_female_ll;
      LinearLayout dialogFemaleLl = ViewBindings.findChildViewById(rootView, id);
      if (dialogFemaleLl == null) {
        break missingId;
      }

      id = R.id.dialog_man_ll;
      LinearLayout dialogManLl = ViewBindings.findChildViewById(rootView, id);
      if (dialogManLl == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException here.
      return new DialogSexSelectBinding((LinearLayout) rootView, dialogFemaleLl, dialogManLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
