/*
 * Binds the a_test layout under a ConstraintLayout root. inflate builds the tree, and bind looks
 * up sixteen required children: buttons, an image view, two text views and a plain view. bind
 * stores them in public final fields. Each lookup sets id before searching, and a null result
 * breaks out of the labeled block, so the thrown NullPointerException always names the first
 * missing id in lookup order. The declared field types are mixed, so each child's class in the
 * layout must fit its field type.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.nctapp.R;

public final class ATestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDaytime;

  @NonNull
  public final AppCompatButton btnDownLog;

  @NonNull
  public final AppCompatButton btnError;

  @NonNull
  public final AppCompatButton btnHorP;

  @NonNull
  public final AppCompatButton btnImageLoad;

  /**
   * Typed as a plain Button while most buttons are AppCompatButton, so the lookup accepts any
   * Button subclass under btn_net_debug.
   */
  @NonNull
  public final Button btnNetDebug;

  @NonNull
  public final Button btnNetRelease;

  @NonNull
  public final AppCompatButton btnNight;

  @NonNull
  public final AppCompatButton btnPermission;

  @NonNull
  public final AppCompatButton btnToast;

  @NonNull
  public final AppCompatButton btnUi;

  @NonNull
  public final AppCompatButton btnUpload;

  /**
   * Uses the same iv_logo id as the splash binding but is typed as ImageView here; each binding
   * checks only its own layout.
   */
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final AppCompatTextView tvHint;

  @NonNull
  public final TextView tvLog;

  /**
   * Typed as View, so a view of any class under R.id.view satisfies the lookup.
   */
  @NonNull
  public final View view;

  /**
   * Takes sixteen children plus the root. Arguments are matched by position and several share
   * AppCompatButton, so reordering the call in bind would compile but mix up the fields.
   */
  private ATestBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnDaytime,
      @NonNull AppCompatButton btnDownLog, @NonNull AppCompatButton btnError,
      @NonNull AppCompatButton btnHorP, @NonNull AppCompatButton btnImageLoad,
      @NonNull Button btnNetDebug, @NonNull Button btnNetRelease, @NonNull AppCompatButton btnNight,
      @NonNull AppCompatButton btnPermission, @NonNull AppCompatButton btnToast,
      @NonNull AppCompatButton btnUi, @NonNull AppCompatButton btnUpload, @NonNull ImageView ivLogo,
      @NonNull AppCompatTextView tvHint, @NonNull TextView tvLog, @NonNull View view) {
    this.rootView = rootView;
    this.btnDaytime = btnDaytime;
    this.btnDownLog = btnDownLog;
    this.btnError = btnError;
    this.btnHorP = btnHorP;
    this.btnImageLoad = btnImageLoad;
    this.btnNetDebug = btnNetDebug;
    this.btnNetRelease = btnNetRelease;
    this.btnNight = btnNight;
    this.btnPermission = btnPermission;
    this.btnToast = btnToast;
    this.btnUi = btnUi;
    this.btnUpload = btnUpload;
    this.ivLogo = ivLogo;
    this.tvHint = tvHint;
    this.tvLog = tvLog;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ATestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ATestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and adding the view by hand below means the root passed to bind is the
    // inflated layout itself, not the parent.
    View root = inflater.inflate(R.layout.a_test, parent, false);
    // A true attachToParent with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ATestBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first miss, leave the block with its id.
    int id;
    // The order of the lookups below decides which id is reported when several are missing.
    missingId: {
      id = R.id.btn_daytime;
      AppCompatButton btnDaytime = ViewBindings.findChildViewById(rootView, id);
      if (btnDaytime == null) {
        break missingId;
      }

      id = R.id.btn_down_log;
      AppCompatButton btnDownLog = ViewBindings.findChildViewById(rootView, id);
      if (btnDownLog == null) {
        break missingId;
      }

      id = R.id.btn_error;
      AppCompatButton btnError = ViewBindings.findChildViewById(rootView, id);
      if (btnError == null) {
        break missingId;
      }

      id = R.id.btn_HorP;
      AppCompatButton btnHorP = ViewBindings.findChildViewById(rootView, id);
      if (btnHorP == null) {
        break missingId;
      }

      id = R.id.btn_image_load;
      AppCompatButton btnImageLoad = ViewBindings.findChildViewById(rootView, id);
      if (btnImageLoad == null) {
        break missingId;
      }

      id = R.id.btn_net_debug;
      Button btnNetDebug = ViewBindings.findChildViewById(rootView, id);
      if (btnNetDebug == null) {
        break missingId;
      }

      id = R.id.btn_net_release;
      Button btnNetRelease = ViewBindings.findChildViewById(rootView, id);
      if (btnNetRelease == null) {
        break missingId;
      }

      id = R.id.btn_night;
      AppCompatButton btnNight = ViewBindings.findChildViewById(rootView, id);
      if (btnNight == null) {
        break missingId;
      }

      id = R.id.btn_permission;
      AppCompatButton btnPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnPermission == null) {
        break missingId;
      }

      id = R.id.btn_toast;
      AppCompatButton btnToast = ViewBindings.findChildViewById(rootView, id);
      if (btnToast == null) {
        break missingId;
      }

      id = R.id.btn_ui;
      AppCompatButton btnUi = ViewBindings.findChildViewById(rootView, id);
      if (btnUi == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      AppCompatButton btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      AppCompatTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_log;
      TextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      id = R.id.view;
      // A View-typed lookup can fail only by the view being absent, never by a class mismatch.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws ClassCastException for any other root
      // class.
      return new ATestBinding((ConstraintLayout) rootView, btnDaytime, btnDownLog, btnError,
          btnHorP, btnImageLoad, btnNetDebug, btnNetRelease, btnNight, btnPermission, btnToast,
          btnUi, btnUpload, ivLogo, tvHint, tvLog, view);
    }
    // For example, a layout lacking both tv_hint and tv_log reaches here with id equal to
    // R.id.tv_hint, since that lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
