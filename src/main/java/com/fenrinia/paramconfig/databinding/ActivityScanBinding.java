/*
 * Binds the activity_scan layout to typed fields so callers reach its views without looking each
 * one up. Either inflate overload builds the view tree and passes its root to bind. bind finds
 * eleven entries by id, wraps the two included sections in their own binding objects, and returns
 * one immutable holder. bind can also be called on a tree inflated elsewhere. If a required id is
 * absent, no holder is made and a NullPointerException names the first id that failed.
 */
package com.fenrinia.paramconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.paramconfig.R;

public final class ActivityScanBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a view, so the included section's children are reached
   * through that object's own fields.
   */
  @NonNull
  public final ViewBluedevConnectBinding includeConnectDev;

  @NonNull
  public final ViewHeaderTitleBinding includeTitle;

  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final LinearLayout scanEmptyLl;

  @NonNull
  public final Button scanEmptyRescanBt;

  @NonNull
  public final ImageView scanImg;

  @NonNull
  public final RelativeLayout scanImgRl;

  @NonNull
  public final LinearLayout scanList;

  @NonNull
  public final TextView scanRepeat;

  @NonNull
  public final TextView scanResult;

  @NonNull
  public final RelativeLayout scanRl;

  /**
   * Only bind calls this, and only after every lookup returned non-null, which keeps each NonNull
   * field true.
   */
  private ActivityScanBinding(@NonNull LinearLayout rootView,
      @NonNull ViewBluedevConnectBinding includeConnectDev,
      @NonNull ViewHeaderTitleBinding includeTitle, @NonNull RecyclerView listview,
      @NonNull LinearLayout scanEmptyLl, @NonNull Button scanEmptyRescanBt,
      @NonNull ImageView scanImg, @NonNull RelativeLayout scanImgRl, @NonNull LinearLayout scanList,
      @NonNull TextView scanRepeat, @NonNull TextView scanResult, @NonNull RelativeLayout scanRl) {
    this.rootView = rootView;
    this.includeConnectDev = includeConnectDev;
    this.includeTitle = includeTitle;
    this.listview = listview;
    this.scanEmptyLl = scanEmptyLl;
    this.scanEmptyRescanBt = scanEmptyRescanBt;
    this.scanImg = scanImg;
    this.scanImgRl = scanImgRl;
    this.scanList = scanList;
    this.scanRepeat = scanRepeat;
    this.scanResult = scanResult;
    this.scanRl = scanRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's root params are not resolved against any container and
    // the returned root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach set to false, so parent supplies layout params while
    // adding stays under this method's control; when attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the id that was
    // missing; checks run top to bottom, so if scan_img and scan_rl were both absent the error
    // names scan_img.
    missingId: {
      id = R.id.include_connect_dev;
      View includeConnectDev = ViewBindings.findChildViewById(rootView, id);
      if (includeConnectDev == null) {
        break missingId;
      }
      // The included view goes to its own binding's bind, which resolves that section before this
      // method moves on to the next id.
      ViewBluedevConnectBinding binding_includeConnectDev = ViewBluedevConnectBinding.bind(includeConnectDev);

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      ViewHeaderTitleBinding binding_includeTitle = ViewHeaderTitleBinding.bind(includeTitle);

      id = R.id.listview;
      RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.scan_empty_ll;
      LinearLayout scanEmptyLl = ViewBindings.findChildViewById(rootView, id);
      if (scanEmptyLl == null) {
        break missingId;
      }

      id = R.id.scan_empty_rescan_bt;
      Button scanEmptyRescanBt = ViewBindings.findChildViewById(rootView, id);
      if (scanEmptyRescanBt == null) {
        break missingId;
      }

      id = R.id.scan_img;
      ImageView scanImg = ViewBindings.findChildViewById(rootView, id);
      if (scanImg == null) {
        break missingId;
      }

      id = R.id.scan_img_rl;
      RelativeLayout scanImgRl = ViewBindings.findChildViewById(rootView, id);
      if (scanImgRl == null) {
        break missingId;
      }

      id = R.id.scan_list;
      LinearLayout scanList = ViewBindings.findChildViewById(rootView, id);
      if (scanList == null) {
        break missingId;
      }

      id = R.id.scan_repeat;
      TextView scanRepeat = ViewBindings.findChildViewById(rootView, id);
      if (scanRepeat == null) {
        break missingId;
      }

      id = R.id.scan_result;
      TextView scanResult = ViewBindings.findChildViewById(rootView, id);
      if (scanResult == null) {
        break missingId;
      }

      id = R.id.scan_rl;
      RelativeLayout scanRl = ViewBindings.findChildViewById(rootView, id);
      if (scanRl == null) {
        break missingId;
      }

      // Assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException after every lookup passed.
      return new ActivityScanBinding((LinearLayout) rootView, binding_includeConnectDev,
          binding_includeTitle, listview, scanEmptyLl, scanEmptyRescanBt, scanImg, scanImgRl,
          scanList, scanRepeat, scanResult, scanRl);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
