/*
 * Wraps the inflated activity_audio_config_param layout, whose root must be a LinearLayout, and
 * exposes its eleven required child views as final fields. Both inflate overloads end in bind, and
 * callers may also call bind on a view they already have. bind resolves each child by id in a
 * fixed order. It then either builds the binding through the private constructor or throws on the
 * first absent id, so a returned binding never holds a null view.
 */
package com.fenrinia.paramconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.paramconfig.R;

public final class ActivityAudioConfigParamBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which the ViewBinding interface requires;
   * its static type is LinearLayout because bind casts the root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView audioConfigEqImg;

  @NonNull
  public final LinearLayout audioConfigEqLl;

  @NonNull
  public final ImageView audioConfigEqSceneImg;

  @NonNull
  public final TextView audioConfigEqTv;

  @NonNull
  public final ImageView audioConfigInImg;

  @NonNull
  public final RelativeLayout audioConfigInRl;

  @NonNull
  public final TextView audioConfigInTv;

  @NonNull
  public final ImageView audioConfigOutImg;

  @NonNull
  public final RelativeLayout audioConfigOutRl;

  @NonNull
  public final TextView audioConfigOutTv;

  @NonNull
  public final FrameLayout audioFlContainer;

  /**
   * Private, so bind is the only way in, and every argument has already been null-checked there.
   */
  private ActivityAudioConfigParamBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView audioConfigEqImg, @NonNull LinearLayout audioConfigEqLl,
      @NonNull ImageView audioConfigEqSceneImg, @NonNull TextView audioConfigEqTv,
      @NonNull ImageView audioConfigInImg, @NonNull RelativeLayout audioConfigInRl,
      @NonNull TextView audioConfigInTv, @NonNull ImageView audioConfigOutImg,
      @NonNull RelativeLayout audioConfigOutRl, @NonNull TextView audioConfigOutTv,
      @NonNull FrameLayout audioFlContainer) {
    this.rootView = rootView;
    this.audioConfigEqImg = audioConfigEqImg;
    this.audioConfigEqLl = audioConfigEqLl;
    this.audioConfigEqSceneImg = audioConfigEqSceneImg;
    this.audioConfigEqTv = audioConfigEqTv;
    this.audioConfigInImg = audioConfigInImg;
    this.audioConfigInRl = audioConfigInRl;
    this.audioConfigInTv = audioConfigInTv;
    this.audioConfigOutImg = audioConfigOutImg;
    this.audioConfigOutRl = audioConfigOutRl;
    this.audioConfigOutTv = audioConfigOutTv;
    this.audioFlContainer = audioFlContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioConfigParamBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent is only sound here because attachToParent is false, so the parent is never
    // dereferenced; the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioConfigParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and attaches by hand below, so the returned root is always
    // the layout's own view and never the parent.
    View root = inflater.inflate(R.layout.activity_audio_config_param, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioConfigParamBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.audio_config_eq_img;
      // The result is cast to the typed local, so a view of another type carrying this id fails
      // with ClassCastException instead of the missing-view message.
      ImageView audioConfigEqImg = ViewBindings.findChildViewById(rootView, id);
      if (audioConfigEqImg == null) {
        break missingId;
      }

      id = R.id.audio_config_eq_ll;
      LinearLayout audioConfigEqLl = ViewBindings.findChildViewById(rootView, id);
      if (audioConfigEqLl == null) {
        break missingId;
      }

      id = R.id.audio_config_eq_scene_img;
      ImageView audioConfigEqSceneImg = ViewBindings.findChildViewById(rootView, id);
      if (audioConfigEqSceneImg == null) {
        break missingId;
      }

      id = R.id.audio_config_eq_tv;
      TextView audioConfigEqTv = ViewBindings.findChildViewById(rootView, id);
      if (audioConfigEqTv == null) {
        break missingId;
      }

      id = R.id.audio_config_in_img;
      ImageView audioConfigInImg = ViewBindings.findChildViewById(rootView, id);
      if (audioConfigInImg == null) {
        break missingId;
      }

      id = R.id.audio_config_in_rl;
      RelativeLayout audioConfigInRl = ViewBindings.findChildViewById(rootView, id);
      if (audioConfigInRl == null) {
        break missingId;
      }

      id = R.id.audio_config_in_tv;
      TextView audioConfigInTv = ViewBindings.findChildViewById(rootView, id);
      if (audioConfigInTv == null) {
        break missingId;
      }

      id = R.id.audio_config_out_img;
      ImageView audioConfigOutImg = ViewBindings.findChildViewById(rootView, id);
      if (audioConfigOutImg == null) {
        break missingId;
      }

      id = R.id.audio_config_out_rl;
      RelativeLayout audioConfigOutRl = ViewBindings.findChildViewById(rootView, id);
      if (audioConfigOutRl == null) {
        break missingId;
      }

      id = R.id.audio_config_out_tv;
      TextView audioConfigOutTv = ViewBindings.findChildViewById(rootView, id);
      if (audioConfigOutTv == null) {
        break missingId;
      }

      id = R.id.audio_fl_container;
      FrameLayout audioFlContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioFlContainer == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast requires the layout's root to be a
      // LinearLayout.
      return new ActivityAudioConfigParamBinding((LinearLayout) rootView, audioConfigEqImg,
          audioConfigEqLl, audioConfigEqSceneImg, audioConfigEqTv, audioConfigInImg, audioConfigInRl,
          audioConfigInTv, audioConfigOutImg, audioConfigOutRl, audioConfigOutTv, audioFlContainer);
    }
    // id still holds the id of the lookup that broke out, so when several children are missing
    // only the first in lookup order is named; getResourceName turns the int into readable text of
    // the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull contract of bind: a caller either gets a full binding or an
    // exception that names the id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
