/*
 * Binds the item_lcs_device layout, a LinearLayout with three images and three text views, to
 * final typed fields. The inflate overloads create the view and pass it to bind. bind checks each
 * child in declaration order and returns a binding only when all six are found. Each call builds a
 * new binding over whatever view it is given, and keeps no other state.
 */
package com.fenrinia.lcs_config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lcs_config.R;

public final class ItemLcsDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView statusImg;

  @NonNull
  public final ImageView titleImg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final ImageView voiceImg;

  @NonNull
  public final TextView voiceNum;

  private ItemLcsDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView statusImg,
      @NonNull ImageView titleImg, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull ImageView voiceImg, @NonNull TextView voiceNum) {
    this.rootView = rootView;
    this.statusImg = statusImg;
    this.titleImg = titleImg;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.voiceImg = voiceImg;
    this.voiceNum = voiceNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLcsDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflate cannot build the root's layout params from a container, so size
    // attributes on the root are not applied until some container supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLcsDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is then called on it;
    // inflate itself never attaches.
    View root = inflater.inflate(R.layout.item_lcs_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLcsDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported in the exception.
    int id;
    // Lookups run status_img, title_img, tv_name, tv_num, voice_img, voice_num, and the first null
    // ends the block. So if tv_num and voice_num are both absent, only tv_num is reported.
    missingId: {
      id = R.id.status_img;
      ImageView statusImg = ViewBindings.findChildViewById(rootView, id);
      if (statusImg == null) {
        break missingId;
      }

      id = R.id.title_img;
      ImageView titleImg = ViewBindings.findChildViewById(rootView, id);
      if (titleImg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.voice_img;
      ImageView voiceImg = ViewBindings.findChildViewById(rootView, id);
      if (voiceImg == null) {
        break missingId;
      }

      id = R.id.voice_num;
      TextView voiceNum = ViewBindings.findChildViewById(rootView, id);
      if (voiceNum == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException.
      return new ItemLcsDeviceBinding((LinearLayout) rootView, statusImg, titleImg, tvName, tvNum,
          voiceImg, voiceNum);
    }
    // This point is reached only via break, so id is always a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
