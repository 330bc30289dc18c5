/*
 * Binds the views of the fragment_audio_out layout to typed fields so callers can reach them
 * without their own lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up each required child by id and stops at the first one it cannot find.
 * Otherwise it hands all of them, with the root cast to LinearLayout, to the private constructor.
 * All references are final, so a binding stays tied to the one view tree it was built from.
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

public final class FragmentAudioOutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a LinearLayout rather than
   * a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The back, forword, left and right sides each have an image, a VerticalSeekBar and a volume
   * TextView, and there are also the direction and return images. That makes fourteen child views,
   * all checked in bind before the constructor runs, so none of these fields is null on a built
   * binding.
   */
  @NonNull
  public final ImageView audioOutBackImg;

  @NonNull
  public final VerticalSeekBar audioOutBackSeekbar;

  @NonNull
  public final TextView audioOutBackVolume;

  @NonNull
  public final ImageView audioOutDirectionImg;

  @NonNull
  public final ImageView audioOutForwordImg;

  @NonNull
  public final VerticalSeekBar audioOutForwordSeekbar;

  @NonNull
  public final TextView audioOutForwordVolume;

  @NonNull
  public final ImageView audioOutLeftImg;

  @NonNull
  public final VerticalSeekBar audioOutLeftSeekbar;

  @NonNull
  public final TextView audioOutLeftVolume;

  @NonNull
  public final ImageView audioOutReturnImg;

  @NonNull
  public final ImageView audioOutRightImg;

  @NonNull
  public final VerticalSeekBar audioOutRightSeekbar;

  @NonNull
  public final TextView audioOutRightVolume;

  /**
   * Private, and in this class only bind calls it, so every argument has already passed a null
   * check.
   */
  private FragmentAudioOutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView audioOutBackImg, @NonNull VerticalSeekBar audioOutBackSeekbar,
      @NonNull TextView audioOutBackVolume, @NonNull ImageView audioOutDirectionImg,
      @NonNull ImageView audioOutForwordImg, @NonNull VerticalSeekBar audioOutForwordSeekbar,
      @NonNull TextView audioOutForwordVolume, @NonNull ImageView audioOutLeftImg,
      @NonNull VerticalSeekBar audioOutLeftSeekbar, @NonNull TextView audioOutLeftVolume,
      @NonNull ImageView audioOutReturnImg, @NonNull ImageView audioOutRightImg,
      @NonNull VerticalSeekBar audioOutRightSeekbar, @NonNull TextView audioOutRightVolume) {
    this.rootView = rootView;
    this.audioOutBackImg = audioOutBackImg;
    this.audioOutBackSeekbar = audioOutBackSeekbar;
    this.audioOutBackVolume = audioOutBackVolume;
    this.audioOutDirectionImg = audioOutDirectionImg;
    this.audioOutForwordImg = audioOutForwordImg;
    this.audioOutForwordSeekbar = audioOutForwordSeekbar;
    this.audioOutForwordVolume = audioOutForwordVolume;
    this.audioOutLeftImg = audioOutLeftImg;
    this.audioOutLeftSeekbar = audioOutLeftSeekbar;
    this.audioOutLeftVolume = audioOutLeftVolume;
    this.audioOutReturnImg = audioOutReturnImg;
    this.audioOutRightImg = audioOutRightImg;
    this.audioOutRightSeekbar = audioOutRightSeekbar;
    this.audioOutRightVolume = audioOutRightVolume;
  }

  /**
   * Narrows the ViewBinding return type so callers can use LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root element's
   * layout attributes are dropped until the view is added to a container.
   */
  @NonNull
  public static FragmentAudioOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent is passed only so the root gets
    // matching layout params. Attaching is done by addView below, so a non-null parent is required
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_audio_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioOutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break out of the labeled block leaves it
      // naming the missing view. For example, with audio_out_back_img present but
      // audio_out_back_seekbar absent, id holds the seekbar id at the throw. Lookups run in this
      // fixed order, so only the first absent view is reported.
      id = R.id.audio_out_back_img;
      ImageView audioOutBackImg = ViewBindings.findChildViewById(rootView, id);
      if (audioOutBackImg == null) {
        break missingId;
      }

      id = R.id.audio_out_back_seekbar;
      VerticalSeekBar audioOutBackSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (audioOutBackSeekbar == null) {
        break missingId;
      }

      id = R.id.audio_out_back_volume;
      TextView audioOutBackVolume = ViewBindings.findChildViewById(rootView, id);
      if (audioOutBackVolume == null) {
        break missingId;
      }

      id = R.id.audio_out_direction_img;
      ImageView audioOutDirectionImg = ViewBindings.findChildViewById(rootView, id);
      if (audioOutDirectionImg == null) {
        break missingId;
      }

      id = R.id.audio_out_forword_img;
      ImageView audioOutForwordImg = ViewBindings.findChildViewById(rootView, id);
      if (audioOutForwordImg == null) {
        break missingId;
      }

      id = R.id.audio_out_forword_seekbar;
      VerticalSeekBar audioOutForwordSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (audioOutForwordSeekbar == null) {
        break missingId;
      }

      id = R.id.audio_out_forword_volume;
      TextView audioOutForwordVolume = ViewBindings.findChildViewById(rootView, id);
      if (audioOutForwordVolume == null) {
        break missingId;
      }

      id = R.id.audio_out_left_img;
      ImageView audioOutLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (audioOutLeftImg == null) {
        break missingId;
      }

      id = R.id.audio_out_left_seekbar;
      VerticalSeekBar audioOutLeftSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (audioOutLeftSeekbar == null) {
        break missingId;
      }

      id = R.id.audio_out_left_volume;
      TextView audioOutLeftVolume = ViewBindings.findChildViewById(rootView, id);
      if (audioOutLeftVolume == null) {
        break missingId;
      }

      id = R.id.audio_out_return_img;
      ImageView audioOutReturnImg = ViewBindings.findChildViewById(rootView, id);
      if (audioOutReturnImg == null) {
        break missingId;
      }

      id = R.id.audio_out_right_img;
      ImageView audioOutRightImg = ViewBindings.findChildViewById(rootView, id);
      if (audioOutRightImg == null) {
        break missingId;
      }

      id = R.id.audio_out_right_seekbar;
      VerticalSeekBar audioOutRightSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (audioOutRightSeekbar == null) {
        break missingId;
      }

      id = R.id.audio_out_right_volume;
      TextView audioOutRightVolume = ViewBindings.findChildViewById(rootView, id);
      if (audioOutRightVolume == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of another type throws
      // ClassCastException here even when all fourteen children were found.
      return new FragmentAudioOutBinding((LinearLayout) rootView, audioOutBackImg,
          audioOutBackSeekbar, audioOutBackVolume, audioOutDirectionImg, audioOutForwordImg,
          audioOutForwordSeekbar, audioOutForwordVolume, audioOutLeftImg, audioOutLeftSeekbar,
          audioOutLeftVolume, audioOutReturnImg, audioOutRightImg, audioOutRightSeekbar,
          audioOutRightVolume);
    }
    // Reached only through a break. getResourceName turns the int id into a package:type/entry
    // name for the message, and throwing keeps the @NonNull return contract.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
