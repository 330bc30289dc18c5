/*
 * Binds the receive-share layout. inflate creates the tree from R.layout.a_receive_share, and bind
 * looks up twelve required children and stores them in public final fields. The lookups run in a
 * fixed order, and each one sets id before searching. The first absent view ends the search, and
 * its resource name goes into a NullPointerException. Callers read the children through the fields
 * and the layout root through getRoot.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.nctapp.R;

public final class AReceiveShareBinding implements ViewBinding {
  /**
   * The root is held privately and exposed only through getRoot, unlike the children, which are
   * public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final Button btnSaveShare;

  @NonNull
  public final ConstraintLayout clImg;

  @NonNull
  public final ConstraintLayout clUpdate;

  @NonNull
  public final EditText editModel;

  @NonNull
  public final EditText editName;

  /**
   * Holds a nested binding rather than a raw view, so the header's own children are reached
   * through it.
   */
  @NonNull
  public final ViewHeaderTitleBinding includeTitle;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPath;

  private AReceiveShareBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRetry,
      @NonNull Button btnSaveShare, @NonNull ConstraintLayout clImg,
      @NonNull ConstraintLayout clUpdate, @NonNull EditText editModel, @NonNull EditText editName,
      @NonNull ViewHeaderTitleBinding includeTitle, @NonNull ImageView ivImg,
      @NonNull ImageView ivType, @NonNull TextView tvModel, @NonNull TextView tvName,
      @NonNull TextView tvPath) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.btnSaveShare = btnSaveShare;
    this.clImg = clImg;
    this.clUpdate = clUpdate;
    this.editModel = editModel;
    this.editName = editName;
    this.includeTitle = includeTitle;
    this.ivImg = ivImg;
    this.ivType = ivType;
    this.tvModel = tvModel;
    this.tvName = tvName;
    this.tvPath = tvPath;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AReceiveShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AReceiveShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the view is added below only after
    // inflation, and bind runs on it either way.
    View root = inflater.inflate(R.layout.a_receive_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AReceiveShareBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first miss, leave the block with its id.
    int id;
    // The labeled block lets every failed check jump straight to one shared throw, instead of
    // repeating the error code twelve times.
    missingId: {
      id = R.id.btn_retry;
      // The assignment to a typed local also casts, so a view of another class under btn_retry
      // would throw ClassCastException rather than give null.
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btn_save_share;
      Button btnSaveShare = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveShare == null) {
        break missingId;
      }

      id = R.id.cl_img;
      ConstraintLayout clImg = ViewBindings.findChildViewById(rootView, id);
      if (clImg == null) {
        break missingId;
      }

      id = R.id.cl_update;
      ConstraintLayout clUpdate = ViewBindings.findChildViewById(rootView, id);
      if (clUpdate == null) {
        break missingId;
      }

      id = R.id.edit_model;
      EditText editModel = ViewBindings.findChildViewById(rootView, id);
      if (editModel == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The include is wrapped only after it is found, so a missing header stops at the
      // include_title id and not inside the nested bind.
      ViewHeaderTitleBinding binding_includeTitle = ViewHeaderTitleBinding.bind(includeTitle);

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_path;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      // The root cast assumes the layout root is a ConstraintLayout; the children are passed in
      // the same order the constructor declares them.
      return new AReceiveShareBinding((ConstraintLayout) rootView, btnRetry, btnSaveShare, clImg,
          clUpdate, editModel, editName, binding_includeTitle, ivImg, ivType, tvModel, tvName,
          tvPath);
    }
    // Because id is reassigned before every lookup, it names exactly the view that failed. With
    // btn_retry present but btn_save_share absent, the message names btn_save_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
