/*
 * Holds typed references to the views of the dialog_app_update layout so callers do not repeat id
 * lookups. Either inflate overload builds the view tree and ends in bind, or bind can be called on
 * a tree that is already inflated. bind resolves nine child views by id and throws if any is
 * absent, so a binding is never returned half filled. The root FrameLayout is exposed through
 * getRoot, and every view field is final and set once in the private constructor.
 */
package com.fenrinia.sdk_userinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.view.CircularProgressView;
import com.fenrinia.sdk_userinfo.R;

public final class DialogAppUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivTitleBg;

  @NonNull
  public final LinearLayout llNextTip;

  @NonNull
  public final CircularProgressView progressBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvTitle;

  private DialogAppUpdateBinding(@NonNull FrameLayout rootView, @NonNull Button btnNo,
      @NonNull Button btnYes, @NonNull ImageView ivNext, @NonNull ImageView ivTitleBg,
      @NonNull LinearLayout llNextTip, @NonNull CircularProgressView progressBar,
      @NonNull TextView tvContent, @NonNull TextView tvNewVersion, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.ivNext = ivNext;
    this.ivTitleBg = ivTitleBg;
    this.llNextTip = llNextTip;
    this.progressBar = progressBar;
    this.tvContent = tvContent;
    this.tvNewVersion = tvNewVersion;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so LayoutInflater can build the root's layout params from it, but
    // attachToRoot is always false. That way inflate returns the layout's own root rather than the
    // parent, and bind receives the tree it expects; attaching is done by hand below. If
    // attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, and the first null breaks out of this block to the throw
    // below, so only the first missing view in that order is reported. For example, if tv_content
    // is absent, the six views before it are found and id still holds R.id.tv_content at the
    // break.
    missingId: {
      id = R.id.btn_no;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_title_bg;
      ImageView ivTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBg == null) {
        break missingId;
      }

      id = R.id.ll_next_tip;
      LinearLayout llNextTip = ViewBindings.findChildViewById(rootView, id);
      if (llNextTip == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_new_version;
      TextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type fails here with
      // ClassCastException instead of the missing-view message.
      return new DialogAppUpdateBinding((FrameLayout) rootView, btnNo, btnYes, ivNext, ivTitleBg,
          llNextTip, progressBar, tvContent, tvNewVersion, tvTitle);
    }
    // Reached only through a break. id names the lookup that returned null, and getResourceName
    // turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
