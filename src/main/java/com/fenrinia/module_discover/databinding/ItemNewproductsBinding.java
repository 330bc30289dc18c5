/*
 * Binds the views of the item_newproducts layout, which holds a single entry group and a double
 * entry group, each with an image and a text. The inflate methods build the layout with the
 * parent's layout params and pass the root to bind. bind finds the six children in a fixed order
 * and either wraps them in a holder of final fields or throws for the first one missing.
 */
package com.fenrinia.module_discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.module_discover.R;

public final class ItemNewproductsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemDoubleImg;

  @NonNull
  public final TextView itemDoubleTv;

  @NonNull
  public final LinearLayout itemNewproductsDouble;

  @NonNull
  public final LinearLayout itemNewproductsSingle;

  @NonNull
  public final ImageView itemSingleImg;

  @NonNull
  public final TextView itemSingleTv;

  /**
   * Private, so instances come only from bind after every child has been found; each field is
   * final and set once here.
   */
  private ItemNewproductsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemDoubleImg,
      @NonNull TextView itemDoubleTv, @NonNull LinearLayout itemNewproductsDouble,
      @NonNull LinearLayout itemNewproductsSingle, @NonNull ImageView itemSingleImg,
      @NonNull TextView itemSingleTv) {
    this.rootView = rootView;
    this.itemDoubleImg = itemDoubleImg;
    this.itemDoubleTv = itemDoubleTv;
    this.itemNewproductsDouble = itemNewproductsDouble;
    this.itemNewproductsSingle = itemNewproductsSingle;
    this.itemSingleImg = itemSingleImg;
    this.itemSingleTv = itemSingleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewproductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewproductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_newproducts, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewproductsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null, with id left on that view; if
    // both double views exist but item_newproducts_single does not, the exception reports
    // item_newproducts_single and the single image and text are never looked up.
    missingId: {
      id = R.id.item_double_img;
      ImageView itemDoubleImg = ViewBindings.findChildViewById(rootView, id);
      if (itemDoubleImg == null) {
        break missingId;
      }

      id = R.id.item_double_tv;
      TextView itemDoubleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDoubleTv == null) {
        break missingId;
      }

      id = R.id.item_newproducts_double;
      LinearLayout itemNewproductsDouble = ViewBindings.findChildViewById(rootView, id);
      if (itemNewproductsDouble == null) {
        break missingId;
      }

      id = R.id.item_newproducts_single;
      LinearLayout itemNewproductsSingle = ViewBindings.findChildViewById(rootView, id);
      if (itemNewproductsSingle == null) {
        break missingId;
      }

      id = R.id.item_single_img;
      ImageView itemSingleImg = ViewBindings.findChildViewById(rootView, id);
      if (itemSingleImg == null) {
        break missingId;
      }

      id = R.id.item_single_tv;
      TextView itemSingleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSingleTv == null) {
        break missingId;
      }

      return new ItemNewproductsBinding((RelativeLayout) rootView, itemDoubleImg, itemDoubleTv,
          itemNewproductsDouble, itemNewproductsSingle, itemSingleImg, itemSingleTv);
    }
    // getResourceName turns the numeric id into a readable resource name for the message; this
    // line is reached only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
