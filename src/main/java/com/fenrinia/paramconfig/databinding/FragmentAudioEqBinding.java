/*
 * Binds the fragment_audio_eq layout to 26 typed child views plus its LinearLayout root. There are
 * seven three-view groups with the audio_eq_ prefixes 125, 250, 500, 1k, 2k, 4k and 8k, plus five
 * standalone views. inflate creates the tree and always ends in bind, which checks every child id
 * in turn and builds the binding only if all are found. If one is missing, bind throws an
 * exception naming the first missing id. The binding only holds references, so callers read and
 * drive the views through the public fields.
 */
package com.fenrinia.paramconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.view.VerticalSeekBar;
import com.fenrinia.paramconfig.R;

public final class FragmentAudioEqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of seven groups of a VerticalSeekBar, a LinearLayout and a TextView that share an id
   * prefix, here audio_eq_125_seekbar. The 1k, 250, 2k, 4k, 500 and 8k groups below repeat this
   * pattern and are declared in name order, not numeric order.
   */
  @NonNull
  public final VerticalSeekBar audioEq125Seekbar;

  @NonNull
  public final LinearLayout audioEq125SeekbarLl;

  @NonNull
  public final TextView audioEq125SeekbarTv;

  @NonNull
  public final VerticalSeekBar audioEq1kSeekbar;

  @NonNull
  public final LinearLayout audioEq1kSeekbarLl;

  @NonNull
  public final TextView audioEq1kSeekbarTv;

  @NonNull
  public final VerticalSeekBar audioEq250Seekbar;

  @NonNull
  public final LinearLayout audioEq250SeekbarLl;

  @NonNull
  public final TextView audioEq250SeekbarTv;

  @NonNull
  public final VerticalSeekBar audioEq2kSeekbar;

  @NonNull
  public final LinearLayout audioEq2kSeekbarLl;

  @NonNull
  public final TextView audioEq2kSeekbarTv;

  @NonNull
  public final VerticalSeekBar audioEq4kSeekbar;

  @NonNull
  public final LinearLayout audioEq4kSeekbarLl;

  @NonNull
  public final TextView audioEq4kSeekbarTv;

  @NonNull
  public final VerticalSeekBar audioEq500Seekbar;

  @NonNull
  public final LinearLayout audioEq500SeekbarLl;

  @NonNull
  public final TextView audioEq500SeekbarTv;

  @NonNull
  public final VerticalSeekBar audioEq8kSeekbar;

  @NonNull
  public final LinearLayout audioEq8kSeekbarLl;

  @NonNull
  public final TextView audioEq8kSeekbarTv;

  /**
   * The last five fields belong to no group, but bind requires each of them too, so the layout
   * must define every one.
   */
  @NonNull
  public final LinearLayout audioEqDirectionLl;

  @NonNull
  public final LinearLayout audioEqLineDashLl;

  @NonNull
  public final TextView audioEqTypeContentTv;

  @NonNull
  public final TextView audioEqTypeDefaultTv;

  @NonNull
  public final TextView audioEqTypeDiyVt;

  /**
   * Only bind calls this constructor, and only after all 26 lookups succeed, so no field is ever
   * null for the life of the binding.
   */
  private FragmentAudioEqBinding(@NonNull LinearLayout rootView,
      @NonNull VerticalSeekBar audioEq125Seekbar, @NonNull LinearLayout audioEq125SeekbarLl,
      @NonNull TextView audioEq125SeekbarTv, @NonNull VerticalSeekBar audioEq1kSeekbar,
      @NonNull LinearLayout audioEq1kSeekbarLl, @NonNull TextView audioEq1kSeekbarTv,
      @NonNull VerticalSeekBar audioEq250Seekbar, @NonNull LinearLayout audioEq250SeekbarLl,
      @NonNull TextView audioEq250SeekbarTv, @NonNull VerticalSeekBar audioEq2kSeekbar,
      @NonNull LinearLayout audioEq2kSeekbarLl, @NonNull TextView audioEq2kSeekbarTv,
      @NonNull VerticalSeekBar audioEq4kSeekbar, @NonNull LinearLayout audioEq4kSeekbarLl,
      @NonNull TextView audioEq4kSeekbarTv, @NonNull VerticalSeekBar audioEq500Seekbar,
      @NonNull LinearLayout audioEq500SeekbarLl, @NonNull TextView audioEq500SeekbarTv,
      @NonNull VerticalSeekBar audioEq8kSeekbar, @NonNull LinearLayout audioEq8kSeekbarLl,
      @NonNull TextView audioEq8kSeekbarTv, @NonNull LinearLayout audioEqDirectionLl,
      @NonNull LinearLayout audioEqLineDashLl, @NonNull TextView audioEqTypeContentTv,
      @NonNull TextView audioEqTypeDefaultTv, @NonNull TextView audioEqTypeDiyVt) {
    this.rootView = rootView;
    this.audioEq125Seekbar = audioEq125Seekbar;
    this.audioEq125SeekbarLl = audioEq125SeekbarLl;
    this.audioEq125SeekbarTv = audioEq125SeekbarTv;
    this.audioEq1kSeekbar = audioEq1kSeekbar;
    this.audioEq1kSeekbarLl = audioEq1kSeekbarLl;
    this.audioEq1kSeekbarTv = audioEq1kSeekbarTv;
    this.audioEq250Seekbar = audioEq250Seekbar;
    this.audioEq250SeekbarLl = audioEq250SeekbarLl;
    this.audioEq250SeekbarTv = audioEq250SeekbarTv;
    this.audioEq2kSeekbar = audioEq2kSeekbar;
    this.audioEq2kSeekbarLl = audioEq2kSeekbarLl;
    this.audioEq2kSeekbarTv = audioEq2kSeekbarTv;
    this.audioEq4kSeekbar = audioEq4kSeekbar;
    this.audioEq4kSeekbarLl = audioEq4kSeekbarLl;
    this.audioEq4kSeekbarTv = audioEq4kSeekbarTv;
    this.audioEq500Seekbar = audioEq500Seekbar;
    this.audioEq500SeekbarLl = audioEq500SeekbarLl;
    this.audioEq500SeekbarTv = audioEq500SeekbarTv;
    this.audioEq8kSeekbar = audioEq8kSeekbar;
    this.audioEq8kSeekbarLl = audioEq8kSeekbarLl;
    this.audioEq8kSeekbarTv = audioEq8kSeekbarTv;
    this.audioEqDirectionLl = audioEqDirectionLl;
    this.audioEqLineDashLl = audioEqLineDashLl;
    this.audioEqTypeContentTv = audioEqTypeContentTv;
    this.audioEqTypeDefaultTv = audioEqTypeDefaultTv;
    this.audioEqTypeDiyVt = audioEqTypeDiyVt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view bind received, already cast to LinearLayout, so callers need no cast
    // of their own.
    return rootView;
  }

  @NonNull
  public static FragmentAudioEqBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the call returns the layout root, not parent, and bind
    // searches the right tree. When asked, attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_audio_eq, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null, or this line
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioEqBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Leaving this block early is the only way to reach the throw below. The sole normal exit is
    // the return at its end, after every lookup has succeeded.
    missingId: {
      // Lookups run in field order. For example, if only audio_eq_250_seekbar were absent, the six
      // lookups before it succeed, the seventh breaks out with id set to it, and no later id is
      // checked.
      id = R.id.audio_eq_125_seekbar;
      VerticalSeekBar audioEq125Seekbar = ViewBindings.findChildViewById(rootView, id);
      if (audioEq125Seekbar == null) {
        break missingId;
      }

      id = R.id.audio_eq_125_seekbar_ll;
      LinearLayout audioEq125SeekbarLl = ViewBindings.findChildViewById(rootView, id);
      if (audioEq125SeekbarLl == null) {
        break missingId;
      }

      id = R.id.audio_eq_125_seekbar_tv;
      TextView audioEq125SeekbarTv = ViewBindings.findChildViewById(rootView, id);
      if (audioEq125SeekbarTv == null) {
        break missingId;
      }

      // The 1k group is searched before 250 because the order follows the names sorted as text,
      // not the numbers.
      id = R.id.audio_eq_1k_seekbar;
      VerticalSeekBar audioEq1kSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (audioEq1kSeekbar == null) {
        break missingId;
      }

      id = R.id.audio_eq_1k_seekbar_ll;
      LinearLayout audioEq1kSeekbarLl = ViewBindings.findChildViewById(rootView, id);
      if (audioEq1kSeekbarLl == null) {
        break missingId;
      }

      id = R.id.audio_eq_1k_seekbar_tv;
      TextView audioEq1kSeekbarTv = ViewBindings.findChildViewById(rootView, id);
      if (audioEq1kSeekbarTv == null) {
        break missingId;
      }

      id = R.id.audio_eq_250_seekbar;
      VerticalSeekBar audioEq250Seekbar = ViewBindings.findChildViewById(rootView, id);
      if (audioEq250Seekbar == null) {
        break missingId;
      }

      id = R.id.audio_eq_250_seekbar_ll;
      LinearLayout audioEq250SeekbarLl = ViewBindings.findChildViewById(rootView, id);
      if (audioEq250SeekbarLl == null) {
        break missingId;
      }

      id = R.id.audio_eq_250_seekbar_tv;
      TextView audioEq250SeekbarTv = ViewBindings.findChildViewById(rootView, id);
      if (audioEq250SeekbarTv == null) {
        break missingId;
      }

      id = R.id.audio_eq_2k_seekbar;
      VerticalSeekBar audioEq2kSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (audioEq2kSeekbar == null) {
        break missingId;
      }

      id = R.id.audio_eq_2k_seekbar_ll;
      LinearLayout audioEq2kSeekbarLl = ViewBindings.findChildViewById(rootView, id);
      if (audioEq2kSeekbarLl == null) {
        break missingId;
      }

      id = R.id.audio_eq_2k_seekbar_tv;
      TextView audioEq2kSeekbarTv = ViewBindings.findChildViewById(rootView, id);
      if (audioEq2kSeekbarTv == null) {
        break missingId;
      }

      id = R.id.audio_eq_4k_seekbar;
      VerticalSeekBar audioEq4kSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (audioEq4kSeekbar == null) {
        break missingId;
      }

      id = R.id.audio_eq_4k_seekbar_ll;
      LinearLayout audioEq4kSeekbarLl = ViewBindings.findChildViewById(rootView, id);
      if (audioEq4kSeekbarLl == null) {
        break missingId;
      }

      id = R.id.audio_eq_4k_seekbar_tv;
      TextView audioEq4kSeekbarTv = ViewBindings.findChildViewById(rootView, id);
      if (audioEq4kSeekbarTv == null) {
        break missingId;
      }

      // The 500 group is checked after 4k. A layout missing both would report the 4k id, since
      // only the first failure is kept.
      id = R.id.audio_eq_500_seekbar;
      VerticalSeekBar audioEq500Seekbar = ViewBindings.findChildViewById(rootView, id);
      if (audioEq500Seekbar == null) {
        break missingId;
      }

      id = R.id.audio_eq_500_seekbar_ll;
      LinearLayout audioEq500SeekbarLl = ViewBindings.findChildViewById(rootView, id);
      if (audioEq500SeekbarLl == null) {
        break missingId;
      }

      id = R.id.audio_eq_500_seekbar_tv;
      TextView audioEq500SeekbarTv = ViewBindings.findChildViewById(rootView, id);
      if (audioEq500SeekbarTv == null) {
        break missingId;
      }

      id = R.id.audio_eq_8k_seekbar;
      VerticalSeekBar audioEq8kSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (audioEq8kSeekbar == null) {
        break missingId;
      }

      id = R.id.audio_eq_8k_seekbar_ll;
      LinearLayout audioEq8kSeekbarLl = ViewBindings.findChildViewById(rootView, id);
      if (audioEq8kSeekbarLl == null) {
        break missingId;
      }

      id = R.id.audio_eq_8k_seekbar_tv;
      TextView audioEq8kSeekbarTv = ViewBindings.findChildViewById(rootView, id);
      if (audioEq8kSeekbarTv == null) {
        break missingId;
      }

      // The standalone views are looked up after all seven groups, so a missing one is reported
      // only when every group view exists.
      id = R.id.audio_eq_direction_ll;
      LinearLayout audioEqDirectionLl = ViewBindings.findChildViewById(rootView, id);
      if (audioEqDirectionLl == null) {
        break missingId;
      }

      id = R.id.audio_eq_line_dash_ll;
      LinearLayout audioEqLineDashLl = ViewBindings.findChildViewById(rootView, id);
      if (audioEqLineDashLl == null) {
        break missingId;
      }

      id = R.id.audio_eq_type_content_tv;
      TextView audioEqTypeContentTv = ViewBindings.findChildViewById(rootView, id);
      if (audioEqTypeContentTv == null) {
        break missingId;
      }

      id = R.id.audio_eq_type_default_tv;
      TextView audioEqTypeDefaultTv = ViewBindings.findChildViewById(rootView, id);
      if (audioEqTypeDefaultTv == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means all 26 references are non-null and can go to the
      // constructor.
      id = R.id.audio_eq_type_diy_vt;
      TextView audioEqTypeDiyVt = ViewBindings.findChildViewById(rootView, id);
      if (audioEqTypeDiyVt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, even though
      // every child was found.
      return new FragmentAudioEqBinding((LinearLayout) rootView, audioEq125Seekbar,
          audioEq125SeekbarLl, audioEq125SeekbarTv, audioEq1kSeekbar, audioEq1kSeekbarLl,
          audioEq1kSeekbarTv, audioEq250Seekbar, audioEq250SeekbarLl, audioEq250SeekbarTv,
          audioEq2kSeekbar, audioEq2kSeekbarLl, audioEq2kSeekbarTv, audioEq4kSeekbar,
          audioEq4kSeekbarLl, audioEq4kSeekbarTv, audioEq500Seekbar, audioEq500SeekbarLl,
          audioEq500SeekbarTv, audioEq8kSeekbar, audioEq8kSeekbarLl, audioEq8kSeekbarTv,
          audioEqDirectionLl, audioEqLineDashLl, audioEqTypeContentTv, audioEqTypeDefaultTv,
          audioEqTypeDiyVt);
    }
    // id holds the first id that failed. getResourceName turns it into package:type/entry text for
    // the message, and it throws Resources.NotFoundException itself if the id has no resource
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate are not forced to catch
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
