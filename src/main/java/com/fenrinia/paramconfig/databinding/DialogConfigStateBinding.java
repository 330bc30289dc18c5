/*
 * Binds the dialog_config_state layout, whose root is a RelativeLayout, to one ImageView and one
 * TextView. inflate builds the tree and passes it to bind, which requires both ids and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.fenrinia.paramconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.paramconfig.R;

public final class DialogConfigStateBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, unlike the LinearLayout roots of the other layouts here, and getRoot
   * returns that narrower type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogStateImg;

  @NonNull
  public final TextView dialogStateTv;

  private DialogConfigStateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dialogStateImg, @NonNull TextView dialogStateTv) {
    this.rootView = rootView;
    this.dialogStateImg = dialogStateImg;
    this.dialogStateTv = dialogStateTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfigStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent and no attaching, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfigStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so adding happens only in the next step, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_config_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfigStateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // dialog_state_img is looked up first, so it is the id reported when both views are missing.
      id = R.id.dialog_state_img;
      ImageView dialogStateImg = ViewBindings.findChildViewById(rootView, id);
      if (dialogStateImg == null) {
        break missingId;
      }

      id = R.id.dialog_state_tv;
      TextView dialogStateTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogStateTv == null) {
        break missingId;
      }

      // Needs the tree's top view to be a RelativeLayout, since the cast here is unchecked.
      return new DialogConfigStateBinding((RelativeLayout) rootView, dialogStateImg, dialogStateTv);
    }
    // Runs only after a break, with id left at the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
