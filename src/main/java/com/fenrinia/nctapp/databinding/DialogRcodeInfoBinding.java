/*
 * Holds typed references into the dialog_rcode_info layout: a back image and four text views under
 * a ConstraintLayout root. inflate creates the view tree and bind resolves every id beneath the
 * root. bind either returns a binding with all five views set or throws NullPointerException
 * naming the first missing id, so callers never receive a partly filled binding.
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

public final class DialogRcodeInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvMCode;

  @NonNull
  public final TextView tvModelName;

  @NonNull
  public final TextView tvProduceTime;

  @NonNull
  public final TextView tvProductionName;

  private DialogRcodeInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvMCode, @NonNull TextView tvModelName, @NonNull TextView tvProduceTime,
      @NonNull TextView tvProductionName) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvMCode = tvMCode;
    this.tvModelName = tvModelName;
    this.tvProduceTime = tvProduceTime;
    this.tvProductionName = tvProductionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRcodeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are inherited and nothing is attached; the caller places
    // the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRcodeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here; attaching is done manually below, and with
    // attachToParent true a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_rcode_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRcodeInfoBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.iv_back;
      // ViewBindings.findChildViewById searches beneath the root and returns null when the id is
      // absent, which the null checks rely on.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_m_code;
      TextView tvMCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMCode == null) {
        break missingId;
      }

      id = R.id.tv_model_name;
      TextView tvModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvModelName == null) {
        break missingId;
      }

      id = R.id.tv_produce_time;
      TextView tvProduceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvProduceTime == null) {
        break missingId;
      }

      id = R.id.tv_production_name;
      TextView tvProductionName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductionName == null) {
        break missingId;
      }

      // This cast is the only check on the root's type, so a root other than ConstraintLayout
      // throws ClassCastException, and only after all five lookups have succeeded.
      return new DialogRcodeInfoBinding((ConstraintLayout) rootView, ivBack, tvMCode, tvModelName,
          tvProduceTime, tvProductionName);
    }
    // getResourceName turns the stored int back into a package:id/name string, so a missing
    // produce-time view gives a message ending id/tv_produce_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
