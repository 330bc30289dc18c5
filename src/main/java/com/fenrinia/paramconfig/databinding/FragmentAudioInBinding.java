/*
 * Binds the fragment_audio_in layout to ten typed views under a LinearLayout root. There are three
 * groups with the prefixes bt, line and mic, each made of an ImageView, a VerticalSeekBar and a
 * volume TextView, plus one audio_in_return_img ImageView. inflate always hands the inflated root
 * to bind, which looks up each id in field order and builds the binding only when all ten are
 * present. Otherwise it throws an exception naming the first absent id.
 */
package com.fenrinia.paramconfig.databinding;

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

import com.fenrinia.lib_view.view.VerticalSeekBar;
import com.fenrinia.paramconfig.R;

public final class FragmentAudioInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each group's views are declared together as image, seekbar and volume text, and bind searches
   * them in that same order.
   */
  @NonNull
  public final ImageView audioInBtImg;

  @NonNull
  public final VerticalSeekBar audioInBtSeekbar;

  @NonNull
  public final TextView audioInBtVolume;

  @NonNull
  public final ImageView audioInLineImg;

  @NonNull
  public final VerticalSeekBar audioInLineSeekbar;

  @NonNull
  public final TextView audioInLineVolume;

  @NonNull
  public final ImageView audioInMicImg;

  @NonNull
  public final VerticalSeekBar audioInMicSeekbar;

  @NonNull
  public final TextView audioInMicVolume;

  /**
   * This view stands apart from the three groups but is still required, so a layout without it
   * cannot be bound.
   */
  @NonNull
  public final ImageView audioInReturnImg;

  private FragmentAudioInBinding(@NonNull LinearLayout rootView, @NonNull ImageView audioInBtImg,
      @NonNull VerticalSeekBar audioInBtSeekbar, @NonNull TextView audioInBtVolume,
      @NonNull ImageView audioInLineImg, @NonNull VerticalSeekBar audioInLineSeekbar,
      @NonNull TextView audioInLineVolume, @NonNull ImageView audioInMicImg,
      @NonNull VerticalSeekBar audioInMicSeekbar, @NonNull TextView audioInMicVolume,
      @NonNull ImageView audioInReturnImg) {
    this.rootView = rootView;
    this.audioInBtImg = audioInBtImg;
    this.audioInBtSeekbar = audioInBtSeekbar;
    this.audioInBtVolume = audioInBtVolume;
    this.audioInLineImg = audioInLineImg;
    this.audioInLineSeekbar = audioInLineSeekbar;
    this.audioInLineVolume = audioInLineVolume;
    this.audioInMicImg = audioInMicImg;
    this.audioInMicSeekbar = audioInMicSeekbar;
    this.audioInMicVolume = audioInMicVolume;
    this.audioInReturnImg = audioInReturnImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioInBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so this form never attaches the view and applies no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the call returns the layout root for bind. When requested,
    // attaching is done separately with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_audio_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioInBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block with id set to the missing view. For example, if
    // audio_in_line_seekbar were absent, bt's three views and line's image are found, the fifth
    // lookup breaks, and the mic and return lookups never run.
    missingId: {
      id = R.id.audio_in_bt_img;
      ImageView audioInBtImg = ViewBindings.findChildViewById(rootView, id);
      if (audioInBtImg == null) {
        break missingId;
      }

      id = R.id.audio_in_bt_seekbar;
      VerticalSeekBar audioInBtSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (audioInBtSeekbar == null) {
        break missingId;
      }

      id = R.id.audio_in_bt_volume;
      TextView audioInBtVolume = ViewBindings.findChildViewById(rootView, id);
      if (audioInBtVolume == null) {
        break missingId;
      }

      id = R.id.audio_in_line_img;
      ImageView audioInLineImg = ViewBindings.findChildViewById(rootView, id);
      if (audioInLineImg == null) {
        break missingId;
      }

      id = R.id.audio_in_line_seekbar;
      VerticalSeekBar audioInLineSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (audioInLineSeekbar == null) {
        break missingId;
      }

      id = R.id.audio_in_line_volume;
      TextView audioInLineVolume = ViewBindings.findChildViewById(rootView, id);
      if (audioInLineVolume == null) {
        break missingId;
      }

      id = R.id.audio_in_mic_img;
      ImageView audioInMicImg = ViewBindings.findChildViewById(rootView, id);
      if (audioInMicImg == null) {
        break missingId;
      }

      id = R.id.audio_in_mic_seekbar;
      VerticalSeekBar audioInMicSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (audioInMicSeekbar == null) {
        break missingId;
      }

      id = R.id.audio_in_mic_volume;
      TextView audioInMicVolume = ViewBindings.findChildViewById(rootView, id);
      if (audioInMicVolume == null) {
        break missingId;
      }

      // This is the final lookup. Getting past it means all ten references are non-null.
      id = R.id.audio_in_return_img;
      ImageView audioInReturnImg = ViewBindings.findChildViewById(rootView, id);
      if (audioInReturnImg == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds. The cast throws ClassCastException if the root
      // view is not a LinearLayout.
      return new FragmentAudioInBinding((LinearLayout) rootView, audioInBtImg, audioInBtSeekbar,
          audioInBtVolume, audioInLineImg, audioInLineSeekbar, audioInLineVolume, audioInMicImg,
          audioInMicSeekbar, audioInMicVolume, audioInReturnImg);
    }
    // Resolves the failing id to package:type/entry text so that the message names the exact view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
