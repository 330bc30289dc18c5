/*
 * Gives typed access to the views of the a_guide_mine layout. Both inflate overloads end in bind,
 * which can also take a view inflated elsewhere. bind looks up five child views in a fixed order
 * and builds the binding only if every one is found. The private constructor sets all fields once,
 * so each binding keeps pointing at the views under the root it was built from.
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

public final class AGuideMineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView guideMineImg;

  @NonNull
  public final TextView guideMineSkip;

  @NonNull
  public final TextView guideMineTips;

  @NonNull
  public final TextView guideMineTipsNext;

  @NonNull
  public final ImageView guideMineTriangel;

  private AGuideMineBinding(@NonNull RelativeLayout rootView, @NonNull ImageView guideMineImg,
      @NonNull TextView guideMineSkip, @NonNull TextView guideMineTips,
      @NonNull TextView guideMineTipsNext, @NonNull ImageView guideMineTriangel) {
    this.rootView = rootView;
    this.guideMineImg = guideMineImg;
    this.guideMineSkip = guideMineSkip;
    this.guideMineTips = guideMineTips;
    this.guideMineTipsNext = guideMineTipsNext;
    this.guideMineTriangel = guideMineTriangel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout attributes on the root that depend on a parent are dropped
   * and the returned root is not attached to anything. The caller adds getRoot() to a hierarchy.
   */
  @NonNull
  public static AGuideMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AGuideMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching is left to the check below.
    // So parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.a_guide_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AGuideMineBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.guide_mine_img;
      ImageView guideMineImg = ViewBindings.findChildViewById(rootView, id);
      if (guideMineImg == null) {
        break missingId;
      }

      id = R.id.guide_mine_skip;
      TextView guideMineSkip = ViewBindings.findChildViewById(rootView, id);
      if (guideMineSkip == null) {
        break missingId;
      }

      id = R.id.guide_mine_tips;
      TextView guideMineTips = ViewBindings.findChildViewById(rootView, id);
      if (guideMineTips == null) {
        break missingId;
      }

      id = R.id.guide_mine_tips_next;
      TextView guideMineTipsNext = ViewBindings.findChildViewById(rootView, id);
      if (guideMineTipsNext == null) {
        break missingId;
      }

      id = R.id.guide_mine_triangel;
      ImageView guideMineTriangel = ViewBindings.findChildViewById(rootView, id);
      if (guideMineTriangel == null) {
        break missingId;
      }

      return new AGuideMineBinding((RelativeLayout) rootView, guideMineImg, guideMineSkip,
          guideMineTips, guideMineTipsNext, guideMineTriangel);
    }
    // id still holds the ID of the lookup that failed. If the image is found but the skip text is
    // not, the message ends with a name such as package:id/guide_mine_skip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
