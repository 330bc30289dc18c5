/*
 * Gives typed access to the five child views of the a_guide_tools layout: two image views and
 * three text views. Callers get an instance only through inflate or bind, and inflate always
 * finishes by calling bind on the new root. bind checks each ID in turn and returns a binding only
 * when all five exist, so every public field is non-null once construction succeeds.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.nctapp.R;

public final class AGuideToolsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView guideToolsImg;

  @NonNull
  public final TextView guideToolsSkip;

  @NonNull
  public final TextView guideToolsTips;

  @NonNull
  public final TextView guideToolsTipsNext;

  @NonNull
  public final ImageView guideToolsTriangel;

  private AGuideToolsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView guideToolsImg,
      @NonNull TextView guideToolsSkip, @NonNull TextView guideToolsTips,
      @NonNull TextView guideToolsTipsNext, @NonNull ImageView guideToolsTriangel) {
    this.rootView = rootView;
    this.guideToolsImg = guideToolsImg;
    this.guideToolsSkip = guideToolsSkip;
    this.guideToolsTips = guideToolsTips;
    this.guideToolsTipsNext = guideToolsTipsNext;
    this.guideToolsTriangel = guideToolsTriangel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): nothing is attached, and parent-dependent layout
   * attributes on the root are not applied.
   */
  @NonNull
  public static AGuideToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AGuideToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a_guide_tools, parent, false);
    // Attaching here instead of through the inflater keeps one path, bind(root), for both cases.
    // With attachToParent true, a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AGuideToolsBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.guide_tools_img;
      ImageView guideToolsImg = ViewBindings.findChildViewById(rootView, id);
      if (guideToolsImg == null) {
        break missingId;
      }

      id = R.id.guide_tools_skip;
      TextView guideToolsSkip = ViewBindings.findChildViewById(rootView, id);
      if (guideToolsSkip == null) {
        break missingId;
      }

      id = R.id.guide_tools_tips;
      TextView guideToolsTips = ViewBindings.findChildViewById(rootView, id);
      if (guideToolsTips == null) {
        break missingId;
      }

      id = R.id.guide_tools_tips_next;
      TextView guideToolsTipsNext = ViewBindings.findChildViewById(rootView, id);
      if (guideToolsTipsNext == null) {
        break missingId;
      }

      id = R.id.guide_tools_triangel;
      ImageView guideToolsTriangel = ViewBindings.findChildViewById(rootView, id);
      if (guideToolsTriangel == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups succeed. A root of another type
      // therefore throws ClassCastException rather than the missing-view error.
      return new AGuideToolsBinding((RelativeLayout) rootView, guideToolsImg, guideToolsSkip,
          guideToolsTips, guideToolsTipsNext, guideToolsTriangel);
    }
    // Turns the numeric ID into its resource name so the exception names the view. For example,
    // the message ends with package:id/guide_tools_tips when the third lookup found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
