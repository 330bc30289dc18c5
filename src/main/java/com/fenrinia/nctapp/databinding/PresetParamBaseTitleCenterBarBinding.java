/*
 * Holds typed references to a title bar with a name label, two more text views and a divider line,
 * all inside a RelativeLayout root. The inflate overloads create the tree from
 * preset_param_base_title_center_bar and pass it to bind. bind treats the root itself as one of
 * the bound fields and finds the other four children in order. It builds an instance only when all
 * of them exist; otherwise it throws naming the first missing one.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.nctapp.R;

public final class PresetParamBaseTitleCenterBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is the same object as rootView, because bind casts the root into it instead of
   * searching for a child.
   */
  @NonNull
  public final RelativeLayout baseContentTitle;

  /**
   * This is typed as a plain View, so any view class carrying this id satisfies bind without a
   * cast error.
   */
  @NonNull
  public final View baseContentTitleCenterBottomline;

  @NonNull
  public final TextView baseContentTitleCenterExit;

  @NonNull
  public final TextView baseContentTitleCenterName;

  @NonNull
  public final TextView baseContentTitleCenterSave;

  private PresetParamBaseTitleCenterBarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout baseContentTitle,
      @NonNull View baseContentTitleCenterBottomline,
      @NonNull TextView baseContentTitleCenterExit, @NonNull TextView baseContentTitleCenterName,
      @NonNull TextView baseContentTitleCenterSave) {
    this.rootView = rootView;
    this.baseContentTitle = baseContentTitle;
    this.baseContentTitleCenterBottomline = baseContentTitleCenterBottomline;
    this.baseContentTitleCenterExit = baseContentTitleCenterExit;
    this.baseContentTitleCenterName = baseContentTitleCenterName;
    this.baseContentTitleCenterSave = baseContentTitleCenterSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresetParamBaseTitleCenterBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresetParamBaseTitleCenterBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attachToParent false, so parent only provides layout
    // parameters. When the flag is true, the view is added below, and a null parent then fails at
    // addView.
    View root = inflater.inflate(R.layout.preset_param_base_title_center_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresetParamBaseTitleCenterBarBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // If the root is not a RelativeLayout, this cast throws ClassCastException before any child
      // lookup runs.
      RelativeLayout baseContentTitle = (RelativeLayout) rootView;

      // The lookups go bottomline, exit, name, save. For example, if exit is missing, id holds
      // R.id.base_content_title_center_exit when the block breaks, and name and save are never
      // looked up.
      id = R.id.base_content_title_center_bottomline;
      View baseContentTitleCenterBottomline = ViewBindings.findChildViewById(rootView, id);
      if (baseContentTitleCenterBottomline == null) {
        break missingId;
      }

      id = R.id.base_content_title_center_exit;
      TextView baseContentTitleCenterExit = ViewBindings.findChildViewById(rootView, id);
      if (baseContentTitleCenterExit == null) {
        break missingId;
      }

      id = R.id.base_content_title_center_name;
      TextView baseContentTitleCenterName = ViewBindings.findChildViewById(rootView, id);
      if (baseContentTitleCenterName == null) {
        break missingId;
      }

      id = R.id.base_content_title_center_save;
      TextView baseContentTitleCenterSave = ViewBindings.findChildViewById(rootView, id);
      if (baseContentTitleCenterSave == null) {
        break missingId;
      }

      // The root is cast a second time for the private field; it is the same object already
      // assigned to baseContentTitle.
      return new PresetParamBaseTitleCenterBarBinding((RelativeLayout) rootView, baseContentTitle,
          baseContentTitleCenterBottomline, baseContentTitleCenterExit, baseContentTitleCenterName,
          baseContentTitleCenterSave);
    }
    // getResourceName turns the failing id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
