/*
 * Binds the dialog_collect_img layout, a LinearLayout root with cancel and OK TextViews, a
 * RecyclerView and a title TextView. Both inflate methods pass the inflated root to bind, which
 * can also take a root inflated elsewhere. bind looks up the four children in order and returns a
 * binding only when all of them are present; otherwise it throws and names the first missing id.
 */
package com.fenrinia.lib_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.R;

public final class DialogCollectImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView collectCancelBtn;

  @NonNull
  public final TextView collectOkBtn;

  @NonNull
  public final RecyclerView collectRecyclerview;

  @NonNull
  public final TextView collectTipsTitle;

  private DialogCollectImgBinding(@NonNull LinearLayout rootView,
      @NonNull TextView collectCancelBtn, @NonNull TextView collectOkBtn,
      @NonNull RecyclerView collectRecyclerview, @NonNull TextView collectTipsTitle) {
    this.rootView = rootView;
    this.collectCancelBtn = collectCancelBtn;
    this.collectOkBtn = collectOkBtn;
    this.collectRecyclerview = collectRecyclerview;
    this.collectTipsTitle = collectTipsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollectImgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollectImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_collect_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectImgBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // Each id is stored before its lookup, so a break leaves id on the missing view. With
    // collect_recyclerview absent, both buttons are found, the third lookup breaks, and
    // getResourceName turns that id into its package:type/entry name for the message.
    missingId: {
      id = R.id.collect_cancel_btn;
      TextView collectCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (collectCancelBtn == null) {
        break missingId;
      }

      id = R.id.collect_ok_btn;
      TextView collectOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (collectOkBtn == null) {
        break missingId;
      }

      id = R.id.collect_recyclerview;
      RecyclerView collectRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (collectRecyclerview == null) {
        break missingId;
      }

      id = R.id.collect_tips_title;
      TextView collectTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (collectTipsTitle == null) {
        break missingId;
      }

      // Only a LinearLayout root gets past this cast; any other root type throws a
      // ClassCastException.
      return new DialogCollectImgBinding((LinearLayout) rootView, collectCancelBtn, collectOkBtn,
          collectRecyclerview, collectTipsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
