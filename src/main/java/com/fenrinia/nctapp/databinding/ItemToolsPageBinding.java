/*
 * Holds typed references to the views of the item_tools_page layout: an inner ConstraintLayout, an
 * icon and two title text views. Both inflate overloads route the new tree through bind. bind
 * finds each child in a fixed order and either returns a fully filled instance or throws naming
 * the first missing id.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.nctapp.R;

public final class ItemToolsPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind fills this by a lookup below the root, not by casting the root. It is therefore a
   * separate view from getRoot(), even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleEnglish;

  private ItemToolsPageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView tvTitleEnglish) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvTitleEnglish = tvTitleEnglish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through; the tree is added manually below. A true flag
    // therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.item_tools_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolsPageBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // cl_root is checked first. If it is absent, the error names cl_root even when the other
      // three views are missing too.
      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_english;
      TextView tvTitleEnglish = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEnglish == null) {
        break missingId;
      }

      // The root's type is checked only here, after all four lookups pass. A root of another type
      // throws ClassCastException rather than the missing-view error.
      return new ItemToolsPageBinding((ConstraintLayout) rootView, clRoot, ivIcon, tvTitle,
          tvTitleEnglish);
    }
    // The reported name comes from the id last assigned before the break, in package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
